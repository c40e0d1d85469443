/*
 * Shows one student's profile header and a grid of feature cards, then sends taps on those cards
 * to the matching screens. onCreate binds the views and starts a Volley request for the profiles
 * of the stored mobile number. It then either fetches the card menu over OkHttp or reuses the copy
 * held in Glob.StudentMenu. The profile reply fills shared fields such as id, div and StandardID,
 * which the click listeners read only when tapped, and saves them to the "MyPref" preferences;
 * when the id is non-empty it also sends a visit log with the device ID. The menu reply sets each
 * card to VISIBLE or GONE from its flag.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.application.AppController;
import com.pelsator.thecambridge.models.StudDetailModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the student zone screen; its fields hold both the views and the values the
 * network callbacks pass on to the click listeners.
 */
public class StudentZoneActivity extends BaseActivity {
    /**
     * Blocking, non-cancelable dialog created in onCreate and dismissed when the profile request
     * succeeds, fails or returns JSON that cannot be parsed.
     */
    private ProgressDialog progDailog;
    private static final String TAG = "RVG";
    /**
     * Dialog for the menu request; it is created only inside StudentMenu, so showpDialog and
     * hidepDialog need StudentMenu to have run at least once.
     */
    private ProgressDialog pDialog;
    /**
     * Menu flags copied from the menu JSON; a flag of exactly "1" shows its card and any other
     * text hides it. DeviceID holds the Android secure ID sent with the visit log.
     */
    String DeviceID = "", FullProfile = "", Homework = "", Attendance = "", Result = "", Fees = "", LeaveRequest = "", Feedback = "", Notes = "", complaints = "", ResultFASA = "", TimeTable = "";
    public TextView Sname, Sgrno, Sstd, Sroll, Sadd, Smobile, Sdiv, Sdob;
    public ImageView img_prof;
    String LanguageFont;
    public String desiredPreferencemobile;
    /**
     * Tappable areas inside the cards; only these get click listeners, while the cards themselves
     * only change visibility.
     */
    public RelativeLayout homeworkimg, attendanceimg, resultimg, img_fullprofile, img_leaverpt, img_feedback, img_notes, feesimg, img_complaints, img_resultfasa, img_timetable;
    /**
     * Index into the Student_Profile array, chosen by the caller through the "pos" extra; it stays
     * 0 when reading the extra throws.
     */
    private int studentPosition;
    private List<StudDetailModel> studDetailModelList = new ArrayList<>();
    public String mobile_no;
    SharedPreferences pref;
    /**
     * Cards whose visibility follows the menu flags, one card per flag.
     */
    CardView card_fullprofile, card_homework, card_attendance, card_result, card_fees, card_leaverequest, card_feedback, card_notes, card_complaints, card_resultfasa, card_time_tatble;
    ScrollView tv_scroll;
    /**
     * Profile values filled by showJSON; all start empty, so a card tapped before the profile
     * arrives passes empty strings. responceapi is overwritten by both the menu callback and the
     * visit log callback.
     */
    String responceapi = "", Status = "", name = "", grno = "", std = "", div = "", rollno = "", mobileno = "", address = "", id = "", Simg = "", StandardID = "",MINUTEAPI;
    AlertDialog alertDialog;
    /**
     * Whole minutes since the Unix epoch at the moment onCreate ran; stored as text in preferences
     * when a menu fetch succeeds.
     */
    int MINUTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_zone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        LanguageFont = Common.getPreferenceString(this, "LanguageFont", "");
        DeviceID = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
        // The dialog is shown before any request starts; sendRequest calls show again, and it
        // stays up until showJSON or the error listener dismisses it.
        progDailog = ProgressDialog.show(StudentZoneActivity.this, "Loading", "Please wait...", true);
        progDailog.setCancelable(false);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras; the resulting exception is logged
        // and studentPosition keeps its default of 0, so the first profile in the list is used.
        try {
            studentPosition = extras.getInt("pos");
        } catch (Exception ei) {
            Log.e("Exception in get Intent", ei.toString());
        }
        img_prof = findViewById(R.id.img_prof);
        Sname = findViewById(R.id.studentname);
        Sgrno = findViewById(R.id.studentgrno);
        Sstd = findViewById(R.id.studentstd);
        Sroll = findViewById(R.id.studentrollno);
        Sdiv = findViewById(R.id.studentdiv);
        Smobile = findViewById(R.id.studentmobile);
        Sadd = findViewById(R.id.studentadd);
        // Only these two font names change typefaces; any other stored value, including the empty
        // default, keeps the layout fonts. The second setTypeface call keeps the custom face and
        // adds bold to it.
        if (LanguageFont.equals("NILKANTH")) {
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/NILKANTH.TTF");
            Sname.setTypeface(myCustomFont);
            Sname.setTextSize(22);
            Sname.setTypeface(Sname.getTypeface(), Typeface.BOLD);
            Sadd.setTypeface(myCustomFont);
            Sadd.setTextSize(18);
            Sadd.setTypeface(Sadd.getTypeface(), Typeface.BOLD);
        } else if (LanguageFont.equals("ANUJA")) {
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/ANUJA.TTF");
            Sname.setTypeface(myCustomFont);
            Sname.setTextSize(22);
            Sname.setTypeface(Sname.getTypeface(), Typeface.BOLD);
            Sadd.setTypeface(myCustomFont);
            Sadd.setTextSize(18);
            Sadd.setTypeface(Sadd.getTypeface(), Typeface.BOLD);
        }

