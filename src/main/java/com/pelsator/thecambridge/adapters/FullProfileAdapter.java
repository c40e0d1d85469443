/*
 * Shows full student profiles in a RecyclerView, one detail card per StudentFullModel.
 * onCreateViewHolder inflates row_full_detailstudent, and MyViewHolder looks up the card's text
 * and image views once. onBindViewHolder then copies each model field into those views and turns
 * the numeric category code into a label. It also loads the photo with Glide and, when the stored
 * language setting is NILKANTH or ANUJA, switches the free-text fields to a bundled font. The
 * constructor stores the given list without copying it, and every bind and count reads that same
 * list.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.Common;
import com.pelsator.thecambridge.models.StudentFullModel;

import java.util.List;

public class FullProfileAdapter  extends RecyclerView.Adapter<FullProfileAdapter.MyViewHolder> {
       /**
        * Backing list for the adapter; getItemCount returns its size and onBindViewHolder indexes
        * it by position, so it must not shrink without the RecyclerView being notified.
        */
       List<StudentFullModel> StudentFullModelArrayList;
    private Context context;

    /**
     * Overwritten on every bind, so it only holds the setting read for the most recently bound
     * row.
     */
    String LanguageFont;
    String imgPath;


    /**
     * Caches the card's views so binding does not repeat findViewById for each row; any ID missing
     * from row_full_detailstudent leaves its field null and the matching setText in
     * onBindViewHolder fails.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtstudentname,imgstud_id,imgstud_grno,imgstud_dob,txtstud_std,txtstud_div,
        txtstud_rono,txttud_fno,txtstud_mno,txtstud_address,txtstud_adhardies,txtstud_adharno,
        txtstud_mname,txtstud_bplace,txtstud_category,txtstud_lastschool;
        ImageView imgstudent;

        public MyViewHolder(View view) {
            super(view);
            txtstudentname = view.findViewById(R.id.txtstudentname);
            imgstud_id = view.findViewById(R.id.imgstud_id);
            imgstud_grno = view.findViewById(R.id.imgstud_grno);
            imgstud_dob = view.findViewById(R.id.imgstud_dob);
            txtstud_std = view.findViewById(R.id.txtstud_std);
            txtstud_div = view.findViewById(R.id.txtstud_div);
            txtstud_rono = view.findViewById(R.id.txtstud_rono);
            txttud_fno = view.findViewById(R.id.txttud_fno);
            txtstud_mno = view.findViewById(R.id.txtstud_mno);
            txtstud_address = view.findViewById(R.id.txtstud_address);
            txtstud_adhardies = view.findViewById(R.id.txtstud_adhardies);
            txtstud_adharno = view.findViewById(R.id.txtstud_adharno);
            txtstud_mname = view.findViewById(R.id.txtstud_mname);
            txtstud_bplace = view.findViewById(R.id.txtstud_bplace);
            txtstud_category = view.findViewById(R.id.txtstud_category);
            txtstud_lastschool = view.findViewById(R.id.txtstud_lastschool);
            imgstudent = view.findViewById(R.id.imgstudent);

        }
    }


    /**
     * The context is kept for the preference lookup, the font assets and Glide during binding.
     */
    public FullProfileAdapter(Context context, List<StudentFullModel> StudentFullModelArrayList) {
        this.StudentFullModelArrayList = StudentFullModelArrayList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row root's layout params be applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_full_detailstudent, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final   StudentFullModel studentFullModel = StudentFullModelArrayList.get(position);
        // Read on each bind, so a changed setting reaches the rows bound after the change; "" is
        // passed as the default and matches neither font name below.
        LanguageFont = Common.getPreferenceString(context,"LanguageFont","");

        holder.txtstudentname.setText(studentFullModel.getS_Name());
        holder.imgstud_id.setText(studentFullModel.getId());
        holder.imgstud_grno.setText(studentFullModel.getGrNo());
        holder.imgstud_dob.setText(studentFullModel.getDob());
        holder.txtstud_std.setText(studentFullModel.getStd());
        holder.txtstud_div.setText(studentFullModel.getDiv());
        holder.txtstud_rono.setText(studentFullModel.getRollno());
        holder.txttud_fno.setText(studentFullModel.getMobile());
        holder.txtstud_mno.setText(studentFullModel.getMobile1());
        holder.txtstud_address.setText(studentFullModel.getAddress());
        holder.txtstud_adhardies.setText(studentFullModel.getAdharDies());
        holder.txtstud_adharno.setText(studentFullModel.getAdharno());
        holder.txtstud_mname.setText(studentFullModel.getM_Name());
        holder.txtstud_bplace.setText(studentFullModel.getB_Place());


           // Maps the category code to a label: "0" GENERAL, "1" O.B.C, "2" S.C, "3" S.T, "4"
           // MINORITY; any other value, e.g. "7", is shown as given. getCategory must not return
           // null, since equals is called on it.
           if(studentFullModel.getCategory().equals("0")){

               holder.txtstud_category.setText("GENERAL");
           }else if(studentFullModel.getCategory().equals("1")){

               holder.txtstud_category.setText("O.B.C");

           }else if(studentFullModel.getCategory().equals("2")){

               holder.txtstud_category.setText("S.C");

           }else if(studentFullModel.getCategory().equals("3")){

               holder.txtstud_category.setText("S.T");

           }else if(studentFullModel.getCategory().equals("4")){
               holder.txtstud_category.setText("MINORITY");

           }else{
               holder.txtstud_category.setText(studentFullModel.getCategory());

           }

        holder.txtstud_lastschool.setText(studentFullModel.getLastSchool());

        // The photo URL is a fixed folder plus the model's photo file name; Glide fetches it off
        // the main thread and fills the image view when done.
        Glide.with(context).load("http://school.example/Schools/school.example/Student/"+studentFullModel.getStudentPhoto()).into(holder.imgstudent);
        // Only the name, address, txtstud_mname, txtstud_bplace and last-school views get the
        // language font; IDs, numbers and the category keep the layout's font.
        if (LanguageFont.equals("NILKANTH")) {
            // The font file is loaded from assets on every bind, and it must exist under fonts/ or
            // createFromAsset throws.
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");
            holder.txtstudentname.setTypeface(typeface2);
            // setTextSize(float) takes scaled pixels, so these fields become 22sp.
            holder.txtstudentname.setTextSize(22);
            // Bold is applied after the custom face is set; in the other order, setting typeface2
            // would replace the bold face with the plain one.
            holder.txtstudentname.setTypeface(holder.txtstudentname.getTypeface(), Typeface.BOLD);

            holder.txtstud_address.setTypeface(typeface2);
            holder.txtstud_address.setTextSize(22);
            holder.txtstud_address.setTypeface(holder.txtstud_address.getTypeface(), Typeface.BOLD);

            holder.txtstud_mname.setTypeface(typeface2);
            holder.txtstud_mname.setTextSize(22);
            holder.txtstud_mname.setTypeface(holder.txtstud_mname.getTypeface(), Typeface.BOLD);

            holder.txtstud_bplace.setTypeface(typeface2);
            holder.txtstud_bplace.setTextSize(22);
            holder.txtstud_bplace.setTypeface(holder.txtstud_bplace.getTypeface(), Typeface.BOLD);

            holder.txtstud_lastschool.setTypeface(typeface2);
            holder.txtstud_lastschool.setTextSize(22);
            holder.txtstud_lastschool.setTypeface(holder.txtstud_lastschool.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            // Same steps as the NILKANTH branch, using ANUJA.TTF instead.
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");
            holder.txtstudentname.setTypeface(typeface2);
            holder.txtstudentname.setTextSize(22);
            holder.txtstudentname.setTypeface(holder.txtstudentname.getTypeface(), Typeface.BOLD);

            holder.txtstud_address.setTypeface(typeface2);
            holder.txtstud_address.setTextSize(22);
            holder.txtstud_address.setTypeface(holder.txtstud_address.getTypeface(), Typeface.BOLD);

            holder.txtstud_mname.setTypeface(typeface2);
            holder.txtstud_mname.setTextSize(22);
            holder.txtstud_mname.setTypeface(holder.txtstud_mname.getTypeface(), Typeface.BOLD);

            holder.txtstud_bplace.setTypeface(typeface2);
            holder.txtstud_bplace.setTextSize(22);
            holder.txtstud_bplace.setTypeface(holder.txtstud_bplace.getTypeface(), Typeface.BOLD);

            holder.txtstud_lastschool.setTypeface(typeface2);
            holder.txtstud_lastschool.setTextSize(22);
            holder.txtstud_lastschool.setTypeface(holder.txtstud_lastschool.getTypeface(), Typeface.BOLD);

        }


    }

    @Override
    public int getItemCount() {
        return StudentFullModelArrayList.size();
    }


}
