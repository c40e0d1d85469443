/*
 * Fetches the video list once with a Volley JsonObjectRequest and attaches a VideoRecyclerAdapter
 * built from each row's Title and Url. The layout manager is set in onCreate and the adapter only
 * after the response arrives, so the list is empty until then. Back navigation, including the up
 * arrow, goes through onBackPressed, which depends on the Glob.isFromNotyfication flag.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.VideoRecyclerAdapter;
import com.pelsator.thecambridge.models.VideoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's videos (GetVideo_detail); a tap opens the video's link.
 */
public class VideosActivity extends BaseActivity {

    /**
     * A fresh list is created on each response and passed to the adapter.
     */
    ArrayList<VideoModel> videoModelArrayList;
    RecyclerView recyclerView;
    private String TAG = "VideosActivity";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videosactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.videoRecyclerView);
        // The layout manager is set up front; only the adapter waits for the response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        showpDialog();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, Glob.GetVideo_detail, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());
                        // Assigned before parsing, so the adapter below never receives null.
                        videoModelArrayList = new ArrayList<>();
                        try {
                            // The key must be present and hold an array; otherwise JSONException
                            // is thrown, a toast is shown and the list is left empty.
                            JSONArray jsonArray = response.getJSONArray("Video_detail");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each row needs both Title and Url; the first row missing either
                                // ends the loop, and earlier rows are kept.
                                videoModelArrayList.add(new VideoModel(jsonObject.getString("Title"), jsonObject.getString("Url")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                        // Runs after the catch, so any rows parsed before an error are still
                        // listed.
                        recyclerView.setAdapter(new VideoRecyclerAdapter(VideosActivity.this, videoModelArrayList));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                // String.valueOf turns a null error message into "null"; no adapter is set, so the
                // list stays blank.
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Each request gets its own new queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This goes to the overridden onBackPressed below, so the up arrow follows the same
            // notification rule.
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

    @Override
    public void onBackPressed() {
        // When Glob.isFromNotyfication is set, back opens MainStartActivity and finishes this
        // screen instead of the normal back step; this screen does not clear the flag.
        if (Glob.isFromNotyfication) {
            startActivity(new Intent(VideosActivity.this, MainStartActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
