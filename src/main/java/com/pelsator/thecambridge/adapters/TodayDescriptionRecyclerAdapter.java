/*
 * Lists notices with a title, a date and a thumbnail; tapping a row opens a dialog with the
 * notice's image and its HTML description. The tap runs an AsyncTask: onPreExecute shows a
 * non-cancelable progress dialog, doInBackground fetches the image as a 300 by 300 bitmap through
 * Glide's blocking get, and onPostExecute builds the MaterialDialog, fills its image view and
 * WebView, then dismisses the progress dialog. The bitmap passes from the worker thread to the UI
 * thread through the adapter's theBitmap field.
 */
package com.pelsator.thecambridge.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.NoticeModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class TodayDescriptionRecyclerAdapter extends RecyclerView.Adapter<TodayDescriptionRecyclerAdapter.MyViewHolder> {

    Context context;
    private ArrayList<NoticeModel> noticeModelArrayList;
    /**
     * Reset to null at the start of each fetch and left null when the fetch fails, in which case
     * the dialog opens with an empty image view.
     */
    Bitmap theBitmap;


    public TodayDescriptionRecyclerAdapter(Context context, ArrayList<NoticeModel> noticeModelArrayList) {
        this.context = context;
        this.noticeModelArrayList = noticeModelArrayList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_custom_row_description_recycler_view, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final NoticeModel noticeModel = noticeModelArrayList.get(position);
        holder.txtNotice.setText(noticeModel.getName());
        // The thumbnail below is center-cropped and shows the launcher icon until the notice image
        // arrives.
        holder.txtNoticeDate.setText(noticeModel.getDes_Date());


        // load image in recycler view
        Glide.with(context)
                .load(noticeModel.getImagePath())
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imgNotice);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AsyncTask<Void, Void, Void>() {
                    ProgressDialog pd;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Non-cancelable, so the user waits until onPostExecute dismisses it.
                        pd = new ProgressDialog(context);
                        pd.setMessage("Wait..");
                        pd.setCancelable(false);
                        pd.show();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        // Gives the worker thread a Looper only if it lacks one; Looper.prepare
                        // throws when called a second time on a thread, and AsyncTask reuses its
                        // pool threads across taps.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }

                        theBitmap = null;
                        try {
                            // Glide's blocking get() may not be called on the main thread, which
                            // is why it sits in doInBackground; it waits until the image is
                            // decoded at 300 by 300. Either caught exception is only logged,
                            // leaving theBitmap null.
                            theBitmap = Glide.
                                    with(context).
                                    load(noticeModel.getImagePath()).
                                    asBitmap().
                                    into(300, 300). // Width and height
                                    get();

                        } catch (final ExecutionException e) {
                            Log.e(Glob.TAG, e.getMessage());
                        } catch (final InterruptedException e) {
                            Log.e(Glob.TAG, e.getMessage());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        new BitmapDrawable(context.getResources(), theBitmap);

                        // show image and description on dialog box in recycler view
                        MaterialDialog d1 = new MaterialDialog.Builder(context)
                                .title(noticeModel.getName())
                                .customView(R.layout.dialog_discr_view, true)
                                .positiveText(R.string.agree)
                                .show();


                        // The image view and the WebView are looked up inside the dialog's custom
                        // view, the layout passed to customView above.
                        View view = d1.getCustomView();
                        ImageView imgNews = (ImageView) view.findViewById(R.id.img_news);
                        WebView webView = (WebView) view.findViewById(R.id.web_discrip);
                        // set image in dialog box
                        imgNews.setImageBitmap(theBitmap);

                        // A null base URL loads the description as plain data, and the string is
                        // passed as-is, so its markup renders in the WebView.
                        webView.loadDataWithBaseURL(null, noticeModel.getDescription(), "text/html", "utf-8", null);
                        // The progress dialog closes only after the notice dialog is already
                        // showing, so the screen is never left with neither.
                        pd.dismiss();
                    }


                }.execute();

            }
        });


    }

    @Override
    public int getItemCount() {
        return noticeModelArrayList.size();
    }

    /**
     * Caches the row's views; the layout with id linLyt is the area that receives the tap.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNoticeDate, txtNotice;
        ImageView imgNotice;
        LinearLayout linearLayout;

        MyViewHolder(View view) {
            super(view);
            imgNotice = view.findViewById(R.id.imgNotice);
            txtNotice = view.findViewById(R.id.txtNotice);
            txtNoticeDate = view.findViewById(R.id.txtNoticeDate);
            linearLayout = view.findViewById(R.id.linLyt);
        }
    }

}
