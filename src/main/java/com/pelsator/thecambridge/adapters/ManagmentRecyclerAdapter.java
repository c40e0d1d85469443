/*
 * Binds principal-message models into rows, each showing a name, an HTML description and a photo.
 * The description is rendered as HTML in a WebView. The photo is loaded with Glide from a fixed
 * server folder, with the model's image file name appended.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.PrincipalMessageModel;

import java.util.ArrayList;

public class ManagmentRecyclerAdapter extends RecyclerView.Adapter<ManagmentRecyclerAdapter.MyViewHolder> {

    ArrayList<PrincipalMessageModel> principalMessageModelArrayList;
    private Context context;
    /**
     * Overwritten on every bind, so it only ever holds the URL of the row bound most recently; it
     * is read only inside onBindViewHolder.
     */
    String imgPath;
    public ManagmentRecyclerAdapter(Context context, ArrayList<PrincipalMessageModel> principalMessageModelArrayList) {
        this.principalMessageModelArrayList = principalMessageModelArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_principal_message, parent, false);
        MyViewHolder rcv = new MyViewHolder(v);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        final PrincipalMessageModel principalMessageModel = principalMessageModelArrayList.get(i);

        holder.txtprincipalname.setText(principalMessageModel.getPrincipalName());
        // A null base URL with MIME type text/html and utf-8 encoding makes the WebView render the
        // description's markup instead of showing it as plain text.
        holder.txtprincipalmsg.loadDataWithBaseURL(null, principalMessageModel.getPrincipalDesc(), "text/html", "utf-8", null);
        // The image path is the folder URL plus the model's file name, so a name such as "a.jpg"
        // is fetched from that folder.
        imgPath = "http://school.example/Schools/school.example/mgt_photo/"+ principalMessageModel.getPrincipalImg();
        // Glide ties the load to the context's lifecycle and replaces any earlier load into the
        // same ImageView, so a recycled row does not keep the previous row's photo.
        Glide.with(context)
                .load(imgPath)
                .into(holder.imgprincipal);
    }
    @Override
    public int getItemCount() {
        return principalMessageModelArrayList.size();
    }

    /**
     * Holds the name, WebView and photo views of one row, looked up once by id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtprincipalname;
        WebView txtprincipalmsg;
        ImageView imgprincipal;



        public MyViewHolder(View view) {
            super(view);
            txtprincipalname = (TextView) view.findViewById(R.id.txtprincipalname);
            txtprincipalmsg = (WebView) view.findViewById(R.id.txtprincipalmsg);
            imgprincipal = (ImageView) view.findViewById(R.id.imgprincipal);

        }
    }
}
