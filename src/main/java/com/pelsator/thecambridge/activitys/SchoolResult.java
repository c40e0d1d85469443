/*
 * Loads the result list once with OkHttp and appends it to an adapter that is already attached to
 * the RecyclerView. The request goes out from onCreate before the views are found, but the
 * callback runs on an OkHttp worker thread and posts its parsing to the UI thread with
 * runOnUiThread. That posted runnable cannot run until onCreate has returned, so adapterResultList
 * is set by then. The body is checked with org.json and then parsed as a whole by Gson.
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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's results (GetSchoolResult); a tap shows the result image in ImageZoomActivityInHomeWork.
 */
public class SchoolResult extends BaseActivity {

    /**
     * responceapi keeps the last response body for the posted runnable; Status keeps the text of
     * its "GetSchoolResult" value.
     */
    String responceapi = "", Status = "";
    RecyclerView rv_school_result;
    AdapterResultList adapterResultList;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolresult);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Called before rv_school_result and adapterResultList are assigned; the response only
        // touches the adapter inside a runnable posted to the UI thread, which runs after
        // onCreate.
        GetResultList();

        rv_school_result = (RecyclerView) findViewById(R.id.rv_school_result);
        adapterResultList = new AdapterResultList(this);
        // A one-column grid lays the rows out as a vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_school_result.setLayoutManager(mLayoutManager);
        rv_school_result.setItemAnimator(new DefaultItemAnimator());
        rv_school_result.setAdapter(adapterResultList);
    }

    public void GetResultList() {
        OkHttpClient client = new OkHttpClient();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Back can dismiss the dialog, but the request keeps running and its result still reaches
        // the list.
        pDialog.setCancelable(true);
        showpDialog();

        Request request = new Request.Builder()
                .url(Glob.GetSchoolResult)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceschoolresult", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The whole body is read on the worker thread before the success check, so non-2xx
                // bodies are logged too.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceschoolresult", responceapi);

                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                Status = jsonObject.getString("GetSchoolResult");
                                // getString renders an empty JSON array as "[]", so an empty
                                // result leaves the adapter untouched.
                                if (!Status.equals("[]")) {
                                    // Gson maps the whole body onto ModelResultGetSet; its
                                    // getSchoolResult field holds the rows that addAll appends.
                                    ModelResultGetSet modelResultGetSet = new Gson().fromJson(responceapi, new TypeToken<ModelResultGetSet>() {
                                    }.getType());
                                    adapterResultList.addAll(modelResultGetSet.getSchoolResult);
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
        // The isShowing checks mean repeated show or hide calls do nothing extra.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
