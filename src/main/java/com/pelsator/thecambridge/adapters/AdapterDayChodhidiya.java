/*
 * Shows a table of day periods, each with a name, a start time and an end time. The row whose
 * isRunning is "True" is highlighted with white text, a background and a left arrow icon. Every
 * other row has those changes undone, using the text colours saved when its holder was created.
 * Because holders are reused, each branch sets every attribute the other one changes.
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
import com.pelsator.thecambridge.activitys.GetDayChodidiya;

import java.util.ArrayList;
import java.util.List;

public class AdapterDayChodhidiya extends RecyclerView.Adapter<AdapterDayChodhidiya.MyViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String product_id;
    private List<GetDayChodidiya.DayChoghadiya> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;

    public AdapterDayChodhidiya(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Takes the caller's list by reference and redraws all rows.
     */
    public void addAll(List<GetDayChodidiya.DayChoghadiya> lst) {
        PaperList = lst;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_day_chodiya, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_one.setText(PaperList.get(position).choghadiyu);
        holder.tv_two.setText(PaperList.get(position).startTime);
        holder.tv_three.setText(PaperList.get(position).endTime);


        activity.getResources().getString(R.string.LanguvageVariable);

        // Only the exact text "True" highlights a row. "true" or any other value takes the plain
        // branch, and a null isRunning throws.
        if (PaperList.get(position).isRunning.equals("True")) {

            holder.tv_one.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_two.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_three.setTextColor(Color.parseColor("#FFFFFF"));

            holder.layout_currant.setBackgroundResource(R.color.daycolor);

            // setCompoundDrawablesWithIntrinsicBounds draws the arrow at its own size to the left
            // of the text. The left gravity keeps the text next to the arrow instead of centred.
            Drawable img = activity.getResources().getDrawable(R.drawable.ic_if_arrow_forward_1063879);
            holder.tv_one.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

        } else {
            // Undoes each change the highlight branch makes. Background resource 0 clears the
            // background, and passing null drawables removes the arrow.
            holder.tv_one.setTextColor(holder.textColors);
            holder.tv_two.setTextColor(holder.textColors);
            holder.tv_three.setTextColor(holder.textColors);
            holder.layout_currant.setBackgroundResource(0);
            holder.tv_one.setGravity(Gravity.CENTER_VERTICAL);
            holder.tv_one.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Hides the divider on the eighth row, index 7, which matches a list of eight periods.
        // Longer lists still show dividers after it.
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
        TextView tv_one, tv_two, tv_three;
        LinearLayout layout_currant;
        View vv_view;
        /**
         * Text colours of tv_one are captured before any bind changes them. The same list is then
         * used to restore all three text views, so they share tv_one's default colours.
         */
        ColorStateList textColors;

        public MyViewHolder(View view) {
            super(view);
            vv_view = view.findViewById(R.id.vv_view);
            tv_one = view.findViewById(R.id.tv_one);
            tv_three = view.findViewById(R.id.tv_three);
            tv_two = view.findViewById(R.id.tv_two);
            layout_currant = view.findViewById(R.id.layout_currant);
            textColors = tv_one.getTextColors();


        }
    }

}
