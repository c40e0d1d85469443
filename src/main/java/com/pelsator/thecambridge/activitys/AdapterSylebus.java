/*
 * Lists syllabus PDFs by name and date and, on tap, downloads the chosen file to a SchoolApp
 * folder on external storage and hands it to a PDF viewer. The click handler builds the progress
 * dialog, shows it and calls download, which starts a DownloadFile task with the full address and
 * the bare file name. On the worker thread the task checks that the target path stays inside the
 * folder. The DownloadFile method then streams the response into the file and calls showPdf, which
 * hides the dialog and fires a view intent through a FileProvider URI. On a download error the
 * partial file is deleted and a toast is shown.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.thecambridge.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterSylebus extends RecyclerView.Adapter<AdapterSylebus.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private Activity activity;
    private List<ModelSylebussGetSet.SyllabusPdf> PaperList = new ArrayList<>();
    Animation animFadein;
    private ProgressDialog pDialog;
    private String product_id;

    public AdapterSylebus(Activity context) {
        this.activity = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void addAll(List<ModelSylebussGetSet.SyllabusPdf> persons) {
        this.PaperList = persons;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sylebuss, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_event_nane.setText(PaperList.get(position).name);
        holder.tv_date.setText(String.valueOf(PaperList.get(position).date));

        holder.layout_today_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on each tap and stored in the shared field that
                // showpDialog and hidepDialog use, so those two need at least one tap to have
                // happened first.
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(true);

                String pdfFileName = PaperList.get(position).pdfFile;
                showpDialog();
                download(pdfFileName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public void download(String fileName) {

        Log.e("pdfpath", "http://portal.example/Schools/portal.example/pdf/" + fileName);
        DownloadFile downloadFile = new DownloadFile();
        // Passes the address and the bare name as the two task arguments; doInBackground reads
        // them by index, address first.
        downloadFile.execute("http://portal.example/Schools/portal.example/pdf/" + fileName, fileName);
    }

    private int progressStatus = 0;
    private Handler handler = new Handler();

    // Writes the downloaded content into the given file, then opens it as a PDF
    public void DownloadFile(String fileURL, File pdfFile) {
        try (FileOutputStream f = new FileOutputStream(pdfFile)) {
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.connect();
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // len1 bytes actually read, so a last block of 300 bytes is not padded to 1024.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
            in.close();
            c.disconnect();
            showPdf(pdfFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file so a failed download leaves nothing to open later;
            // the toast is posted to the UI thread because this runs on the task's worker thread.
            pdfFile.delete();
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

        // Rebuilds the path from the same external-storage root and SchoolApp folder that
        // doInBackground used, keeping only the file's name.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/SchoolApp/" + fileName.getName());
        // getUriForFile needs a FileProvider registered under this authority whose paths cover the
        // folder; the read-permission flag below lets the viewer open the content URI.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.thecambridge.provider", pdfFile);
        Log.e("path", "" + path);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.setDataAndType(path, "application/pdf");
        try {
            // When no installed app handles application/pdf, the exception is caught and nothing
            // further happens.
            activity.startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_event_nane, tv_date;
        LinearLayout layout_today_events;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_event_nane = (TextView) itemView.findViewById(R.id.tv_event_nane);
            layout_today_events = (LinearLayout) itemView.findViewById(R.id.layout_today_events);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);

        }
    }

    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Compares canonical paths, which resolve segments such as .. and symbolic links. The trailing
     * separator stops a sibling like SchoolAppX from passing the prefix test, and a file name of
     * ../x.pdf resolves outside the folder and returns false. An IOException also counts as
     * outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            if (!isInsideFolder(folder, pdfFile)) {
                hidepDialog();
                return null;
            }

            try {
                // createNewFile does nothing when the file already exists; the FileOutputStream
                // opened next truncates it either way.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }


}
