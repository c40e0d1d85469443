/*
 * A RecyclerView adapter that lists birthday entries, one row each with the student's name, std
 * and div and a photo loaded through Picasso. The caller hands in a whole list through addAll,
 * which swaps it in and redraws every row. onCreateViewHolder inflates a row and MyViewHolder
 * looks up its four views once. onBindViewHolder then fills them and picks the name's font and
 * size from the entry's LanguageFont value.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.R;

import java.util.ArrayList;
import java.util.List;

public class BrithdayAdapterToday extends RecyclerView.Adapter<BrithdayAdapterToday.MyViewHolder> {

    Animation animFadein;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so getItemCount returns 0 until addAll is called.
     */
    private List<BrithdayPoJO.BirthdayDetail> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;
    private Activity activity;
    private String product_id;

    public BrithdayAdapterToday(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the given list object itself, not a copy, and redraws every row. The list must not be
     * null, because getItemCount calls size on it.
     */
    public void addAll(List<BrithdayPoJO.BirthdayDetail> birthdayList) {
        PaperList = birthdayList;
        notifyDataSetChanged();

    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brith_today, parent, false);
        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_name.setText(PaperList.get(position).sName);
        holder.tv_std.setText(PaperList.get(position).std);
        holder.tv_div.setText(PaperList.get(position).div);


        // String.valueOf turns a null LanguageFont into the text "null". A null value therefore
        // falls through to the default branch: bold system font at 16.
        if (String.valueOf(PaperList.get(position).LanguageFont).equals("NILKANTH")) {

            Typeface myCustomFont = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
            holder.tv_name.setTypeface(myCustomFont);
            holder.tv_name.setTextSize(18);
            // Setting the typeface again with BOLD keeps the asset face just loaded and adds bold
            // style to it.
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("ANUJA")) {
            Typeface myCustomFont = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
            holder.tv_name.setTypeface(myCustomFont);
            holder.tv_name.setTextSize(18);
            holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        } else {
            // A null family means the default typeface, drawn bold. Every branch sets face and
            // size, so a recycled row never keeps the previous entry's font.
            holder.tv_name.setTypeface(null, Typeface.BOLD);
            holder.tv_name.setTextSize(16);
        }

        String img = PaperList.get(position).image;



        // The image field is a file name appended to a fixed photo folder. The placeholder
        // drawable shows until Picasso has loaded the photo.
        Picasso.with(activity)
                .load("http://portal.example/Schools/portal.example/Student/" + img)
                .placeholder(R.drawable.ic_if_user_1287507)
                .into(holder.iv_student);


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    /**
     * Holds the row's views so each bind reuses them instead of searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_std, tv_div;
        ImageView iv_student;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_std = (TextView) itemView.findViewById(R.id.tv_std);
            tv_div = (TextView) itemView.findViewById(R.id.tv_div);
            iv_student = (ImageView) itemView.findViewById(R.id.iv_student);
        }
    }


}
