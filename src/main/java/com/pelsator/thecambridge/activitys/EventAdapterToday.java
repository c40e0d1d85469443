/*
 * Lists calendar events as rows of name and date, keeping only rows dated today visible. addAll
 * swaps in the whole list and redraws. A tap on a visible row opens a dialog titled with the event
 * name, with its description rendered as HTML. The same tap saves that name and description in
 * eventName and Des, which DailogEvents reads, so DailogEvents shows the last tapped event, or
 * empty text if no row was tapped.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.thecambridge.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventAdapterToday extends RecyclerView.Adapter<EventAdapterToday.MyViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until addAll is called.
     */
    private List<EventPojo.CalenderEvent> PaperList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    /**
     * Written by the row click handler and read by DailogEvents.
     */
    String eventName = "";
    String Des = "";
    /**
     * Kept as a field so the close handler inside DailogEvents can dismiss the dialog it built.
     */
    AlertDialog alertDialog;
    Animation animFadein;

    public EventAdapterToday(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the given list object itself rather than a copy, so later changes the caller makes
     * show up on the next bind.
     */
    public void addAll(List<EventPojo.CalenderEvent> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_event_nane.setText(PaperList.get(position).eventName);
        holder.tv_date.setText(PaperList.get(position).date);

        // Today is formatted like event dates, two-digit day and month with a four-digit year, and
        // compared as text, so a date without zero padding or with other separators never counts
        // as today.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date dateobj = new Date();

        // Only events dated today are shown
        if (PaperList.get(position).date.equals(df.format(dateobj))) {
            holder.layout_today_events.setVisibility(View.VISIBLE);
        } else {
            // Hidden rows stay in the adapter and in getItemCount, but GONE gives them no space in
            // the layout.
            holder.layout_today_events.setVisibility(View.GONE);
        }

        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at the position captured when the row was bound.
                eventName = PaperList.get(position).eventName;
                Des = PaperList.get(position).description;


                MaterialDialog dialog = new MaterialDialog.Builder(activity)
                        .title(eventName)

                        .customView(R.layout.today_event_dialog, true)

                        .positiveText(R.string.agree)
                        .show();

                // The custom view can be reached only after show(), so the WebView is looked up
                // afterwards and filled with the description as HTML with no base URL.
                View view = dialog.getCustomView();
                WebView web = (WebView) view.findViewById(R.id.web_discrip);
                web.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Builds a dialog from dialog_events showing eventName and Des, which touches outside it do
     * not close; tapping layout_assigns_emp dismisses it.
     */
    public void DailogEvents() {
        LayoutInflater li1 = LayoutInflater.from(activity);
        View promptsView1 = li1.inflate(R.layout.dialog_events, null);
        LinearLayout layout_assigns_emp = (LinearLayout) promptsView1.findViewById(R.id.layout_assigns_emp);

        layout_assigns_emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
        TextView te = (TextView) promptsView1.findViewById(R.id.tv_title);

        WebView web = (WebView) promptsView1.findViewById(R.id.web);
        te.setText(eventName);
        web.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setView(promptsView1);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        alertDialog.setCanceledOnTouchOutside(false);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_event_nane, tv_date;
        LinearLayout layout_today_events;


        public MyViewHolder(View itemView) {
            super(itemView);

            tv_event_nane = (TextView) itemView.findViewById(R.id.tv_event_nane);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            layout_today_events = (LinearLayout) itemView.findViewById(R.id.layout_today_events);
        }
    }
}
