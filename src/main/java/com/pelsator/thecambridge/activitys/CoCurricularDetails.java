/*
 * Builds one co-curricular screen from intent extras alone: two URLs, the JSON array name for
 * each, and the folder put before each Image value. onCreate makes one Volley queue and sends both
 * requests at once; the image reply fills the slider and the list reply fills the RecyclerView.
 * Only the list request shows the progress dialog. Volley delivers responses on the main thread,
 * so views are touched directly.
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
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.CardAdapter;
import com.pelsator.thecambridge.models.DataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One co-curricular kind (activities, day celebrations, monthly plan, festivals), given by the
 * caller's extras: the images of "imgdataurl" (array "objimgname", folder "imagepath") in a slider,
 * and the entries of "activityname" (array "objname", folder "newimgpath") on CardAdapter.
 */
public class CoCurricularDetails extends BaseActivity {

    private String TAG = "CoCurricularDetails";
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    SliderLayout slider;
    RecyclerView recyclerView;
    ArrayList<DataModel> dataModelArrayList;
    /**
     * All six come from the intent. The folder strings are joined to file names with nothing in
     * between, so a folder given without its trailing separator runs into the name.
     */
    String imgdataurl, imagepath, objimgname, activityname, newimgpath, objname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cocurriculardetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        imgdataurl = intent.getStringExtra("imgdataurl");
        imagepath = intent.getStringExtra("imagepath");
        objimgname = intent.getStringExtra("objimgname");
        activityname = intent.getStringExtra("activityname");
        newimgpath = intent.getStringExtra("newimgpath");
        objname = intent.getStringExtra("objname");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        slider = (SliderLayout) findViewById(R.id.slider);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One queue serves both requests, which can finish in either order; each fills only its
        // own view.
        requestQueue = Volley.newRequestQueue(this);
        makeImageJsonObjectRequest();
        makeListJsonObjectRequest();
    }

    private void makeImageJsonObjectRequest() {
        // GET with a null request body; the reply must be a JSON object.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, imgdataurl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());
                        try {
                            // One slide is added per row, in array order. A parse error stops at
                            // the failing row and keeps the slides added before it.
                            JSONArray jsonArray = response.getJSONArray(objimgname);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DefaultSliderView sliderView = new DefaultSliderView(CoCurricularDetails.this);
                                sliderView.image(imagepath + jsonArray.getJSONObject(i).getString("Image"))
                                        .setScaleType(BaseSliderView.ScaleType.Fit);
                                slider.addSlider(sliderView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
            }
        });
        requestQueue.add(req);
    }

    private void makeListJsonObjectRequest() {
        showpDialog();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, activityname, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());
                        // Each reply builds a new list. On a parse error it keeps the rows read
                        // before the bad one, and those are still shown.
                        dataModelArrayList = new ArrayList<>();
                        try {
                            JSONArray jsonArray = response.getJSONArray(objname);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                DataModel dataModel = new DataModel();
                                // Each row needs Id, Name, Description and Image. getString throws
                                // on a missing key, which ends the loop at that row.
                                dataModel.setId(jsonObject.getString("Id"));
                                dataModel.setName(jsonObject.getString("Name"));
                                dataModel.setDescc(jsonObject.getString("Description"));
                                dataModel.setImg(newimgpath + jsonObject.getString("Image"));
                                dataModelArrayList.add(dataModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // The dialog is hidden and the adapter set whether or not parsing
                        // succeeded.
                        hidepDialog();
                        recyclerView.setAdapter(new CardAdapter(CoCurricularDetails.this, dataModelArrayList));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                // String.valueOf turns a null error message into the text "null".
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        requestQueue.add(req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Show and hide change the dialog only when its state differs, so repeated calls do nothing
     * extra.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
