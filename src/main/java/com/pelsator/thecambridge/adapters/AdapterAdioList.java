/*
 * Shows a list of audio entries, each with a title and a date. For each row it shows or hides the
 * play layout based on the entry's type and on a stored preference value. Tapping the play icon
 * opens PlaysoundActivity with that entry's url and title. The adapter does not hold an audio
 * player itself.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.Common;
import com.pelsator.thecambridge.activitys.PlaysoundActivity;
import com.pelsator.thecambridge.models.GetAdioList;

import java.util.ArrayList;
import java.util.List;

public class AdapterAdioList extends RecyclerView.Adapter<AdapterAdioList.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<GetAdioList.DisplayList> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;
    private List<Boolean> isclick = new ArrayList<>();
    MediaPlayer mPlayer;
    String UseridLogin = "";

    public AdapterAdioList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list by reference, so later changes to lst show up here after the next
     * refresh. notifyDataSetChanged redraws every row.
     */
    public void addAll(List<GetAdioList.DisplayList> lst) {
        PaperList = lst;
        for (int i = 0; i < lst.size(); i++) {
            isclick.add(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adio_list, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The preference is read again on each bind, so a change in the stored value shows once
        // rows rebind. An absent key gives the empty default, which the type check below treats as
        // not logged in.
        UseridLogin = Common.getPreferenceString(activity, "CheckStust", "");
        holder.tv_title.setText(PaperList.get(position).title);
        holder.tv_date.setText(PaperList.get(position).date);

        //   0 = For All User, 1 = For All Loging User

        if (String.valueOf(PaperList.get(position).type).equals("0")) {
            // String.valueOf lets type be compared as text whatever its declared type. Every
            // branch sets the visibility explicitly, so a recycled holder that was hidden becomes
            // visible again when it should be.
            holder.layout_play.setVisibility(View.VISIBLE);
        } else if (String.valueOf(PaperList.get(position).type).equals("1")) {
            if (UseridLogin.equals("")) {
                holder.layout_play.setVisibility(View.GONE);
            } else {
                holder.layout_play.setVisibility(View.VISIBLE);
            }

        } else {
            holder.layout_play.setVisibility(View.VISIBLE);
        }


        // The listener is replaced on every bind and captures that bind's position, so a recycled
        // holder opens the entry it currently shows.
        holder.iv_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PlaysoundActivity.class);
                intent.putExtra("url", PaperList.get(position).url);
                intent.putExtra("title", PaperList.get(position).title);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    /**
     * Looks up the child views once when the holder is created, so each bind only sets their
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_date;
        LinearLayout layout_play;
        ImageView iv_p;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            iv_p = view.findViewById(R.id.iv_p);
            layout_play = view.findViewById(R.id.layout_play);
        }
    }

}
