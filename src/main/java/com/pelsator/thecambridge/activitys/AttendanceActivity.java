/*
 * Shows one student's attendance on a CompactCalendarView and a list of per-day detail cards.
 * onCreate selects today, then queues four Volley GET requests for attendance dates, holidays,
 * school events and present dates; each response becomes a set of coloured dots on the calendar.
 * An OkHttp request fills the card list for the selected day. Tapping a day or scrolling the month
 * updates the shared mDateString, and those actions and the arrow buttons all re-request the
 * cards. The four Volley requests share one progress dialog, and the student, standard and
 * division ids come from the launching Intent.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterAttedenceCard;
import com.pelsator.thecambridge.adapters.CalendarEventAdapter;
import com.pelsator.thecambridge.adapters.HolidayEventModel;
import com.pelsator.thecambridge.application.AppController;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceActivity extends BaseActivity implements CompactCalendarView.CompactCalendarViewListener {

    CompactCalendarView compactCalendarView;
    TextView txtMonth;
    private String TAG = AttendanceActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Raw date strings from each feed. Response callbacks append to them, and nothing here clears
     * them, so each list holds every date received since onCreate.
     */
    ArrayList<String> stringArrayList, stringArraylistHoliday, stringArraylistEvents, stringArrayListPrestlist;
    String responceapi = "";
    /**
     * Header label format: short month name, a dash and the four-digit year in the device locale.
     * It is used for the initial label, for day taps and for month scrolls.
     */
    SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());

    ImageView iv_prev_month, iv_next_mont;
    RecyclerView rv_list_attendance;
    /**
     * Only the two SharedPreferences helpers below read or write this list.
     */
    ArrayList<HolidayEventModel> holidayEventModelArrayList = new ArrayList<HolidayEventModel>();
    String HolidayArraylist = "HolidayArraylist";
    int holidayCount, attendenceCount, attendanceCount;
    private int eventCount;
    private CalendarEventAdapter calendarEventAdapter;
    ArrayList<HolidayEventModel> holidayEventModelArrayListcopy;
    /**
     * Filled from the Intent in onCreate. A missing extra leaves null, which string concatenation
     * writes into the card URL as the text null.
     */
    String Student_id = "", Std_id = "", Div = "";
    AdapterAttedenceCard adapterAttedenceCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The dialog is cancelable, so back can dismiss it while requests are in flight; the
        // callbacks still run, and their hidepDialog call then does nothing.
        pDialog = new ProgressDialog(AttendanceActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        stringArrayList = new ArrayList<String>();
        stringArraylistEvents = new ArrayList<String>();
        stringArraylistHoliday = new ArrayList<String>();
        stringArrayListPrestlist = new ArrayList<String>();
        txtMonth = (TextView) findViewById(R.id.txtMonth);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        // The activity itself receives day taps and month scrolls through onDayClick and
        // onMonthScroll.
        compactCalendarView.setListener(this);
        Date date = new Date();
        txtMonth.setText(dateFormatForMonth.format(date));

        rv_list_attendance = (RecyclerView) findViewById(R.id.rv_list_attendance);
        adapterAttedenceCard = new AdapterAttedenceCard(AttendanceActivity.this);
        // A one-column grid lays the cards out as a vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(
                AttendanceActivity.this, 1);
        rv_list_attendance.setLayoutManager(mLayoutManager);
        rv_list_attendance.setItemAnimator(new DefaultItemAnimator());
        rv_list_attendance.setAdapter(adapterAttedenceCard);

        tv_note = (TextView) findViewById(R.id.tv_note);

        iv_prev_month = (ImageView) findViewById(R.id.iv_prev_month);
        iv_next_mont = (ImageView) findViewById(R.id.iv_next_mont);

        // The arrow buttons move the calendar and then reload the cards using whatever mDateString
        // holds at that moment.
        iv_prev_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                compactCalendarView.showPreviousMonth();
                GetDateCard();
            }
        });

        iv_next_mont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                compactCalendarView.showNextMonth();
                GetDateCard();
            }
        });

        // These keys must match exactly what the launching code puts, including the spelling
        // studnet_id.
        Student_id = getIntent().getStringExtra("studnet_id");
        Std_id = getIntent().getStringExtra("stdid");
        Div = getIntent().getStringExtra("div");

        Log.e("intentdata=","" +Student_id+"="+Std_id+"="+Div);
        Date date1 = new Date();
        // mDateString must be set before the requests below, because the attendance, present-dates
        // and card URLs all embed it as yyyy-MM-dd.
        mDateString = new SimpleDateFormat("yyyy-MM-dd").format( date1);
        // The four Volley requests complete in any order. Each adds only its own dots, so the
        // final set of dots on the calendar does not depend on arrival order.
        makeAttendanceJsonObjectRequest();
        HolidayMaster();
        Eventapi();
        makeAttendanceJsonObjectRequestPrajent();
        GetDateCard();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {  //this is for back button pressed
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends mDateString and the id saved under id in MyPref, and marks each returned date on the
     * calendar. The body must be an object with an Attandance array whose items carry
     * Attendance_Date as dd-MM-yyyy.
     */
    private void makeAttendanceJsonObjectRequest() {
        showpDialog();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        // An absent id is sent as an empty string instead of stopping the request locally.
        String sign = sharedPreferences.getString("id", "");
        String url = "http://school.example/webservice/WebServiceAndroid.asmx/GetAttendance?date=" +  mDateString + "&Id=" + sign;
        Log.e(TAG, url);
        Log.e("attednace", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
            url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG + "attendance", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("Attandance");
                    // The first loop appends to the shared list; the second loop then draws a dot
                    // for every entry in that list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String Attendance_Date = jsonObject1.getString("Attendance_Date");
                        stringArrayList.add(Attendance_Date);
                    }
                    // Each of the four handlers sets Monday as the first day of the week, so the
                    // result does not depend on which response arrives first.
                    compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                    for (int i = 0; i < stringArrayList.size(); i++) {

                        String date = stringArrayList.get(i);
                        // Dates must be dd-MM-yyyy. If a value does not parse, date11 keeps its
                        // new Date() value, so that dot lands on the current moment instead of
                        // being skipped.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date date11 = new Date();
                        try {
                            date11 = sdf.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The dot's timestamp is the parsed day at local midnight, and colour
                        // F44336 sets this feed apart from the other three.
                        Event ev2 = new Event(Color.parseColor("#F44336"),
                                date11.getTime());
                        compactCalendarView.addEvent(ev2);

                    }
                } catch (JSONException e) {

                    // A missing key or malformed body stops the loops part way. Dots already added
                    // stay, and the exception message is shown in a long toast.
                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // This runs after both success and JSON failure, so the dialog closes either way.
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // For network or HTTP errors, the Volley message can be null; String.valueOf then
                // shows it as the text null.
                Log.e(TAG, "ErrorAttendence: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Volley delivers both listeners on the main thread, so the handlers can touch views
        // directly.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Follows the same pattern without parameters: reads the Calender_Events array and takes each
     * item's Column1 as a dd-MM-yyyy date, drawn in colour a04dff.
     */
    private void Eventapi() {
        showpDialog();
        String url1 = "http://school.example/webservice/WebServiceAndroid.asmx/GetCalender_Events";
        Log.e(TAG, url1);
       Log.e("events", url1);
        StringRequest jsonObjReq1 = new StringRequest(Request.Method.GET,
            url1, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG + "evant", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("Calender_Events");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String Events_Date = jsonObject1.getString("Column1");
                        stringArraylistEvents.add(Events_Date);

                    }
                    compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                    for (int i = 0; i < stringArraylistEvents.size(); i++) {

                        String date = stringArraylistEvents.get(i);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date date11 = new Date();
                        try {
                            date11 = sdf.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // As in the other feeds, an unparsable Column1 places this dot on the
                        // current moment.
                        Event ev2 = new Event(Color.parseColor("#a04dff"),
                                date11.getTime());
                        compactCalendarView.addEvent(ev2);
                    }
                } catch (JSONException e) {

                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "ErrorEvenet: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq1);
    }

    /**
     * Follows the same pattern without parameters: reads the Holiday_Master array and takes each
     * item's date field as a dd-MM-yyyy date, drawn in colour 0D47A1.
     */
    private void HolidayMaster() {
        showpDialog();
        String url2 = "http://school.example/webservice/WebServiceAndroid.asmx/GetHoliday_Master";
        Log.e(TAG, url2);
        Log.e("holidaymastre", url2);

        StringRequest jsonObjReq2 = new StringRequest(Request.Method.GET,
            url2, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG + "holidaymastre", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("Holiday_Master");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String holydates = jsonObject1.getString("date");
                        stringArraylistHoliday.add(holydates);
                    }

                    compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                    for (int i = 0; i < stringArraylistHoliday.size(); i++) {

                        String date = stringArraylistHoliday.get(i);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date date11 = new Date();
                        try {
                            date11 = sdf.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Event ev2 = new Event(Color.parseColor("#0D47A1"),
                                date11.getTime());
                        compactCalendarView.addEvent(ev2);
                    }
                } catch (JSONException e) {

                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Errorholidaymastre: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq2);
    }

    /**
     * The selected day as yyyy-MM-dd. onCreate, onDayClick and onMonthScroll write it, and it is
     * read when each URL is built.
     */
    String mDateString;
    /**
     * Sends mDateString and the saved id, reads the PresentDates array and draws each item's
     * PresentDate, as dd-MM-yyyy, in colour 4CAF50.
     */
    private void makeAttendanceJsonObjectRequestPrajent() {
        showpDialog();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        String sign = sharedPreferences.getString("id", "");
        String url3 = "http://school.example/webservice/WebServiceAndroid.asmx/GetPresentDates?date=" + mDateString + "&Id=" + sign;
        Log.e(TAG, url3);
        Log.e("parest", url3);
        StringRequest jsonObjReq3 = new StringRequest(Request.Method.GET,
            url3, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG + "parest", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("PresentDates");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String paresttdate = jsonObject1.getString("PresentDate");
                        stringArrayListPrestlist.add(paresttdate);

                    }

                    compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                    for (int i = 0; i < stringArrayListPrestlist.size(); i++) {

                        String date = stringArrayListPrestlist.get(i);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date dateParese = new Date();
                        try {
                            dateParese = sdf.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Event pa = new Event(Color.parseColor("#4CAF50"),
                                dateParese.getTime());
                        compactCalendarView.addEvent(pa);
                    }
                } catch (JSONException e) {

                    Log.e("json object exception", e.toString());
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Errorparest: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq3);
    }


    /**
     * The isShowing checks let all four requests call show and hide freely: only the first show
     * opens the dialog, and the first hide after it closes the dialog, whether or not other
     * requests are still running.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Stores the whole holiday list as one JSON string under the HolidayArraylist key in the
     * default preferences. commit writes synchronously on the calling thread.
     */
    private void putHolidayArrayListIntoSharedPref() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Save ArrayList
        Gson gson = new Gson();
        String json = gson.toJson(holidayEventModelArrayList);
        prefs.edit().putString(HolidayArraylist,json).commit();

    }

    /**
     * Reverses the save. The TypeToken tells Gson to rebuild an ArrayList of HolidayEventModel; if
     * nothing is stored, the key yields null, Gson returns null, and callers must check for it.
     */
    private ArrayList<HolidayEventModel> getHolidayArrayListFromSharedPref() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Load ArrayList

        Gson gson = new Gson();
        String json = prefs.getString(HolidayArraylist, null);
        Type type = new TypeToken<ArrayList<HolidayEventModel>>(){}.getType();
        return gson.fromJson(json, type);
    }



    /**
     * Puts the tapped day's month in the header, selects that day and reloads its cards; the
     * calendar dots are not fetched again.
     */
    @Override
    public void onDayClick(Date dateClicked) {
        txtMonth.setText(dateFormatForMonth.format(dateClicked));
        mDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateClicked);
        Log.e("datatta", "" + mDateString);
        GetDateCard();
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        txtMonth.setText(dateFormatForMonth.format(firstDayOfNewMonth));
        mDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(firstDayOfNewMonth);
        Log.e("datatta", "" + mDateString);
        GetDateCard();
    }
    TextView tv_note;
    /**
     * Builds a new OkHttpClient on each call and requests the detail cards for mDateString and the
     * three Intent ids. On failure or a non-success status code, this only logs and leaves the
     * list as it was.
     */
    public void GetDateCard() {
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        }catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/AttendanceWithDetails" + "?Date=" + mDateString + "&StudentId=" + Student_id +
                "&StandardId=" + Std_id + "&Division=" + Div).get().build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceCard", "fail");
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                Log.e("cardurl","http://school.example/webservice/WebServiceAndroid.asmx/AttendanceWithDetails" + "?Date=" + mDateString + "&StudentId=" + Student_id +
                        "&StandardId=" + Std_id + "&Division=" + Div);
                // A response body can be read only once, so it is copied into a final string that
                // the success check and the UI runnable both use.
                final String responceapi = response.body().string();
                Log.e("responceCard", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array returns its JSON text, so an empty
                                    // array is exactly [] and switches to the note view. A missing
                                    // key throws JSONException, which leaves the views unchanged.
                                    String data = jsonObject.getString("AttendanceWithDetails");

                                    if (data.equals("[]")) {
                                        tv_note.setVisibility(View.VISIBLE);
                                        rv_list_attendance.setVisibility(View.GONE);

                                    } else {
                                        tv_note.setVisibility(View.GONE);
                                        rv_list_attendance.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        // Gson parses the whole body again into AttedanceSetGet,
                                        // and its list goes to the adapter.
                                        AttedanceSetGet attedanceSetGet = gson.fromJson(responceapi,
                                        new TypeToken<AttedanceSetGet>(){}.getType());
                                        adapterAttedenceCard.addAll(attedanceSetGet.attendanceWithDetails);

                                    }
                                } catch(JSONException e){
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

}
