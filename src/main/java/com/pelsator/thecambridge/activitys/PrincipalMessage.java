/*
 * Reuses ManagementMessage's screen and swaps in a different endpoint, response key and row
 * adapter.
 */
package com.pelsator.thecambridge.activitys;

import android.support.v7.widget.RecyclerView;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.adapters.PrincipalRecyclerAdapter;
import com.pelsator.thecambridge.models.PrincipalMessageModel;

import java.util.ArrayList;

/**
 * The principal's message: every row of GetPrincipal, shown by PrincipalRecyclerAdapter.
 */
public class PrincipalMessage extends ManagementMessage {

    /**
     * These fields are set in the constructor, which runs before onCreate, so the parent class has
     * them when the screen starts.
     */
    public PrincipalMessage() {
        url = Glob.GetPrincipal;
        key = "Principal";
    }

    @Override
    RecyclerView.Adapter adapter(ArrayList<PrincipalMessageModel> messages) {
        return new PrincipalRecyclerAdapter(this, messages);
    }
}