        card_fullprofile = findViewById(R.id.card_fullprofile);
        card_homework = findViewById(R.id.card_homework);
        card_attendance = findViewById(R.id.card_attendance);
        card_result = findViewById(R.id.card_result);
        card_fees = findViewById(R.id.card_fees);
        card_leaverequest = findViewById(R.id.card_leaverequest);
        card_feedback = findViewById(R.id.card_feedback);
        card_notes = findViewById(R.id.card_notes);
        card_complaints = findViewById(R.id.card_complaints);
        card_resultfasa = findViewById(R.id.card_resultfasa);
        card_time_tatble = findViewById(R.id.card_time_tatble);
        tv_scroll = findViewById(R.id.tv_scroll);

        // Mobile number whose students the profile request asks for; it must be read before
        // sendRequest builds its URL.
        desiredPreferencemobile = getApplicationContext()
                .getSharedPreferences("MyPrefmobile", MODE_PRIVATE).getString("key_namemobile", null);
        feesimg = findViewById(R.id.img_fees);
        attendanceimg = findViewById(R.id.img_attendance);
        resultimg = findViewById(R.id.img_result);
        homeworkimg = findViewById(R.id.img_homework);
        img_feedback = findViewById(R.id.img_feedback);
        img_leaverpt = findViewById(R.id.img_leaverpt);
        img_fullprofile = findViewById(R.id.img_fullprofile);
        img_notes = findViewById(R.id.img_notes);
        img_complaints = findViewById(R.id.img_complaints);
        img_resultfasa = findViewById(R.id.img_resultfasa);
        img_timetable = findViewById(R.id.img_timetable);
        // Runs asynchronously, and the profile arrives later through Volley, so no code after this
        // line can rely on id, div or StandardID being set yet.
        sendRequest();

        getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("key_name", false);
        Calendar cal = Calendar.getInstance();
        // Integer division truncates to the minute, e.g. 125000 ms gives 2, so every instant
        // within the same minute gives the same value for the cache comparison below.
        MINUTE = (int) (cal.getTimeInMillis() / 60000);
        MINUTEAPI = Common.getPreferenceString(this, "todayapiminStdentzone", "");
        // The cached menu is reused only within the minute it was fetched
        if (!String.valueOf(MINUTE).equals(MINUTEAPI))StudentMenu();
        else if(Glob.StudentMenu.equals(""))StudentMenu();
        else {
            // Reuses the cached menu text, which has the same two-level shape StudentMenu
            // receives: an object whose "StudentMenu" entry is itself a JSON string holding the
            // flags. getString throws when any of the eleven keys is missing. All keys are read
            // before any visibility is set, so such a failure leaves every card as the layout
            // declared it.
            try {
                JSONObject jobj = new JSONObject(Glob.StudentMenu);
                Status = jobj.getString("StudentMenu");
                Log.e("stust", "" + Status);
                // An empty StudentMenu string skips flag parsing and leaves all cards at their
                // layout visibility.
                if (!Status.equals("")) {
                    JSONObject object = new JSONObject(Status);
                    FullProfile = object.getString("Full Profile");
                    Homework = object.getString("Homework");
                    Attendance = object.getString("Attendance");
                    Result = object.getString("Result");
                    Fees = object.getString("Fees");
                    LeaveRequest = object.getString("Leave Request");
                    Feedback = object.getString("Feedback");
                    Notes = object.getString("Notes");
                    complaints = object.getString("Complaint Box");
                    ResultFASA = object.getString("Result-FASA");
                    TimeTable = object.getString("Timetable");
                    Log.e("All", FullProfile + Homework);
                    if (FullProfile.equals("1"))
                        card_fullprofile.setVisibility(View.VISIBLE);
                    else
                        card_fullprofile.setVisibility(View.GONE);
                    if (Homework.equals("1"))
                        card_homework.setVisibility(View.VISIBLE);
                    else
                        card_homework.setVisibility(View.GONE);
                    if (TimeTable.equals("1"))
                        card_time_tatble.setVisibility(View.VISIBLE);
                    else
                        card_time_tatble.setVisibility(View.GONE);
                    if (ResultFASA.equals("1"))
                        card_resultfasa.setVisibility(View.VISIBLE);
                    else
                        card_resultfasa.setVisibility(View.GONE);
                    if (Attendance.equals("1"))
                        card_attendance.setVisibility(View.VISIBLE);
                    else
                        card_attendance.setVisibility(View.GONE);
                    if (Result.equals("1"))
                        card_result.setVisibility(View.VISIBLE);
                    else
                        card_result.setVisibility(View.GONE);
                    if (Fees.equals("1"))
                        card_fees.setVisibility(View.VISIBLE);
                    else
                        card_fees.setVisibility(View.GONE);
                    if (LeaveRequest.equals("1"))
                        card_leaverequest.setVisibility(View.VISIBLE);
                    else
                        card_leaverequest.setVisibility(View.GONE);
                    if (Feedback.equals("1"))
                        card_feedback.setVisibility(View.VISIBLE);
                    else
                        card_feedback.setVisibility(View.GONE);
                    if (Notes.equals("1"))
                        card_notes.setVisibility(View.VISIBLE);
                    else
                        card_notes.setVisibility(View.GONE);
                    if (complaints.equals("1"))
                        card_complaints.setVisibility(View.VISIBLE);
                    else
                        card_complaints.setVisibility(View.GONE);

                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Each listener reads id, div or StandardID at tap time, not when it is attached, so it
        // passes whatever showJSON has stored by then.
        img_resultfasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, ExamListActivtyFASA.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);

            }
        });

        // Passes the class keys StandardID and div instead of the student id.
        img_timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, TimeTableActivity.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Division", div);
                startActivity(intent);
            }
        });

        // Opens the same exam list screen as the customize choice in ResultDialg, with the student
        // id under the key Studentid.
        resultimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( StudentZoneActivity.this, ExamListActivty.class );
                intent.putExtra( "Studentid",id );
                startActivity( intent );

            }
        });
        homeworkimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared Glob.isFromNotyfication flag to false before opening the
                // homework screen from this menu.
                Glob.isFromNotyfication = false;
                Intent intent = new Intent(StudentZoneActivity.this, HomeWorkActivity.class);
                intent.putExtra("studnet_id", id);
                startActivity(intent);
            }
        });
        // Sends the student id, division and standard under the keys studnet_id, div and stdid.
        attendanceimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, AttendanceActivity.class);
                intent.putExtra("studnet_id", id);
                intent.putExtra("div", div);
                intent.putExtra("stdid", StandardID);
                startActivity(intent);
            }
        });
        // This screen and the leave request, full profile and fees screens start with no extras;
        // outside the intent, the only student data this activity leaves behind is what showJSON
        // writes to "MyPref".
        img_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, FeedBackActivity.class);
                startActivity(intent);
            }
        });
        img_leaverpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, LeaveRequestActivity.class);
                startActivity(intent);
            }
        });

        img_fullprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, FullProfileActivity.class);
                startActivity(intent);
            }
        });
        feesimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, FeesActivity.class);
                startActivity(intent);

            }
        });

        // Passes the same StandardID and Division extras as the time table listener.
        img_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, PDFnotesforstudent.class);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Division", div);
                startActivity(intent);

            }
        });
        // Passes only the student id, under the same Studentid key the result listeners use.
        img_complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentZoneActivity.this, ComplaintsList.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the profile id field; only the home button is handled, and super is
        // still called after it.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();


        }

        return super.onOptionsItemSelected(item);
    }

    public void sendRequest() {
        // Shows the blocking dialog, which stays up until showJSON finishes or the error listener
        // runs.
        progDailog.show();
        // HTTPS GET whose only parameter is the stored mobile number, appended to the query as is.
        String url = "https://school.example/webservice/WebServiceAndroid.asmx/GetStudent_Profile?Mobile=" + desiredPreferencemobile;
        Log.e("JSON_URL_GET_PROFILE", url);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Volley delivers the reply on the main thread, so showJSON can update
                        // views directly.
                        try {
                            showJSON(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.e(TAG, "response" + response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error dismisses the dialog and shows a toast; the
                        // profile fields and preferences stay unchanged.
                        progDailog.dismiss();
                        Toast.makeText(StudentZoneActivity.this, "Something is wrog,May be Network Problem..", Toast.LENGTH_LONG).show();

                    }
                });
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Parses the profile list and copies the chosen student's values into fields, views and
     * preferences. On malformed JSON or a missing Student_Profile array it dismisses the dialog,
     * shows a toast and returns before changing any field.
     */
    private void showJSON(String response) throws JSONException {
        Log.e("", "abc");
        try {
            JSONObject jsonObjet = new JSONObject(response);
            JSONArray result = jsonObjet.getJSONArray("Student_Profile");

            final Gson gson = new Gson();
            // Gson maps the array text onto StudDetailModel objects, and Arrays.asList wraps that
            // array as a fixed-size list.
            studDetailModelList = Arrays.asList(gson.fromJson(result.toString(), StudDetailModel[].class));

        } catch (JSONException e) {
            e.printStackTrace();
            progDailog.dismiss();
            Toast.makeText(StudentZoneActivity.this, "Something is wrog,May be Network Problem..", Toast.LENGTH_LONG).show();
            return;
        }
        // studentPosition must be a valid index into the returned array; for example, a position
        // of 2 needs at least three profiles for this mobile number.
        StudDetailModel student = studDetailModelList.get(studentPosition);
        Simg = student.getStudentPhoto();
        id = student.getId();
        name = student.getS_Name();
        grno = student.getGrNo();
        address = student.getAddress();
        div = student.getDiv();
        mobileno = student.getMobile();
        rollno = student.getRollno();
        StandardID = student.getStandardID();
        std = student.getStd();
        // Appends the photo file name from the profile to the image base path; Glide loads the
        // image asynchronously into img_prof.
        Glide.with(StudentZoneActivity.this).load("http://school.example/Schools/school.example/Student/" + student.getStudentPhoto()).into(img_prof);
        Sname.setText(name);
        Sgrno.setText(grno);
        Sadd.setText(address);
        Sdiv.setText(div);
        Smobile.setText(mobileno);
        Sroll.setText(rollno);
        Sstd.setText(getResources().getString(R.string.stemdard) + ": " + std);
        // The visit log is sent only once a student id is known, because its URL carries that id.
        if (!id.equals("")) {
            UserTraking();
        }
        // Saves the chosen student's values under fixed keys; "Name" stores a greeting, so a name
        // X is stored as "Hello X".
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("std", std);
        editor.putString("div", div);
        editor.putString("id", id);
        editor.putString("name", name);
        editor.putString("monum", mobileno);
        editor.putString("grn", grno);
        editor.putString("StandardID", StandardID);
        editor.putString("Name", "Hello " + name);
        editor.putString("SSYID", student.getSchoolSectionYearID());
        // apply writes the preferences asynchronously; the loading dialog closes right after.
        editor.apply();
        progDailog.dismiss();
    }

    /**
     * Fetches the menu flags with OkHttp. The callbacks run on a background thread, so all view
     * updates are posted with runOnUiThread. A failed call only hides the dialog and leaves the
     * cards as they were.
     */
    public void StudentMenu() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            // Creates a new cancelable dialog on each call; hidepDialog later closes this
            // instance.
            pDialog = new ProgressDialog(StudentZoneActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/GetStudentMenu")
                .get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call request, IOException e) {
                String mMessage = String.valueOf(e.getMessage());
                Log.e("studentmenures", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.e("urlstuntmenu", "http://school.example/webservice/WebServiceAndroid.asmx/GetStudentMenu");
                // The body can be read only once, so its text is kept in mMessage for the
                // UI-thread runnable below.
                final String mMessage = response.body().string();
                responceapi = mMessage;
                hidepDialog();
                Log.e("studentmenures", responceapi);
                // Non-success HTTP codes skip parsing, so neither the global cache nor the stored
                // minute changes.
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Caches the raw text and the fetch minute before parsing, so
                                    // onCreate can reuse this text within the same minute while
                                    // the static Glob.StudentMenu still holds it; text that later
                                    // fails to parse is cached as well.
                                    Glob.StudentMenu = mMessage;
                                    Common.setPreferenceString(StudentZoneActivity.this, "todayapiminStdentzone", "" + MINUTE);
                                    JSONObject jobj = new JSONObject(mMessage);
                                    Status = jobj.getString("StudentMenu");
                                    Log.e("stust", "" + Status);
                                    if (!Status.equals("")) {
                                        JSONObject object = new JSONObject(Status);
                                        FullProfile = object.getString("Full Profile");
                                        Homework = object.getString("Homework");
                                        Attendance = object.getString("Attendance");
                                        Result = object.getString("Result");
                                        Fees = object.getString("Fees");
                                        LeaveRequest = object.getString("Leave Request");
                                        Feedback = object.getString("Feedback");
                                        Notes = object.getString("Notes");
                                        complaints = object.getString("Complaint Box");
                                        ResultFASA = object.getString("Result-FASA");
                                        TimeTable = object.getString("Timetable");
                                        Log.e("All", FullProfile + Homework);
                                        if (FullProfile.equals("1"))
                                            card_fullprofile.setVisibility(View.VISIBLE);
                                        else
                                            card_fullprofile.setVisibility(View.GONE);
                                        if (Homework.equals("1"))
                                            card_homework.setVisibility(View.VISIBLE);
                                        else
                                            card_homework.setVisibility(View.GONE);
                                        if (TimeTable.equals("1"))
                                            card_time_tatble.setVisibility(View.VISIBLE);
                                        else
                                            card_time_tatble.setVisibility(View.GONE);
                                        // Same eleven flags and same rule as the cached branch in
                                        // onCreate; both blocks must be changed together when a
                                        // card is added.
                                        if (Attendance.equals("1"))
                                            card_attendance.setVisibility(View.VISIBLE);
                                        else
                                            card_attendance.setVisibility(View.GONE);
                                        if (Result.equals("1"))
                                            card_result.setVisibility(View.VISIBLE);
                                        else
                                            card_result.setVisibility(View.GONE);
                                        if (ResultFASA.equals("1"))
                                            card_resultfasa.setVisibility(View.VISIBLE);
                                        else
                                            card_resultfasa.setVisibility(View.GONE);
                                        if (Fees.equals("1"))
                                            card_fees.setVisibility(View.VISIBLE);
                                        else
                                            card_fees.setVisibility(View.GONE);
                                        if (LeaveRequest.equals("1"))
                                            card_leaverequest.setVisibility(View.VISIBLE);
                                        else
                                            card_leaverequest.setVisibility(View.GONE);
                                        if (Feedback.equals("1"))
                                            card_feedback.setVisibility(View.VISIBLE);
                                        else
                                            card_feedback.setVisibility(View.GONE);
                                        if (Notes.equals("1"))
                                            card_notes.setVisibility(View.VISIBLE);
                                        else
                                            card_notes.setVisibility(View.GONE);
                                        if (complaints.equals("1"))
                                            card_complaints.setVisibility(View.VISIBLE);
                                        else
                                            card_complaints.setVisibility(View.GONE);

                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        // Catches failures from posting the runnable itself; JSON errors inside
                        // the runnable are handled there.
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * Needs pDialog to exist, which means StudentMenu has run; the isShowing checks make repeated
     * show or hide calls do nothing.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Logs a visit by sending the student id and the device ID as query parameters; the reply is
     * only logged, and failures are ignored.
     */
    public void UserTraking() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url("http://school.example/webservice/WebServiceAndroid.asmx/App_Logvisiter1?StudentId=" + id + "&deviceId=" + DeviceID)
                .get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call request, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.e("taking_url", "http://school.example/webservice/WebServiceAndroid.asmx/App_Logvisiter1?StudentId=" + id + "&deviceId=" + DeviceID);
                // Overwrites the shared responceapi field, which also holds the last menu reply.
                responceapi = response.body().string();
                Log.e("takingresponce", responceapi);
                response.isSuccessful();
            }
        });
    }

    /**
     * Builds a chooser dialog with a cancel action and two radio choices; each choice dismisses
     * the dialog and opens either the standard or the FASA exam list with the student id.
     */
    public void ResultDialg() {
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.item_result_select, null);
        TextView tv_cancel = alertLayout.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // alertDialog is the field assigned below, before show, so it already refers to
                // this dialog when any tap arrives.
                alertDialog.dismiss();
            }
        });

        RadioButton checkboxCustomize = alertLayout.findViewById(R.id.radio_customize);
        RadioButton checkboxAutogenrated = alertLayout.findViewById(R.id.eadio_autogenrate);
        checkboxCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent( StudentZoneActivity.this, ExamListActivty.class );
                intent.putExtra( "Studentid",id );
                startActivity( intent );
            }
        });
        checkboxAutogenrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(StudentZoneActivity.this, ExamListActivtyFASA.class);
                intent.putExtra("Studentid", id);
                startActivity(intent);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(alertLayout);
        alertDialog = builder.create();
        alertDialog.show();
        // Lets a touch outside the dialog close it, in addition to the cancel text.
        alertDialog.setCanceledOnTouchOutside(true);
    }
}
