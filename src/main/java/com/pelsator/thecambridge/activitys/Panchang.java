/*
 * Shows a day's Panchang details and two Choghadiya lists, one for the day and one for the night,
 * all fetched as JSON from three web-service endpoints or reused from static strings in Glob.
 * onCreate reuses the cached strings only when the stored minute stamp matches the current minute
 * and all three strings are non-empty. Otherwise it starts a chain: the day request, on success,
 * triggers the night request, which in turn triggers the Panchang request. Each successful
 * response is saved to Glob, refreshes the shared minute stamp in preferences, and feeds either a
 * RecyclerView adapter or the detail TextViews. View updates are posted through runOnUiThread
 * because OkHttp delivers its callbacks off the main thread.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterDayChodhidiya;
import com.pelsator.thecambridge.adapters.AdapterNightChodhidiya;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Panchang extends BaseActivity {
    RecyclerView rv_day_chodiya;
    AdapterDayChodhidiya adapterDayChodhidiya;
    RecyclerView rv_night_chodiya;
    AdapterNightChodhidiya adapterNightChodhidiya;
    LinearLayout layout_main;
    /**
     * The day and night requests share this dialog. Each of those methods assigns a new instance
     * here before showing it, and hidepDialog dismisses whichever instance the field holds at the
     * moment it runs.
     */
    private ProgressDialog pDialog;
    String responceapi = "";
    /**
     * Holds the raw text of the Day_Choghadiya or Night_Choghadiya value from the latest response,
     * which is compared with "[]" to detect an empty list.
     */
    String Status = "";
    /**
     * Whole minutes since the epoch, taken when onCreate ran; each successful response saves this
     * value as the cache stamp.
     */
    int MINUTE;
    /**
     * The minute stamp saved by the last successful fetch, or an empty default if none was saved;
     * it is compared as text with MINUTE.
     */
    String MINUTEAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchang);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Integer division truncates epoch milliseconds to whole minutes. For example,
        // 1,500,059,999 ms / 60000 gives 25000, the same as 1,500,000,000 ms, so both instants
        // count as the same minute.
        MINUTE = (int) (Calendar.getInstance().getTimeInMillis() / 60000);
        MINUTEAPI = Common.getPreferenceString(this, "todayapiminPanchag", "");

        layout_main = (LinearLayout) findViewById(R.id.layout_main);


        rv_day_chodiya = (RecyclerView) findViewById(R.id.rv_day_chodiya);

        adapterDayChodhidiya = new AdapterDayChodhidiya(Panchang.this);

        // A one-column grid lays the items out as a vertical list. Nested scrolling is turned off,
        // so this list does not take scroll gestures for itself.
        final GridLayoutManager layoutManager = new GridLayoutManager(Panchang.this, 1);
        rv_day_chodiya.setLayoutManager(layoutManager);
        rv_day_chodiya.setHasFixedSize(true);
        rv_day_chodiya.setNestedScrollingEnabled(false);
        rv_day_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_day_chodiya.setAdapter(adapterDayChodhidiya);

        rv_night_chodiya = (RecyclerView) findViewById(R.id.rv_night_chodiya);

        adapterNightChodhidiya = new AdapterNightChodhidiya(Panchang.this);
        final GridLayoutManager layoutManagernight = new GridLayoutManager(Panchang.this, 1);
        rv_night_chodiya.setLayoutManager(layoutManagernight);
        rv_night_chodiya.setHasFixedSize(true);
        rv_night_chodiya.setNestedScrollingEnabled(false);
        rv_night_chodiya.setItemAnimator(new DefaultItemAnimator());
        rv_night_chodiya.setAdapter(adapterNightChodhidiya);

        // Reuse the cached responses when they were fetched in the same minute
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            // Even within the same minute, any cached string that is still empty forces a refetch
            // of all three, because GetDayChodhiya always restarts the chain from the first
            // request.
            if (Glob.dayChoghadiya.equals("") || Glob.nightChoghadiya.equals("") || Glob.Panchang.equals("")) {
                GetDayChodhiya();
            } else {
                Gson gson = new Gson();
                // Gson maps the cached day JSON onto GetDayChodidiya, and its dayChoghadiya list
                // feeds the day adapter, just as a fresh response does in GetDayChodhiya.
                GetDayChodidiya dayChoghadiyaResponse = gson.fromJson(Glob.dayChoghadiya, new TypeToken<GetDayChodidiya>() {
                }.getType());
                adapterDayChodhidiya.addAll(dayChoghadiyaResponse.dayChoghadiya);

                GetNightChodidiya nightChoghadiyaResponse = gson.fromJson(Glob.nightChoghadiya, new TypeToken<GetNightChodidiya>() {
                }.getType());
                adapterNightChodhidiya.addAll(nightChoghadiyaResponse.nightChoghadiya);


                // If the Panchang array is empty, the loop body never runs: layout_main keeps its
                // initial visibility and the TextViews are left untouched.
                String Date = "", Day = "", Tithi = "", Nakshatra = "", Yoga = "", Karana = "", MoonSign = "", Sunrise = "", Sunset = "", CurrentChoghadiyu = "", NextChoghadiyu = "";
                try {
                    JSONObject jsonObject = new JSONObject(Glob.Panchang);
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array; the catch below then leaves the detail views unchanged.
                    JSONArray jsonArrayseglunch = jsonObject.getJSONArray("Panchang");
                    for (int i = 0; i < jsonArrayseglunch.length(); i++) {
                        Date = jsonArrayseglunch.getJSONObject(0).getString("Date").toString();
                        Day = jsonArrayseglunch.getJSONObject(0).getString("Day").toString();
                        Tithi = jsonArrayseglunch.getJSONObject(0).getString("Tithi").toString();
                        Nakshatra = jsonArrayseglunch.getJSONObject(0).getString("Nakshatra").toString();
                        Yoga = jsonArrayseglunch.getJSONObject(0).getString("Yoga").toString();
                        Karana = jsonArrayseglunch.getJSONObject(0).getString("Karana").toString();
                        MoonSign = jsonArrayseglunch.getJSONObject(0).getString("MoonSign").toString();
                        Sunrise = jsonArrayseglunch.getJSONObject(0).getString("Sunrise").toString();
                        Sunset = jsonArrayseglunch.getJSONObject(0).getString("Sunset").toString();
                        CurrentChoghadiyu = jsonArrayseglunch.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                        NextChoghadiyu = jsonArrayseglunch.getJSONObject(0).getString("NextChoghadiyu").toString();

                        // The detail block becomes visible only after a Panchang entry has been
                        // read.
                        layout_main.setVisibility(View.VISIBLE);

                        TextView tv_tithi, tv_naksatra, tv_yoga, tv_tv_karna, tv_ddd, tv_var, tv_suraj_ugyo, tv_sunset, tv_moonsun;

                        tv_tithi = (TextView) findViewById(R.id.tv_tithi);
                        tv_naksatra = (TextView) findViewById(R.id.tv_naksatra);
                        tv_yoga = (TextView) findViewById(R.id.tv_yoga);
                        tv_tv_karna = (TextView) findViewById(R.id.tv_tv_karna);
                        tv_ddd = (TextView) findViewById(R.id.tv_ddd);
                        tv_var = (TextView) findViewById(R.id.tv_var);
                        tv_suraj_ugyo = (TextView) findViewById(R.id.tv_suraj_ugyo);
                        tv_sunset = (TextView) findViewById(R.id.tv_sunset);


                        tv_ddd.setText(Date);
                        tv_var.setText(Day);
                        tv_suraj_ugyo.setText(Sunrise);
                        tv_sunset.setText(Sunset);
                        tv_moonsun = (TextView) findViewById(R.id.tv_moonsun);

                        tv_tithi.setText(Tithi);
                        tv_naksatra.setText(Nakshatra);
                        tv_yoga.setText(Yoga);
                        tv_tv_karna.setText(Karana);
                        tv_moonsun.setText(MoonSign);


                    }
                } catch (JSONException e) {
                    // A cached Panchang string that fails to parse is only logged. The two lists
                    // are already filled at this point, but the detail views keep whatever they
                    // showed before.
                    e.printStackTrace();
                }
            }
        } else {
            // A different or missing minute stamp always starts a fresh fetch chain.
            GetDayChodhiya();
        }


    }


    /**
     * Starts the fetch chain. It shows the progress dialog and requests the day list, and on a
     * successful HTTP reply it hands control to GetNightChodhiya before parsing its own body. A
     * network failure only logs and hides the dialog, so neither of the later requests is made.
     */
    public void GetDayChodhiya() {
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(Panchang.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Language parameter is the LanguvageVariable string resource, so its value follows
        // whichever resource set the device configuration selects.
        Request requestBuildersearch = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetDayChoghadiya?Language=" + LanguvageVariable)
                .get()
                .build();

        // enqueue returns at once and runs the call on an OkHttp worker thread, so both callbacks
        // below run off the main thread.
        client.newCall(requestBuildersearch).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("responceexam", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is captured here as a string before
                // any parsing. The final local is what the UI-thread runnable reads.
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);

                // A non-2xx reply is only logged: nothing is cached and the night request is not
                // started.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The night request starts before this body is parsed, so the
                                // chain continues even when the day list is empty or fails to
                                // parse.
                                GetNightChodhiya();
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString returns the JSON text of the Day_Choghadiya value,
                                    // so an empty array comes back as "[]". In that case the list
                                    // is neither cached nor shown.
                                    Status = jsonObject.getString("Day_Choghadiya");

                                    if (!Status.equals("[]")) {
                                        // Only a non-empty day list is stored in Glob and stamps
                                        // the current minute. That stored string is one of the
                                        // three that onCreate needs before it can reuse the cache.
                                        Glob.dayChoghadiya = responceapi;
                                        Common.setPreferenceString(Panchang.this, "todayapiminPanchag", MINUTE + "");
                                        Gson gson = new Gson();
                                        GetDayChodidiya dayChoghadiyaResponse = gson.fromJson(responceapi, new TypeToken<GetDayChodidiya>() {
                                        }.getType());
                                        adapterDayChodhidiya.addAll(dayChoghadiyaResponse.dayChoghadiya);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * The second link of the chain, called on the UI thread from GetDayChodhiya's response. It
     * mirrors that method for the night list and starts GetPanchang from its own successful
     * response.
     */
    public void GetNightChodhiya() {
        String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(Panchang.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request requestBuildersearch = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetNightChoghadiya?Language=" + LanguvageVariable)
                .get()
                .build();

        client.newCall(requestBuildersearch).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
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

                                // GetPanchang starts before the night body is parsed, so the
                                // Panchang details are still requested when the night list is
                                // empty or malformed.
                                GetPanchang();

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // As with the day list, an empty array arrives as the text
                                    // "[]" and skips the caching and the adapter update.
                                    Status = jsonObject.getString("Night_Choghadiya");

                                    if (!Status.equals("[]")) {
                                        // The night list is stored and the minute stamped only
                                        // when that list is non-empty.
                                        Glob.nightChoghadiya = responceapi;
                                        Common.setPreferenceString(Panchang.this, "todayapiminPanchag", MINUTE + "");
                                        Gson gson = new Gson();
                                        GetNightChodidiya nightChoghadiyaResponse = gson.fromJson(responceapi, new TypeToken<GetNightChodidiya>() {
                                        }.getType());
                                        adapterNightChodhidiya.addAll(nightChoghadiyaResponse.nightChoghadiya);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * The final link of the chain. Unlike the two list requests, it shows no progress dialog; its
     * reply both fills Glob.Panchang and updates the detail TextViews on the UI thread.
     */
    public void GetPanchang() {
        final String LanguvageVariable = getResources().getString(R.string.LanguvageVariable);

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request requestBuildersearch = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable)
                .get()
                .build();
        client.newCall(requestBuildersearch).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No dialog was shown for this request, so a failure only logs; the detail views
                // keep their previous state.
                String mMessage = String.valueOf(e.getMessage());
                Log.e("responceexam", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlexam", "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable);
                final String responceapi = response.body().string();
                Log.e("responceexam", responceapi);

                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Panchang string is cached and the minute stamped before
                                // parsing. A reply that later fails to parse is therefore still
                                // stored, and onCreate would reuse it within the same minute.
                                Glob.Panchang = responceapi;
                                Common.setPreferenceString(Panchang.this, "todayapiminPanchag", MINUTE + "");

                                String Date = "", Day = "", Tithi = "", Nakshatra = "", Yoga = "", Karana = "", MoonSign = "", Sunrise = "", Sunset = "", CurrentChoghadiyu = "", NextChoghadiyu = "";

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // This uses the same extraction as the cached path in
                                    // onCreate: the fields come from the first array element, and
                                    // an empty array leaves the details untouched.
                                    JSONArray jsonArrayseglunch = jsonObject.getJSONArray("Panchang");
                                    for (int i = 0; i < jsonArrayseglunch.length(); i++) {

                                        Date = jsonArrayseglunch.getJSONObject(0).getString("Date").toString();
                                        Day = jsonArrayseglunch.getJSONObject(0).getString("Day").toString();
                                        Tithi = jsonArrayseglunch.getJSONObject(0).getString("Tithi").toString();
                                        Nakshatra = jsonArrayseglunch.getJSONObject(0).getString("Nakshatra").toString();
                                        Yoga = jsonArrayseglunch.getJSONObject(0).getString("Yoga").toString();
                                        Karana = jsonArrayseglunch.getJSONObject(0).getString("Karana").toString();
                                        MoonSign = jsonArrayseglunch.getJSONObject(0).getString("MoonSign").toString();
                                        Sunrise = jsonArrayseglunch.getJSONObject(0).getString("Sunrise").toString();
                                        Sunset = jsonArrayseglunch.getJSONObject(0).getString("Sunset").toString();
                                        CurrentChoghadiyu = jsonArrayseglunch.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                                        NextChoghadiyu = jsonArrayseglunch.getJSONObject(0).getString("NextChoghadiyu").toString();

                                        layout_main.setVisibility(View.VISIBLE);



                                        TextView tv_tithi, tv_naksatra, tv_yoga, tv_tv_karna, tv_ddd, tv_var, tv_suraj_ugyo, tv_sunset, tv_moonsun;

                                        tv_tithi = (TextView) findViewById(R.id.tv_tithi);
                                        tv_naksatra = (TextView) findViewById(R.id.tv_naksatra);
                                        tv_yoga = (TextView) findViewById(R.id.tv_yoga);
                                        tv_tv_karna = (TextView) findViewById(R.id.tv_tv_karna);
                                        tv_ddd = (TextView) findViewById(R.id.tv_ddd);
                                        tv_var = (TextView) findViewById(R.id.tv_var);
                                        tv_suraj_ugyo = (TextView) findViewById(R.id.tv_suraj_ugyo);
                                        tv_sunset = (TextView) findViewById(R.id.tv_sunset);


                                        tv_ddd.setText(Date);
                                        tv_var.setText(Day);
                                        tv_suraj_ugyo.setText(Sunrise);
                                        tv_sunset.setText(Sunset);
                                        tv_moonsun = (TextView) findViewById(R.id.tv_moonsun);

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
     * Checks isShowing so the same instance is never shown twice. Callers must assign pDialog
     * before calling this.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so calling this again after a dismissal does
     * nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
