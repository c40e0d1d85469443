/*
 * Loads the school's facilities with one Volley GET. Volley delivers the reply on the main thread,
 * so the listener touches views directly. The listener builds a fresh list of FacalityDataModel
 * from each row's Name, Description and Image. It then creates a FacalityCardAdapter over that
 * list and attaches it with a vertical LinearLayoutManager. The progress dialog, created in
 * onCreate, opens before the request and closes on both the success and the error path.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.FacalityCardAdapter;
import com.pelsator.thecambridge.models.FacalityDataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's facilities: every row of Getfacilitydemo_detail as a FacalityCardAdapter card; a tap
 * opens DisplayFacality.
 */
public class FacalityActivity extends BaseActivity {

    /**
     * Replaced with a new list on every reply, so a repeat load never appends to old rows.
     */
    ArrayList<FacalityDataModel> facalityDataModelArrayList;

    RecyclerView recyclerView;

    private String TAG = "Facality";

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facalityactivity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {

        showpDialog();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, Glob.Getfacilitydemo_detail, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        facalityDataModelArrayList = new ArrayList<>();

                        try {
                            // A missing facilitydemo_detail key throws at once and leaves the list
                            // empty.
                            JSONArray json = response.getJSONArray("facilitydemo_detail");

                            // If a row lacks one of the three keys, the loop stops there; rows
                            // parsed before it stay in the list and are still shown, so a bad
                            // third row keeps the first two.
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObject = json.getJSONObject(i);
                                FacalityDataModel facalityDataModel = new FacalityDataModel();
                                facalityDataModel.setName(jsonObject.getString("Name"));
                                facalityDataModel.setDescc(jsonObject.getString("Description"));
                                facalityDataModel.setImg(jsonObject.getString("Image"));
                                facalityDataModelArrayList.add(facalityDataModel);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The exception text is shown to the user as a long toast.
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();

                        // The adapter and layout manager are set only here, after parsing, so the
                        // list stays empty until a reply arrives; on the error path they are not
                        // set at all.
                        FacalityCardAdapter facalityCardAdapter = new FacalityCardAdapter(FacalityActivity.this, facalityDataModelArrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(FacalityActivity.this));
                        recyclerView.setAdapter(facalityCardAdapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                // getMessage can return null; String.valueOf turns that into the text "null"
                // rather than passing null to makeText.
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Creates a new request queue for this call and adds the request to it, which starts the
        // request.
        Volley.newRequestQueue(this).add(req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showpDialog() {
        // The isShowing guard lets repeat calls pass without showing the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
