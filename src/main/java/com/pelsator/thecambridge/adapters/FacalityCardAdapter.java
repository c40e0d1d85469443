/*
 * Lists facilities as cards showing a name, a description, the image string as text and the
 * picture loaded from it with Picasso. Tapping a card opens DisplayFacality with those three
 * fields. The list from the constructor is indexed by position for binding and sized for
 * getItemCount. Each bind captures its model in a new click listener.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.DisplayFacality;
import com.pelsator.thecambridge.models.FacalityDataModel;

import java.util.List;

public class FacalityCardAdapter extends RecyclerView.Adapter<FacalityCardAdapter.MyViewHolder> {
    private List<FacalityDataModel> newsdataList;
    private Context context;

    public FacalityCardAdapter(Context context, List<FacalityDataModel> newsdataList) {
        this.newsdataList = newsdataList;
        this.context = context;
    }

    @Override
    public FacalityCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.facality_list_card_view, viewGroup, false);
        FacalityCardAdapter.MyViewHolder myViewHolder = new FacalityCardAdapter.MyViewHolder(v);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(final FacalityCardAdapter.MyViewHolder myViewHolder, final int position) {
        final  FacalityDataModel newsdatal = newsdataList.get(position);

        myViewHolder.name.setText(newsdatal.getName());
        myViewHolder.desc.setText(newsdatal.getDescc());
        // The same image string is shown as text here and used below as the URL that Picasso
        // loads.
        myViewHolder.image.setText(newsdatal.getImg());
        // Picasso loads asynchronously and shows the launcher icon until the image arrives. A new
        // into() on a recycled view replaces the request still pending for it.
        Picasso.with(context)
                .load(newsdatal.getImg())
                .placeholder(R.mipmap.ic_launcher)
                .into(myViewHolder.imgview);
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three extras are sent, "desc", "image" and "name"; unlike CardAdapter, no id is
                // passed.
                Intent intent = new Intent(context, DisplayFacality.class);
                intent.putExtra("desc", newsdatal.getDescc());
                intent.putExtra("image", newsdatal.getImg());
                intent.putExtra("name", newsdatal.getName());
                context.startActivity(intent);
            }
        });
    }





    @Override
    public int getItemCount() {
        return newsdataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView desc;
        public TextView image;
        public ImageView imgview;
        public LinearLayout cardView;

        /**
         * lnr1 takes clicks, and imagelistimg is the ImageView that Picasso loads into; fimg only
         * shows the URL as text.
         */
        public MyViewHolder(View view) {
            super(view);
            cardView=(LinearLayout) view.findViewById(R.id.lnr1);
            name = (TextView) view.findViewById(R.id.fname);
            desc = (TextView) view.findViewById(R.id.fdesc);
            image=(TextView)view.findViewById(R.id.fimg);
            imgview=(ImageView)view.findViewById(R.id.imagelistimg);
        }
    }
}
