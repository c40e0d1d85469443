/*
 * Lists complaints by title and date. Tapping a row builds a dialog view, fills its title and
 * description from HTML, and shows it in an AlertDialog. The dialog closes through its ok text or
 * a touch outside it. The row text comes straight from the list given to addAll.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.GetComplantBox;

import java.util.ArrayList;
import java.util.List;

public class AdapterComplaintBox extends RecyclerView.Adapter<AdapterComplaintBox.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<GetComplantBox> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;
    /**
     * Name, Des and complaintDialog are shared by all rows. Each tap overwrites them, so the ok button
     * dismisses whichever dialog was created last.
     */
    String Name = "", Des = "";
    AlertDialog complaintDialog;

    public AdapterComplaintBox(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the shown list with the caller's list, by reference, and redraws every row.
     */
    public void addAll(List<GetComplantBox> lst) {
        PaperList = lst;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_complaints, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder h, final int position) {
        h.tv_event_nane.setText(PaperList.get(position).title);
        h.tv_date.setText(PaperList.get(position).date);

        // Set again on each bind with that bind's position, so a reused row opens the complaint it
        // currently shows.
        h.layout_today_events.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Name = PaperList.get(position).title;
                Des = PaperList.get(position).description;
                LayoutInflater inflatere = LayoutInflater.from(activity);
                // Inflated with no parent because the AlertDialog hosts the view. The layout's
                // root layout_ attributes therefore have no parent to apply to.
                View dialogview = inflatere.inflate(R.layout.item_dialog, null);
                TextView ok, tv_title, tv_des;
                ok = (TextView) dialogview.findViewById(R.id.tv_ok);
                tv_title = (TextView) dialogview.findViewById(R.id.tv_titel);
                tv_des = (TextView) dialogview.findViewById(R.id.tv_des);
                tv_title.setText(Html.fromHtml(Name));
                tv_des.setText(Html.fromHtml(Des));
                // complaintDialog is read when ok is tapped, not when this listener is made. It is
                // assigned just below before show, so it is set by the time the user can tap.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        complaintDialog.dismiss();
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogview);
                complaintDialog = builder.create();
                complaintDialog.show();
                // Lets a tap outside the dialog cancel it, as well as the ok text.
                complaintDialog.setCanceledOnTouchOutside(true);

            }
        });


    }

    @Override
    public int getItemCount() {
        // The number of rows equals the size of the list last passed to addAll.
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_event_nane, tv_date;
        LinearLayout layout_today_events;

        public MyViewHolder(View view) {
            super(view);
            tv_event_nane = view.findViewById(R.id.tv_event_nane);
            tv_date = view.findViewById(R.id.tv_date);
            layout_today_events = view.findViewById(R.id.layout_today_events);

        }
    }
}
