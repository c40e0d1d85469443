/*
 * Lists one student's homework. onCreate takes the student id from the intent extra "studnet_id"
 * and calls GetHomework, which sends an OkHttp GET while a progress dialog shows. Each element of
 * the "Homework" array becomes a HomeWorkModel (date, subject, text, image, rating, remarks), and
 * the list is handed to HomeWorkRecyclerAdapter on the UI thread. Back, from the toolbar or the
 * device, goes through onBackPressed, which opens MainStartActivity instead when
 * Glob.isFromNotyfication is set.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.HomeWorkRecyclerAdapter;
import com.pelsator.thecambridge.models.HomeWorkModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The homework of one student (extra "studnet_id") with its rating and remarks.
 */
public class HomeWorkActivity extends BaseActivity {
    private ProgressDialog pDialog;
    RecyclerView rv_homework;
    ArrayList<HomeWorkModel> homeWorkModelArrayList = new ArrayList<>();
    String responceapi = "";
    /**
     * This is null if the intent has no "studnet_id" extra, and string concatenation then puts the
     * text null into the URL.
     */
    String Studentid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworkactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Studentid = getIntent().getStringExtra("studnet_id");
        rv_homework = (RecyclerView) findViewById(R.id.rv_homework);
        rv_homework.setLayoutManager(new LinearLayoutManager(this));
        GetHomework();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed, so the notification check below applies to it as
        // well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When true, back starts MainStartActivity and finishes this screen rather than returning
        // to whatever started it.
        if (Glob.isFromNotyfication) {
            Intent i = new Intent(HomeWorkActivity.this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void GetHomework() {
        OkHttpClient client = new OkHttpClient();
        // A new dialog replaces the field on every call, before showpDialog reads it.
        pDialog = new ProgressDialog(HomeWorkActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        // Only "StudentId=" is appended here, with no '?' or '&', so any query separator has to be
        // part of Glob.GetFinalhomework.
        final String url = Glob.GetFinalhomework + "StudentId=" + Studentid;
        Request request = new Request.Builder().url(url).get().build();
        // OkHttp delivers these callbacks on a background thread, so the view work below is posted
        // with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcehomework", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlhomework", url);
                // The body is read once into the field so the Runnable can parse it. The dialog
                // closes for every status, and only successful responses are parsed.
                responceapi = response.body().string();
                hidepDialog();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // Any missing key throws JSONException, which skips setAdapter, so
                                // a single bad element leaves the whole list unshown.
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("Homework");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    HomeWorkModel homeWorkModel = new HomeWorkModel();
                                    homeWorkModel.setDate(o.getString("Date"));
                                    homeWorkModel.setSubject(o.getString("Subject"));
                                    // The "Homework" text is stored in the model's Lesstion
                                    // property.
                                    homeWorkModel.setLesstion(o.getString("Homework"));
                                    homeWorkModel.setImage(o.getString("Image"));
                                    homeWorkModel.setRating(o.getString("Rating"));
                                    homeWorkModel.setRemarks(o.getString("Remarks"));
                                    homeWorkModelArrayList.add(homeWorkModel);
                                }
                                rv_homework.setAdapter(new HomeWorkRecyclerAdapter(HomeWorkActivity.this, homeWorkModelArrayList));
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
