/*
 * Backs a RecyclerView of notices, showing each notice's name, date and an image that Picasso
 * loads from a fixed notice-image folder. A row's clickable layout stays visible only when the
 * notice's desDate or date equals today's date in dd-MM-yyyy form. Tapping that layout copies the
 * notice's fields into shared adapter fields, downloads the image with Glide in an AsyncTask, and
 * shows a MaterialDialog with the title, the image and the HTML description. DailogDesNotice
 * builds a separate AlertDialog from the same shared fields.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class DesNoticeToday extends RecyclerView.Adapter<DesNoticeToday.MyViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * addAll replaces this reference with the caller's list.
     */
    private List<NoticeDesPojo.HolidayMaster> PaperList = new ArrayList<>();

    /**
     * Date, Name, Images and Des hold the last tapped notice. The AsyncTask and DailogDesNotice
     * read them.
     */
    String Date = "";
    String Name = "";
    String Images = "";
    String Des = "";

    AlertDialog alertDialog;


    /**
     * Written by doInBackground and read by onPostExecute. It stays null when the download fails.
     */
    Bitmap theBitmap;

    Animation animFadein;

    public DesNoticeToday(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row.
     */
    public void addAll(List<NoticeDesPojo.HolidayMaster> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_des_notice, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_event_nane.setText(PaperList.get(position).name);
        holder.tv_date.setText(PaperList.get(position).desDate);
        // The image URL is the fixed folder plus the notice's image file name. The notice drawable
        // shows while the image loads.
        Picasso.with(activity).load("http://school-portal.example/Schools/school-portal.example/Noticedes/" + PaperList.get(position).image).placeholder(R.drawable.notice).into(holder.iv_images);

        // Today's date is formatted on every bind, in the same dd-MM-yyyy form used for the
        // comparison below.
        String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // A match on either desDate or date keeps the layout visible. With no match it is set to
        // GONE, so it takes no space in the row.
        if (PaperList.get(position).desDate.equals(currentDateTimeString)) {
            holder.layout_today_events.setVisibility(View.VISIBLE);

        } else if (PaperList.get(position).date.equals(currentDateTimeString)) {
            holder.layout_today_events.setVisibility(View.VISIBLE);

        } else {
            holder.layout_today_events.setVisibility(View.GONE);

        }

        // The listener captures the position at bind time and reads that entry when tapped.
        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The fields are copied into shared adapter fields because the AsyncTask's
                // callbacks read them after onClick returns.
                Date = PaperList.get(position).desDate;
                Name = PaperList.get(position).name;
                Images = PaperList.get(position).image;
                Des = PaperList.get(position).description;

                new AsyncTask<Void, Void, Void>() {

                    private ProgressDialog pd;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        pd = new ProgressDialog(activity);
                        pd.setMessage("Wait..");
                        // The progress dialog cannot be cancelled, which blocks the screen until
                        // onPostExecute dismisses it.
                        pd.setCancelable(false);
                        pd.show();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {


                        // Looper.prepare throws if the thread already has a Looper, so it is
                        // called only when this worker thread has none.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        theBitmap = null;
                        try {
                            // get() blocks the background thread until Glide decodes a 300 by 300
                            // bitmap. ExecutionException and InterruptedException are logged and
                            // leave theBitmap null.
                            theBitmap = Glide.with(activity)
                                    .load("http://school-portal.example/Schools/school-portal.example/Noticedes/" + Images)
                                    .asBitmap()
                                    .into(300, 300)
                                    .get();
                        } catch (final ExecutionException e) {
                            Log.e(Glob.TAG, e.getMessage());
                        } catch (final InterruptedException e) {
                            Log.e(Glob.TAG, e.getMessage());
                        }


                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {

                        new BitmapDrawable(activity.getResources(), theBitmap);

                        // Passing true to customView wraps the custom layout in a scroll view. The
                        // notice name becomes the title.
                        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                                .title(Name)
                                .customView(R.layout.dialog_discr_view, true)
                                .positiveText(R.string.agree).show();

                        final View customView = dialog.getCustomView();

                        ImageView img_notice = (ImageView) customView.findViewById(R.id.img_news);
                        WebView webView = (WebView) customView.findViewById(R.id.web_discrip);

                        // A null bitmap from a failed download leaves the image view empty.
                        img_notice.setImageBitmap(theBitmap);

                        // Des is rendered as HTML with no base URL.
                        webView.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);

                        // The progress dialog is dismissed only after the description dialog is on
                        // screen.
                        pd.dismiss();

                    }
                }.execute();


            }
        });


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    /**
     * Shows the last tapped notice in an AlertDialog built from dialog_des, using the shared Date,
     * Name, Images and Des fields. alertDialog is assigned before show, so the close layout's
     * click handler always finds a dialog to dismiss.
     */
    public void DailogDesNotice() {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_des, null);

        LinearLayout dialog_close = (LinearLayout) view.findViewById(R.id.layout_assigns_emp);


        dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        final TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        WebView web = (WebView) view.findViewById(R.id.web);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

        // The date is shown after a fixed "Date:-" label.
        tv_date.setText("Date:-" + Date);
        tv_name.setText(Name);

        web.loadDataWithBaseURL(null, Des, "text/html", "utf-8", null);

        ImageView iv_images = (ImageView) view.findViewById(R.id.iv_images);

        iv_images.setVisibility(View.VISIBLE);
        Picasso.with(activity).load("http://school-portal.example/Schools/school-portal.example/Noticedes/" + Images).into(iv_images);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        alertDialog = builder.create();

        alertDialog.show();

        // Touches outside the dialog do not close it. The close layout dismisses it instead.
        alertDialog.setCanceledOnTouchOutside(false);

    }


    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_event_nane;
        TextView tv_date;
        ImageView iv_images;
        LinearLayout layout_today_events;

        public MyViewHolder(View v) {
            super(v);

            tv_event_nane = (TextView) v.findViewById(R.id.tv_event_nane);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            layout_today_events = (LinearLayout) v.findViewById(R.id.layout_today_events);
            iv_images = (ImageView) v.findViewById(R.id.iv_images);


        }
    }
}
