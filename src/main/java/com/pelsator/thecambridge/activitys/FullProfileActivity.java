/*
 * Loads and lists the full record of one student. onCreate reads the student id saved under "id"
 * in the "MyPref" preferences, sets up a vertical RecyclerView and calls GetFullProfile.
 * GetFullProfile sends an OkHttp GET with the id as the StudentId query parameter while a progress
 * dialog shows. The response text is kept in responceapi. On a successful status, each element of
 * the "StudentFull_Profile" array becomes a StudentFullModel, and the list is handed to
 * FullProfileAdapter on the UI thread. Network failures only log and close the dialog.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.FullProfileAdapter;
import com.pelsator.thecambridge.models.StudentFullModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full record of the child chosen in StudentZoneActivity (MyPref "id").
 */
public class FullProfileActivity extends BaseActivity {
    /**
     * Created anew by each GetFullProfile call, so showpDialog and hidepDialog need that call to
     * have run first.
     */
    private ProgressDialog pDialog;
    RecyclerView rv_full_profile;
    /**
     * The response handler appends rows here, and this same list object is given to the adapter.
     */
    List<StudentFullModel> studentFullModelList = new ArrayList<>();
    String responceapi = "";
    String StudentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullprofileactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The default is an empty string when no id was saved, so the request then ends in
        // "StudentId=" with no value.
        StudentId = sharedPreferences.getString("id", "");
        rv_full_profile = (RecyclerView) findViewById(R.id.rv_full_profile);
        rv_full_profile.setLayoutManager(new LinearLayoutManager(this));
        GetFullProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press, and the result of the superclass
        // method is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void GetFullProfile() {
        OkHttpClient client = new OkHttpClient();
        pDialog = new ProgressDialog(FullProfileActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();
        final String url = Glob.GetStudentFull_Profile + "?StudentId=" + StudentId;
        Request request = new Request.Builder().url(url).get().build();
        // OkHttp runs these callbacks off the main thread, which is why the parsing and setAdapter
        // below are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcefullprofile", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlfullprofile", url);
                // A response body can be read only once, so it is stored in the field for the
                // Runnable to parse. The dialog closes for any status, but only successful
                // responses are parsed.
                responceapi = response.body().string();
                hidepDialog();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // A missing key in any element throws JSONException. Rows added
                                // before it stay in the list, but setAdapter is skipped, so
                                // nothing is shown.
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("StudentFull_Profile");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    // Arguments must follow the order of StudentFullModel's
                                    // constructor parameters, and all 17 values are read as
                                    // strings.
                                    studentFullModelList.add(new StudentFullModel(o.getString("Id"), o.getString("GrNo"),
                                            o.getString("S_Name"), o.getString("Dob"), o.getString("std"), o.getString("Div"),
                                            o.getString("Rollno"), o.getString("Mobile"), o.getString("Address"),
                                            o.getString("AdharDies"), o.getString("Adharno"), o.getString("Mobile1"),
                                            o.getString("M_Name"), o.getString("B_Place"), o.getString("Category"),
                                            o.getString("LastSchool"), o.getString("StudentPhoto")));
                                }
                                rv_full_profile.setAdapter(new FullProfileAdapter(FullProfileActivity.this, studentFullModelList));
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
