/*
 * Binds a list of VideoModel to custom_row_video rows, each showing its title. A tap starts an
 * ACTION_VIEW intent for the model's URL, so the app that handles that link opens it. The list is
 * held by reference, so getItemCount follows whatever list the constructor received.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.VideoModel;

import java.util.ArrayList;

/**
 * One row per video; a tap opens the video's link in the app that plays it.
 */
public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<VideoModel> videoModelArrayList;

    public VideoRecyclerAdapter(Context context, ArrayList<VideoModel> videoModelArrayList) {
        this.context = context;
        this.videoModelArrayList = videoModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_video, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener captures this position's model; the listener is set again on
        // every bind, so a recycled row opens its current video, not the one it showed before.
        final VideoModel videoModel = videoModelArrayList.get(position);
        holder.txtVideoTitle.setText(videoModel.getTitle());
        holder.layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.parse does not check the link; the intent only names an action and data, and
                // the system picks the handling app.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoModel.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoModelArrayList.size();
    }

    /**
     * Looks the two views up once per inflated row so that binding only sets text and a listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtVideoTitle;
        LinearLayout layoutVideo;

        public MyViewHolder(View view) {
            super(view);
            layoutVideo = (LinearLayout) view.findViewById(R.id.layoutVideo);
            txtVideoTitle = (TextView) view.findViewById(R.id.txtVideoTitle);
        }
    }
}
