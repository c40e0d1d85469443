/*
 * Loads the school holiday list from the web service and shows it as cards, following the same
 * steps as the events screen. onCreateView inflates the shared fragment_event layout and calls
 * sendRequest, which queues a Volley string request on AppController's queue. The success callback
 * passes the body to showJSON. showJSON parses it with ParseJSONForHolidays and binds a new
 * HolidayCardAdapter. Replies that arrive after the fragment has left its activity do nothing.
 */
package com.pelsator.thecambridge.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.HolidayCardAdapter;
import com.pelsator.thecambridge.application.AppController;
import com.pelsator.thecambridge.extras.ParseJSONForHolidays;
import com.pelsator.thecambridge.models.Schoolmodelmessage;

import java.util.ArrayList;

public class HolidayFragment extends Fragment {

    public final String JSON_URL_GET_HOLIDAY = "http://schoolapp.example/webservice/WebServiceAndroid.asmx/GetHoliday_Master";

    public TextView tvdate,tvmonth,tvtitle;

    public RecyclerView eventsrecyclerview;
    public ArrayList<Schoolmodelmessage> usersArray  = new ArrayList<>();
    public View view;

    public HolidayFragment(){
        //Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_event,container,false);
        // Uses the view IDs of the events layout, since this screen reuses
        // R.layout.fragment_event.
        eventsrecyclerview = (RecyclerView)view.findViewById(R.id.myeventsrecyclerview);
        tvdate = (TextView)view.findViewById(R.id.tvfordate);
        tvmonth = (TextView)view.findViewById(R.id.tvformonth);
        tvtitle = (TextView)view.findViewById(R.id.tvforeventtitle);
        sendRequest();

        return view;
    }

    public void sendRequest(){
        StringRequest stringRequest = new StringRequest(JSON_URL_GET_HOLIDAY,
                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {
                        // Volley runs this on the main thread. The null check skips building the
                        // list once the fragment is detached.
                        if (getActivity() == null) return;
                        showJSON(response);
                        Log.d("myresponse", response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;
                        // A null error message is shown as the text "null".
                        Toast.makeText(getActivity(), String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
                    }
                });


        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    private void showJSON(String json) {
        Log.e("","abc");
        ParseJSONForHolidays pj = new ParseJSONForHolidays(json);
        usersArray = pj.parseJSONForHolidays();
        eventsrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        HolidayCardAdapter hca = new HolidayCardAdapter(getActivity(),usersArray);
        eventsrecyclerview.setAdapter(hca);
    }
}
