/*
 * Shows a read-only list of students, each row filled from one model with a roll number, a name, a
 * standard and a division; rows have no click handling and load no images.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.BirthsateModel;

import java.util.List;

public class TodayBirthDateAdp extends RecyclerView.Adapter<TodayBirthDateAdp.MyViewHolder> {


    List<BirthsateModel> lstbirthsateModels;
    private Context context;
    String imgPath;

    /**
     * Caches the four text views once per inflated row, so binding does no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView stud_roll_no,txt_username,txt_std,txt_div;


        public MyViewHolder(View view) {
            super(view);
            stud_roll_no = (TextView) view.findViewById(R.id.stud_roll_no);
            txt_username= (TextView) view.findViewById(R.id.txt_username);
            txt_std= (TextView) view.findViewById(R.id.txt_std);
            txt_div= (TextView) view.findViewById(R.id.txt_div);



        }
    }


    public TodayBirthDateAdp(Context context,List<BirthsateModel> lstbirthsateModels) {
        this.lstbirthsateModels = lstbirthsateModels;
        this.context=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_list_birth_date, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // set the data in items
        final BirthsateModel birthsateModel = lstbirthsateModels.get(position);

        // All four values are set on every bind, so a recycled row never keeps text from the item
        // it showed before.
        holder.stud_roll_no.setText(birthsateModel.getRollno());
        holder.txt_username.setText(birthsateModel.getS_Name());
        holder.txt_std.setText(birthsateModel.getStd());
        holder.txt_div.setText(birthsateModel.getDiv());




    }

    @Override
    public int getItemCount() {
        return lstbirthsateModels.size();
    }






}
