/*
 * Lists PDF documents by name and date with a fixed PDF icon; tapping a row shows a progress
 * dialog and downloads that PDF from the portal's pdf folder into a SchoolManagment folder on
 * external storage. download hands the URL and the file name to the DownloadFile AsyncTask, whose
 * background step creates the folder and the file and then calls DownloadFile(String, File) to
 * stream the bytes. On success showPdf closes the progress dialog and offers the file to a PDF
 * viewer through a FileProvider URI and a chooser; on failure the handler closes the dialog and
 * shows a toast.
 */
package com.pelsator.thecambridge.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.PdfModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class TodayRecyclerVeiwAdapter extends RecyclerView.Adapter<TodayRecyclerVeiwAdapter.MyViewHolder>

{
    /**
     * Replaced each time a view holder is created, so showpDialog and hidepDialog act on the most
     * recently created instance; it is cancelable, so the user can close it before a download
     * ends.
     */
    private ProgressDialog pDialog;
    Context context;
    private List<PdfModel> pdfModelList;




    public TodayRecyclerVeiwAdapter(Context context, List<PdfModel> pdfModelList,String top5Headlines) {

        this.context = context;
        this.pdfModelList = pdfModelList;




    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_custom_row_pdf_recycler_view, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView); // pass the view to View Holder

        // Progress dialog box
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        return vh;




    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // set the data in items
        final PdfModel pdfModel = pdfModelList.get(position);
        holder.txtPdf.setText(pdfModel.getName());
        holder.txtPdfdate.setText(pdfModel.getDate());

        holder.mainPdfLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the download starts on a background thread and is
                // hidden again either by showPdf or by the error handler.
                showpDialog();
                download(pdfModel.getPdfFilePath());


            }
        });

        // Every row shows the same bundled PDF icon; the launcher icon appears only if that
        // drawable fails to load.
        Glide.with(context).load(R.drawable.ic_pdf).error(R.mipmap.ic_launcher).into(holder.imgPdf);

    }


    @Override
    public int getItemCount() {
        return pdfModelList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPdf;
        TextView txtPdf;
        TextView txtPdfdate;
        RelativeLayout mainPdfLay;

        MyViewHolder(View view) {
            super(view);
            imgPdf = view.findViewById(R.id.imgPdf);
            txtPdf = view.findViewById(R.id.txtPdf);
            txtPdfdate = view.findViewById(R.id.txtPdfdate);
            mainPdfLay = view.findViewById(R.id.mainPdfLay);

        }
    }

    /**
     * The file path is appended to the fixed pdf folder URL and also reused as the local file
     * name.
     */
    public void download(String pdfFilePath) {

        Log.e("pdfpath", "http://school-portal.example/Schools/school-portal.example/pdf/" + pdfFilePath);
        new DownloadFile().execute("http://school-portal.example/Schools/school-portal.example/pdf/" + pdfFilePath, pdfFilePath);
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // Expects exactly two arguments: the full URL first and the local file name second, in
            // the order download passes them.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolManagment");
            // mkdir's result is ignored; if the folder already exists or cannot be made, the code
            // carries on and any failure surfaces when the file is opened for writing.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            // Rejects names that resolve outside the folder: a name such as ../other.pdf
            // canonicalises to a path that does not start with the folder plus a separator, so the
            // task ends without downloading. The trailing separator also keeps a sibling such as
            // SchoolManagment2 from passing the prefix test.
            if (!isInsideFolder(folder, pdfFile)) {
                return null;
            }

            try {
                // A failed createNewFile is only logged; the FileOutputStream below then either
                // creates the file itself or throws into the error handler.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    /**
     * Returns false when either path cannot be canonicalised, so an unresolvable name counts as
     * outside the folder.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * On an error the partial file is deleted, the progress dialog is closed and the user is told;
     * no viewer opens.
     */
    public void DownloadFile(String fileUrl, File pdfFile) {
        try {

            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();

            // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // copy the downloaded pdf into the file
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);

            }
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();
            // showPdf method for viewing downloaded file

            showPdf(pdfFile);


        } catch (final Exception e) {
            e.printStackTrace();
            pdfFile.delete();
            // Toast and dialog calls must run on the UI thread, so the error handling is posted to
            // the main looper from this background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    Toast.makeText(context, "Please Check Your internet connection...!", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    // this method is used for viewing downloaded pdf file
    public void showPdf(File file) {
        hidepDialog();
        // Rebuilds the path from external storage, the folder name and the file's name, which
        // names the file the download wrote when the name has no sub-folder.
        File file1 = new File(Environment.getExternalStorageDirectory() + "/SchoolManagment/" + file.getName());
        Log.e("pdf file path", file1.getAbsolutePath());

        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent target = new Intent();
        target.setAction(Intent.ACTION_VIEW);
        // The authority string must match a FileProvider declared in the app manifest whose paths
        // cover this folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.pelsator.thecambridge.provider", file1);
        target.setDataAndType(uri, "application/pdf");
        // Grants the chosen viewer read access to the content URI; without it the viewer cannot
        // open the file.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick among the installed apps that handle PDF data.
        Intent intent = Intent.createChooser(target, "Select Any One");
        context.startActivity(intent);

    }


    public void showpDialog() {
        // Checks isShowing so that repeated taps leave the dialog alone while it is already up.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Dismisses only a dialog that is showing; it is called from both the success and the
        // error path.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
