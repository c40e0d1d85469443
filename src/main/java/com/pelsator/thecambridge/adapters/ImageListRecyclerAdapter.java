/*
 * Displays a list of image locations, one ImageView per string, and hands each string to Glide
 * exactly as given. Unlike ImageAdepter it adds no base URL, so the strings must already be full
 * URLs or paths that Glide can load.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;

import java.util.ArrayList;

public class ImageListRecyclerAdapter extends RecyclerView.Adapter<ImageListRecyclerAdapter.MyViewHolder>{

    private ArrayList<String> stringArrayList;
    Context context;

    public ImageListRecyclerAdapter(Context context, ArrayList<String> stringArrayList) {
        this.context = context;
        this.stringArrayList = stringArrayList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView imgNotice;

        MyViewHolder(View itemView) {
            super(itemView);

            imgNotice = itemView.findViewById(R.id.imgNotice);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_image_list_recycler_view, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final String path = stringArrayList.get(position);
        // Logs every bound path at error level under the tag "image path".
        Log.e("image path","" +path);
        // No placeholder or crop is set, so Glide's defaults decide how the image fits and what
        // shows while it loads.
        Glide.with(context).load(path).into(holder.imgNotice);

    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }
}
