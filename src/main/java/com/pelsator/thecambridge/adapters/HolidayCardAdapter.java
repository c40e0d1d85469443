/*
 * Lists school events as cards showing a day, a short month name and a title, and opens EventDesc
 * when a card is tapped. Each bind takes the day from the first two characters of the item's date
 * and the month from the characters at indexes 3 and 4. It turns the month number into a
 * three-letter name and attaches a listener that sends the event title under the extra
 * "descevent".
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.EventDesc;
import com.pelsator.thecambridge.models.Schoolmodelmessage;

import java.util.List;

public class HolidayCardAdapter extends RecyclerView.Adapter<HolidayCardAdapter.MyViewHolder> {
    private Context context;
    /**
     * Public field reassigned on every bind, so it holds the item bound most recently rather than
     * the one a user taps.
     */
    public Schoolmodelmessage schoolmodelmessagel;
   private List<Schoolmodelmessage> schoolmodelmessageList;

    public HolidayCardAdapter(Context context, List<Schoolmodelmessage> schoolmodelmessageList) {
        this.schoolmodelmessageList = schoolmodelmessageList;
        this.context = context;


    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, month,etitle,edesc;
        public CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.tvfordate);
            month = (TextView) view.findViewById(R.id.tvformonth);
            etitle= (TextView)view.findViewById(R.id.tvforeventtitle);
            edesc= (TextView)view.findViewById(R.id.tveventdesc);
            cardView=(CardView)view.findViewById(R.id.lnr1);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_layout2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        schoolmodelmessagel = schoolmodelmessageList.get(position);
        // For example, if the date starts with "07", the card's day text is "07".
        String date = firstTwo(schoolmodelmessagel.getDate()).toString();
        // The month text must be exactly "01" to "12" to set a name; for example "03" gives "Mar".
        // Any other value matches no branch and leaves the month text unchanged.
        String month = getmonth(schoolmodelmessagel.getDate()).toString();
        if (month.equalsIgnoreCase("01")) {
            holder.month.setText("Jan");
        } else if (month.equalsIgnoreCase("02")) {
            holder.month.setText("Feb");
        } else if (month.equalsIgnoreCase("03")) {
            holder.month.setText("Mar");
        } else if (month.equalsIgnoreCase("04")) {
            holder.month.setText("Apr");
        } else if (month.equalsIgnoreCase("05")) {
            holder.month.setText("May");
        } else if (month.equalsIgnoreCase("06")) {
            holder.month.setText("Jun");
        } else if (month.equalsIgnoreCase("07")) {
            holder.month.setText("Jul");
        } else if (month.equalsIgnoreCase("08")) {
            holder.month.setText("Aug");
        } else if (month.equalsIgnoreCase("09")) {
            holder.month.setText("Sep");
        } else if (month.equalsIgnoreCase("10")) {
            holder.month.setText("Oct");
        } else if (month.equalsIgnoreCase("11")) {
            holder.month.setText("Nov");
        } else if (month.equalsIgnoreCase("12")) {
            holder.month.setText("Dec");
        }

        holder.date.setText(date);

        holder.etitle.setText(schoolmodelmessagel.getEventtitle());



        // A new listener is set on each bind, replacing the one a recycled card had for its
        // earlier item.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( context,EventDesc.class);
                 Log.d("eventdesc","eventdesc"+schoolmodelmessagel.getEventtitle()+"======>"+schoolmodelmessageList.get(position).getEventtitle()+"====>"+position);
                // The title is read from the list at the captured position, not from the shared
                // field, because by tap time that field may hold another row's item.
                intent.putExtra("descevent",schoolmodelmessageList.get(position).getEventtitle());
                context.startActivity(intent);

            }
        });
    }

    /**
     * Returns the first two characters, e.g. "07" from a string starting "07"; strings shorter
     * than two characters come back whole, e.g. "7" stays "7".
     */
    public String firstTwo(String str) {
        return str.length() >= 2 ? str.substring(0, 2) : str;
    }

    public String getmonth(String str) {
        // Returns the characters at indexes 3 and 4, i.e. the two characters after a two-character
        // day and a one-character separator; strings shorter than two characters come back whole.
        return str.length() >= 2 ? str.substring(3, 5) : str;
    }



    @Override
    public int getItemCount() {
        return schoolmodelmessageList.size();
    }
}
