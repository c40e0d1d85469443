/*
 * Shows a list of exams, one card per entry with the exam name and date, and opens the result
 * screen for the tapped exam. The owning activity calls addAll to hand over the list, which
 * replaces the current data and redraws every row. Each bind reads the saved language-font
 * preference. For either of two known font names it switches the name text to that bundled font at
 * 22sp bold, and any other value leaves the default styling. A tap packs the exam's code, title
 * and name as text extras into the intent for ResultMainFASA.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pelsator.thecambridge.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamListFASA extends RecyclerView.Adapter<AdapterExamListFASA.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private Activity activity;
    private List<ModelSetGetExamList.Exam> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;
    String LanguageFont;

    public AdapterExamListFASA(Activity context) {
        this.activity = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then asks the RecyclerView to
     * rebind all rows; passing null would make getItemCount throw.
     */
    public void addAll(List<ModelSetGetExamList.Exam> persons) {
        this.PaperList = persons;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Read on every bind, so a preference change shows up as soon as rows are rebound; the
        // empty default matches neither font branch.
        LanguageFont = Common.getPreferenceString(activity, "LanguageFont", "");
        holder.tv_sem.setText(PaperList.get(position).examName);
        holder.txtPdfdate.setText(PaperList.get(position).date);

        if (LanguageFont.equals("NILKANTH")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            // Must come after setTypeface(font), because it reads back the font just set and
            // applies the bold style on top of it.
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
            holder.tv_sem.setTypeface(font);
            holder.tv_sem.setTextSize(22);
            holder.tv_sem.setTypeface(holder.tv_sem.getTypeface(), Typeface.BOLD);
        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // String.valueOf turns each field into text whatever its declared type, so all
                // three extras are stored as strings.
                String examCode = String.valueOf(PaperList.get(position).examCode);
                String title = String.valueOf(PaperList.get(position).title);
                String examName = String.valueOf(PaperList.get(position).examName);

                Intent intent = new Intent(activity, ResultMainFASA.class);
                intent.putExtra("examCode", examCode);
                intent.putExtra("title", title);
                intent.putExtra("examName", examName);
                activity.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sem, txtPdfdate;
        CardView card_view;


        public MyViewHolder(View itemView) {
            super(itemView);

            card_view = (CardView) itemView.findViewById(R.id.card_view);
            tv_sem = (TextView) itemView.findViewById(R.id.tv_sem);
            txtPdfdate = (TextView) itemView.findViewById(R.id.txtPdfdate);

        }
    }
}
