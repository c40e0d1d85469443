/*
 * Lists notices, each with a name, a date and an image, and opens EventDesc with the notice's
 * description when a row is tapped. Each bind reads the NoticeModel at that position and loads its
 * image with Glide. It then attaches a click listener that captures that model, so the tap uses
 * the model bound to the row.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.EventDesc;
import com.pelsator.thecambridge.models.NoticeModel;

import java.util.ArrayList;

public class DescriptionRecyclerAdapter extends RecyclerView.Adapter<DescriptionRecyclerAdapter.MyViewHolder> {

    Context context;
    private ArrayList<NoticeModel> noticeModelArrayList;

    public DescriptionRecyclerAdapter(Context context, ArrayList<NoticeModel> noticeModelArrayList) {
        this.context = context;
        this.noticeModelArrayList = noticeModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_description_recycler_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final NoticeModel noticeModel = noticeModelArrayList.get(position);
        holder.txtNotice.setText(noticeModel.getName());
        holder.txtNoticeDate.setText(noticeModel.getDes_Date());
        // Glide loads the image asynchronously. The launcher icon shows until the image arrives,
        // and centerCrop fills the view.
        Glide.with(context)
                .load(noticeModel.getImagePath())
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imgNotice);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the description is sent, under "descevent", the same key EventCardAdapter
                // uses, so both lists open EventDesc with the same extra.
                Intent intent = new Intent(context, EventDesc.class);
                intent.putExtra("descevent", noticeModel.getDescription());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeModelArrayList.size();
    }

    /**
     * Caches the clickable container, the image and the two text views for a row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imgNotice;
        TextView txtNotice, txtNoticeDate;

        MyViewHolder(View itemView) {
            super(itemView);
            imgNotice = (ImageView) itemView.findViewById(R.id.imgNotice);
            txtNotice = (TextView) itemView.findViewById(R.id.txtNotice);
            txtNoticeDate = (TextView) itemView.findViewById(R.id.txtNoticeDate);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linLyt);
        }
    }
}
