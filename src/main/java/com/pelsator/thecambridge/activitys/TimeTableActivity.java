/*
 * Loads the timetable for one standard and division with OkHttp and appends the entries to an
 * adapter that is attached before the request starts. The query string is built by plain
 * concatenation from the two intent extras. The worker-thread callback reads the body, then posts
 * the parsing to the UI thread, where org.json checks "DisplayList" for an empty array and Gson
 * maps the whole body onto GetTimetable.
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
import com.pelsator.thecambridge.models.GetTimetable;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timetable entries (image, PDF or description) of one standard and division (extras StandardID,
 * Division).
 */
public class TimeTableActivity extends BaseActivity {
    AdapterTimeTable adapterTimeTable;
    private ProgressDialog pDialog;
    RecyclerView rv_time_table;
    /**
     * Filled from the intent in onCreate; getStringExtra gives null for a missing extra, and
     * concatenation then writes the text "null" into the URL.
     */
    String StandardID = "", Division = "";
    String responceapi = "";
    String Status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetableactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        StandardID = getIntent().getStringExtra("StandardID");
        Division = getIntent().getStringExtra("Division");
        rv_time_table = (RecyclerView) findViewById(R.id.rv_time_table);
        adapterTimeTable = new AdapterTimeTable(TimeTableActivity.this);
        rv_time_table.setLayoutManager(new GridLayoutManager(this, 1));
        rv_time_table.setItemAnimator(new DefaultItemAnimator());
        rv_time_table.setAdapter(adapterTimeTable);
        // Unlike the result and syllabus screens, the adapter is attached before the request is
        // sent.
        GetTimeTable();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void GetTimeTable() {
        OkHttpClient client = new OkHttpClient();
        pDialog = new ProgressDialog(TimeTableActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        // Values are appended without URL-encoding; for example, StandardID "5" and Division "A"
        // give UserDisplay_Timetable followed by "StandardID=5&Division=A".
        final String url = Glob.UserDisplay_Timetable + "StandardID=" + StandardID + "&Division=" + Division;
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcetimetable", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urltimetable", url);
                // The body is read before isSuccessful is checked.
                responceapi = response.body().string();
                hidepDialog();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // getString renders the array as text, so an empty "DisplayList"
                                // reads "[]" and nothing is added.
                                Status = new JSONObject(responceapi).getString("DisplayList");
                                if (!Status.equals("[]")) {
                                    Type listType = new TypeToken<GetTimetable>() {
                                    }.getType();
                                    // The TypeToken builds the target type for Gson; displayList
                                    // holds the entries passed to addAll.
                                    GetTimetable getTimetable = new Gson().fromJson(responceapi, listType);
                                    adapterTimeTable.addAll(getTimetable.displayList);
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
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
