/*
 * Shows events as cards with a day number, a three-letter month and a title; tapping a card opens
 * a MaterialDialog whose WebView renders the event description as HTML. The day and month are cut
 * from fixed character positions of the item's date string by firstTwo and getmonth, and a chain
 * of comparisons maps the two month digits to a name.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.Schoolmodelmessage;

import java.util.List;

public class TodayEventCardAdapter extends RecyclerView.Adapter<TodayEventCardAdapter.MyViewHolder> {

    private List<Schoolmodelmessage> schoolmodelmessageList;
    /**
     * Reassigned on every bind to the item being bound, so after scrolling it holds whichever row
     * was bound last, not the one tapped.
     */
    public Schoolmodelmessage schoolmodelmessagel;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, month, etitle, edesc;
        public LinearLayout cardView;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.tvfordate);
            month = (TextView) view.findViewById(R.id.tvformonth);
            etitle = (TextView) view.findViewById(R.id.tvforeventtitle);
            cardView = (LinearLayout) view.findViewById(R.id.lnr1);
        }
    }


    public TodayEventCardAdapter(Context context, List<Schoolmodelmessage> schoolmodelmessageList) {
        this.schoolmodelmessageList = schoolmodelmessageList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_custom_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // set the data in items
        schoolmodelmessagel = schoolmodelmessageList.get(position);
        // The date string is read as dd-mm with one separator character of any kind: firstTwo
        // takes characters 0 and 1 as the day and getmonth characters 3 and 4 as the month.
        final String td = schoolmodelmessagel.getDate();
        String t4 = firstTwo(td).toString();
        String t5 = getmonth(td).toString();
        // Only the exact two-digit values 01 to 12 match; for a value such as "3" or "13" no
        // branch runs and the month text is not set on this bind.
        if (t5.equalsIgnoreCase("01")) {
            holder.month.setText("Jan");
        } else if (t5.equalsIgnoreCase("02")) {
            holder.month.setText("Feb");
        } else if (t5.equalsIgnoreCase("03")) {
            holder.month.setText("Mar");
        } else if (t5.equalsIgnoreCase("04")) {
            holder.month.setText("Apr");
        } else if (t5.equalsIgnoreCase("05")) {
            holder.month.setText("May");
        } else if (t5.equalsIgnoreCase("06")) {
            holder.month.setText("Jun");
        } else if (t5.equalsIgnoreCase("07")) {
            holder.month.setText("Jul");
        } else if (t5.equalsIgnoreCase("08")) {
            holder.month.setText("Aug");
        } else if (t5.equalsIgnoreCase("09")) {
            holder.month.setText("Sep");
        } else if (t5.equalsIgnoreCase("10")) {
            holder.month.setText("Oct");
        } else if (t5.equalsIgnoreCase("11")) {
            holder.month.setText("Nov");
        } else if (t5.equalsIgnoreCase("12")) {
            holder.month.setText("Dec");
        }
        holder.date.setText(t4);
        holder.etitle.setText(schoolmodelmessagel.getEventtitle());

        // Title and description are copied into final locals so the click listener shows this
        // row's values; reading schoolmodelmessagel at click time would give the last bound item.
        final String titile = schoolmodelmessagel.getEventtitle();
        final String des = schoolmodelmessagel.getEventdesc();

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = new MaterialDialog.Builder(context)
                        .title(titile)
                        .customView(R.layout.today_event_dialog, true)
                        .positiveText(R.string.agree)
                        .show()
                        .getCustomView();
                // The WebView comes from the custom view returned by show(), and the description
                // HTML is loaded with no base URL.
                WebView wb = view1.findViewById(R.id.web_discrip);
                wb.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);
            }
        });


    }

    /**
     * Returns the first two characters, or the whole string when it is shorter than two; a null
     * string throws.
     */
    public String firstTwo(String str) {
        return str.length() >= 2 ? str.substring(0, 2) : str;
    }

    /**
     * For a string shaped dd-mm…, returns the two mm characters; only a string shorter than two
     * characters comes back unchanged.
     */
    public String getmonth(String str) {
        return str.length() >= 2 ? str.substring(3, 5) : str;
    }

    @Override
    public int getItemCount() {
        return schoolmodelmessageList.size();
    }
}
