/*
 * Fills each staff row with a name, a qualification text and a position, plus a photo that Glide
 * fetches from the portal's Staff folder using the item's image file name. onCreateViewHolder
 * inflates the row and MyViewHolder caches its views, so onBindViewHolder only reads the item at
 * the position and writes to those views.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.StaffMessageModel;

import java.util.ArrayList;

public class StaffRecyclerAdapter  extends RecyclerView.Adapter<StaffRecyclerAdapter.MyViewHolder> {

    ArrayList<StaffMessageModel> staffMessageModels;
    private Context context;
    /**
     * Holds the photo URL of the most recently bound row; each bind overwrites it before use.
     */
    String imgPath;
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txttstaffname,txtstafposition,txtstaffymsg;
        ImageView imgtstaff;

        public MyViewHolder(View view) {
            super(view);
            txttstaffname = (TextView) view.findViewById(R.id.txttstaffname);
            txtstaffymsg=(TextView) view.findViewById(R.id.txtstaffymsg);
            txtstafposition=(TextView) view.findViewById(R.id.txtstafposition);
            imgtstaff=(ImageView) view.findViewById(R.id.imgtstaff);
        }
    }

    public StaffRecyclerAdapter(Context context,ArrayList<StaffMessageModel> staffMessageModels) {
        this.staffMessageModels = staffMessageModels;
        this.context=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_staff_message, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // set the data in items
        final StaffMessageModel staffMessageModel = staffMessageModels.get(position);



        // Name and qualification are first set as raw text and then replaced below by their
        // HTML-parsed form; only the position stays plain text.
        holder.txttstaffname.setText(staffMessageModel.getStaffName());
        holder.txtstaffymsg.setText(staffMessageModel.getStaffQualy());
        holder.txtstafposition.setText(staffMessageModel.getPosition());

        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // one-argument form; the two conditions together cover every SDK level exactly once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            holder.txtstaffymsg.setText(Html.fromHtml(staffMessageModel.getStaffQualy()));
            holder.txttstaffname.setText(Html.fromHtml(staffMessageModel.getStaffName()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.txtstaffymsg.setText(Html.fromHtml(staffMessageModel.getStaffQualy(), Html.FROM_HTML_MODE_COMPACT));
            holder.txttstaffname.setText(Html.fromHtml(staffMessageModel.getStaffName(), Html.FROM_HTML_MODE_COMPACT));

        }


        // The stored image name is appended to the fixed folder URL; Glide loads it asynchronously
        // into the row's image view, and a recycled row's new request replaces the earlier one for
        // that view.
        imgPath = "http://school-portal.example/Schools/school-portal.example/Staff/" + staffMessageModel.getStaffImg();
        Glide.with(context).load(imgPath).into(holder.imgtstaff);



    }

    @Override
    public int getItemCount() {
        return staffMessageModels.size();
    }






}
