/*
 * Shows the celebration albums in a three-column grid. onCreate builds the progress dialog and
 * calls makeJsonObjectRequest, which queues a Volley GET for Glob.GetCelebration_detail. The
 * response listener turns each element of "Celebration_detail" into a CelebrationModel, with its
 * image path built as Glob.Galaryimages plus the file name. It then sets a
 * CelebTyprRecyclerAdapter over the list. Errors are logged and shown as a toast, and back checks
 * the static NOTIFICATION flag.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelsator.thecambridge.adapters.CelebTyprRecyclerAdapter;
import com.pelsator.thecambridge.models.CelebrationModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo gallery: one thumbnail per celebration album; a tap opens CelebImageActivity.
 */
public class ImagesActivity extends BaseActivity {

    /** Set when opened from a notification: back then returns to MainStartActivity. */
    public static boolean NOTIFICATION = false;

    /**
     * Replaced on each successful response, and null until the first one arrives.
     */
    ArrayList<CelebrationModel> celebrationModelArrayList;
    RecyclerView recyclerView;
    private String TAG = "ImagesActivity";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagesactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Built here, before makeJsonObjectRequest, because showpDialog calls isShowing on it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.celebRecyclerView);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        showpDialog();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, Glob.GetCelebration_detail, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());
                        // A new list is made per response, so a repeated request does not add to
                        // old rows.
                        celebrationModelArrayList = new ArrayList<>();
                        try {
                            JSONArray jsonArray = response.getJSONArray("Celebration_detail");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                CelebrationModel celebrationModel = new CelebrationModel();
                                celebrationModel.setCelebId(jsonObject.getString("Id"));
                                celebrationModel.setCelebName(jsonObject.getString("Name"));
                                // Only the file name comes from the server; the base path is
                                // prepended here.
                                celebrationModel.setCelebImgPath(Glob.Galaryimages + jsonObject.getString("Image"));
                                celebrationModelArrayList.add(celebrationModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after the catch, so on a parse error the albums read before the bad
                        // element are still shown.
                        hidepDialog();
                        recyclerView.setAdapter(new CelebTyprRecyclerAdapter(ImagesActivity.this, celebrationModelArrayList));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                // String.valueOf turns a null error message into the text null, so the toast
                // always has text. No adapter is set on this path.
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // A new Volley queue is created for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(req);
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

    @Override
    public void onBackPressed() {
        if (NOTIFICATION) {
            // Cleared before leaving, so the next ordinary opening of this screen gets normal back
            // behaviour.
            NOTIFICATION = false;
            startActivity(new Intent(ImagesActivity.this, MainStartActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
