/*
 * Builds a daily dashboard screen from several independent asynchronous HTTP GET requests: a
 * header image, menu flags that show or hide the panchang and birthday sections, panchang details,
 * a thought of the day, calendar events, description notices, PDF notices and, when a login
 * preference is set, homework and per-student notes. Each OkHttp callback reads the body on a
 * background thread, then parses the JSON inside runOnUiThread and fills views or hands lists to
 * RecyclerView adapters. Raw responses are kept in static Glob fields, and the minute of the fetch
 * goes into the "todayapimin" preference. When the stored minute equals the current one, onCreate
 * parses those cached strings instead of fetching. Most fetchers share one ProgressDialog, and two
 * inner adapters render per-student notes, which fetch per row, and homework.
 */
package com.pelsator.thecambridge.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are assigned in onCreate and read later by the network callbacks. Each
 * callback posts its view work to the main thread, so that work runs only after onCreate has
 * returned, when every view field assigned there is already set.
 */
public class TodayNewActivity extends BaseActivity {
    /**
     * Section containers shown or hidden by the fetch results. layout_today_notice is shared by
     * the description-notice and PDF-notice paths, and layout_image holds the tappable header
     * image.
     */
    LinearLayout layout_panchang, layout_brithday_today, layout_eventlist, layout_today_notice, layout_today_thortd, layout_image;

    /**
     * Panchang text views filled from the first entry of the "Panchang" array; tv_ch_1 and tv_ch_2
     * are only resized in this class and get no text here.
     */
    TextView tv_crant_s, tv_net_so, tv_day, tv_var, tv_tithi, tv_rachi, tv_ch_1, tv_ch_2;
    BrithdayAdapterToday brithdayAdapterToday;
    EventAdapterToday eventAdapterToday;
    DesNoticeToday desNoticeToday;
    PDFNoticeToday pdfNoticeToday;
    TodayHomeworkStudents todayHomeworkStudents;
    NotesStudent notesStudent;
    /**
     * One dialog shared by every fetcher that calls showpDialog; setCancelable(true) lets the user
     * dismiss it with back while requests continue.
     */
    private ProgressDialog pDialog;
    /**
     * Minute of the hour (0 to 59) taken at creation. It is written as text to "todayapimin" after
     * a successful fetch and compared with MINUTEAPI to decide whether the Glob caches may be
     * reused. Only the minute field is compared, so a fetch at 10:15 and a later create at 11:15
     * both give "15" and match.
     */
    int MINUTE;
    /**
     * Minute stored by an earlier run, or "" when none was saved; "" never equals
     * String.valueOf(MINUTE), so every section fetches on a first run.
     */
    String MINUTEAPI;
    /**
     * LanguvageVariable comes from a string resource, is appended to the panchang query, and the
     * value "E" also shrinks four text views. Notes is overwritten by each notes row's callback
     * with the raw "SNotice" text.
     */
    String LanguvageVariable, Notes;
    /**
     * Raw response bodies written on the OkHttp thread and read inside the posted Runnable. The
     * field responceapinotes is shadowed by a local of the same name in NotesStudent.
     */
    String responceapi, responceapiThought, responceapinotes;
    WebView txt_thought;
    public final String JSON_URL_GET_EVENT = "http://school.example/webservice/WebServiceAndroid.asmx/GetCalender_Events";
    /**
     * "Detail" value of the thought of the day, starting empty; an empty value hides the thought
     * section. Because it is a field, a later fetch that finds no entries keeps the previous
     * value.
     */
    String Detail = "";
    /**
     * Raw header-image response, written in the callback thread and parsed in the posted Runnable.
     */
    String responceapimage="";
    ImageView iv_imagesnew;
    RecyclerView rv_brithdaylist, rv_events, rv_notice_des, rv_pdf_notice, rv_student_notes, rv_student_home_work;

