/*
 * Lists the past leave requests that FragmentNewLeaveReq sorted out. Its rows are whatever the
 * latest status fetch left in the static studelReqLeaveOld list, which is empty until a fetch has
 * finished.
 */
package com.pelsator.thecambridge.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.LeaveRequestAdapter;

public class FragmentOldLeaveReq extends Fragment {

    RecyclerView recycleleavereq;
    private LeaveRequestAdapter leaveRequestAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_leave, container, false);

        recycleleavereq = view.findViewById(R.id.recycleleavereq);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleleavereq.setLayoutManager(linearLayoutManager);

        // Passes the shared static list itself. Its contents at any moment come from the last
        // fetch in FragmentNewLeaveReq.
        leaveRequestAdapter = new LeaveRequestAdapter(getActivity(), FragmentNewLeaveReq.studelReqLeaveOld);
        recycleleavereq.setAdapter(leaveRequestAdapter);

        return view;
    }
}
