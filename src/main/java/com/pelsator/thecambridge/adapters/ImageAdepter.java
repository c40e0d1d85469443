/*
 * Shows gallery pictures in a RecyclerView, where each ImageItem supplies a file name. That name
 * is appended to a fixed gallery folder URL and loaded by Glide, center-cropped, with the launcher
 * icon shown until the download finishes.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.ImageItem;

import java.util.List;

public class ImageAdepter extends RecyclerView.Adapter<ImageAdepter.MyViewHolder> {

    private Context context;
    private List<ImageItem> nameList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagesview;


        public MyViewHolder(View view) {
            super(view);
            imagesview = (ImageView) view.findViewById(R.id.images_view);
        }
    }


    public ImageAdepter(Context context, List<ImageItem> nameList) {
        this.context = context;
        this.nameList = nameList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_custome_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String image = nameList.get(position).getImage();

        // centerCrop scales the picture to fill the view and trims the overflow, so every cell
        // keeps its size whatever the image's aspect ratio.
        Glide.with(context)
                .load("http://school.example/assets/Galaryimages/"+image)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imagesview);


    }

    @Override
    public int getItemCount() {
        // One cell per ImageItem; an empty list shows nothing.
        return nameList.size();
    }
}
