/*
 * Shows the night choghadiya slots as rows of name, start time and end time, and highlights the
 * slot whose isRunning text is exactly "True". The owning screen hands a list to addAll, which
 * swaps it in and redraws. onCreateViewHolder inflates item_night_cho, and the holder caches its
 * views along with the text's default colours. onBindViewHolder then either applies the highlight
 * or restores those defaults, because a recycled row keeps whatever styling it last had.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.GetNightChodidiya;

import java.util.ArrayList;
import java.util.List;

public class AdapterNightChodhidiya extends RecyclerView.Adapter<AdapterNightChodhidiya.MyViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; addAll later replaces it
     * with the caller's own list object.
     */
    private List<GetNightChodidiya.NightChoghadiya> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private ProgressDialog pDialog;
    private String product_id;
    Animation animFadein;

    public AdapterNightChodhidiya(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces rather than appends. The adapter keeps the given list reference, so later changes
     * the caller makes to it show up on the next bind or notify.
     */
    public void addAll(List<GetNightChodidiya.NightChoghadiya> modelSetGet) {
        PaperList = modelSetGet;
        notifyDataSetChanged();
    }

    @Override
    public AdapterNightChodhidiya.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_night_cho, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterNightChodhidiya.MyViewHolder holder, int position) {
        holder.tv_one.setText(PaperList.get(position).choghadiyu);
        holder.tv_two.setText(PaperList.get(position).startTime);
        holder.tv_three.setText(PaperList.get(position).endTime);
        // The match is case-sensitive, so only the exact text "True" highlights a row; "true" or
        // any other value takes the default branch.
        if (PaperList.get(position).isRunning.equals("True")) {
            holder.tv_one.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_two.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_three.setTextColor(Color.parseColor("#FFFFFF"));
            holder.layout_cu.setBackgroundResource(R.color.nihtcolor);
            Drawable img = activity.getResources().getDrawable(R.drawable.ic_if_arrow_forward_1063879);
            holder.tv_one.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        } else {
            holder.tv_one.setTextColor(holder.textColors);
            holder.tv_two.setTextColor(holder.textColors);
            holder.tv_three.setTextColor(holder.textColors);
            holder.layout_cu.setBackgroundResource(0);
            holder.tv_one.setGravity(Gravity.CENTER_VERTICAL);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Only position 7, the eighth row, hides its vv_view. INVISIBLE keeps the view's space,
        // and every other position shows it.
        if (position == 7) {
            holder.vv_view.setVisibility(View.INVISIBLE);
        } else {
            holder.vv_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_one, tv_three, tv_two;
        LinearLayout layout_cu;
        View vv_view;
        ColorStateList textColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            vv_view = itemView.findViewById(R.id.vv_view);
            tv_one = (TextView) itemView.findViewById(R.id.tv_one);
            tv_three = (TextView) itemView.findViewById(R.id.tv_three);
            tv_two = (TextView) itemView.findViewById(R.id.tv_two);
            layout_cu = (LinearLayout) itemView.findViewById(R.id.layout_cu);
            // Captured once from the freshly inflated layout, before any highlight is applied, so
            // it holds the layout's own colours for restoring later.
            textColors = tv_one.getTextColors();

        }
    }
}
