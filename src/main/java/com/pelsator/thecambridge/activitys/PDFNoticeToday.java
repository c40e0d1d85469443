/*
 * RecyclerView adapter that binds every PDF notice but hides the rows not dated today. A tap shows
 * a progress dialog and hands the file name to an AsyncTask. The task checks that the target stays
 * inside the SchoolManagment folder of external storage, downloads into it, then opens the file
 * with an ACTION_VIEW intent through the app's FileProvider authority. The dialog is hidden when
 * the viewer is launched.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Today's PDF notices on the Today screen: a row shows only when its pdf_Date or Date is today; a
 * tap downloads the PDF into SchoolManagment/ and opens it through the FileProvider.
 */
public class PDFNoticeToday extends RecyclerView.Adapter<PDFNoticeToday.MyViewHolder> {

    private Activity activity;
    /**
     * Starts empty so getItemCount is 0 before addAll; addAll then keeps the caller's list object
     * itself.
     */
    private List<NoticePDFPojo.Pdf> PaperList = new ArrayList<>();
    private ProgressDialog pDialog;

    public PDFNoticeToday(Activity activity) {
        this.activity = activity;
    }

    public void addAll(List<NoticePDFPojo.Pdf> PaperList) {
        this.PaperList = PaperList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_custom_row_pdf_recycler_view, parent, false);
        // A dialog is created with each row view, so pDialog is the one from the most recently
        // created row, and show and hide act on it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txtPdf.setText(PaperList.get(position).name);
        holder.txtPdfdate.setText(PaperList.get(position).date);
        Glide.with(activity).load(R.drawable.ic_pdf).error(R.mipmap.ic_launcher).into(holder.imgPdf);

        // Today as "dd-MM-yyyy", the same shape as the notice dates, so a plain string comparison
        // decides the match.
        String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // pdf_Date is checked first, then Date; either one equal to today shows the row. Hidden
        // rows still count in getItemCount.
        if (PaperList.get(position).pdfDate.equals(currentDateTimeString)) {
            holder.mainPdfLay.setVisibility(View.VISIBLE);
        } else if (PaperList.get(position).date.equals(currentDateTimeString)) {
            holder.mainPdfLay.setVisibility(View.VISIBLE);
        } else {
            holder.mainPdfLay.setVisibility(View.GONE);
        }

        holder.mainPdfLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpDialog();
                // position is captured when the row is bound, so the click reads the entry at that
                // index when it fires.
                download(PaperList.get(position).pdfFilePath);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PaperList.size();
    }

    public void download(String pdfFilePath) {
        Log.e("pdfpath", "http://school-portal.example/Schools/school-portal.example/pdf/" + pdfFilePath);
        // The first argument is the full URL, built from a fixed base plus the file name; the
        // second is the name the file is saved under.
        new DownloadFile().execute("http://school-portal.example/Schools/school-portal.example/pdf/" + pdfFilePath, pdfFilePath);
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // mkdir's result is ignored; when the folder already exists it returns false and the
            // download goes on.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            // Canonical paths resolve "..", so a name such as "../x.pdf" lands outside the folder,
            // and the task returns without writing anything.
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

    private boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling folder whose name only begins with
            // "SchoolManagment" from passing the prefix test.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void DownloadFile(String fileUrl, File pdfFile) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // Bytes are copied in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            // The viewer is opened only after the whole file is written; any exception on the way
            // skips it.
            showPdf(pdfFile);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void showPdf(File file) {
        hidepDialog();
        // The path is rebuilt from the file name in the same folder, so it names the file just
        // written.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + file.getName());
        // The authority string must match the app's declared FileProvider, or getUriForFile
        // throws; the read-permission flag lets the viewer open the content URI.
        Uri path = FileProvider.getUriForFile(activity, "com.pelsator.thecambridge.provider", pdfFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        try {
            // If no app handles application/pdf, the exception is caught and nothing is shown.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app installed that can view PDFs
        }
    }

    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPdf;
        TextView txtPdf;
        TextView txtPdfdate;
        RelativeLayout mainPdfLay;

        public MyViewHolder(View v) {
            super(v);
            imgPdf = (ImageView) v.findViewById(R.id.imgPdf);
            txtPdf = (TextView) v.findViewById(R.id.txtPdf);
            txtPdfdate = (TextView) v.findViewById(R.id.txtPdfdate);
            mainPdfLay = (RelativeLayout) v.findViewById(R.id.mainPdfLay);
        }
    }
}
