/*
 * Fills a RecyclerView with one row per BirthsateModel, showing a student's name, standard,
 * division, date of birth and photo. The adapter keeps the list passed to its constructor and
 * reads it on every call: getItemCount returns its size, and each bind position is used as an
 * index into it. onCreateViewHolder inflates the row layout, and MyViewHolder looks up its five
 * views once per row. onBindViewHolder then writes the model's data into those views, setting the
 * text style in every branch because rows are recycled.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.BirthsateModel;

import java.util.List;

public class BirthDateAdp extends RecyclerView.Adapter<BirthDateAdp.MyViewHolder>{
    private Context context;
    List<BirthsateModel> lstbirthsateModels;
    /**
     * Overwritten on every bind, so it only holds the URL of the most recently bound row.
     */
    String imgPath;

    public BirthDateAdp(Context context,List<BirthsateModel> lstbirthsateModels) {
        this.lstbirthsateModels=lstbirthsateModels;
        this.context=context;
    }

    @Override
    public BirthDateAdp.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_birth_date,viewGroup,false);
        BirthDateAdp.MyViewHolder myViewHolder = new BirthDateAdp.MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(BirthDateAdp.MyViewHolder holder, final int position) {

        BirthsateModel birthsateModel = lstbirthsateModels.get(position);
        holder.txt_stud_name.setText(birthsateModel.getS_Name());

        // Only the fonts "NILKANTH" and "ANUJA" get a custom typeface, size 22 and bold; any other
        // value gets the layout's style back. A null font value throws here.
        if (birthsateModel.getLanguageFont().equals("NILKANTH"))
        {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");
            holder.txt_stud_name.setTypeface(font);
            holder.txt_stud_name.setTextSize(22);
            // getTypeface() returns the font set just above, so this applies bold to that custom
            // font instead of replacing it.
            holder.txt_stud_name.setTypeface(holder.txt_stud_name.getTypeface(), Typeface.BOLD);

        }
        else if (birthsateModel.getLanguageFont().equals("ANUJA"))
        {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");
            holder.txt_stud_name.setTypeface(font);
            holder.txt_stud_name.setTextSize(22);
            holder.txt_stud_name.setTypeface(holder.txt_stud_name.getTypeface(), Typeface.BOLD);
        }
        else
        {
            // A null base typeface with BOLD, plus size 16, undoes the custom font and size 22
            // that a recycled holder may still carry from an earlier row.
            holder.txt_stud_name.setTypeface(null, Typeface.BOLD);
            holder.txt_stud_name.setTextSize(16);
        }

        // Each line is a string-resource label, a space and the raw value, so a label L with std
        // "5" gives "L 5".
        holder.txtstud_std.setText(context.getResources().getString(R.string.standard)+" "+ birthsateModel.getStd());
        holder.txtstud_div.setText(context.getResources().getString(R.string.division)+" "+ birthsateModel.getDiv());
        holder.txtstud_bdate.setText(context.getResources().getString(R.string.dateofbirth)+" "+ birthsateModel.getDob());

        // The photo URL is a fixed server path with the model's image name appended. Glide loads
        // it asynchronously into the row's ImageView, and the URL is also logged under the tag
        // "imagesurl".
        imgPath = "http://portal.example/Schools/portal.example/Student/" + birthsateModel.getImage();
        Glide.with(context).load(imgPath).into(holder.imgtstaff);
        Log.e("imagesurl", imgPath);
    }

    @Override
    public int getItemCount() {
        return lstbirthsateModels.size();
    }
    /**
     * Caches the row's views by id, so binding does not search the layout again for each recycled
     * row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txt_stud_name,txtstud_std,txtstud_div,txtstud_bdate;
        ImageView imgtstaff;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_stud_name=(TextView) itemView.findViewById(R.id.txt_stud_name);
            txtstud_std=(TextView) itemView.findViewById(R.id.txtstud_std);
            txtstud_div=(TextView) itemView.findViewById(R.id.txtstud_div);
            txtstud_bdate=(TextView) itemView.findViewById(R.id.txtstud_bdate);
            imgtstaff=(ImageView)itemView.findViewById(R.id.imgtstaff);
        }
    }
}
