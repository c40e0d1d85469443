/*
 * Shows two single-column lists of day and night choghadiya entries, fetched from a web service in
 * the language set by a string resource. onCreate starts the day request and then wires each
 * RecyclerView to its adapter. The night request only starts after a successful day response. Both
 * requests use OkHttp's asynchronous enqueue, so their callbacks run on a worker thread and switch
 * to the UI thread with runOnUiThread before touching adapters or views. Both fetches share the
 * pDialog and Status fields.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterDayChodhidiya;
import com.pelsator.thecambridge.adapters.AdapterNightChodhidiya;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayNightChodhadiya extends BaseActivity {

    RecyclerView rv_day_chodiya, rv_night_chodiya;

    AdapterDayChodhidiya adapterDayChodhidiya;

    AdapterNightChodhidiya adapterNightChodhidiya;

    String responceapi = "";

    /**
     * Holds the raw text of the array most recently read from a response. The day and night parses
     * both overwrite it, and the text "[]" marks an empty list.
     */
    String Status = "";

    /**
     * Each fetch assigns a new dialog here, so showpDialog and hidepDialog act on the dialog of
     * the most recent fetch.
     */
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_night_chodhadiya);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The request is only enqueued here. Its UI-thread work is posted to the main thread,
        // which is still running onCreate, so the adapters assigned below exist before that work
        // runs.
        GetDayChodhiya();

        rv_day_chodiya = (RecyclerView) findViewById(R.id.rv_day_chodiya);

        adapterDayChodhidiya = new AdapterDayChodhidiya(DayNightChodhadiya.this);

        // A span count of 1 makes the grid lay items out as one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DayNightChodhadiya.this, 1);

        rv_day_chodiya.setLayoutManager(gridLayoutManager);
        rv_day_chodiya.setHasFixedSize(true);
        // With nested scrolling off, this list does not take part in nested scrolling with an
        // enclosing scroll container.
        rv_day_chodiya.setNestedScrollingEnabled(false);
        rv_day_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_day_chodiya.setAdapter(adapterDayChodhidiya);


        rv_night_chodiya = (RecyclerView) findViewById(R.id.rv_night_chodiya);

        adapterNightChodhidiya = new AdapterNightChodhidiya(DayNightChodhadiya.this);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(DayNightChodhadiya.this, 1);

        rv_night_chodiya.setLayoutManager(gridLayoutManager1);
        rv_night_chodiya.setHasFixedSize(true);
        rv_night_chodiya.setNestedScrollingEnabled(false);
        rv_night_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_night_chodiya.setAdapter(adapterNightChodhidiya);



    }

    /**
     * Builds a GET request, shows a progress dialog and enqueues the call. On a successful
     * response it starts the night fetch and loads the day entries into the day adapter.
     */
    public void GetDayChodhiya() {
        // The language value comes from a string resource, so the device's resource configuration
        // decides which language the service is asked for.
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");

            pDialog = new ProgressDialog(DayNightChodhadiya.this);
            pDialog.setMessage("Please wait...");
            // The dialog is cancelable, so the user can dismiss it while the request is still
            // running.
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = "http://horoscope-service.example/WebServices/Astro9WebService.asmx/GetDayChoghadiya?" + "Language=" + LanguvageVariable;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // enqueue returns at once. onFailure and onResponse run later on an OkHttp worker thread,
        // not on the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String exception = String.valueOf(e.getMessage());
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it, so it can be read only once.
                // The text is kept in a final local so the Runnable below can use it.
                final String responceapi = response.body().string();
                hidepDialog();

                Log.e("responceexam", responceapi);

                // isSuccessful is true only for HTTP status codes 200 to 299. Any other status
                // leaves the lists untouched and shows no message.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The night request starts from inside the UI-thread Runnable,
                                // after a successful day response. It starts even when the day
                                // parse below throws.
                                GetNightChodhiya();

                                try {
                                    JSONObject jsonDataObject = new JSONObject(responceapi);

                                    // getString on an array value returns its JSON text. For
                                    // example, a body of {"Day_Choghadiya":[]} gives "[]", so
                                    // nothing is added to the adapter. A missing key throws
                                    // JSONException and shows the toast below.
                                    Status = jsonDataObject.getString("Day_Choghadiya");
                                    if (!Status.equals("[]")) {

                                        // Gson maps the whole response body onto GetDayChodidiya.
                                        // Its dayChoghadiya field is then handed to the day
                                        // adapter.
                                        GetDayChodidiya bean = new Gson().fromJson(responceapi, new TypeToken<GetDayChodidiya>() {
                                        }.getType());

                                        adapterDayChodhidiya.addAll(bean.dayChoghadiya);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DayNightChodhadiya.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }


                            }
                        });
                    } catch (Exception e) {

                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as GetDayChodhiya, using the night endpoint and the Night_Choghadiya
     * key, but starts no further request.
     */
    public void GetNightChodhiya() {
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");

            pDialog = new ProgressDialog(DayNightChodhadiya.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = "http://horoscope-service.example/WebServices/Astro9WebService.asmx/GetNightChoghadiya?" + "Language=" + LanguvageVariable;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String exception = String.valueOf(e.getMessage());
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();

                Log.e("responceexam", responceapi);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                try {
                                    JSONObject jsonDataObject = new JSONObject(responceapi);

                                    // Overwrites the Status value left by the day parse. An empty
                                    // night array reads as "[]" and is skipped.
                                    Status = jsonDataObject.getString("Night_Choghadiya");
                                    if (!Status.equals("[]")) {

                                        GetNightChodidiya bean = new Gson().fromJson(responceapi, new TypeToken<GetNightChodidiya>() {
                                        }.getType());

                                        adapterNightChodhidiya.addAll(bean.nightChoghadiya);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DayNightChodhadiya.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }


                            }
                        });
                    } catch (Exception e) {

                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    // GetPanchang

    public void GetPanchang() {
        // Fetches the panchang for the resource language and writes its values into text views
        // looked up by id in the current layout. Unlike the day and night fetches, it shows no
        // progress dialog.
        final String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = "http://horoscope-service.example/WebServices/Astro9WebService.asmx/GetPanchang?" + "Language=" + LanguvageVariable;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String exception = String.valueOf(e.getMessage());
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Logs the request URL next to the response for debugging.
                Log.e("urlexam", "http://horoscope-service.example/WebServices/Astro9WebService.asmx/GetPanchang?" + "Language=" + LanguvageVariable);

                final String responceapi = response.body().string();
                Log.e("responceexam", responceapi);


                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject jsonDataObject = new JSONObject(responceapi);

                                    // Throws JSONException if the key is missing or is not an
                                    // array. That exception is only printed below, so the text
                                    // views keep their old values.
                                    JSONArray Panchang = jsonDataObject.getJSONArray("Panchang");

                                    for (int i = 0; i < Panchang.length(); i++) {

                                        // Every pass reads element 0, so the views show the values
                                        // of the first array entry. An empty array skips the loop
                                        // and leaves the views unchanged.
                                        String Date = Panchang.getJSONObject(0).getString("Date").toString();
                                        String Day = Panchang.getJSONObject(0).getString("Day").toString();
                                        String Tithi = Panchang.getJSONObject(0).getString("Tithi").toString();
                                        String Nakshatra = Panchang.getJSONObject(0).getString("Nakshatra").toString();
                                        String Yoga = Panchang.getJSONObject(0).getString("Yoga").toString();
                                        String Karana = Panchang.getJSONObject(0).getString("Karana").toString();
                                        String MoonSign = Panchang.getJSONObject(0).getString("MoonSign").toString();
                                        String Sunrise = Panchang.getJSONObject(0).getString("Sunrise").toString();
                                        String Sunset = Panchang.getJSONObject(0).getString("Sunset").toString();
                                        String CurrentChoghadiyu = Panchang.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                                        String NextChoghadiyu = Panchang.getJSONObject(0).getString("NextChoghadiyu").toString();

                                        TextView tv_tithi = (TextView) findViewById(R.id.tv_tithi); // Tithi
                                        TextView tv_naksatra = (TextView) findViewById(R.id.tv_naksatra); // Nakshatra
                                        TextView tv_yoga = (TextView) findViewById(R.id.tv_yoga); // Yoga
                                        TextView tv_tv_karna = (TextView) findViewById(R.id.tv_tv_karna); // Karana
                                        TextView tv_ddd = (TextView) findViewById(R.id.tv_ddd); //Date
                                        TextView tv_var = (TextView) findViewById(R.id.tv_var); //Day
                                        TextView tv_suraj_ugyo = (TextView) findViewById(R.id.tv_suraj_ugyo); //Sunrise
                                        TextView tv_sunset = (TextView) findViewById(R.id.tv_sunset); //Sunset


                                        tv_ddd.setText(Date);
                                        tv_var.setText(Day);

                                        tv_suraj_ugyo.setText(Sunrise);

                                        tv_sunset.setText(Sunset);
                                        TextView tv_moonsun = (TextView) findViewById(R.id.tv_moonsun);


                                        tv_tithi.setText(Tithi);
                                        tv_naksatra.setText(Nakshatra);

                                        tv_yoga.setText(Yoga);


                                        tv_tv_karna.setText(Karana);

                                        tv_moonsun.setText(MoonSign);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }


                            }
                        });
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * pDialog must already have been created by a fetch. The isShowing check keeps a dialog that
     * is already visible from being shown again.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a visible dialog. Like showpDialog, it requires pDialog to have been created
     * first.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
