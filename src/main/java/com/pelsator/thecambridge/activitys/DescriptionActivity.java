/*
 * Loads notice descriptions with one Volley GET when the screen is created. It turns each
 * Holiday_Master entry into a NoticeModel with a full image URL and shows the results in a
 * vertical list. When Glob.isFromNotyfication is set, back and Up open MainStartActivity and close
 * this screen; otherwise back behaves normally.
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
import com.pelsator.thecambridge.adapters.DescriptionRecyclerAdapter;
import com.pelsator.thecambridge.models.NoticeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionActivity extends BaseActivity {

    ArrayList<NoticeModel> noticeModelArrayList;

    RecyclerView recyclerView;

    private String TAG = "Image Activity";

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The dialog is created here, before makeJsonObjectRequest shows it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {

        showpDialog();

        // A null body is passed for the GET. Volley delivers both listeners on the main thread, so
        // they can update views directly.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, "http://school-portal.example/webservice/WebServiceAndroid.asmx/GetNotice_Description", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        try {

                            // A new list is built for each response. If an entry fails to parse,
                            // the list keeps the entries added before it, and those still reach
                            // the adapter. For example, if the third entry lacks "Image", two
                            // notices appear along with the error toast.
                            noticeModelArrayList = new ArrayList<>();

                            JSONArray json = response.getJSONArray("Holiday_Master");

                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObject = json.getJSONObject(i);
                                NoticeModel noticeModel = new NoticeModel();
                                noticeModel.setName(jsonObject.getString("Name"));
                                noticeModel.setDescription(jsonObject.getString("Description"));
                                noticeModel.setDes_Date(jsonObject.getString("Des_Date"));
                                // The stored image path is the full URL: the notice-image folder
                                // plus the file name.
                                noticeModel.setImagePath("http://school-portal.example/Schools/school-portal.example/Noticedes/" + jsonObject.getString("Image"));
                                noticeModelArrayList.add(noticeModel);
                            }

                        } catch (JSONException e) {
                            Log.e("json object exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // The dialog is hidden after parsing, whether or not parsing failed.
                        hidepDialog();

                        // A new adapter is built from this response's list. LinearLayoutManager
                        // lays the list out vertically by default.
                        DescriptionRecyclerAdapter descriptionRecyclerAdapter = new DescriptionRecyclerAdapter(DescriptionActivity.this, noticeModelArrayList);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DescriptionActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(descriptionRecyclerAdapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error1: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();

            }
        });

        // Each call creates its own RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(req);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's Up button is routed through onBackPressed, so the notification rule below
        // applies to it as well.
        if (id == android.R.id.home) {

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
        // When the flag is set, MainStartActivity is started and this activity is finished instead
        // of returning to the previous screen. The flag is not cleared here.
        if (Glob.isFromNotyfication) {
            Intent i = new Intent(DescriptionActivity.this, MainStartActivity.class);
            startActivity(i);
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
