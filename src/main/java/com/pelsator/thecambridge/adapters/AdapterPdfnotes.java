/*
 * Lists PDF notes by name and date. On a tap, it downloads the file into a SchoolManagment folder
 * on external storage and opens it in a PDF viewer. The tap shows a shared progress dialog and
 * calls download, which starts the DownloadFile AsyncTask. Its background step prepares the target
 * file, refuses names that resolve outside the folder, and calls the DownloadFile method to stream
 * the bytes, ending in showPdf. A download error toasts a network message, a missing viewer app
 * gets its own toast, and the dialog is dismissed in both cases.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.ModelSetGetStudentpdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdapterPdfnotes extends RecyclerView.Adapter<AdapterPdfnotes.MyViewHolder> {

    private List<ModelSetGetStudentpdf.SNotice> PaperList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity activity;
    private ProgressDialog pDialog;
    private String product_id;
    Animation animFadein;


    public AdapterPdfnotes(Activity activity){

        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void addAll(List<ModelSetGetStudentpdf.SNotice> modelSetGet) {
        PaperList = modelSetGet;
        notifyDataSetChanged();
    }

    @Override
    public AdapterPdfnotes.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder also builds a fresh ProgressDialog into the shared pDialog field, so
        // showpDialog and hidepDialog act on the most recently created one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_pdf_recycler_view, parent, false);

        //initializing the progress dialog
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterPdfnotes.MyViewHolder holder, final int position) {
        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);

        // Every row gets the same PDF icon, and the launcher icon appears if Glide fails to load
        // it.
        Glide.with(activity).load(R.drawable.ic_pdf)
                .error(R.mipmap.ic_launcher)
                .into(holder.imgPdf);


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is shown before the download starts and stays up until showPdf or the
                // error handler dismisses it.
                showpDialog();
                download(PaperList.get(position).pDFFile);
            }
        });
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();

    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void download(String pDFFile) {
        // The stored file name is appended to a fixed notes address, and doInBackground also
        // reuses it as the local file name.
        String pdfurl = "http://portal.example/Schools/portal.example/S_Notice/" + pDFFile;
        Log.e("pdfpath", pdfurl);
        // AsyncTask runs doInBackground off the main thread, where network access is allowed; the
        // two arguments arrive as strings[0] and strings[1].
        new DownloadFile().execute(pdfurl, pDFFile);

    }

    /**
     * Runs on the background thread and copies the response body into pdfFile in 1024-byte chunks
     * until read returns -1 at end of stream. The try-with-resources closes the output stream even
     * if the copy throws. Any exception leads to the dialog dismissal and toast being posted to
     * the UI thread, since a Toast needs the main looper.
     */
    public void DownloadFile(String fileURL, File pdfFile) {
        try (FileOutputStream f = new FileOutputStream(pdfFile)) {
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.connect();
            InputStream in = c.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
            in.close();
            c.disconnect();
            showPdf(pdfFile);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    Toast.makeText(activity, "Please Check Your internet connection...!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Rebuilds the same SchoolManagment path from the file's name and turns it into a content URI
     * through the FileProvider authority. The viewer app then reads the file through the granted
     * read permission rather than a raw file path.
     */
    public void showPdf(File pdffile) {
        hidepDialog();
        File file = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + pdffile.getName());
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.thecambridge.provider", file);

        Log.e("path", "" + path);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags comes first and addFlags second, so the read-permission grant is added on top
        // of CLEAR_TOP. Calling setFlags after addFlags would wipe the grant.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "No app found to open the PDF", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPdf;
        TextView txtPdf, txtPdfdate;
        CardView card_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            imgPdf = (ImageView) itemView.findViewById(R.id.imgPdf);
            txtPdf = (TextView) itemView.findViewById(R.id.txtPdf);
            txtPdfdate = (TextView) itemView.findViewById(R.id.txtPdfdate);

        }
    }

    /**
     * This background worker shares its name with the DownloadFile method: new DownloadFile()
     * creates the task, while DownloadFile(url, file) calls the method.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // The result of mkdir is ignored; when the folder already exists it returns false and
            // the code carries on.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            // Stops names such as "../x.pdf" from writing outside the folder. Their canonical path
            // leaves SchoolManagment and fails the prefix test, so the task ends without
            // downloading.
            if (!isInsideFolder(folder, pdfFile)) {
                return null;
            }
            try {
                // A failure here is only logged, and the FileOutputStream in the DownloadFile
                // method still tries to create the file.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }

        private boolean isInsideFolder(File folder, File file) {
            try {
                // The trailing separator keeps a sibling folder from passing as inside. For
                // example, "<ext>/SchoolManagment/a.pdf" matches "<ext>/SchoolManagment/" but
                // "<ext>/SchoolManagmentOld/a.pdf" does not. Canonical paths resolve ".." and
                // links before the comparison.
                String base = folder.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
