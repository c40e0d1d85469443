/*
 * Shows DataModel items as cards with a name, a description, an id and an image value, and opens
 * DisplayCoCiricular for the tapped card. The list from the constructor is indexed by position for
 * binding and sized for getItemCount. Each bind attaches a new click listener that captures that
 * row's model, so a tap sends that model's fields as extras.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.DisplayCoCiricular;
import com.pelsator.thecambridge.models.DataModel;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {


    private List<DataModel> newsdataList;
    private Context context;

    public CardAdapter(Context context, List<DataModel> newsdataList) {
        this.newsdataList = newsdataList;
        this.context = context;
    }

    @Override
    public CardAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_card_view, viewGroup, false);
        CardAdapter.MyViewHolder myViewHolder = new CardAdapter.MyViewHolder(v);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(final CardAdapter.MyViewHolder myViewHolder, final int position) {
        final  DataModel newsdatal = newsdataList.get(position);

        myViewHolder.name.setText(newsdatal.getName());
        myViewHolder.desc.setText(newsdatal.getDescc());
        myViewHolder.id.setText(newsdatal.getId());
        // The image value is shown as plain text in a TextView; no picture is loaded here.
        myViewHolder.imgview.setText(newsdatal.getImg());

        // Setting a new listener replaces the one left on a recycled holder, so a tap always uses
        // the model captured in the latest bind.
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Four extras copy the tapped model's fields under the keys "desc", "image", "id"
                // and "name".
                Intent intent = new Intent(context, DisplayCoCiricular.class);
                intent.putExtra("desc", newsdatal.getDescc());
                intent.putExtra("image", newsdatal.getImg());
                intent.putExtra("id", newsdatal.getId());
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
        public TextView id;
        public TextView imgview;
        public LinearLayout cardView;

        public MyViewHolder(View view) {
            super(view);
            // lnr1 is the view that takes clicks; the other four ids map to the text fields filled
            // in the bind.
            cardView=(LinearLayout) view.findViewById(R.id.lnr1);
            name = (TextView) view.findViewById(R.id.namee);
            imgview = (TextView) view.findViewById(R.id.imagee);
            desc = (TextView) view.findViewById(R.id.descc);
            id = (TextView) view.findViewById(R.id.idd);
        }
    }
}
