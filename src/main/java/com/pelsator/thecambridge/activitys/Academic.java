/*
 * Screen that fetches the school's academic entry and shows its title, HTML body and banner, with
 * the same structure as the about-us screen. onCreate wires the views and either calls
 * getAcademic, when a network is active, or shows the static image with an empty page and a toast.
 * The OkHttp response is read on a worker thread, and the dialog is hidden there. Parsing of the
 * "Academic" array and the view updates are then posted to the UI thread, with the Detail, Images
 * and Title fields passing values between those steps.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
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

public class Academic extends BaseActivity {


    TextView tv_title;

    private ProgressDialog pDialog;

    WebView tv_details;

    /**
     * Response body kept as a field so the posted Runnables can parse it after onResponse returns.
     */
    String responceapiAcademic;

    ImageView img_static;

    ImageView imglogo;

    String Detail = "";

    /**
     * Image file name, or the literal text "null" when the server sends JSON null, which means no
     * banner.
     */
    String Images = "";

    String Title = "";

    String Appname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic);

        // Requires an action bar from the theme; these calls dereference getSupportActionBar
        // directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        imglogo = (ImageView) findViewById(R.id.imglogo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_details = (WebView) findViewById(R.id.tv_details);
        // With JavaScript enabled, any script in the returned Detail HTML runs inside the WebView.
        tv_details.getSettings().setJavaScriptEnabled(true);
        img_static = (ImageView) findViewById(R.id.img_static);

        Appname = getResources().getString(R.string.app_name);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // An active network is enough to try the request; server problems surface later through
        // onFailure.
        if (isNetworkConnected() == true) {

            getAcademic();

        } else {

            // No-network path: hide the logo, show the static image, and blank the WebView.
            imglogo.setVisibility(View.GONE);
            img_static.setVisibility(View.VISIBLE);

            String unencodedHtml = "";

            tv_details.loadDataWithBaseURL(null, unencodedHtml, "text/html", "utf-8", null);
            tv_details.setSelected(true);

            Toast.makeText(Academic.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
        }

    }

    public void getAcademic() {

        OkHttpClient client = new OkHttpClient();

        JSONObject comment = new JSONObject();

        try {
            comment.put("", "");

            // The wait dialog appears here, just before the request is built and queued.
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("https://school.example/webservice/WebServiceAndroid.asmx/GetAcademic")
                .get()
                .build();

        // The request runs asynchronously; onFailure and onResponse are called on an OkHttp
        // background thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // Failures log under the tag "Aboutus", the same tag the about-us screen uses.
                Log.e("Aboutus", "fail");

                hidepDialog();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be consumed only once; it is read before the isFinishing check, so
                // it is read even when the result is dropped.
                responceapiAcademic = response.body().string();

                // If the activity is finishing, nothing is hidden or rendered.
                if (isFinishing()) return;

                hidepDialog();

                Log.e("Aboutus", responceapiAcademic);

                // For non-success HTTP codes the body is only logged and the views keep their
                // current state.
                if (response.isSuccessful()) {

                    try {
                        // Parsing and all view updates are moved to the UI thread, since views may
                        // not be touched from the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    //Create a JSONObject Based on the result string from server
                                    JSONObject obj = new JSONObject(responceapiAcademic);
                                    //Get the array Academic from JSONObject
                                    JSONArray academicArray = obj.getJSONArray("Academic");

                                    // Each iteration reads index 0, so the result equals the first
                                    // entry whatever the array length; with zero entries the
                                    // fields keep their earlier values.
                                    for (int i = 0; i < academicArray.length(); i++) {

                                        Detail = academicArray.getJSONObject(0).getString("Detail").toString();
                                        Images = academicArray.getJSONObject(0).getString("Image").toString();
                                        Title = academicArray.getJSONObject(0).getString("Title").toString();
                                    }

                                    // Already on the UI thread, so this nested Runnable executes
                                    // immediately.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            // An empty Detail loads an empty page, which clears
                                            // any previous content.
                                            if (Detail.equals("")) {

                                                String unencodedHtml1 = "";

                                                tv_details.loadDataWithBaseURL(null, unencodedHtml1, "text/html", "utf-8", null);
                                                tv_details.setSelected(true);

                                            } else {

                                                String unencodedHtml1 = Detail;

                                                tv_details.loadDataWithBaseURL(null, unencodedHtml1, "text/html", "utf-8", null);
                                                tv_details.setSelected(true);
                                            }

                                            // Leaves the layout's default title in place when the
                                            // server's Title is empty.
                                            if (!Title.equals("")){

                                                tv_title.setText(Title);
                                            }


                                            // Compared with the text "null" because org.json's
                                            // getString renders JSON null that way.
                                            if (Images.equals("null")) {

                                                imglogo.setVisibility(View.GONE);
                                                img_static.setVisibility(View.VISIBLE);

                                            } else {

                                                imglogo.setVisibility(View.VISIBLE);
                                                img_static.setVisibility(View.GONE);

                                                // Builds the URL from the Academic image folder plus
                                                // the file name; academicbanner shows while loading
                                                // and on error.
                                                Picasso.with(Academic.this)
                                                        .load("http://school.example/Schools/school.example/Academic/" + Images)
                                                        .placeholder(R.drawable.academicbanner)
                                                        .into(imglogo);
                                            }

                                        }
                                    });

                                } catch (JSONException e) {
                                    // Reached when the body is not valid JSON or lacks "Academic"
                                    // or a required key; the toast is shown directly because this
                                    // runs on the UI thread.
                                    e.printStackTrace();
                                    Toast.makeText(Academic.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Only failures while posting the Runnable land here; JSON errors are
                        // handled inside it.
                        e.printStackTrace();

                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Guarded by isShowing, so calling show or hide twice in a row has no effect.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Only checks for an active network, not whether the internet or the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
}
