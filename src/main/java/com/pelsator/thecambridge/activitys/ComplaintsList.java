/*
 * Shows one student's complaints in a single-column list. onCreate reads the student id from the
 * launching intent, attaches an empty AdapterComplaintBox to the RecyclerView, then calls
 * GetComplaints, which fetches the list with OkHttp off the main thread. The reply text is kept in
 * responceapi. A Runnable posted to the UI thread then takes the DisplayList value, decodes it
 * with Gson into GetComplantBox items and hands them to the adapter. A progress dialog, created
 * inside GetComplaints, covers the request and is closed on failure or on any reply.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterComplaintBox;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The complaints filed about one student (extra "Studentid").
 */
public class ComplaintsList extends BaseActivity {
    /**
     * Starts empty; GetComplaints only ever appends to it with addAll.
     */
    AdapterComplaintBox adapterComplaintBox;
    private ProgressDialog pDialog;
    RecyclerView rv_complaints;
    /**
     * Null when the launching intent has no "Studentid" extra, since getStringExtra returns null
     * then.
     */
    String Studentid = "";
    String responceapi = "";
    String Status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaintslist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Studentid = getIntent().getStringExtra("Studentid");
        rv_complaints = (RecyclerView) findViewById(R.id.rv_complaints);
        adapterComplaintBox = new AdapterComplaintBox(ComplaintsList.this);
        rv_complaints.setLayoutManager(new GridLayoutManager(this, 1));
        rv_complaints.setItemAnimator(new DefaultItemAnimator());
        rv_complaints.setAdapter(adapterComplaintBox);
        // Called last so the adapter is already attached when the posted result arrives.
        GetComplaints();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * pDialog is only assigned here, so showpDialog and hidepDialog depend on this method having
     * run first.
     */
    public void GetComplaints() {
        OkHttpClient client = new OkHttpClient();
        pDialog = new ProgressDialog(ComplaintsList.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        // The id is appended as is, with no URL encoding; a null id becomes the text "null" in the
        // URL.
        final String url = Glob.Display_Studentwise_Complaint + "StudentId=" + Studentid;
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcecomplaint", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlcomplaint", url);
                // Read on OkHttp's worker thread and stored in the field so the Runnable posted
                // below can read it.
                responceapi = response.body().string();
                // Closed before the status check, so error statuses also end the wait but add
                // nothing to the list.
                hidepDialog();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Status = new JSONObject(responceapi).getString("DisplayList");
                                // getString on an array value returns its JSON text, so an empty
                                // list arrives as exactly "[]" and is skipped, while any non-empty
                                // array goes on to Gson.
                                if (!Status.equals("[]")) {
                                    Type listType = new TypeToken<List<GetComplantBox>>() {
                                    }.getType();
                                    List<GetComplantBox> complaints = new Gson().fromJson(Status, listType);
                                    adapterComplaintBox.addAll(complaints);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void showpDialog() {
        // The isShowing guards let both helpers be called repeatedly without showing twice or
        // dismissing a dialog that is already closed.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
