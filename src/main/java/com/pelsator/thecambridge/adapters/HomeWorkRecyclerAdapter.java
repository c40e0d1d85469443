/*
 * Renders homework entries, with each row showing the lesson as HTML in a WebView and an optional
 * remark. A row also shows a rating as one of five star views and an optional picture that opens a
 * zoom screen when tapped. Binding first resets views that a recycled row may still be showing,
 * then picks what to display from the model's strings. For both the remark and the image, an empty
 * string counts as absent.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.ImageZoomActivityInHomeWork;
import com.pelsator.thecambridge.models.HomeWorkModel;

import java.util.ArrayList;

public class HomeWorkRecyclerAdapter extends RecyclerView.Adapter<HomeWorkRecyclerAdapter.MyViewHolder> {

    private ArrayList<HomeWorkModel> homeWorkModelArrayList;
    Context context;

    public HomeWorkRecyclerAdapter(Context context, ArrayList<HomeWorkModel> homeWorkModelArrayList) {
        this.context = context;
        this.homeWorkModelArrayList = homeWorkModelArrayList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDate,tv_remaek_des;
        WebView webDesc;
        ImageView imageView;
        /**
         * Each star view stands for one rating value from 1 to 5; binding makes at most one of
         * them visible, inside layout_main_ratting.
         */
        LinearLayout star_one,star_two,star_three,star_four,
                star_five,layout_remork,layout_main_ratting;

        MyViewHolder(View itemView) {
            super(itemView);


            webDesc = itemView.findViewById(R.id.webDesc);
            imageView = itemView.findViewById(R.id.imageView);
            layout_remork = itemView.findViewById(R.id.layout_remork);
            star_one = itemView.findViewById(R.id.star_one);
            star_two = itemView.findViewById(R.id.star_two);
            star_three = itemView.findViewById(R.id.star_three);
            star_four = itemView.findViewById(R.id.star_four);
            star_five = itemView.findViewById(R.id.star_five);
            tv_remaek_des = itemView.findViewById(R.id.tv_remaek_des);
            layout_main_ratting = itemView.findViewById(R.id.layout_main_ratting);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_howe_work, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final HomeWorkModel homeWorkModel = homeWorkModelArrayList.get(position);

        // The lesson string is loaded as UTF-8 HTML with a null base URL, so relative links or
        // image paths in it have no site to resolve against.
        holder.webDesc.loadDataWithBaseURL(null,homeWorkModel.getLesstion(),"text/html", "utf-8", null);


        String remarks = homeWorkModel.getRemarks();

        // getRemarks must not return null; an empty string hides the whole remark block, and any
        // other text shows it in tv_remaek_des.
        if (remarks.equals(""))
        {

            holder.layout_remork.setVisibility(View.GONE);
        }
        else {

            holder.layout_remork.setVisibility(View.VISIBLE);
            holder.tv_remaek_des.setText(remarks);
        }


        String rating = homeWorkModel.getRating();

        // Each rating shows only its matching star view; those shown for a recycled row's earlier
        // rating are hidden first.
        holder.star_one.setVisibility(View.GONE);
        holder.star_two.setVisibility(View.GONE);
        holder.star_three.setVisibility(View.GONE);
        holder.star_four.setVisibility(View.GONE);
        holder.star_five.setVisibility(View.GONE);
        // Example: for rating "3", all five stars were hidden above, then the block and star_three
        // are made visible. For "0" or any value outside "1" to "5", the whole rating block is
        // hidden.
        if (rating.equals("0")){

            holder.layout_main_ratting.setVisibility(View.GONE);


        }

        else if (rating.equals("1")){

            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_one.setVisibility(View.VISIBLE);


        }

        else if (rating.equals("2")){

            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_two.setVisibility(View.VISIBLE);

        }

        else if (rating.equals("3")){

            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_three.setVisibility(View.VISIBLE);

        }

        else if (rating.equals("4")){

            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_four.setVisibility(View.VISIBLE);

        }

        else if (rating.equals("5")){

            holder.layout_main_ratting.setVisibility(View.VISIBLE);
            holder.star_five.setVisibility(View.VISIBLE);

        }

        else {

            holder.layout_main_ratting.setVisibility(View.GONE);
        }





        String image = homeWorkModel.getImage();

        // getImage must not return null; an empty string hides the picture, and any other value is
        // treated as a URL for Picasso.
        if (image.equals("")){

            holder.imageView.setVisibility(View.GONE);

        }



        else {

            // a recycled row may have had its image hidden
            holder.imageView.setVisibility(View.VISIBLE);
            // Picasso shows the placeholder drawable while the image downloads, then replaces it
            // in the same view.
            Picasso.with(context)
                    .load(image)
                    .placeholder(R.drawable.ic_filter_tilt_shift_black_24dp)
                    .into(holder.imageView);



        }

        // The click reads the image from the model captured at bind time and passes it under the
        // extra "image" to ImageZoomActivityInHomeWork.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String image = homeWorkModel.getImage();
                Intent intent = new Intent(context,ImageZoomActivityInHomeWork.class);
                intent.putExtra("image" ,image);
                context.startActivity(intent);

            }
        });



    }

    @Override
    public int getItemCount() {
        return homeWorkModelArrayList.size();
    }
}
