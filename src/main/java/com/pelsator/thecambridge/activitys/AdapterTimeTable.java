/*
 * Shows timetable entries of three kinds, Image, PDF and Description, each row with a name, a date
 * and an icon chosen by kind. Tapping an image row opens ImageZoomActivityInHomeWork with the
 * entry's image address. A PDF row downloads its file into a SchoolManagment folder on external
 * storage and opens it in a PDF viewer, and a description row shows its HTML text in a dialog. All
 * rows share one progress dialog: onCreateViewHolder builds it, the PDF tap shows it, and showPdf
 * or the download error path hides it.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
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
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.GetTimetable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterTimeTable extends RecyclerView.Adapter<AdapterTimeTable.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private Activity activity;
    private List<GetTimetable.DisplayList> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;
    String LanguageFont;

    public AdapterTimeTable(Activity context) {
        this.activity = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void addAll(List<GetTimetable.DisplayList> persons) {
        this.PaperList = persons;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_table, parent, false);
        // Each new holder replaces the shared dialog, so a row must have been created before
        // showpDialog runs, and the dialog in use is always the most recently built one.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Kinds are matched by exact, case-sensitive text; a kind other than these three leaves
        // the icon view untouched, and a null kind would throw here.
        if(PaperList.get(position).type.equals("Image"))
        {
            // The image field is used as a full address here, unlike the PDF field, which download
            // joins to a fixed base path.
            Glide.with(activity).load(PaperList.get(position).image)

                    .placeholder(R.drawable.loading)
                    .into(holder.iv_images);
        }
        else if(PaperList.get(position).type.equals("PDF"))
        {
            holder.iv_images.setBackgroundResource(R.drawable.pdf_page);
        }
        else if(PaperList.get(position).type.equals("Description"))
        {
            holder.iv_images.setBackgroundResource(R.drawable.launcher);
        }

        holder.tv_titel.setText(PaperList.get(position).name);
        holder.tv_date.setText(PaperList.get(position).date);

        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(PaperList.get(position).type.equals("Image"))
                {
                    String image = PaperList.get(position).image;
                    Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                    intent.putExtra("image", image);
                    activity.startActivity(intent);
                }
                else if(PaperList.get(position).type.equals("PDF"))
                {
                    showpDialog();
                    // The dialog is shown before the task starts and is dismissed in showPdf on
                    // success or in the error runnable on failure.
                    download(PaperList.get(position).pDFFile);

                }
                else if(PaperList.get(position).type.equals("Description"))
                {
                    String title = PaperList.get(position).name;
                    String description = PaperList.get(position).description;
                    // Passing true with customView asks the dialog library to wrap the layout in a
                    // scroll view; getCustomView below works because show() has already built the
                    // dialog.
                    MaterialDialog mMaterialDialog = new MaterialDialog.Builder(activity)
                            .title(title)
                            .customView(R.layout.today_event_dialog, true)
                            .positiveText(R.string.agree)
                            .show();
                    WebView tv_main_discri = (WebView) mMaterialDialog.getCustomView().findViewById(R.id.web_discrip);
                    // A null base URL means relative links in the HTML do not resolve against any
                    // site; the text is read as UTF-8 HTML.
                    tv_main_discri.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titel, tv_date;
        ImageView iv_images;
        LinearLayout layout_today_events;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_titel = (TextView) itemView.findViewById(R.id.tv_titel);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_images = (ImageView) itemView.findViewById(R.id.iv_images);
            layout_today_events = (LinearLayout) itemView.findViewById(R.id.layout_today_events);

        }

    }

    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    private boolean isInsideFolder(File folder, File file) {
        try {
            // Canonical paths resolve .. and symbolic links, and the added separator keeps a
            // sibling such as SchoolManagmentOld from passing; a name of ../a.pdf resolves beside
            // the folder and returns false. An IOException counts as outside.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void download(String fileName) {

        Log.e("pdfpath", "http://portal.example/Schools/branch.example/S_Timetable/" + fileName);
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.execute("http://portal.example/Schools/branch.example/S_Timetable/" + fileName, fileName);
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            if (!isInsideFolder(folder, pdfFile)) {
                return null;
            }

            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    // Writes the downloaded content into the given file, then opens it as a PDF
    public void DownloadFile(String fileURL, File pdfFile) {
        try (FileOutputStream f = new FileOutputStream(pdfFile)) {
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.connect();
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // Copies in 1024-byte blocks until read returns -1, writing only the count read each
            // time, so a 2500-byte file goes out as 1024, 1024 and 452 bytes.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
            in.close();
            c.disconnect();
            showPdf(pdfFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, network or file, ends here and leaves a partly written file in place;
            // the toast is posted to the UI thread since this runs on the task's worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    Toast.makeText(activity, "Please Check Your internet connection...!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void showPdf(File fileName) {
        hidepDialog();

        // Rebuilt from the same storage root and SchoolManagment folder that doInBackground used,
        // keeping only the name, so it points at the file just written.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + fileName.getName());
        // Needs a FileProvider registered under this authority whose paths cover the folder; the
        // read-grant flag lets the chosen viewer open the URI.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.thecambridge.provider", pdfFile);
        Log.e("path", "" + path);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.setDataAndType(path, "application/pdf");
        try {
            activity.startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles application/pdf; the message is posted to the
            // UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "No app found to open the PDF", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
