/*
 * Lets a student submit a leave request and lists their current requests, while sorting past ones
 * into a static list that FragmentOldLeaveReq shows. onCreateView opens the "MyPref" shared
 * preferences, wires two date pickers and the submit button, and starts a fetch of the student's
 * requests. Each picker writes its choice through dateChange into static fields, and the submit
 * handler checks those fields before jsonForLeave sends the form. Both network calls run through
 * OkHttp on background threads. They post view changes with runOnUiThread and return early once
 * the fragment has no activity.
 */
package com.pelsator.thecambridge.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.LeaveRequestActivity;
import com.pelsator.thecambridge.adapters.LeaveRequestAdapter;
import com.pelsator.thecambridge.models.StudentLeaveReqModel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewLeaveReq extends Fragment {

    RecyclerView recycleleavereq;
    private SharedPreferences pref;
    EditText txtleave;
    Button btn_submit;
    /**
     * Values read for the last submit attempt, and passed on to jsonForLeave.
     */
    private String str_std,str_div,str_monum,str_name,str_strudid,str_resion;
    private LeaveRequestAdapter leaveRequestAdapter;
    /**
     * Static, so the picker dialogs can still reach the views of the fragment on screen when they
     * call dateChange on a throwaway FragmentNewLeaveReq. Each onCreateView binds them to the new
     * views.
     */
    public static TextView fromdate,todate;
    private static String d1,d2;
    /**
     * Month-day-year strings sent to the server. For example, day 5 of the third month in year Y
     * is stored as "3-5-Y".
     */
    public static String fromDate,toDate;
    private List<StudentLeaveReqModel> studelReqLeave = new ArrayList<>();
    /**
     * Static and passed by reference to FragmentOldLeaveReq's adapter. Each status fetch clears
     * and refills this same list object rather than replacing it.
     */
    public static List<StudentLeaveReqModel> studelReqLeaveOld = new ArrayList<>();
    /**
     * Requests whose end date is today or later. This is the only list this fragment's
     * RecyclerView shows.
     */
    private List<StudentLeaveReqModel> studelReqLeaveNew = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_req, container, false);
        pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        fromdate = view.findViewById(R.id.fromdate);
        todate = view.findViewById(R.id.todate);
        // A new form starts with no dates picked, as its fields show
        fromDate = null;
        toDate = null;
        btn_submit =view.findViewById(R.id.btn_submit);
        txtleave =view.findViewById(R.id.txtleave);
        recycleleavereq = view.findViewById(R.id.recycleleavereq);


        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown through the activity's fragment manager. The chosen date comes back
                // through DatePickerFromDate.onDateSet.
                DialogFragment datePickerFragment = new DatePickerFromDate();
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePickerFromDate");
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment datePickerFragment = new DatePickerToDate();
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePickerToDate");
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the trimmed text decides emptiness, so input made only of spaces is
                // rejected with an error on the field.
                String reason = txtleave.getText().toString().trim();

                if (!reason.isEmpty() && reason.length() != 0 && !reason.equals("") && reason != null ) {
                    // Profile values are read at submit time with "" as the default. A missing key
                    // is sent as an empty query parameter and does not block the request.
                    str_strudid = pref.getString("id", "");
                    str_name = pref.getString("name", "");
                    str_std = pref.getString("std", "");
                    str_div = pref.getString("div", "");
                    str_monum = pref.getString("monum", "");
                    // The untrimmed text is what gets sent, so leading or trailing spaces reach
                    // the server.
                    str_resion = txtleave.getText().toString();

                    // Both dates must have been picked since the view was created. Otherwise
                    // nothing is sent, and only a log line records it, with no message to the
                    // user.
                    if (fromDate != null && toDate != null && str_resion != null) {


                        Log.e(Glob.TAG,"id___"+str_strudid);
                        Log.e(Glob.TAG,"name__"+str_name);
                        Log.e(Glob.TAG,"std___"+str_std);
                        Log.e(Glob.TAG,"div___"+str_div);
                        Log.e(Glob.TAG,"monum___"+str_monum);
                        Log.e(Glob.TAG,"fromDate___"+fromDate);
                        Log.e(Glob.TAG,"toDate___"+toDate);
                        Log.e(Glob.TAG,"resion___"+str_resion);
                        jsonForLeave(str_strudid,str_name,
                                str_std,str_div,
                                str_monum,fromDate,
                                toDate,str_resion);
                    }else {


                        Log.e("RR","Something Wromg");
                    }
                }else {
                    txtleave.setError("Enter Feedback");
                }
            }
        });

        // Loads the status list once per view creation, using the mobile number and student id
        // from preferences.
        jsonForRequestLeaveStatusData(pref.getString("monum",""),pref.getString("id",""));



        return view;
    }

   /**
    * Sends the form as a GET request, with every field as a URL query parameter, so HttpUrl
    * encodes spaces and symbols in the reason. Each call builds a new client with 10-second
    * connect and write timeouts and a 30-second read timeout.
    */
   private void jsonForLeave(String stud_id,String name,String std,String div,String mobileno,String f_date,String t_date,String reasone) {

       OkHttpClient okHttpClient = new OkHttpClient.Builder()
               .connectTimeout(10, TimeUnit.SECONDS)
               .writeTimeout(10, TimeUnit.SECONDS)
               .readTimeout(30, TimeUnit.SECONDS)
               .build();
       HttpUrl.Builder builder = HttpUrl.parse("https://schoolapp.example/webservice/WebServiceAndroid.asmx/LeaveRequest_Form").newBuilder();
       builder.addQueryParameter("Stud_Id", stud_id);
       builder.addQueryParameter("Name", name);
       builder.addQueryParameter("std", std);
       builder.addQueryParameter("Div", div);
       builder.addQueryParameter("Mobileno", mobileno);
       builder.addQueryParameter("F_Date", f_date);
       builder.addQueryParameter("T_Date", t_date);
       builder.addQueryParameter("Reasone", reasone);

       String url = builder.build().toString();
       Log.e(Glob.TAG, "FeedBackUrl_submit___" + url);
       Request request = new Request.Builder()
               .url(url)
               .build();
       okHttpClient.newCall(request).enqueue(new Callback() {
           @Override
           public void onFailure(Call call, IOException e) {
               // OkHttp calls this on a background thread. The reason field is cleared on the UI
               // thread, so the user must type it again.
               Log.e(Glob.TAG, "FeedbackResponse_Fail..submit.." + e);
               if (getActivity() == null) return;

               getActivity().runOnUiThread(new Runnable() {
                   @Override
                   public void run() {

                       txtleave.setText("");

                   }
               });
           }

           @Override
           public void onResponse(Call call, Response response) throws IOException {


               // A body can be read only once, so it is kept in Res. This runs before the
               // attachment check, so the reply is logged even if the screen has closed.
               String Res = response.body().string();
               Log.e(Glob.TAG, "FeedbackResponse_submit__" + Res);
               if (getActivity() == null) return;


               try {


                   JSONObject jsonprimary = new JSONObject(Res);
                   Log.e(Glob.TAG, "Feedback_jsonObject__submit_" + jsonprimary);

                   // The outer object holds the actual result as a JSON string under
                   // "LeaveRequest_Form", so that string is parsed a second time.
                   JSONObject jsonObject = new JSONObject(jsonprimary.getString("LeaveRequest_Form"));

                   Log.e(Glob.TAG, "Feedback_jsonObject__submit__" + jsonObject);

                   // Success means the string "true". Any other value is only logged, and the form
                   // stays as the user filled it.
                   if (jsonObject.getString("success").toString().equals("true")) {

                       getActivity().runOnUiThread(new Runnable() {
                           @Override
                           public void run() {

                               txtleave.setText("");
                               // Replaces the current screen with a new LeaveRequestActivity and
                               // closes this one.
                               Intent intent = new Intent(getActivity(), LeaveRequestActivity.class);
                               startActivity(intent);
                               getActivity().finish();
                               Toast.makeText(getActivity(), "Your Leave Request Sumited Successfully..", Toast.LENGTH_SHORT).show();

                           }
                       });

                       // Runs on the OkHttp thread right after the UI work is posted. It refetches
                       // the status list, and that fetch's own callback returns early if the
                       // activity is gone by then.
                       jsonForRequestLeaveStatusData(pref.getString("monum",""),pref.getString("id",""));

                   } else {

                       Log.e(Glob.TAG, "False Response--submit-" + jsonObject.getString("success").toString());


                   }


               } catch (JSONException e) {
                   e.printStackTrace();
               }

           }
       });
   }

    /**
     * Fetches every leave request for the student and splits them by end date against today. Gson
     * maps each element of the "Leave_Result" array to StudentLeaveReqModel. On a JSON error the
     * exception is only printed, and both lists keep their previous contents.
     */
    private void jsonForRequestLeaveStatusData(String mobileno,String stud_id) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        HttpUrl.Builder builder = HttpUrl.parse("https://schoolapp.example/webservice/WebServiceAndroid.asmx/GetLeave_Result").newBuilder();
        builder.addQueryParameter("Mobileno", mobileno);
        builder.addQueryParameter("Stud_Id", stud_id);

        String url = builder.build().toString();
        Log.e(Glob.TAG, "Leave Result__Url__" + url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(Glob.TAG, "Leave Result_Fail.getdata..." + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                String Res = response.body().string();
                Log.e(Glob.TAG, "Leave Result..getdata.." + Res);
                if (getActivity() == null) return;

                try {

                    JSONObject JsonObj = new JSONObject(Res);
                    JSONArray JsonArray = JsonObj.getJSONArray("Leave_Result");

                    Gson gson = new Gson();
                    // Arrays.asList gives a fixed-size list backed by the parsed array.
                    studelReqLeave =  Arrays.asList(gson.fromJson(JsonArray.toString(), StudentLeaveReqModel[].class));

                    // Today's date in the device's default time zone, in the same dd-MM-yyyy form
                    // that dayOrder expects of each T_Date.
                    String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                    // Both lists are cleared before they are refilled, so repeated fetches do not
                    // duplicate entries.
                    studelReqLeaveOld.clear();
                    studelReqLeaveNew.clear();

                    // Leaves ending before today are old, the rest are current
                    for (int i = 0; i <studelReqLeave.size() ; i++) {

                        // The three checks cover less, equal and greater, so each request lands in
                        // exactly one list, and one ending today still counts as current. Example:
                        // T_Date "04-06-Y" against today "05-06-Y" compares "Y0604" with "Y0605",
                        // which is less, so the request goes to the old list.
                        if (dayOrder(studelReqLeave.get(i).getT_Date()).compareTo(dayOrder(today))<0) {

                            studelReqLeaveOld.add(studelReqLeave.get(i));

                        }

                        if (dayOrder(studelReqLeave.get(i).getT_Date()).compareTo(dayOrder(today)) == 0) {

                            studelReqLeaveNew.add(studelReqLeave.get(i));

                        }
                        if (dayOrder(studelReqLeave.get(i).getT_Date()).compareTo(dayOrder(today)) > 0) {

                            studelReqLeaveNew.add(studelReqLeave.get(i));

                        }
                    }



                    // The adapter is built on the UI thread over the current list filled above.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recycleleavereq.setLayoutManager(linearLayoutManager);
                            leaveRequestAdapter = new LeaveRequestAdapter(getActivity(), studelReqLeaveNew);
                            recycleleavereq.setAdapter(leaveRequestAdapter);


                        }
                    });



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Dialog for picking the leave end date.
     */
    public static class DatePickerToDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Opens on today's date and reports the choice back to this object's onDateSet. The
            // minimum set below is one second before now, which keeps today selectable while
            // earlier days are disabled.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
            try {
                Field mDatePickerField = datePickerDialog.getClass().getDeclaredField("mDatePicker");
                mDatePickerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Disallow dates before today
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            return datePickerDialog;

        }

        /**
         * i is the year, i1 the zero-based month and i2 the day. For example, day 9 with i1 = 10
         * in year Y shows "9-11-Y" and stores toDate as "11-9-Y".
         */
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
           SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


            Log.e("RR","year----"+i);
            Log.e("RR","month----"+i1);
            Log.e("RR","day----"+i2);

                // dateChange runs on a new, unattached instance. It still updates the screen
                // because the fields it writes are static.
                new FragmentNewLeaveReq().dateChange("toDate", ""+i2+"-"+(i1 + 1)+"-"+i,i1+1,i2,i);

            d2=  (i+"-"+(i1+1)+"-"+i2);
        }
    }

    /**
     * Dialog for picking the leave start date. It works like DatePickerToDate, with the same
     * today-onward minimum.
     */
    public static class DatePickerFromDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
            try {
                Field mDatePickerField = datePickerDialog.getClass().getDeclaredField("mDatePicker");
                mDatePickerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Disallow dates before today
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            return datePickerDialog;

        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


            Log.e("RR","year----"+i);
            Log.e("RR","month----"+i1);
            Log.e("RR","day----"+i2);

                // Adds 1 to the month because the picker counts months from 0. The field is
                // reached through a throwaway instance, as in DatePickerToDate.
                new FragmentNewLeaveReq().dateChange("fromDate", ""+i2+"-"+(i1 + 1)+"-"+i,i1+1,i2,i);


            d1=  (i+"-"+(i1+1)+"-"+i2);
        }
    }



    // dd-MM-yyyy as yyyyMMdd, so that text order is date order
    private static String dayOrder(String date) {
        // Expects a zero-padded dd-MM-yyyy string. A string shorter than six characters throws
        // StringIndexOutOfBoundsException.
        return date.substring(6) + date.substring(3, 5) + date.substring(0, 2);
    }

    /**
     * Prints to standard output whether dt1 is before, equal to or after dt2, formatting both
     * dates with the given formatter. Exactly one of the three branches prints.
     */
    public static void compareDatesByCompareTo(DateFormat formatter,Date dt1, Date dt2) {

        if (dt1.compareTo(dt2) == 0) {

            System.out.println(formatter.format(dt1) + " and " + formatter.format(dt2) + " are equal to each other");

        }
        if (dt1.compareTo(dt2) < 0) {

            System.out.println(formatter.format(dt1) + " is less than " + formatter.format(dt2));

        }
        if (dt1.compareTo(dt2) > 0) {

            System.out.println(formatter.format(dt1) + " is greater than " + formatter.format(dt2));

        }
    }


    /**
     * Shows the day-month-year text in the matching TextView and stores month-day-year in the
     * static field. Any dateType other than "fromDate" or "toDate" changes nothing.
     */
    private void dateChange(String dateType , String stringDate,int month,int day,int year)
    {
        if (dateType.equals("fromDate")) {
            fromdate.setText(stringDate);
            fromDate =  month +"-"+day+"-"+year;
        }
        if (dateType.equals("toDate")) {
            todate.setText(stringDate);
            toDate = month +"-"+day+"-"+year;
        }
    }

}
