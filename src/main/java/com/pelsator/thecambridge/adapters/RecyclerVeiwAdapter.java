/*
 * Lists PDF entries by name and date. Tapping a row shows a progress dialog, builds a download URL
 * from the isFrom source and the entry's path, and starts an AsyncTask. The task saves the file
 * under a SchoolApp folder in external storage and then opens it with a PDF viewer through a
 * FileProvider content URI. On a download error the partly written file is deleted, the dialog is
 * hidden and a toast is posted on the main thread.
 */
package com.pelsator.thecambridge.adapters;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.PdfModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class RecyclerVeiwAdapter extends RecyclerView.Adapter<RecyclerVeiwAdapter.MyViewHolder> {
    /**
     * Selects the URL prefix in download: "FromNotice", "FromAssignment" or "FromQuestionPaper".
     * With any other value a tap shows the dialog but starts no download.
     */
    String isFrom = "";
   private WebView mWebview;
    String  pdfis ="";
    private ProgressDialog pDialog;
    Context context;
    private List<PdfModel> pdfModelList;
    public RecyclerVeiwAdapter(Context context, List<PdfModel> pdfModelList,String from,String isFrom) {
        this.context = context;
        this.pdfModelList = pdfModelList;
        this.isFrom = isFrom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_pdf_recycler_view, parent, false);
        MyViewHolder rcv = new MyViewHolder(v);
        // A new dialog is built each time a holder is created. The single field keeps the most
        // recent one, and both showpDialog and hidepDialog act on it.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        return rcv;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        final PdfModel pdfModel = pdfModelList.get(i);
        holder.txtPdf.setText(pdfModel.getName());
        holder.txtPdfdate.setText(pdfModel.getDate());
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpDialog();
                // The entry's path serves twice: appended to the URL prefix, and as the local file
                // name inside SchoolApp.
                download(pdfModel.getPdfFilePath());
            }
        });
        Glide.with(context).load(R.drawable.ic_pdf)
                .error(R.mipmap.ic_launcher)
                .into(holder.imgPdf);
    }

    @Override
    public int getItemCount() {
        return pdfModelList.size();
    }

    public void download(String path ) {
        // The three checks are independent, but isFrom can equal at most one of these strings, so
        // at most one download starts per tap.
        if (isFrom.equals("FromNotice")){
            Log.e("pdfpath", "http://school.example/Schools/school.example/pdf/"+path );
            new DownloadFile().execute("http://school.example/Schools/school.example/pdf/"+path , path);
        }
        if (isFrom.equals("FromAssignment")){
            Log.e("pdfpath", Glob.Assigmnet_Pdf+path );
            new DownloadFile().execute(Glob.Assigmnet_Pdf+path , path);
        }
        if (isFrom.equals("FromQuestionPaper")){
            Log.e("pdfpath", Glob.Question_Pdf+path );
            new DownloadFile().execute(Glob.Question_Pdf+path, path);
        }



    }


    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // Arguments arrive in order: the full URL, then the file name.
            String fileUrl = strings[0];
            String fileName = strings[1];

            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SchoolApp");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try{
                // Comparing canonical paths keeps the file inside the SchoolApp folder. A name
                // such as "../x.pdf" resolves outside it and is refused before anything is
                // written.
                if (!pdfFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    Log.e("pdfpath", "Invalid file name: " + fileName);
                    hidepDialog();
                    return null;
                }
            }catch (IOException e){
                e.printStackTrace();
                hidepDialog();
                return null;
            }

            try{
                // A failure here is only logged; if the file cannot be created, opening the output
                // stream in DownloadFile fails and takes that method's error path.
                pdfFile.createNewFile();

            }catch (IOException e){
                e.printStackTrace();
            }
            DownloadFile(fileUrl, pdfFile);
            return null;


        }
    }

    /**
     * Runs on the AsyncTask's background thread and copies the response body into the file in
     * 1024-byte chunks until read signals end of stream. It then opens the file.
     */
    public void DownloadFile(String fileUrl, File pdfFile) {

        // Try-with-resources closes the output stream on every path, including when the connection
        // or a read throws.
        try (FileOutputStream fos = new FileOutputStream(pdfFile)) {

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                fos.write(buffer, 0, bufferLength);
            }
            fos.close();
            inputStream.close();
            urlConnection.disconnect();
            showPdf(pdfFile);


        } catch (final Exception e) {
            e.printStackTrace();
            pdfFile.delete();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hidepDialog();
                    Toast.makeText(context, "Please Check Your internet connection...!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    public void showPdf(File file) {
        hidepDialog();
        // The path is rebuilt from SchoolApp and the file's name, which matches the folder the
        // download wrote to.
        File pdfFile  = new File(Environment.getExternalStorageDirectory() + "/SchoolApp/" + file.getName() );
        // The authority string must match a FileProvider declared for the app; the read-permission
        // flag below lets the viewer app open the content URI.
        Uri path = FileProvider.getUriForFile(context, "com.pelsator.thecambridge.provider", pdfFile);
        Log.e("path", ""+path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        try{
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e){
            // no app installed that can view PDFs
        }
    }
    /**
     * The isShowing check keeps a second tap from showing the same dialog again.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing; the download's error and success paths both call
     * it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Holds one row's name, date, icon and card views, looked up once by id; the card receives the
     * tap listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPdf;
        TextView txtPdfdate;
        ImageView imgPdf;
        CardView card_view;

        MyViewHolder(View view) {
            super(view);
            card_view = (CardView) view.findViewById(R.id.card_view);
            imgPdf = (ImageView) view.findViewById(R.id.imgPdf);
            txtPdf = (TextView) view.findViewById(R.id.txtPdf);
            txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
        }
    }
}
