/*
 * Fetches a list of messages with one Volley GET and shows them in a vertical list. onCreate
 * builds the progress dialog and calls makeJsonObjectRequest, which requests url and reads the
 * array named key. Each element gives a PrincipalMessageModel with name, description and image,
 * and adapter() wraps the list for the RecyclerView. url, key and adapter() are package-visible
 * and not final, so a subclass can point the same screen at another service, answer key or
 * adapter.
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
import com.pelsator.thecambridge.adapters.ManagmentRecyclerAdapter;
import com.pelsator.thecambridge.models.PrincipalMessageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The management's message: every row of GetMgt_Detail, shown by ManagmentRecyclerAdapter.
 * PrincipalMessage is the same screen over GetPrincipal.
 */
public class ManagementMessage extends BaseActivity {

    /**
     * Created fresh in each response, and null until the first successful response.
     */
    ArrayList<PrincipalMessageModel> principalMessageModelArrayList;

    RecyclerView recyclerView;

    /**
     * getClass() gives the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    /** The message's service and the key of its answer. */
    String url = Glob.GetMgt_Detail, key = "Mgt_Detail";

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementmessage);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must exist before makeJsonObjectRequest, whose showpDialog reads it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {

        showpDialog();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        principalMessageModelArrayList = new ArrayList<>();

                        try {
                            // A missing array or field throws JSONException. After the toast, the
                            // rows read before it are still shown, because the dialog and adapter
                            // steps follow the catch.
                            JSONArray json = response.getJSONArray(key);

                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObject = json.getJSONObject(i);
                                PrincipalMessageModel principalMessageModel = new PrincipalMessageModel();
                                principalMessageModel.setPrincipalName(jsonObject.getString("Name"));
                                principalMessageModel.setPrincipalDesc(jsonObject.getString("Description"));
                                // The image value is stored as received, with no base path added
                                // here.
                                principalMessageModel.setPrincipalImg(jsonObject.getString("Image"));
                                principalMessageModelArrayList.add(principalMessageModel);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();

                        // The layout manager is set only once data arrives, so on the error path
                        // the list gets neither a layout manager nor an adapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(ManagementMessage.this));
                        recyclerView.setAdapter(adapter(principalMessageModelArrayList));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // A new request queue is created for each call.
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
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Overridable hook that chooses the adapter for the parsed messages.
     */
    RecyclerView.Adapter adapter(ArrayList<PrincipalMessageModel> messages) {
        return new ManagmentRecyclerAdapter(this, messages);
    }
}
