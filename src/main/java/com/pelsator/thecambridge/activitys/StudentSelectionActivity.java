/*
 * Shows the students linked to the logged-in mobile number. onCreate requests the profiles for the
 * number saved in MyPref, and Gson maps the reply into LoggedSudentModel objects for a
 * RecyclerView. The same reply supplies a fallback student id. On the first visit, with no
 * CheckStust preference yet, UserTraking reports that student id and the device's ANDROID_ID to a
 * visitor-log service. The profile request is queued before DeviceID and StudentID are read, but
 * Volley delivers its reply on the main thread after onCreate returns, so both are set by then.
 */
package com.pelsator.thecambridge.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.StudentSelectionRecyclerAdapter;
import com.pelsator.thecambridge.application.AppController;
import com.pelsator.thecambridge.models.LoggedSudentModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSelectionActivity extends BaseActivity {

    SharedPreferences pref;
    private RecyclerView studentRecyclerView;
    private RequestQueue requestQueue;
    private String TAG = "RVG";
    String strDate;
    private List<LoggedSudentModel> studelProList = new ArrayList<>();
    /**
     * Settings.Secure.ANDROID_ID, read in onCreate and sent with the visitor log.
     */
    String DeviceID = "";
    /**
     * Copy of the CheckStust preference; empty means the visit has not yet been logged.
     */
    String CheckStust = "";
    /**
     * Student to log: the MyPref "id" if set, else the first profile's Id; it is cleared once the
     * log call answers.
     */
    String StudentID = "";
    String responceapi = "";
    String Id="";
    String UseridLogin="";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled, acting as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_selection);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        studentRecyclerView = (RecyclerView) findViewById(R.id.studentRecycler);
        makeJsonObjectRequestForStudent();
        DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
       UseridLogin=Common.getPreferenceString(StudentSelectionActivity.this,"CheckStust","" );
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Empty when no "id" was stored; the profile reply then fills it.
        StudentID =sharedPreferences.getString("id","");
        Log.e("studentid=", StudentID);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        strDate = df.format(c.getTime());
        Log.e("dateToday", "" + strDate);
    }

    public void makeJsonObjectRequestForStudent() {
        requestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Number saved by the login screen's no-OTP branch; an empty value still sends the
        // request, with an empty Mobile parameter.
        String MOBILE =sharedPreferences.getString("MOBILE","");
        String url = "https://school.example/webservice/WebServiceAndroid.asmx/GetStudent_Profile?Mobile=" + MOBILE;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // A reply without Student_Profile throws JSONException, which is
                            // caught below with an error toast, so no list is shown.
                            final JSONArray jsonArray = response.getJSONArray("Student_Profile");
                            Log.e(TAG, "student selection profile_____" + jsonArray.toString());
                            final JSONObject data = new JSONObject(response.toString());
                            JSONArray jArray = data.getJSONArray("Student_Profile");
                            Gson gson = new Gson();

                            // Gson fills one LoggedSudentModel per array element; Arrays.asList
                            // wraps that array in a fixed-size list, so adding to or removing from
                            // it throws UnsupportedOperationException.
                            studelProList = Arrays.asList(gson.fromJson(jArray.toString(), LoggedSudentModel[].class));

                            // Each pass reads element 0, so Id ends as the first student's Id;
                            // with an empty array Id keeps its previous value.
                            for(int i=0;i<jsonArray.length(); i++){
                                JSONObject object=jsonArray.getJSONObject(0);
                                Id= object.getString("Id");

                            }


                            // Falls back to the first profile's Id when no id was stored in
                            // MyPref.
                            if(StudentID.equals(""))
                            {
                                StudentID=Id;
                            }

                                CheckStust=Common.getPreferenceString(StudentSelectionActivity.this,"CheckStust","" );
                            // UserTraking sets CheckStust to "1" as soon as any HTTP reply
                            // arrives, error codes included, so the visit is logged once; a
                            // network failure leaves it empty and the next load retries.
                            if(CheckStust.equals(""))
                            {
                                UserTraking();

                            }

                            // The adapter is built only after a reply parses; a Volley error is
                            // only logged and leaves the list empty.
                            studentRecyclerView.setLayoutManager(new LinearLayoutManager(StudentSelectionActivity.this));
                            StudentSelectionRecyclerAdapter studentSelectionRecyclerAdapter = new StudentSelectionRecyclerAdapter(StudentSelectionActivity.this, studelProList);
                            studentRecyclerView.setAdapter(studentSelectionRecyclerAdapter);


                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error in Volley request", error.toString());
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * GET to the visitor-log service whose reply body is only logged; nothing on screen changes.
     */
    public void UserTraking() {
        final OkHttpClient client = new OkHttpClient();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Uses StudentID and DeviceID as they stand when the call starts.
        final Request request = new Request.Builder().url("http://school.example/webservice/WebServiceAndroid.asmx/App_Logvisiter1?StudentId=" + StudentID + "&deviceId=" + DeviceID).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.e("taking_url", "http://school.example/webservice/WebServiceAndroid.asmx/App_Logvisiter1?StudentId=" + StudentID + "&deviceId=" + DeviceID);
                responceapi = response.body().string();
                Log.e("takingresponce", responceapi);

                // Marked done before the status check, so a non-2xx reply still counts as logged.
                Common.setPreferenceString(StudentSelectionActivity.this, "CheckStust", "1");
                // Cleared after the reply; the next profile reply refills it from Id through the
                // empty check in makeJsonObjectRequestForStudent.
                StudentID="";
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

}
