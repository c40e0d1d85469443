/*
 * Loads holidays, calendar events and parent meetings through three chained GET requests, each
 * started from the previous one's success handler. Their entries are appended to
 * holidayEventModelArrayList in that order, and the number from each source is recorded. After the
 * last request, the full list is saved to shared preferences as JSON. Every entry then goes on the
 * calendar with a colour picked from its position, and the same list is reused as the visible list
 * of one day's entries. Tapping a day rebuilds that list from the calendar's events, with
 * descriptions looked up in the saved copy.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.CalendarEventAdapter;
import com.pelsator.thecambridge.adapters.HolidayEventModel;
import com.pelsator.thecambridge.application.AppController;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCalendarActivity extends BaseActivity implements CompactCalendarView.CompactCalendarViewListener {
    private static final String TAG = "EventCalendarActivity";


    /**
     * Formats the month header as abbreviated month name, a spaced dash and the four-digit year,
     * in the device locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    TextView txtMonth, txtNoEvent;
    private ProgressDialog pDialog;
    /**
     * Holds every fetched entry until the calendar is filled; after that it is the list given to
     * calendarEventAdapter, cleared and refilled for each selected day.
     */
    ArrayList<HolidayEventModel> holidayEventModelArrayList;
    /**
     * Reloaded from shared preferences during a day lookup, to find descriptions.
     */
    ArrayList<HolidayEventModel> holidayEventModelArrayListcopy;
    CompactCalendarView compactCalendarView;

    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    Date firstDayOfNewMonth;
    CalendarEventAdapter calendarEventAdapter;
    RecyclerView recyclerView;
    /**
     * Preference key under which the JSON form of the fetched list is written and read.
     */
    String HolidayArraylist = "HolidayArraylist";
    /**
     * Per-source counts; together with the append order they decide which index range gets which
     * calendar colour.
     */
    int eventCount;
    int parentMettingCount;
    int holidayCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calendar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        holidayEventModelArrayList = new ArrayList<>();
        // Starts the request chain; Volley delivers the responses later on the main thread, after
        // onCreate has finished and the views below have been found.
        makeHolidayJsonObjectRequest();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        txtMonth = (TextView) findViewById(R.id.txtMonth);

        txtNoEvent = (TextView) findViewById(R.id.txtNoEvent);
        //for Todays date
        firstDayOfNewMonth = new Date();

        // The header shows the current month until the calendar is scrolled.
        txtMonth.setText(dateFormatForMonth.format(firstDayOfNewMonth));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {


            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Last step of the chain, reached only after the holiday and event responses parsed; it
     * appends meetings and then sets up the calendar and the list.
     */
    private void makeParentMettingJsonObjectRequest() {
        showpDialog();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, "http://school-portal.example/webservice/WebServiceAndroid.asmx/GetParents_Meeting", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        try {
                            // Parsing json array response
                            // loop through each json object


                            JSONArray jsonArray = response.getJSONArray("Parents_Meeting");
                            // Meetings take the indices from holidayCount + eventCount onwards.
                            parentMettingCount = jsonArray.length();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HolidayEventModel holidayEventModel = new HolidayEventModel();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                holidayEventModel.setDate(jsonObject.getString("date"));
                                holidayEventModel.setHoliday_Name(jsonObject.getString("Meeting_Name"));
                                holidayEventModel.setDescription(jsonObject.getString("Description"));

                                holidayEventModelArrayList.add(holidayEventModel);


                            }
                            // Saved before the day lookup below clears the list, so the full set
                            // stays available for description lookups.
                            putHolidayArrayListIntoSharedPref();
                            // The calendar view and its listener are set up only here, so day taps
                            // and getEventAndUpdateRecyclerAdapterArray depend on this response
                            // having arrived.
                            compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
                            compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                            compactCalendarView.setListener(EventCalendarActivity.this);

                            // Holidays red, calendar events green, parent meetings blue
                            for (int i = 0; i < holidayEventModelArrayList.size(); i++) {
                                HolidayEventModel holidayModel = holidayEventModelArrayList.get(i);
                                String holidayDate = holidayModel.getDate();
                                String holidayName = holidayModel.getHoliday_Name();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                Date date = new Date();//current time
                                try {
                                    // If parsing fails, date keeps the current time, so that entry
                                    // is marked on today.
                                    date = sdf.parse(holidayDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // With 2 holidays, 3 events and 4 meetings, indices 0 and 1 get
                                // red, 2 to 4 green and 5 to 8 blue.
                                if (i < holidayCount) {
                                    Event ev1 = new Event((Color.RED), date.getTime(), holidayName);
                                    compactCalendarView.addEvent(ev1);

                                }
                                if (i >= holidayCount && i < eventCount + holidayCount) {
                                    Event ev2 = new Event((Color.GREEN), date.getTime(), holidayName);
                                    compactCalendarView.addEvent(ev2);

                                } else if (i >= holidayCount + eventCount) {
                                    Event ev2 = new Event((Color.BLUE), date.getTime(), holidayName);
                                    compactCalendarView.addEvent(ev2);
                                }


                            }
                            Date Today = new Date();// today date
                            Log.e("Today date", Today.toString());
                            calendarEventAdapter = new CalendarEventAdapter(EventCalendarActivity.this, holidayEventModelArrayList);
                            LinearLayoutManager layoutManager =
                                    new LinearLayoutManager(getApplicationContext());

                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(calendarEventAdapter);
                            // Replaces the full list with today's entries, which is what the
                            // screen opens on.
                            getEventAndUpdateRecyclerAdapterArray(Today);


                        } catch (JSONException e) {
                            Log.e("json object exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Runs after both a good parse and a parse failure, so the dialog is
                        // hidden either way at this last step.
                        hidepDialog();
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * First step of the chain; a parse or network failure here hides the dialog, and no later
     * request is made.
     */
    private void makeHolidayJsonObjectRequest() {
        showpDialog();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, "http://school-portal.example/webservice/WebServiceAndroid.asmx/GetHoliday_Master", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        try {
                            // Parsing json array response
                            // loop through each json object


                            JSONArray jsonArray = response.getJSONArray("Holiday_Master");
                            holidayCount = jsonArray.length();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HolidayEventModel holidayEventModel = new HolidayEventModel();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                holidayEventModel.setDate(jsonObject.getString("date"));
                                holidayEventModel.setHoliday_Name(jsonObject.getString("Holiday_Name"));
                                // Holidays carry no description, so an empty one is stored for the
                                // later lookup.
                                holidayEventModel.setDescription("");
                                Log.e("holiday date", jsonObject.getString("date"));
                                Log.e("holiday name", jsonObject.getString("Holiday_Name"));

                                holidayEventModelArrayList.add(holidayEventModel);

                            }
                            // The event request starts only after the holidays have been appended,
                            // which keeps holidays at the front of the list.
                            makeEventJsonObjectRequest();


                        } catch (JSONException e) {
                            Log.e("json object exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            hidepDialog();
                        }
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    private void makeEventJsonObjectRequest() {
        showpDialog();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, "http://school-portal.example/webservice/WebServiceAndroid.asmx/GetCalender_Events", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        try {
                            // Parsing json array response
                            // loop through each json object


                            JSONArray jsonArray = response.getJSONArray("Calender_Events");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                HolidayEventModel holidayEventModel = new HolidayEventModel();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // The event date comes from the Column1 key and is later parsed as
                                // dd-MM-yyyy.
                                holidayEventModel.setDate(jsonObject.getString("Column1"));
                                holidayEventModel.setHoliday_Name(jsonObject.getString("Event_Name"));
                                holidayEventModel.setDescription(jsonObject.getString("Description"));
                                Log.e("holiday date", jsonObject.getString("Event_Name"));
                                Log.e("holiday name", jsonObject.getString("Column1"));


                                holidayEventModelArrayList.add(holidayEventModel);


                            }

                            // Set only after every entry parsed; a parse error jumps to the catch
                            // below and ends the chain.
                            eventCount = jsonArray.length();
                            makeParentMettingJsonObjectRequest();

                        } catch (JSONException e) {
                            Log.e("json object exception", e.toString());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            hidepDialog();
                        }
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Serialises the whole list with Gson and writes it with commit, which is synchronous, so it
     * is stored before the day lookup reads it back.
     */
    private void putHolidayArrayListIntoSharedPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(holidayEventModelArrayList);
        editor.putString(HolidayArraylist, json);
        editor.commit();

    }

    /**
     * Returns null when nothing is stored under the key, because Gson returns null for a null
     * string.
     */
    private ArrayList<HolidayEventModel> getHolidayArrayListFromSharedPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String response = preferences.getString(HolidayArraylist, null);
        ArrayList<HolidayEventModel> holidayEventModelsArrayList = gson.fromJson(response,
                new TypeToken<ArrayList<HolidayEventModel>>() {
                }.getType());
        return holidayEventModelsArrayList;
    }

    /**
     * Skipping show when the dialog is already up lets each request in the chain call this.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    @Override
    public void onDayClick(Date date) {
        getEventAndUpdateRecyclerAdapterArray(date);
    }

    /**
     * Builds one day's list from the calendar's own events. Each event's data becomes the name,
     * and the tapped day, formatted dd-MM-yyyy, becomes the date. The description is copied from
     * the saved entry with the same date and name; if several entries match, the last one wins.
     */
    private void getEventAndUpdateRecyclerAdapterArray(Date date) {
        List<Event> events = compactCalendarView.getEvents(date);
        Log.e(TAG, "Day was clicked: " + date + " with events " + events);
        // Cleared in place because this is the list object that was handed to
        // calendarEventAdapter.
        holidayEventModelArrayList.clear();
        if (events != null) {
            Log.d(TAG, events.toString());
            for (Event event : events) {
                HolidayEventModel holidayEventModel = new HolidayEventModel();
                holidayEventModel.setHoliday_Name(event.getData().toString());
                // The saved list is read again for each event of the day.
                holidayEventModelArrayListcopy = getHolidayArrayListFromSharedPref();
                Format formatter = new SimpleDateFormat("dd-MM-yyyy");
                String dateFormater = formatter.format(date);
                holidayEventModel.setDate(dateFormater);
                // Look up the description of the matching stored entry
                for (int i = 0; i < holidayEventModelArrayListcopy.size(); i++) {
                    HolidayEventModel copyHoliDayModel = holidayEventModelArrayListcopy.get(i);
                    if (copyHoliDayModel.getDate().equals(dateFormater) && copyHoliDayModel.getHoliday_Name().equals(event.getData())) {
                        holidayEventModel.setDescription(copyHoliDayModel.getDescription());
                        Log.e("holiadday desc", copyHoliDayModel.getDescription());
                    }
                }
                holidayEventModelArrayList.add(holidayEventModel);
                Log.e("date formater", dateFormater);
            }
            txtNoEvent.setVisibility(View.GONE);
            calendarEventAdapter.notifyDataSetChanged();
        }
        // With no events, the list is emptied and the message depends on whether the selected day
        // is today.
        if (events.size() == 0) {
            holidayEventModelArrayList.clear();
            txtNoEvent.setVisibility(View.VISIBLE);
            Date today = new Date();
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
            if (dayFormat.format(date).equals(dayFormat.format(today))) {
                txtNoEvent.setText("There is no Event or Holiday For Today");
            } else {
                txtNoEvent.setText("There is no Event or Holiday For This day");
            }
        }

    }


    @Override
    public void onMonthScroll(Date date) {
        // Only the header changes; the list keeps whichever day was last selected.
        txtMonth.setText(dateFormatForMonth.format(date));
        Log.d("RR", "Month was scrolled to: " + date);
    }

    @Override
    public void onBackPressed() {
        // When the static flag marks the screen as opened from a notification, back opens
        // MainStartActivity and finishes this screen instead of returning to the previous one.
        if(Glob.isFromNotyfication){
            startActivity(new Intent(EventCalendarActivity.this,MainStartActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
