/*
 * Shows celebration categories as square thumbnails with a caption, and opens CelebImageActivity
 * for the tapped one. Binding reads the display width through the context, so the context must be
 * an Activity or the cast throws ClassCastException. Each thumbnail click sends the category's id
 * and name as extras. The list from the constructor is read both at bind time and at click time.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.CelebImageActivity;
import com.pelsator.thecambridge.models.CelebrationModel;

import java.util.ArrayList;

public class CelebTyprRecyclerAdapter extends RecyclerView.Adapter<CelebTyprRecyclerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<CelebrationModel> celebrationModelArrayList;

    public CelebTyprRecyclerAdapter(Context context, ArrayList<CelebrationModel> celebrationModelArrayList) {
        this.celebrationModelArrayList = celebrationModelArrayList;
        this.context = context;
    }

    @Override
    public CelebTyprRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_row_celeb_type_image, viewGroup, false);
        CelebTyprRecyclerAdapter.MyViewHolder myViewHolder = new CelebTyprRecyclerAdapter.MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // The width is in pixels. For example, a width of 1080 gives (1080-8)/3 = 357 pixels per
        // side in the Glide call below, and centerCrop fills that square.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        // Three square thumbnails per row
        Glide
            .with(context)
            .load(celebrationModelArrayList.get(position).getCelebImgPath())
            .override((width-8)/3, (width-8)/3)
            .centerCrop()
            .into(myViewHolder.imageView);

        myViewHolder.txtType.setText(celebrationModelArrayList.get(position).getCelebName());
        // A TextView must be selected for marquee-style scrolling to run, so this lets a long
        // caption scroll.
        myViewHolder.txtType.setSelected(true);
        // The listener looks up the list again at click time with the captured position, so the
        // extras come from whatever item is at that index when the tap happens.
        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CelebImageActivity.class);
                intent.putExtra("imgId", celebrationModelArrayList.get(position).getCelebId());
                intent.putExtra("imgName", celebrationModelArrayList.get(position).getCelebName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return celebrationModelArrayList.size();
    }

    /**
     * Holds the caption and thumbnail views found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        ImageView imageView;
        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imgCeleb);
            txtType = (TextView) view.findViewById(R.id.txtType);
        }
    }
}
