/*
 * Lists image notes, each with a name, a date and a thumbnail. Glide loads each thumbnail from a
 * fixed base path joined with the item's image file name, showing a placeholder until it arrives.
 * Tapping a card opens ImageZoomActivityInHomeWork with the same full address. The base path
 * appears twice, once for the thumbnail and once for the tap, so both copies must stay equal.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.thecambridge.activitys.ModelImgesNotesGetSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterImgesNotes extends RecyclerView.Adapter<AdapterImgesNotes.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<ModelImgesNotesGetSet.SNotice> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;

    public AdapterImgesNotes(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list by reference and redraws all rows.
     */
    public void addAll(List<ModelImgesNotesGetSet.SNotice> lst) {
        PaperList = lst;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imh, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);

        // The base ends with a slash and the file name is appended directly, so image names should
        // not start with one.
        String url = "http://school.example/Schools/school.example/S_Notice/";
        String img = PaperList.get(position).image;

        // Glide.with(activity) ties the request to the activity's lifecycle. Loading into imgPdf
        // replaces any earlier request for that reused view, so an old image does not land in a
        // rebound row.
        Glide.with(activity).load(url + img)
                .placeholder(R.drawable.loading)
                .into(holder.imgPdf);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://school.example/Schools/school.example/S_Notice/";
                String img = PaperList.get(position).image;
                // String concatenation turns a null image name into the text null at the end of
                // the address.
                url += img;

                Intent i = new Intent(activity, ImageZoomActivityInHomeWork.class);
                // Sends the full address under the key "image".
                i.putExtra("image", url);
                activity.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The number of cards equals the size of the list last given to addAll.
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdfdate, txtPdf;
        CardView card_view;
        ImageView imgPdf;

        public MyViewHolder(View view) {
            super(view);
            txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
            txtPdf = (TextView) view.findViewById(R.id.txtPdf);
            card_view = (CardView) view.findViewById(R.id.card_view);
            imgPdf = (ImageView) view.findViewById(R.id.imgPdf);


        }
    }

}