    /**
     * For each section, onCreate either parses the cached Glob string (stored minute matches and
     * the cache is non-empty) or starts a fetch. Cached data is shown before onCreate returns;
     * fetched data arrives later through the callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        MINUTE = Calendar.getInstance().get(Calendar.MINUTE);
        MINUTEAPI = Common.getPreferenceString(TodayNewActivity.this, "todayapimin", "");
        layout_image=(LinearLayout) findViewById(R.id.layout_image);
        iv_imagesnew=(ImageView) findViewById(R.id.iv_imagesnew);

        layout_panchang = (LinearLayout) findViewById(R.id.layout_panchang);
        // The dialog must exist before any fetcher runs, because showpDialog and hidepDialog
        // dereference pDialog without a null check.
        pDialog = new ProgressDialog(TodayNewActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // Tapping the panchang card opens the Panchang screen; the card's visibility is decided by
        // the menu flags below.
        layout_panchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TodayNewActivity.this, Panchang.class);
                startActivity(intent);
            }
        });


        tv_crant_s = (TextView) findViewById(R.id.tv_crant_s);
        tv_net_so = (TextView) findViewById(R.id.tv_net_so);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_var = (TextView) findViewById(R.id.tv_var);
        tv_tithi = (TextView) findViewById(R.id.tv_tithi);
        tv_rachi = (TextView) findViewById(R.id.tv_rachi);
        tv_ch_1 = (TextView) findViewById(R.id.tv_ch_1);
        tv_ch_2 = (TextView) findViewById(R.id.tv_ch_2);


        // The header image is fetched on every create, outside the minute-based cache.
        DisplayImage();


        // Cached responses in Glob are reused only while the stored minute matches the current one
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            // Cached menu flags are reused only when non-empty; an empty Glob field means no
            // successful fetch has stored them yet.
            if (Glob.Get_Permitin.equals("")) {
                GetPanchangVisibility();
            } else {
                try {
                    JSONObject jObj = new JSONObject(Glob.Get_Permitin);
                    String stdend = jObj.getString("StudentMenu");
                    // The "StudentMenu" value is read as text and parsed again into its own
                    // object, whose "Panchang" and "BirthDay list" flags are compared as strings.
                    JSONObject jObjstd = new JSONObject(stdend);
                    String Panchang = (jObjstd.getString("Panchang"));
                    String BirthDaylist = jObjstd.getString("BirthDay list");

                    // Only "1" shows the card; any other value, including "0", hides it.
                    if (Panchang.equals("1")) {
                        layout_panchang.setVisibility(View.VISIBLE);
                    } else {
                        layout_panchang.setVisibility(View.GONE);
                    }
                    if (BirthDaylist.equals("1")) {
                        // When the flag is "1", birthdays are fetched from the network; this path
                        // reads no cached birthday string.
                        GetTodayBrithday();

                    } else {
                        // The field is otherwise assigned further down in onCreate. It is looked
                        // up here so that this synchronous path does not call setVisibility on a
                        // null reference.
                        layout_brithday_today = (LinearLayout) findViewById(R.id.layout_brithday_today);
                        layout_brithday_today.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else {
            GetPanchangVisibility();
        }


        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            if (Glob.Get_PanchagMainConstant.equals("")) {
                GetPanchang();
            } else {

                try {


                    LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
                    JSONObject jObj = new JSONObject(Glob.Get_PanchagMainConstant);
                    JSONArray jsonArray = jObj.getJSONArray("Panchang");
                    // Every pass reads element 0, so only the first entry is displayed, and longer
                    // arrays just set the same values again; an empty array leaves the views as
                    // laid out.
                    for (int j = 0; j < jsonArray.length(); j++) {

                        final String Date = jsonArray.getJSONObject(0).getString("Date").toString();
                        final String Day = jsonArray.getJSONObject(0).getString("Day").toString();
                        final String MoonSign = jsonArray.getJSONObject(0).getString("MoonSign").toString();
                        final String Tithi = jsonArray.getJSONObject(0).getString("Tithi").toString();
                        final String CurrentChoghadiyu = jsonArray.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                        final String NextChoghadiyu = jsonArray.getJSONObject(0).getString("NextChoghadiyu").toString();

                        // This code is already on the main thread, where runOnUiThread runs the
                        // Runnable at once rather than posting it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For language "E" the four detail fields drop to 13 sp; other
                                // languages keep the layout's sizes.
                                if (LanguvageVariable.equals("E")) {
                                    tv_tithi.setTextSize(13);
                                    tv_rachi.setTextSize(13);
                                    tv_ch_1.setTextSize(13);
                                    tv_ch_2.setTextSize(13);
                                }
                                tv_crant_s.setText(CurrentChoghadiyu);
                                tv_net_so.setText(NextChoghadiyu);
                                tv_day.setText(Date);
                                tv_var.setText(Day);
                                tv_tithi.setText((Tithi));
                                tv_rachi.setText(MoonSign);


                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else {
            GetPanchang();
        }


        layout_today_thortd = (LinearLayout) findViewById(R.id.layout_today_thortd);
        txt_thought = (WebView) findViewById(R.id.txt_thought);
        // Thought HTML from the server is shown with JavaScript disabled.
        txt_thought.getSettings().setJavaScriptEnabled(false);
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            // This cache holds the extracted "Detail" HTML, not the full response, so it is loaded
            // straight into the WebView without parsing.
            if (Glob.Get_ThoughtConstant.equals("")) {
                getThought();
            } else {
                layout_today_thortd.setVisibility(View.VISIBLE);
                // With a null base URL the content is loaded as if from about:blank, in UTF-8.
                txt_thought.loadDataWithBaseURL(null, Glob.Get_ThoughtConstant, "text/html", "utf-8", null);
                txt_thought.setSelected(true);
            }
        } else {
            getThought();
        }


        layout_brithday_today = (LinearLayout) findViewById(R.id.layout_brithday_today);
        rv_brithdaylist = (RecyclerView) findViewById(R.id.rv_brithdaylist);
        // The birthday and event adapters are created before the cached event branch below, which
        // calls addAll synchronously. Fetched results reach them only after onCreate returns.
        brithdayAdapterToday = new BrithdayAdapterToday(this);
        GridLayoutManager layoutManager5 = new GridLayoutManager(this, 1);
        rv_brithdaylist.setLayoutManager(layoutManager5);
        rv_brithdaylist.setNestedScrollingEnabled(false);
        rv_brithdaylist.setItemAnimator(new DefaultItemAnimator());
        rv_brithdaylist.setAdapter(brithdayAdapterToday);


        layout_eventlist = (LinearLayout) findViewById(R.id.layout_eventlist);
        rv_events = (RecyclerView) findViewById(R.id.rv_events);
        eventAdapterToday = new EventAdapterToday(this);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 1);
        rv_events.setLayoutManager(layoutManager2);
        rv_events.setNestedScrollingEnabled(false);
        rv_events.setItemAnimator(new DefaultItemAnimator());
        rv_events.setAdapter(eventAdapterToday);


        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            if (Glob.Get_event_today.equals("")) {
                GetEventToday();
            } else {
                try {
                    JSONObject jObj = new JSONObject(Glob.Get_event_today);
                    // The array is read back as text, and an empty array serializes to "[]", which
                    // hides the section; a non-empty array goes on to the date check.
                    StausEvent = jObj.getString("Calender_Events");
                    if (StausEvent.equals("[]")) {
                        layout_eventlist.setVisibility(View.GONE);
                    } else {

                        JSONArray jsonArray = jObj.getJSONArray("Calender_Events");
                        // Each entry's "Column1" is compared with today's date. When nothing
                        // matches, the section's visibility is left unchanged.
                        for (int j = 0; j < jsonArray.length(); j++) {

                            String date = jsonArray.getJSONObject(j).getString("Column1").toString();
                            // Today's date formatted as dd-MM-yyyy in the device's default time
                            // zone; Column1 must use exactly that form, zero padding included, to
                            // match.
                            String datenew = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                            if (date.equals(datenew)) {

                                layout_eventlist.setVisibility(View.VISIBLE);
                                // On a match the whole cached response is deserialized, and its
                                // full calenderEvents list is handed to the adapter, not just the
                                // matching entries. Each further match repeats the same call with
                                // the same list.
                                EventPojo eventPojo = new Gson().fromJson(Glob.Get_event_today, new TypeToken<EventPojo>() {
                                }.getType());
                                eventAdapterToday.addAll(eventPojo.calenderEvents);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            GetEventToday();
        }


        layout_today_notice = (LinearLayout) findViewById(R.id.layout_today_notice);
        rv_notice_des = (RecyclerView) findViewById(R.id.rv_notice_des);
        desNoticeToday = new DesNoticeToday(this);
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 1);
        rv_notice_des.setLayoutManager(layoutManager4);
        rv_notice_des.setNestedScrollingEnabled(false);
        rv_notice_des.setItemAnimator(new DefaultItemAnimator());
        rv_notice_des.setAdapter(desNoticeToday);


        // The notice cache path works like the event one, but an entry matches on either
        // "Des_Date" or "Date".
        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            if (Glob.GetDesNotice.equals("")) {
                GetDesNotice();
            } else {
                try {

                    JSONObject jObj = new JSONObject(Glob.GetDesNotice);
                    StausDesNotice = jObj.getString("Holiday_Master");
                    // In this cached path an empty notice array hides the whole shared notice
                    // section, while the fetch path hides only rv_notice_des.
                    if (StausDesNotice.equals("[]")) {
                        layout_today_notice.setVisibility(View.GONE);
                    } else {


                        JSONArray jsonArray = jObj.getJSONArray("Holiday_Master");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String date = jsonArray.getJSONObject(j).getString("Date").toString();
                            String Des_Date = jsonArray.getJSONObject(j).getString("Des_Date").toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                            String datenew = format.format(new Date());
                            // Des_Date is tried first and Date second. Both branches do the same
                            // thing, so an entry counts when either field equals today, and the
                            // full holidayMaster list is handed over.
                            if (Des_Date.equals(datenew)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                NoticeDesPojo noticeDesPojo = new Gson().fromJson(Glob.GetDesNotice, new TypeToken<NoticeDesPojo>() {
                                }.getType());
                                desNoticeToday.addAll(noticeDesPojo.holidayMaster);

                            } else if (date.equals(datenew)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                NoticeDesPojo noticeDesPojo = new Gson().fromJson(Glob.GetDesNotice, new TypeToken<NoticeDesPojo>() {
                                }.getType());
                                desNoticeToday.addAll(noticeDesPojo.holidayMaster);

                            }
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            GetDesNotice();
        }


        rv_pdf_notice = (RecyclerView) findViewById(R.id.rv_pdf_notice);
        pdfNoticeToday = new PDFNoticeToday(this);
        GridLayoutManager layoutManager6 = new GridLayoutManager(this, 1);
        rv_pdf_notice.setLayoutManager(layoutManager6);
        rv_pdf_notice.setNestedScrollingEnabled(false);
        rv_pdf_notice.setItemAnimator(new DefaultItemAnimator());
        rv_pdf_notice.setAdapter(pdfNoticeToday);


        if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
            if (Glob.GetPDFNotice.equals("")) {
                GetPDFNotice();
            } else {
                try {
                    JSONObject jObj = new JSONObject(Glob.GetPDFNotice);
                    StausPDFNotice = jObj.getString("Pdf");
                    if (StausPDFNotice.equals("[]")) {
                        // An empty PDF array hides only its own list, because layout_today_notice
                        // is shared with the description notices.
                        rv_pdf_notice.setVisibility(View.GONE);
                    } else {

                        JSONArray jsonArray = jObj.getJSONArray("Pdf");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String date = jsonArray.getJSONObject(j).getString("Date").toString();
                            String pdf_Date = jsonArray.getJSONObject(j).getString("pdf_Date").toString();
                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                            String datenew = format.format(new Date());
                            if (pdf_Date.equals(datenew)) {
                                // This runs after the description branch, so a PDF match makes the
                                // shared section visible again even when the description notices
                                // hid it.
                                layout_today_notice.setVisibility(View.VISIBLE);
                                NoticePDFPojo noticePdfPojo = new Gson().fromJson(Glob.GetPDFNotice, new TypeToken<NoticePDFPojo>() {
                                }.getType());
                                pdfNoticeToday.addAll(noticePdfPojo.pdf);

                            } else if (date.equals(datenew)) {
                                layout_today_notice.setVisibility(View.VISIBLE);
                                NoticePDFPojo noticePdfPojo = new Gson().fromJson(Glob.GetPDFNotice, new TypeToken<NoticePDFPojo>() {
                                }.getType());
                                pdfNoticeToday.addAll(noticePdfPojo.pdf);

                            }
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            GetPDFNotice();
        }


        // A non-empty "CheckStust" preference enables the notes and homework sections. Otherwise
        // their adapters are not created and no notes or homework request is sent.
        UseridLogin = Common.getPreferenceString(TodayNewActivity.this, "CheckStust", "");
        if (!UseridLogin.equals("")) {
            rv_student_notes = (RecyclerView) findViewById(R.id.rv_student_notes);
            notesStudent = new NotesStudent(this);
            rv_student_notes.setLayoutManager(new GridLayoutManager(this, 1));
            rv_student_notes.setNestedScrollingEnabled(false);
            rv_student_notes.setAdapter(notesStudent);
            // Notes are fetched on every create, with no cached copy; the adapter is assigned
            // first because the callback calls notesStudent.addAll.
            GetStudentsNotes();
            if (String.valueOf(MINUTE).equals(MINUTEAPI)) {
                if (Glob.GetHomeWorktoay.equals("")) {
                    // The fetch starts before the adapter is set up. This works because the
                    // callback's addAll runs on the main thread only after onCreate returns, when
                    // todayHomeworkStudents is assigned.
                    GetHomework();
                    rv_student_home_work = (RecyclerView) findViewById(R.id.rv_student_home_work);
                    todayHomeworkStudents = new TodayHomeworkStudents(this);
                    GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
                    rv_student_home_work.setLayoutManager(layoutManager1);
                    rv_student_home_work.setNestedScrollingEnabled(false);
                    rv_student_home_work.setItemAnimator(new DefaultItemAnimator());
                    rv_student_home_work.setAdapter(todayHomeworkStudents);


                } else {
                    rv_student_home_work = (RecyclerView) findViewById(R.id.rv_student_home_work);
                    todayHomeworkStudents = new TodayHomeworkStudents(this);
                    GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
                    rv_student_home_work.setLayoutManager(layoutManager1);
                    rv_student_home_work.setNestedScrollingEnabled(false);
                    rv_student_home_work.setItemAnimator(new DefaultItemAnimator());
                    rv_student_home_work.setAdapter(todayHomeworkStudents);
                    // The cached value is the raw homework response, deserialized into
                    // GetHomeworkToday the same way GetHomework does it; its displayList feeds the
                    // adapter.
                    GetHomeworkToday homeworkToday = new Gson().fromJson(Glob.GetHomeWorktoay, new TypeToken<GetHomeworkToday>() {
                    }.getType());
                    todayHomeworkStudents.addAll(homeworkToday.displayList);
                }
            } else {
                // Stale minute: the homework is fetched again, and the adapter is set up right
                // after for the callback to fill.
                GetHomework();
                rv_student_home_work = (RecyclerView) findViewById(R.id.rv_student_home_work);
                todayHomeworkStudents = new TodayHomeworkStudents(this);
                GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
                rv_student_home_work.setLayoutManager(layoutManager1);
                rv_student_home_work.setNestedScrollingEnabled(false);
                rv_student_home_work.setItemAnimator(new DefaultItemAnimator());
                rv_student_home_work.setAdapter(todayHomeworkStudents);
            }

        }

        UseridLogin.equals("");

    }

    /**
     * Fetches the thought from the Glob.Get_Thought address and shows the shared dialog while
     * waiting. It displays the first entry's "Detail" HTML. A non-empty value is cached in
     * Glob.Get_ThoughtConstant and stamps the minute; an empty one hides the section. A failure is
     * only logged and the dialog hidden.
     */
    public void getThought() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(Glob.Get_Thought)
                .get()
                .build();

