/*
 * Lists school events as cards showing the day of the month, a three-letter month and the title,
 * and opens EventDesc with the event's description when tapped. onBindViewHolder splits the
 * model's date string by character position: firstTwo takes characters 0–1 as the day and getmonth
 * takes characters 3–4 as the month. The month digits are then mapped to "Jan" through "Dec". The
 * field schoolmodelmessagel is shared across all binds, so the click listener reads the
 * description from the list by position instead of from that field.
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

public class EventCardAdapter extends RecyclerView.Adapter<EventCardAdapter.MyViewHolder> {

    private List<Schoolmodelmessage> schoolmodelmessageList;
    private Context context;
    /**
     * Reassigned on every bind, so after several rows are bound it refers to the last one, not to
     * any particular row.
     */
    public Schoolmodelmessage schoolmodelmessagel ;

    public EventCardAdapter(Context context, List<Schoolmodelmessage> schoolmodelmessageList) {
        this.schoolmodelmessageList = schoolmodelmessageList;
        this.context = context;
    }

    @Override
    public EventCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_layout, viewGroup, false);
        EventCardAdapter.MyViewHolder myViewHolder = new EventCardAdapter.MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(EventCardAdapter.MyViewHolder myViewHolder, final int position) {


        schoolmodelmessagel = schoolmodelmessageList.get(position);

        // For a date starting "09/11", day is "09" and monthno is "11", which the chain below maps
        // to "Nov". Calling toString on a String returns the same value.
        String day=firstTwo(schoolmodelmessagel.getDate()).toString();
        String monthno=getmonth(schoolmodelmessagel.getDate()).toString();
        // Only zero-padded values "01" to "12" match. For any other value no branch sets the text,
        // so the view keeps whatever it showed before.
        if(monthno.equalsIgnoreCase("01")){
            myViewHolder.month.setText("Jan");
        }else if(monthno.equalsIgnoreCase("02")){
            myViewHolder.month.setText("Feb");
        }else if(monthno.equalsIgnoreCase("03")){
            myViewHolder.month.setText("Mar");
        }else if(monthno.equalsIgnoreCase("04")){
            myViewHolder.month.setText("Apr");
        }else if(monthno.equalsIgnoreCase("05")){
            myViewHolder.month.setText("May");
        }else if(monthno.equalsIgnoreCase("06")){
            myViewHolder.month.setText("Jun");
        }else if(monthno.equalsIgnoreCase("07")){
            myViewHolder.month.setText("Jul");
        }else if(monthno.equalsIgnoreCase("08")){
            myViewHolder.month.setText("Aug");
        }else if(monthno.equalsIgnoreCase("09")){
            myViewHolder.month.setText("Sep");
        }else if(monthno.equalsIgnoreCase("10")){
            myViewHolder.month.setText("Oct");
        }else if(monthno.equalsIgnoreCase("11")){
            myViewHolder.month.setText("Nov");
        }else if(monthno.equalsIgnoreCase("12")){
            myViewHolder.month.setText("Dec");
        }



        myViewHolder.date.setText(day);
        myViewHolder.etitle.setText(schoolmodelmessagel.getEventtitle());
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EventDesc.class);
                // Logs the shared field's description next to the one at the clicked position,
                // which can differ once other rows have been bound.
                Log.d("eventdesc","eventdesc"+schoolmodelmessagel.getEventdesc()+"======>"+schoolmodelmessageList.get(position).getEventdesc()+"====>"+position);
                // The description is read from the list at click time using the captured position.
                intent.putExtra("descevent",schoolmodelmessageList.get(position).getEventdesc());
                context.startActivity(intent);
            }
        });


    }
    public String firstTwo(String str) {
        // Strings shorter than two characters come back whole, and a null date throws.
        return str.length() >= 2 ? str.substring(0, 2) : str;
    }

    // Month digits of a "dd?MM..." date
    public String getmonth(String str) {
        // Strings shorter than five characters come back whole, so "7/3" yields "7/3", which
        // matches no month branch.
        return str.length() >= 5 ? str.substring(3,5) : str;
    }


    @Override
    public int getItemCount() {
        return schoolmodelmessageList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView month;
        public TextView edesc;
        public TextView etitle;
        public CardView cardView;


        public MyViewHolder(View view) {
            super(view);

            date = (TextView) view.findViewById(R.id.tvfordate);
            month=(TextView)view.findViewById(R.id.tvformonth);
            etitle=(TextView)view.findViewById(R.id.tvforeventtitle);
           // Here lnr1 is cast to a CardView, while the layouts of other adapters use the same id
           // for a LinearLayout.
           cardView=(CardView) view.findViewById(R.id.lnr1);



        }
    }


}
