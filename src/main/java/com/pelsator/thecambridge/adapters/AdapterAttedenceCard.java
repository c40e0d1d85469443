/*
 * Fills attendance cards with a status letter, a description parsed from HTML, and a background
 * colour chosen by the status. For A and P the parsed description is replaced by a fixed word. Any
 * other status hides the card's layout.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.AttedanceSetGet;

import java.util.ArrayList;
import java.util.List;

public class AdapterAttedenceCard extends RecyclerView.Adapter<AdapterAttedenceCard.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<AttedanceSetGet.AttendanceWithDetail> PaperList = new ArrayList<>();
    Animation animFadein;

    public AdapterAttedenceCard(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the given list by reference and redraws all rows. No rows show until this is first
     * called, because the list starts empty.
     */
    public void addAll(List<AttedanceSetGet.AttendanceWithDetail> lst) {
        PaperList = lst;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attedance_card, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_char.setText(PaperList.get(position).status);
        // Rows with status E or H keep this parsed HTML. For A and P it is overwritten a few lines
        // below, so the description is ignored for those two.
        holder.tv_descriptin.setText(Html.fromHtml(PaperList.get(position).description));

        String dd = PaperList.get(position).status;
        // The status must not be null, or equals throws. Only A, P, E and H get a colour.
        // A recycled holder may have been hidden for an unknown status.
        holder.layout_std.setVisibility(View.VISIBLE);
        if (dd.equals("A")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#F44336"));
            holder.tv_descriptin.setText("Absent");
        } else if (dd.equals("P")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#4CAF50"));
            holder.tv_descriptin.setText("Present");

        } else if (dd.equals("E")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#a04dff"));
        } else if (dd.equals("H")) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#0D47A1"));
        } else {
            // An unknown status hides the row.
            holder.layout_std.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list given to addAll, so an empty list shows no cards.
        return PaperList.size();
    }


    /**
     * Holds the colour strip, the status and description texts, and the outer layout whose
     * visibility depends on the status.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_char, tv_descriptin;
        LinearLayout layout_color, layout_std;


        public MyViewHolder(View view) {
            super(view);
            layout_color = view.findViewById(R.id.layout_color);
            tv_char = view.findViewById(R.id.tv_char);
            tv_descriptin = view.findViewById(R.id.tv_descriptin);
            layout_std = view.findViewById(R.id.layout_std);


        }
    }

}
