/*
 * Shows school result entries, each row with title, standard, year, percentage and medium texts
 * plus a picture. addAll hands over the list from the owning activity and redraws all rows. Each
 * row's picture is fetched by Picasso from a fixed Resultinfo base address joined with the entry's
 * image name, and a bundled drawable shows until it loads. Tapping the row builds that same full
 * address and passes it as the "image" extra to ImageZoomActivityInHomeWork.
 */
package com.pelsator.thecambridge.activitys;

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

import java.util.ArrayList;
import java.util.List;

public class AdapterResultList extends RecyclerView.Adapter<AdapterResultList.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private Activity activity;
    private List<ModelResultGetSet.GetSchoolResult> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;

    public AdapterResultList(Activity context) {
        this.activity = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, not a copy, and refreshes every row; a null list would make
     * getItemCount throw.
     */
    public void addAll(List<ModelResultGetSet.GetSchoolResult> persons) {
        this.PaperList = persons;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_result, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);


        return viewHolder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_title.setText(PaperList.get(position).title);
        holder.tv_std.setText(PaperList.get(position).std);
        holder.tv_yer.setText(PaperList.get(position).year);
        holder.tv_per.setText(PaperList.get(position).per);
        holder.tv_m.setText(PaperList.get(position).medium);


        // The image name is appended directly to the base path, so it must already be the bare
        // file name under that folder on the server.
        Picasso.with(activity)
                .load("http://portal.example/Schools/portal.example/Resultinfo/" + PaperList.get(position).image)
                .placeholder(R.drawable.saraswati_512)
                .into(holder.img_static);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the Picasso address, so the zoom screen loads the very
                // picture shown in the row.
                String image = "http://portal.example/Schools/portal.example/Resultinfo/" + PaperList.get(position).image;
                Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                intent.putExtra("image", image);
                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tv_title, tv_std, tv_yer, tv_per, tv_m;
        ImageView img_static;

        /**
         * Looks each child view up once per inflated row, so binding only sets values and never
         * searches the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_std = (TextView) itemView.findViewById(R.id.tv_std);
            tv_yer = (TextView) itemView.findViewById(R.id.tv_yer);
            tv_per = (TextView) itemView.findViewById(R.id.tv_per);
            tv_m = (TextView) itemView.findViewById(R.id.tv_m);
            img_static = (ImageView) itemView.findViewById(R.id.img_static);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);

        }
    }
}
