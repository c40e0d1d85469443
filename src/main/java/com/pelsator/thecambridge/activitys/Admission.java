/*
 * Loads the admission page from Glob.GetAdmission with OkHttp when a network is present; otherwise
 * it shows the static banner, an empty page and a toast. The reply arrives on a worker thread. Its
 * JSON fields are copied into Detail, Images and Title, then the views are updated on the UI
 * thread. The progress dialog shows before the request and is hidden on failure or once the body
 * has been read.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The admission page: title, image and HTML detail of the first GetAdmission row.
 */
public class Admission extends BaseActivity {


    TextView tv_title;

    private ProgressDialog pDialog;

    WebView tv_details;

    /**
     * Raw body of the last reply, kept in a field so the UI-thread runnable can parse it.
     */
    String responceapiAdmission;

    ImageView img_static;

    ImageView imglogo;

    /**
     * These start as empty strings, so the view checks below still work when the array has no
     * rows.
     */
    String Detail = "";

    String Images = "";

    String Title = "";

    String Appname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        imglogo = (ImageView) findViewById(R.id.imglogo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_details = (WebView) findViewById(R.id.tv_details);
        tv_details.getSettings().setJavaScriptEnabled(true);
        img_static = (ImageView) findViewById(R.id.img_static);

        Appname = getResources().getString(R.string.app_name);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // Offline, no request is made: the static image replaces the logo and the page gets empty
        // HTML.
        if (isNetworkConnected() == true) {

            getAdmission();

        } else {

            imglogo.setVisibility(View.GONE);
            img_static.setVisibility(View.VISIBLE);

            String unencodedHtml = "";

            // A null base URL loads the string as inline HTML; an empty string gives a blank page.
            tv_details.loadDataWithBaseURL(null, unencodedHtml, "text/html", "utf-8", null);
            tv_details.setSelected(true);

            Toast.makeText(Admission.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }

    }

    public void getAdmission() {

        OkHttpClient client = new OkHttpClient();

        showpDialog();

        Request request = new Request.Builder()
                .url(Glob.GetAdmission)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure only hides the dialog; the user sees no message.
                Log.e("Admission", "fail");

                hidepDialog();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before the finishing check because string() reads it fully and
                // closes it, and it can be read only once.
                responceapiAdmission = response.body().string();

                // If the screen is closing when the reply arrives, the method stops here, so no
                // views of a finished activity are touched.
                if (isFinishing()) return;

                hidepDialog();

                Log.e("Admission", responceapiAdmission);

                // A non-2xx reply only hides the dialog; the page keeps whatever it showed.
                if (response.isSuccessful()) {

                    try {
                        // OkHttp calls back on a worker thread, so parsing and view updates are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    //Create a JSONObject Based on the result string from server
                                    JSONObject obj = new JSONObject(responceapiAdmission);
                                    //Get the array Admission from JSONObject
                                    JSONArray admissionArray = obj.getJSONArray("Admission");

                                    // Every pass reads element 0, so the fields end up with the
                                    // first row's values. With an empty array the loop never runs
                                    // and the fields keep their earlier values, which start empty.
                                    for (int i = 0; i < admissionArray.length(); i++) {

                                        Detail = admissionArray.getJSONObject(0).getString("Detail").toString();
                                        Images = admissionArray.getJSONObject(0).getString("Image").toString();
                                        Title = admissionArray.getJSONObject(0).getString("Title").toString();
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            // An empty Detail loads an empty page instead of
                                            // keeping older content.
                                            if (Detail.equals("")) {

                                                String unencodedHtml1 = "";

                                                tv_details.loadDataWithBaseURL(null, unencodedHtml1, "text/html", "utf-8", null);
                                                tv_details.setSelected(true);

                                            } else {

                                                String unencodedHtml1 = Detail;

                                                tv_details.loadDataWithBaseURL(null, unencodedHtml1, "text/html", "utf-8", null);
                                                tv_details.setSelected(true);
                                            }

                                            // An empty Title leaves the title view's existing
                                            // text.
                                            if (!Title.equals("")){

                                                tv_title.setText(Title);
                                            }


                                            // Only the literal text "null", which is what
                                            // getString returns for a JSON null, picks the static
                                            // banner. Any other value, even empty, is appended to
                                            // the image folder and loaded by Picasso with the
                                            // admission banner as placeholder.
                                            if (Images.equals("null")) {

                                                imglogo.setVisibility(View.GONE);
                                                img_static.setVisibility(View.VISIBLE);

                                            } else {

                                                imglogo.setVisibility(View.VISIBLE);
                                                img_static.setVisibility(View.GONE);

                                                Picasso.with(Admission.this)
                                                        .load("http://school.example/Schools/school.example/Admission/" + Images)
                                                        .placeholder(R.drawable.admissionbanner)
                                                        .into(imglogo);
                                            }

                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // On a parse error the exception message is shown as a toast,
                                    // and the view state stays unchanged.
                                    Toast.makeText(Admission.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                        hidepDialog();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * This checks only that some active network exists, not that the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
}
