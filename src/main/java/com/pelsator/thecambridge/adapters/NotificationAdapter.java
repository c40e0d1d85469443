/*
 * Lists stored notifications, each showing a message and a date-time. Tapping a row opens the
 * screen for its type, deletes its record from the local database by id, asks MainStartActivity to
 * refresh through its static UpdateDb, and removes the row from the list. intentFor maps a type
 * string to the target activity. Single-word types are matched exactly, while comma-separated
 * types carry extra values that are passed to the target as intent extras.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.AttendanceActivity;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.Sqlite.DatabaseHandler;
import com.pelsator.thecambridge.activitys.AsssignmentActivity;
import com.pelsator.thecambridge.activitys.DescriptionActivity;
import com.pelsator.thecambridge.activitys.EventCalendarActivity;
import com.pelsator.thecambridge.activitys.EventsHoliday;
import com.pelsator.thecambridge.activitys.HomeWorkActivity;
import com.pelsator.thecambridge.activitys.ImagesActivity;
import com.pelsator.thecambridge.activitys.MainStartActivity;
import com.pelsator.thecambridge.activitys.NoticeActivityImages;
import com.pelsator.thecambridge.activitys.PDFnotesforstudent;
import com.pelsator.thecambridge.activitys.PdfListActivity;
import com.pelsator.thecambridge.activitys.QuestionPaperActivity;
import com.pelsator.thecambridge.activitys.VideosActivity;
import com.pelsator.thecambridge.models.NotificationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private Context context;
    private String TAG = "RVG";
    private ArrayList<NotificationModel> newsdataList;
    /**
     * Created with the adapter's context; it is used here only to delete a notification once it
     * has been tapped.
     */
    public DatabaseHandler db;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_message,
                txt_datetime;

        public LinearLayout cardView;
        public MyViewHolder(View view) {
            super(view);
            cardView = (LinearLayout) view.findViewById(R.id.lnr1);
            txt_message = (TextView) view.findViewById(R.id.txt_message);
            txt_datetime = (TextView) view.findViewById(R.id.txt_datetime);
        }
    }

    public NotificationAdapter(Context context, ArrayList<NotificationModel> newsdataList) {
        this.newsdataList = newsdataList;
        this.context = context;
        db = new DatabaseHandler(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_card_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        final NotificationModel newsdatal = newsdataList.get(i);

        holder.txt_message.setText(newsdatal.getMessage());
        holder.txt_datetime.setText(newsdatal.getDateTime());
        // The listener keeps the position i from bind time. notifyItemRangeChanged rebinds the
        // rows from i onward after the removal, so the rows that shift up get listeners holding
        // their new positions. For example, after tapping row 1 of five, the old row 2 is rebound
        // as row 1.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is opened before the record is deleted and the row removed, all
                // within the same tap.
                openActivity(newsdatal.getType());
                db.deleteContact(newsdatal.getId());
                MainStartActivity.UpdateDb();
                newsdataList.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, newsdataList.size());
            }
        });


    }

    @Override
    public int getItemCount() {
        return newsdataList.size();
    }


    /**
     * Clears Glob.isFromNotyfication before launching, so the target screen is opened as if from
     * the list rather than from a system notification.
     */
    private void openActivity(String click_action) {

        Log.d(TAG,"type__" + click_action);
        Glob.isFromNotyfication = false;
        context.startActivity(intentFor(context, click_action));
    }

    /** The screen that a message of this type opens, from the bell's popup or from its notification. */
    public static Intent intentFor(Context context, String click_action) {
        // Single-word types are exact, case-sensitive matches; "Image" also sets ImagesActivity's
        // static NOTIFICATION flag before returning.
        Intent NIntent;
        if (click_action.equals("Image")) {
            NIntent = new Intent(context, ImagesActivity.class);
            ImagesActivity.NOTIFICATION = true;
        } else if (click_action.equals("Video")) {
            NIntent = new Intent(context, VideosActivity.class);
        } else if (click_action.equals("PDF")) {
            NIntent = new Intent(context, PdfListActivity.class);
        } else if (click_action.equals("Notice")) {
            NIntent = new Intent(context, NoticeActivityImages.class);
        } else if (click_action.equals("Notice Description")) {
            NIntent = new Intent(context, DescriptionActivity.class);
        } else if (click_action.equals("Event")) {
            NIntent = new Intent(context, EventCalendarActivity.class);
        } else if (click_action.equals("Holiday")) {
            NIntent = new Intent(context, EventsHoliday.class);
        } else if (click_action.equals("QuestionPaper")) {
            NIntent = new Intent(context, QuestionPaperActivity.class);
        } else if (click_action.equals("assignment")) {
            NIntent = new Intent(context, AsssignmentActivity.class);
        } else if (click_action.equals("Audio")) {
            NIntent = new Intent(context, AudioListActivity.class);

        } else {
            // Other types are split on commas, and the first part chooses the screen.
            // "Homeworknew,a,b" passes the third part b as studnet_id and ignores a.
            // "Absent,a,b,c" passes a as studnet_id, b as div and c as stdid. "Notes,a,b" passes a
            // as StandardID and b as Division. Fewer parts than a branch reads throws
            // IndexOutOfBoundsException. Any other first part, including a string with no comma
            // that matched nothing above, opens MainStartActivity.
            List<String> items = Arrays.asList(click_action.split(","));
            String value1 = items.get(0);
            if (value1.equals("Homeworknew")){
                String value2 = items.get(1);
                String value3 = items.get(2);
                NIntent = new Intent(context, HomeWorkActivity.class);
                NIntent.putExtra("studnet_id", value3);
            } else if (value1.equals("Absent")){
                String value2 = items.get(1);
                String value3 = items.get(2);
                String value4 = items.get(3);
                NIntent = new Intent(context, AttendanceActivity.class);
                NIntent.putExtra("studnet_id", value2);
                NIntent.putExtra("div", value3);
                NIntent.putExtra("stdid", value4);
            }else if (value1.equals("Notes")) {
                String value2 = items.get(1);
                String value3 = items.get(2);
                NIntent = new Intent(context, PDFnotesforstudent.class);
                NIntent.putExtra("StandardID", value2);
                NIntent.putExtra("Division", value3);
            }else {
                NIntent = new Intent(context, MainStartActivity.class);
            }
        }
        return NIntent;
    }
}