        // enqueue runs the request off the main thread and calls back on an OkHttp thread, which
        // is why all view work below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Get_Thought", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before the status check, so error bodies are logged too;
                // string() consumes the body and can be read only once.
                responceapiThought = response.body().string();
                hidepDialog();
                Log.e("Get_Thought", responceapiThought);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiThought);
                                    JSONArray jsonArray = jObj.getJSONArray("Thought");
                                    // Reads element 0 on every pass. With an empty array Detail
                                    // keeps its earlier value, which is "" on a first load.
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        Detail = jsonArray.getJSONObject(0).getString("Detail").toString();

                                    }
                                    // This is already inside a main-thread Runnable, so the nested
                                    // call runs immediately.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (Detail.equals("")) {

                                                layout_today_thortd.setVisibility(View.GONE);
                                            } else {
                                                // Caches the HTML itself, matching the onCreate
                                                // branch that loads Glob.Get_ThoughtConstant
                                                // directly.
                                                Glob.Get_ThoughtConstant = Detail;
                                                // Every successful fetcher writes this same key with
                                                // the same MINUTE. The key records the create minute
                                                // but not which sections succeeded.
                                                Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                                layout_today_thortd.setVisibility(View.VISIBLE);
                                                txt_thought.loadDataWithBaseURL(null, Detail, "text/html", "utf-8", null);
                                                txt_thought.setSelected(true);
                                            }

                                        }
                                    });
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
     * Fetches panchang details in the resource language from an external web service and shows the
     * dialog meanwhile. It caches the raw response in Glob.Get_PanchagMainConstant and fills the
     * text views from the first array entry, just as the cached branch in onCreate does.
     */
    public void GetPanchang() {
        LanguvageVariable = getResources().getString(R.string.LanguvageVariable);
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The language code is appended to the query string as it stands, without encoding.
        Request request = new Request.Builder()
                .url("http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("urlexam", "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?Language=" + LanguvageVariable);
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapi);
                                    // The body is stored only after it parses as a JSON object, so
                                    // a malformed body leaves the previous cache in place. A body
                                    // without "Panchang" is still cached, and then reading the
                                    // array throws.
                                    Glob.Get_PanchagMainConstant = responceapi;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    JSONArray jsonArray = jObj.getJSONArray("Panchang");
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        final String Date = jsonArray.getJSONObject(0).getString("Date").toString();
                                        final String Day = jsonArray.getJSONObject(0).getString("Day").toString();
                                        final String MoonSign = jsonArray.getJSONObject(0).getString("MoonSign").toString();
                                        final String Tithi = jsonArray.getJSONObject(0).getString("Tithi").toString();
                                        final String CurrentChoghadiyu = jsonArray.getJSONObject(0).getString("CurrentChoghadiyu").toString();
                                        final String NextChoghadiyu = jsonArray.getJSONObject(0).getString("NextChoghadiyu").toString();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (LanguvageVariable.equals("E")) {
                                                    tv_tithi.setTextSize(13);
                                                    tv_rachi.setTextSize(13);
                                                    tv_ch_1.setTextSize(13);
                                                    tv_ch_2.setTextSize(13);
                                                }
                                                tv_crant_s.setText(CurrentChoghadiyu);
                                                tv_net_so.setText(NextChoghadiyu);
                                                tv_day.setText(Date);
                                                tv_var.setText(Day);
                                                tv_tithi.setText((Tithi));
                                                tv_rachi.setText(MoonSign);


                                            }
                                        });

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
     * responceapiBrith holds the raw birthday body and StausBrith its "Birthday_Detail" array as
     * text. UseridLogin holds the "CheckStust" preference read in onCreate.
     */
    String responceapiBrith = "", StausBrith = "";
    String UseridLogin = "";

    /**
     * Fetches the menu flags without showing the dialog. It caches the raw response in
     * Glob.Get_Permitin, stamps the minute, and applies the same "Panchang" and "BirthDay list"
     * rules as the cached branch in onCreate.
     */
    public void GetPanchangVisibility() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/GetPanchang")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String mMessage = e.getMessage().toString();
                Log.e("RESPNACHNAG", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("RESPNACHNAG", "http://school.example/webservice/WebServiceAndroid.asmx/GetPanchang");
                final String responceapi = response.body().string();
                Log.e("RESPNACHNAG", responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapi);
                                    // The cache is written before the nested flags are read, so a
                                    // body missing "StudentMenu" is still stored and later hits
                                    // the same exception in the cached branch.
                                    Glob.Get_Permitin = responceapi;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    String stdend = jObj.getString("StudentMenu");
                                    JSONObject jObjstd = new JSONObject(stdend);
                                    String Panchang = (jObjstd.getString("Panchang"));
                                    String BirthDaylist = jObjstd.getString("BirthDay list");

                                    if (Panchang.equals("1")) {
                                        layout_panchang.setVisibility(View.VISIBLE);
                                    } else {
                                        layout_panchang.setVisibility(View.GONE);
                                    }
                                    if (BirthDaylist.equals("1")) {
                                        GetTodayBrithday();

                                    } else {
                                        // By the time this runs, onCreate has returned and
                                        // assigned layout_brithday_today.
                                        layout_brithday_today.setVisibility(View.GONE);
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
     * Fetches the birthday list with no dialog. A non-empty "Birthday_Detail" array is cached,
     * stamps the minute and goes to the birthday adapter; an empty one hides the section. Unlike
     * events and notices, no date filter is applied.
     */
    public void GetTodayBrithday() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/GetBirthday_Detail")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getbtihday", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiBrith = response.body().string();
                Log.e("responceapiDiv", responceapiBrith);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiBrith);
                                    StausBrith = jObj.getString("Birthday_Detail");
                                    if (StausBrith.equals("[]")) {
                                        layout_brithday_today.setVisibility(View.GONE);
                                    } else {
                                        // Only non-empty results are cached and stamped; an empty
                                        // array changes neither.
                                        Glob.GetBrithdayToday = responceapiBrith;
                                        Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                        layout_brithday_today.setVisibility(View.VISIBLE);
                                        // Gson maps the whole body onto BrithdayPoJO, whose
                                        // birthdayDetail list becomes the adapter's data.
                                        BrithdayPoJO brithday = new Gson().fromJson(responceapiBrith, new TypeToken<BrithdayPoJO>() {
                                        }.getType());
                                        brithdayAdapterToday.addAll(brithday.birthdayDetail);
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
     * Raw event body and its array text; StausEvent is also written by the cached branch in
     * onCreate.
     */
    String responceapiEvent = "";
    String StausEvent = "";

    /**
     * Fetches calendar events with the dialog shown. Any body that parses as an object is cached,
     * and the section is shown when some entry's Column1 equals today's date.
     */
    public void GetEventToday() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/GetCalender_Events")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("evnetresr", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiEvent = response.body().string();
                Log.e("evnetresr", responceapiEvent);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiEvent);
                                    // Stored even when the array is empty, so a cached "[]" lets
                                    // onCreate hide the section within the same minute without
                                    // refetching.
                                    Glob.Get_event_today = responceapiEvent;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    StausEvent = jObj.getString("Calender_Events");
                                    if (StausEvent.equals("[]")) {
                                        layout_eventlist.setVisibility(View.GONE);
                                    } else {

                                        JSONArray jsonArray = jObj.getJSONArray("Calender_Events");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            String date = jsonArray.getJSONObject(j).getString("Column1").toString();
                                            // Same date rule as the cached path: dd-MM-yyyy in the
                                            // default time zone.
                                            String datenew = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                                            if (date.equals(datenew)) {
                                                layout_eventlist.setVisibility(View.VISIBLE);
                                                EventPojo eventPojo = new Gson().fromJson(responceapiEvent, new TypeToken<EventPojo>() {
                                                }.getType());
                                                eventAdapterToday.addAll(eventPojo.calenderEvents);

                                            }
                                        }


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

    String responceapiDesNotice = "", StausDesNotice = "";

    /**
     * Fetches description notices with the same caching as events. An entry matches when Des_Date
     * or Date equals today, and on a match the full holidayMaster list goes to desNoticeToday.
     */
    public void GetDesNotice() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/GetNotice_Description")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("desNotice", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiDesNotice = response.body().string();
                Log.e("desNotice", responceapiDesNotice);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiDesNotice);
                                    Glob.GetDesNotice = responceapiDesNotice;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    StausDesNotice = jObj.getString("Holiday_Master");
                                    if (StausDesNotice.equals("[]")) {
                                        // In this fetch path an empty array hides only
                                        // rv_notice_des and leaves layout_today_notice as it was.
                                        rv_notice_des.setVisibility(View.GONE);
                                    } else {


                                        JSONArray jsonArray = jObj.getJSONArray("Holiday_Master");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            String date = jsonArray.getJSONObject(j).getString("Date").toString();
                                            String Des_Date = jsonArray.getJSONObject(j).getString("Des_Date").toString();
                                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                            String datenew = format.format(new Date());
                                            // Des_Date is checked first and Date second; either
                                            // match gives the same result.
                                            if (Des_Date.equals(datenew)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                NoticeDesPojo noticeDesPojo = new Gson().fromJson(responceapiDesNotice, new TypeToken<NoticeDesPojo>() {
                                                }.getType());
                                                desNoticeToday.addAll(noticeDesPojo.holidayMaster);

                                            } else if (date.equals(datenew)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                NoticeDesPojo noticeDesPojo = new Gson().fromJson(responceapiDesNotice, new TypeToken<NoticeDesPojo>() {
                                                }.getType());
                                                desNoticeToday.addAll(noticeDesPojo.holidayMaster);

                                            }
                                        }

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

    String responceapiPDFNotice = "", StausPDFNotice = "";

    /**
     * Fetches PDF notices and fills pdfNoticeToday when an entry's pdf_Date or Date equals today.
     * A match also makes the shared notice section visible.
     */
    public void GetPDFNotice() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/GetPdfData")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PdfNotice", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiPDFNotice = response.body().string();
                Log.e("PdfNotice", responceapiPDFNotice);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiPDFNotice);
                                    Glob.GetPDFNotice = responceapiPDFNotice;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    StausPDFNotice = jObj.getString("Pdf");
                                    if (StausPDFNotice.equals("[]")) {
                                        // Empty hides only the PDF list; the shared section's
                                        // visibility is decided by the matches.
                                        rv_pdf_notice.setVisibility(View.GONE);
                                    } else {

                                        JSONArray jsonArray = jObj.getJSONArray("Pdf");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            String date = jsonArray.getJSONObject(j).getString("Date").toString();
                                            String pdf_Date = jsonArray.getJSONObject(j).getString("pdf_Date").toString();
                                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                            String datenew = format.format(new Date());
                                            if (pdf_Date.equals(datenew)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                NoticePDFPojo noticePdfPojo = new Gson().fromJson(responceapiPDFNotice, new TypeToken<NoticePDFPojo>() {
                                                }.getType());
                                                pdfNoticeToday.addAll(noticePdfPojo.pdf);

                                            } else if (date.equals(datenew)) {
                                                layout_today_notice.setVisibility(View.VISIBLE);
                                                NoticePDFPojo noticePdfPojo = new Gson().fromJson(responceapiPDFNotice, new TypeToken<NoticePDFPojo>() {
                                                }.getType());
                                                pdfNoticeToday.addAll(noticePdfPojo.pdf);

                                            }
                                        }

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

    String responceapiHomework = "", StausStudent = "";

    /**
     * Fetches today's homework for the number saved under "MOBILE" in the "MyPref" preferences.
     * The number is appended to the query as it stands, so an absent value sends an empty
     * parameter. The whole response is cached and handed to the homework adapter with no date or
     * emptiness check.
     */
    public void GetHomework() {
        SharedPreferences prfs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String mobileNo = prfs.getString("MOBILE", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("https://school.example/webservice/WebServiceAndroid.asmx/Today_Homework?MobileNumber=" + mobileNo)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetStudent_Profile", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiHomework = response.body().string();
                Log.e("GetStudent_Profile", responceapiHomework);
                Log.e("urlis", "https://school.example/webservice/WebServiceAndroid.asmx/Today_Homework?MobileNumber=" + mobileNo);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiHomework);
                                    // Cached as soon as the body parses as an object, before Gson
                                    // reads it.
                                    Glob.GetHomeWorktoay = responceapiHomework;
                                    Common.setPreferenceString(TodayNewActivity.this, "todayapimin", "" + MINUTE);
                                    GetHomeworkToday homeworkToday = new Gson().fromJson(responceapiHomework, new TypeToken<GetHomeworkToday>() {
                                    }.getType());
                                    // todayHomeworkStudents was created in onCreate, which has
                                    // returned before this main-thread Runnable can run.
                                    todayHomeworkStudents.addAll(homeworkToday.displayList);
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

    String responceapiStudents = "", StausStudent1 = "";

    /**
     * Fetches the student profiles tied to the saved mobile number. Each profile becomes one
     * NotesStudent row, and that row then requests its own notes. Nothing here is cached and the
     * minute is not stamped.
     */
    public void GetStudentsNotes() {
        SharedPreferences prfs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String mobileNo = prfs.getString("MOBILE", "");

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("https://school.example/webservice/WebServiceAndroid.asmx/GetStudent_Profile?Mobile=" + mobileNo)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GetStudent_Profile", "fail");
                hidepDialog();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapiStudents = response.body().string();
                Log.e("GetStudent_Profile", responceapiStudents);
                hidepDialog();
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapiStudents);
                                    // A missing "Student_Profile" key makes getString throw, which
                                    // skips the adapter update; the value itself is otherwise
                                    // unused here.
                                    StausStudent1 = jObj.getString("Student_Profile");

                                    StudentPho studentPho = new Gson().fromJson(responceapiStudents, new TypeToken<StudentPho>() {
                                    }.getType());
                                    notesStudent.addAll(studentPho.studentProfile);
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
     * Adapter with one row per student profile. Binding a row starts a request for that student's
     * notes by standard and division, then fills the row from the first note or hides the note
     * area when there are none.
     */
    public class NotesStudent extends RecyclerView.Adapter<NotesStudent.MyViewHolder> {

        Animation animFadein;

        /**
         * Starts as an empty list, so getItemCount is 0 and no rows show before addAll.
         */
        private List<StudentPho.StudentProfile> studentProfileList = new ArrayList<>();
        /**
         * PdffileStudentNotes is shared by all rows and ends up holding whichever file name was
         * read last; each row's own file name is kept in its view tag instead.
         */
        String PdffileStudentNotes = "", Image = "";
        private ProgressDialog pDialog;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public NotesStudent(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Keeps the given list itself, not a copy, and redraws every row.
         */
        public void addAll(List<StudentPho.StudentProfile> posts) {
            this.studentProfileList = posts;
            notifyDataSetChanged();
        }

        @Override
        public NotesStudent.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notes_today, parent, false);
            return new NotesStudent.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final NotesStudent.MyViewHolder holder, final int position) {
            String MainTitle = getResources().getString(R.string.notes);
            // A profile with sName "A" shows the notes title resource followed by " (A)".
            holder.tv_student_name.setText(MainTitle + " (" + studentProfileList.get(position).sName + ")");

            OkHttpClient client = new OkHttpClient();
            JSONObject json = new JSONObject();
            try {
                json.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // standardID and div are concatenated into the query unencoded.
            Request request = new Request.Builder()
                    .url("http://school.example/webservice/WebServiceAndroid.asmx/GetSNotice?StandardID=" + studentProfileList.get(position).standardID + "&Division=" + studentProfileList.get(position).div)
                    .get()
                    .build();

            // A new request goes out every time a row is bound, including when a recycled holder
            // is rebound while scrolling.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String mMessage = e.getMessage().toString();
                    Log.e("responcenoties", "fail");
                    // This path never shows the dialog, but the shared hidepDialog may dismiss one
                    // that another fetch showed.
                    hidepDialog();

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    final String responceapinotes = response.body().string();
                    hidepDialog();
                    Log.e("responceapinotes", responceapinotes);
                    if (response.isSuccessful()) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jObj = new JSONObject(responceapinotes);
                                        Notes = jObj.getString("SNotice");
                                        // Emptiness is detected by comparing the whole body with
                                        // the exact text {"SNotice":[]}. A body spaced differently
                                        // goes to the else branch, where an empty array just runs
                                        // no loop.
                                        if (responceapinotes.equals("{\"SNotice\":[]}")) {
                                            // These nested calls are already on the main thread,
                                            // so they run at once.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.layout_name.setVisibility(View.GONE);
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.layout_name.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            JSONArray jsonArray = jObj.getJSONArray("SNotice");
                                            // Every pass reads element 0, so the row shows the
                                            // first note only.
                                            for (int j = 0; j < jsonArray.length(); j++) {

                                                final String Name = jsonArray.getJSONObject(0).getString("Name").toString();
                                                final String Date = jsonArray.getJSONObject(0).getString("Date").toString();
                                                PdffileStudentNotes = jsonArray.getJSONObject(0).getString("PDFFile").toString();
                                                // The file name is stored on this row's download
                                                // view, so the click handler opens this row's file
                                                // even after other rows overwrite
                                                // PdffileStudentNotes.
                                                holder.layout_dowonlod_pdf.setTag(PdffileStudentNotes);


                                                holder.tv_event_nane.setText(Name);
                                                holder.tv_date.setText(Date);


                                            }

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


            // Opens the file in an external viewer through ACTION_VIEW. If tapped before the
            // response arrives, the tag is unset and string concatenation appends the text "null".
            holder.layout_dowonlod_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://school.example/Schools/school.example/S_Notice/" + v.getTag()));
                    startActivity(intent);
                }
            });


            // Opens the full notes list for this student's standard and division; String.valueOf
            // passes both as strings whatever their field types.
            holder.tv_more_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String standardID = String.valueOf(studentProfileList.get(position).standardID);
                    String Division = String.valueOf(studentProfileList.get(position).div);
                    Intent intent = new Intent(TodayNewActivity.this, PDFnotesforstudent.class);
                    intent.putExtra("StandardID", standardID);
                    intent.putExtra("Division", Division);
                    startActivity(intent);


                }
            });


        }

        @Override
        public int getItemCount() {
            return studentProfileList.size();
        }


        /**
         * Holds the row's views, looked up once per inflated item_notes_today row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_student_name, tv_event_nane, tv_date, tv_more_notes;
            public LinearLayout layout_name, layout_dowonlod_pdf;


            public MyViewHolder(View view) {
                super(view);
                tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
                layout_name = (LinearLayout) view.findViewById(R.id.layout_name);
                tv_event_nane = (TextView) view.findViewById(R.id.tv_event_nane);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                layout_dowonlod_pdf = (LinearLayout) view.findViewById(R.id.layout_dowonlod_pdf);
                tv_more_notes = (TextView) view.findViewById(R.id.tv_more_notes);
            }
        }

    }

    /**
     * Adapter for today's homework rows. A row shows the name, with an optional script font, plus
     * standard and division labels, an optional Picasso image and the homework HTML in a WebView.
     * Taps open a zoomed image or the homework screen.
     */
    public class TodayHomeworkStudents extends RecyclerView.Adapter<TodayHomeworkStudents.MyViewHolder> {

        Animation animFadein;

        private List<GetHomeworkToday.DisplayList> PaperList = new ArrayList<>();
        String responcehome = "", Lession = "", Image = "";
        Bitmap theBitmap;
        private ProgressDialog pDialog;
        private LayoutInflater layoutInflater;
        private Activity activity;
        private String product_id;

        public TodayHomeworkStudents(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);

        }

        /**
         * Keeps the given list itself and redraws every row.
         */
        public void addAll(List<GetHomeworkToday.DisplayList> posts) {
            this.PaperList = posts;
            notifyDataSetChanged();
        }

        @Override
        public TodayHomeworkStudents.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_work, parent, false);
            return new TodayHomeworkStudents.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TodayHomeworkStudents.MyViewHolder holder, final int position) {

            // Labels come from string resources, so the prefixes follow the app language; the
            // division label with "A", for example, yields div + " A".
            String std = getResources().getString(R.string.std);
            String div = getResources().getString(R.string.div);
            String homeworrk = getResources().getString(R.string.name1);

            holder.tv_name_home.setText(PaperList.get(position).name);
            holder.tv_ssss.setText(std + " " + PaperList.get(position).standard);
            holder.tv_div.setText(div + " " + PaperList.get(position).division);
            String homeimg = PaperList.get(position).homeimg;
            String homework = PaperList.get(position).homework;

            // "NILKANTH" and "ANUJA" load the font asset of that name at 22 sp bold.
            // String.valueOf turns a null font field into "null", which matches neither.
            if (String.valueOf(PaperList.get(position).LanguageFont).equals("NILKANTH")) {
                Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
                holder.tv_name_home.setTypeface(font);
                holder.tv_name_home.setTextSize(22);
                // Reapplies the current face with BOLD so the asset font gets a bold style.
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            } else if (String.valueOf(PaperList.get(position).LanguageFont).equals("ANUJA")) {
                Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
                holder.tv_name_home.setTypeface(font);
                holder.tv_name_home.setTextSize(22);
                holder.tv_name_home.setTypeface(holder.tv_name_home.getTypeface(), Typeface.BOLD);
            }

            // The non-short-circuit & evaluates both checks. The lesson area is hidden only when
            // the image name and the homework text are both empty.
            if (homeimg.equals("") & homework.equals("")) {
                holder.layout_lessetion.setVisibility(View.GONE);
            } else {
                holder.layout_lessetion.setVisibility(View.VISIBLE);
            }


            if (homeimg.equals("")) {
                holder.iv_images.setVisibility(View.GONE);

            } else {
                holder.iv_images.setVisibility(View.VISIBLE);
                // The image file name is appended to the homework image folder path, and the
                // placeholder drawable shows while Picasso loads it.
                Picasso.with(activity)
                        .load("http://school.example/Schools/school.example/Homework_Image/" + homeimg)
                        .placeholder(R.drawable.load)
                        .into(holder.iv_images);
            }

            holder.iv_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is rebuilt at click time from the position captured at bind, giving
                    // the zoom screen the same address Picasso loaded.
                    String mImage = "http://school.example/Schools/school.example/Homework_Image/" + PaperList.get(position).homeimg;
                    Intent intent = new Intent(activity, ImageZoomActivityInHomeWork.class);
                    intent.putExtra("image", mImage);
                    activity.startActivity(intent);

                }
            });


            holder.layout_lessetion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, HomeWorkActivity.class);
                    // Passes the row's studentID under the key "studnet_id", which the homework
                    // screen must read with that spelling.
                    i.putExtra("studnet_id", PaperList.get(position).studentID);
                    startActivity(i);
                }
            });


            if (homework.equals("")) {
                holder.tv_web.setVisibility(View.GONE);
            } else {
                holder.tv_web.setVisibility(View.VISIBLE);
                // Homework HTML is rendered with JavaScript off, as set once in the holder.
                holder.tv_web.loadDataWithBaseURL(null, PaperList.get(position).homework, "text/html", "utf-8", null);
            }


        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_images;
            public TextView tv_name_home, tv_ssss, tv_div;
            public WebView tv_web;
            public LinearLayout layout_lessetion;


            public MyViewHolder(View view) {
                super(view);
                tv_web = (WebView) view.findViewById(R.id.tv_web);
                // JavaScript is disabled when the holder is created, so the setting covers every
                // row later bound to it.
                tv_web.getSettings().setJavaScriptEnabled(false);
                tv_name_home = (TextView) view.findViewById(R.id.tv_name_home);
                tv_ssss = (TextView) view.findViewById(R.id.tv_ssss);
                tv_div = (TextView) view.findViewById(R.id.tv_div);
                iv_images = (ImageView) view.findViewById(R.id.iv_images);
                layout_lessetion = (LinearLayout) view.findViewById(R.id.layout_lessetion);

            }
        }

    }

    /**
     * The guard keeps overlapping fetches from showing the dialog twice. Because all fetches share
     * it, the first callback to hide it dismisses it while other requests are still in flight.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Dismisses only when showing, so callbacks that hide it without a prior show do nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    /**
     * Fetches the header image list on every create, with no dialog and no cache, and shows an
     * active entry's image with an optional link.
     */
    public void DisplayImage() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://admin.example/webservice/AdminWebService.asmx/UserDisplay_HeaderTodayImage")
                .get()

                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                responceapimage = response.body().string();
                Log.e("responceapimage", responceapimage);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jObj = new JSONObject(responceapimage);
                                    // A body without "DisplayList" throws here and skips all
                                    // header view changes.
                                    JSONArray jsonArray = jObj.getJSONArray("DisplayList");
                                    Log.e("responceapimage", "" + jsonArray);
                                    if(responceapimage.equals("[]")){
                                        layout_image.setVisibility(View.GONE);
                                    }else{
                                        // Entries are applied in order to one shared view, so the
                                        // last entry decides visibility. For example, an active
                                        // entry followed by an inactive one loads the image but
                                        // leaves the section hidden.
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            final JSONObject jsonObject = jsonArray.getJSONObject(j);
                                            final String Image=jsonObject.getString("Image");
                                            final String Active=jsonObject.getString("Active");
                                            final String  Url=jsonObject.getString("Url");

                                            // Only "True" or "true" counts as active; any other
                                            // value hides the section.
                                            if (Active.equals("True") || Active.equals("true")){
                                                layout_image.setVisibility(View.VISIBLE);
                                                // Glide is bound to this activity's lifecycle, and a
                                                // later active entry replaces the image loaded by an
                                                // earlier one.
                                                Glide.with(TodayNewActivity.this)
                                                        .load(Image)
                                                        .into(iv_imagesnew);


                                                // Each active entry replaces the listener, so a tap
                                                // opens the last active entry's Url.
                                                layout_image.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // An empty Url leaves the tap with no effect; any
                                                        // other value is handed to ACTION_VIEW.
                                                        if (!Url.equals("")) {
                                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                                                            startActivity(browserIntent);
                                                        }
                                                    }
                                                });
                                            }else{
                                                layout_image.setVisibility(View.GONE);
                                            }


                                        }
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
}
