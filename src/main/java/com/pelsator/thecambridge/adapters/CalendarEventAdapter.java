/*
 * Lists holiday events in a RecyclerView, each row showing the holiday name and, when there is
 * one, an HTML description rendered in a WebView. onCreateViewHolder inflates the row and
 * MyViewHolder finds the two views. onBindViewHolder fills them from the list given to the
 * constructor, indexed by position.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelsator.thecambridge.R;

import java.util.ArrayList;

public class CalendarEventAdapter extends RecyclerView.Adapter<CalendarEventAdapter.MyViewHolder> {

    private ArrayList<HolidayEventModel> holidayEventModelArrayList;
    private Context context;

    public CalendarEventAdapter(Context context, ArrayList<HolidayEventModel> holidayEventModelArrayList) {
        this.holidayEventModelArrayList = holidayEventModelArrayList;
        this.context = context;
    }

    @Override
    public CalendarEventAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_row_calendar_event, viewGroup, false);
        CalendarEventAdapter.MyViewHolder myViewHolder = new CalendarEventAdapter.MyViewHolder(v);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(CalendarEventAdapter.MyViewHolder myViewHolder, final int position) {

        myViewHolder.txtEvent.setText(holidayEventModelArrayList.get(position).getHoliday_Name());
        // Logs the description itself as the tag, with an empty message.
        Log.e(holidayEventModelArrayList.get(position).getDescription(),"");
        // An empty description hides the WebView, and a null one throws here. Both branches set
        // visibility because a recycled holder may have been hidden by an earlier row.
        if (holidayEventModelArrayList.get(position).getDescription().equals("")) {

            myViewHolder.txtEventDescription.setVisibility(View.GONE);

        } else {

            // With a null base URL, the description string is rendered directly as HTML in UTF-8.
            myViewHolder.txtEventDescription.loadDataWithBaseURL(null, holidayEventModelArrayList.get(position).getDescription(), "text/html", "utf-8", null);
            myViewHolder.txtEventDescription.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return holidayEventModelArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtEvent;
        WebView txtEventDescription;

        public MyViewHolder(View view) {
            super(view);
            txtEvent = (TextView) view.findViewById(R.id.txtEvent);
            txtEventDescription = (WebView) view.findViewById(R.id.txtEventDescription);

        }
    }
}
