/*
 * Lists notices as rows with a title and an optional picture, and opens a detail screen for the
 * tapped notice. addAll swaps in the list, and onBindViewHolder fills each row. When the notice
 * has an image name, the row loads it through Picasso from a fixed notice address. Tapping the row
 * packs the notice's image name, title and description into an Intent for NoticeDetalisActivity.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.ModelSetGetNotice;
import com.pelsator.thecambridge.activitys.NoticeDetalisActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterNoticeList extends RecyclerView.Adapter<AdapterNoticeList.MyViewHolder> {

    private List<ModelSetGetNotice.NoticeDetail> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private ProgressDialog pDialog;
    private String product_id;
    Animation animFadein;

    public AdapterNoticeList(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list object itself instead of copying it, then redraws all rows.
     */
    public void addAll(List<ModelSetGetNotice.NoticeDetail> modelSetGet) {
        PaperList = modelSetGet;
        notifyDataSetChanged();
    }

    @Override
    public AdapterNoticeList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_notice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterNoticeList.MyViewHolder holder, final int position) {
        holder.tv_notice_hedding.setText(PaperList.get(position).name);
        // A TextView must be selected for marquee ellipsizing to scroll, so this lets long titles
        // move if the layout uses a marquee.
        holder.tv_notice_hedding.setSelected(true);
        String image = PaperList.get(position).image;
        // An empty image name means the notice has no picture, so the view is collapsed with GONE
        // and takes no space. Both branches set visibility because a recycled row keeps its last
        // state.
        if (image.equals("")) {
            holder.iv_new.setVisibility(View.GONE);
        } else {
            holder.iv_new.setVisibility(View.VISIBLE);
            Picasso.with(activity)
                    .load("http://portal.example/Schools/portal.example/Notice/" + image)
                    .placeholder(R.drawable.loading)
                    .into(holder.iv_new);
        }
        // The listener reads the list at click time, using the position captured at bind, so it
        // sees whatever list is current when the row is tapped.
        holder.layout_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String image = PaperList.get(position).image;
                String t = PaperList.get(position).name;
                String d = PaperList.get(position).description;
                Intent intent = new Intent(activity, NoticeDetalisActivity.class);
                // The extras travel under the keys "image", "t" and "d", and the receiving screen
                // has to read them with the same keys.
                intent.putExtra("image", image);
                intent.putExtra("t", t);
                intent.putExtra("d", d);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notice_hedding;
        LinearLayout layout_liner;
        ImageView iv_new;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_liner = (LinearLayout) itemView.findViewById(R.id.layout_liner);
            tv_notice_hedding = (TextView) itemView.findViewById(R.id.tv_notice_hedding);
            iv_new = (ImageView) itemView.findViewById(R.id.iv_new);

        }
    }
}
