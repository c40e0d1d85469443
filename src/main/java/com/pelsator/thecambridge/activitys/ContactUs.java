/*
 * Fills the contact screen from two GET requests that onCreate starts back to back on one shared
 * OkHttpClient. getContact takes the first entry of the Contactus array and writes its address,
 * phone and email into the text views, and only this request drives the progress dialog.
 * getLocation takes the first entry of the Location array and joins its latitude and longitude. It
 * then shows tv_location and makes a tap on it start an ACTION_VIEW intent with a geo URI. The two
 * replies can arrive in either order because each touches different views. Parsing happens in
 * Runnables posted to the UI thread, since OkHttp calls back on a worker thread.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's address, phone and email from GetContactus; "Show on map" opens a map app at the
 * point Get_Location gives.
 */
public class ContactUs extends BaseActivity {

    TextView tv_address, tv_phone, tv_email, tv_location;

    private ProgressDialog pDialog;

    /**
     * One client serves both requests, so they share its connection pool.
     */
    OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_location = (TextView) findViewById(R.id.tv_location);

        // Built once here, before getContact calls showpDialog, which needs it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        getContact();
        getLocation();
    }

    public void getContact() {

        showpDialog();

        Request request = new Request.Builder().url(Glob.contactUsUrl).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Contactus", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Read on the worker thread; final so the posted Runnable can capture it.
                final String responceapi = response.body().string();

                // Closed before the status check, so any reply, including an error status, ends
                // the wait.
                hidepDialog();

                Log.e("Contactus", responceapi);

                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only index 0 is used; an empty array or a missing key throws
                                // JSONException, caught below, and the views keep their layout
                                // text.
                                JSONObject contact = new JSONObject(responceapi).getJSONArray("Contactus").getJSONObject(0);
                                tv_address.setText(contact.getString("Address"));
                                tv_phone.setText(contact.getString("Phone"));
                                tv_email.setText(contact.getString("Email"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void getLocation() {

        Request request = new Request.Builder().url(Glob.Get_Location).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // tv_location is left as it is, with no click listener.
                Log.e("Location", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String responceapi = response.body().string();

                Log.e("Location", responceapi);

                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject location = new JSONObject(responceapi).getJSONArray("Location").getJSONObject(0);
                                // For example Latitude "21.17" and Longitude "72.83" give
                                // "21.17,72.83", and a tap then opens
                                // "geo:21.17,72.83?q=21.17,72.83", the same point as both the
                                // location and the query.
                                final String latLng = location.getString("Latitude") + "," + location.getString("Longitude");
                                // Made visible only once a point has been parsed.
                                tv_location.setVisibility(View.VISIBLE);
                                tv_location.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // latLng is final so this listener can capture it.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng)));
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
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
        // The isShowing guard means a repeat call neither shows the dialog twice nor dismisses one
        // that is already closed.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
