/*
 * Shows one student's exam result. onCreate reads the student id from the "MyPref" preferences and
 * the exam code, title and name from the launching Intent, sets up the header views and starts
 * GetExamResult, which queues an asynchronous GET through OkHttp. The response body is kept in a
 * field and parsed on the UI thread. A "Result" array that prints as "[]" shows the not-found
 * layout; any other array fills the summary TextViews from its first element and, through Gson,
 * fills the subject list adapter. A ProgressDialog covers the request, and connection failures and
 * JSON errors end in a toast.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterExamSubjectList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity bound to activity_result_main. Its fields carry values between onCreate, the OkHttp
 * callback thread and the Runnable that callback posts back to the UI thread.
 */
public class ResultMain extends BaseActivity
{

    /**
     * Created in GetExamResult before the request is queued, so it is already set when either
     * callback calls hidepDialog.
     */
    private ProgressDialog pDialog;
    /**
     * String state shared with the response Runnable: the request keys, the raw body and the
     * parsed summary values. rollno, grno, per and LanguageFont start as null until they are
     * assigned.
     */
    String Studentid="",ExamID="",responceapi="",Status="",Maintotal="",melveltotal="",gred="",name="",std="",div="",examname="",examtitle="",
            DOB="",year="",rollno,grno,per,LanguageFont;

    RecyclerView rv_exam_subject_list;
    AdapterExamSubjectList adapterExamSubjectList;
    TextView tv_maintotal,tv_melvel_total,tv_gred,tv_student_name,tv_std,tv_dob,tv_year,tv_gr_no,tv_rallno,tv_title,tv_per,tv_sem;
    /**
     * The result ScrollView and the not-found layout are switched as a pair, so exactly one of
     * them is visible once a response is parsed.
     */
    ScrollView scrollView;
    LinearLayout layout_not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Student id stored under "id"; a missing entry gives "" and the request is still sent
        // with an empty StudentID.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Studentid = pref.getString("id", "");


        ExamID = getIntent().getStringExtra("examCode");
        // Decides further down which asset font, if any, the semester and name views use.
        LanguageFont = Common.getPreferenceString(this, "LanguageFont", "");

        layout_not_found=(LinearLayout)findViewById(R.id.layout_not_found);
        scrollView=(ScrollView)findViewById(R.id.tv_resut_scrll);

        examtitle=getIntent().getStringExtra("title");
        examname=getIntent().getStringExtra("examName");
        tv_per=(TextView)findViewById(R.id.tv_per);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_sem=(TextView)findViewById(R.id.tv_sem);
        // A title passed as the text "null" hides the title view instead of showing that word.
        if (examtitle.equals("null"))
            tv_title.setVisibility(View.GONE);
        else
            tv_title.setText(examtitle);
            // Despite its indentation, this runs whatever the title check decided: an empty exam
            // name hides the semester view.
            if(examname.equals(""))
                tv_sem.setVisibility(View.GONE);
            else
                tv_sem.setText(examname);

        // When title and name are the same text, only the semester view shows it; for example,
        // both set to "Term 1" hides tv_title.
        if (examtitle.equals(examname))
            tv_title.setVisibility(View.GONE);

        // The request starts before the views below are looked up. This works because the parsing
        // Runnable is posted to the main thread, which is still busy in onCreate, so it runs only
        // after these fields are assigned.
        GetExamResult();

        rv_exam_subject_list=(RecyclerView)findViewById(R.id.rv_exam_subject_list);
        adapterExamSubjectList =new AdapterExamSubjectList(this);
        // A grid with one column, so subjects are listed one per row.
        GridLayoutManager mLayoutManager=new GridLayoutManager(ResultMain.this,1);
        rv_exam_subject_list.setLayoutManager(mLayoutManager);
        rv_exam_subject_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        rv_exam_subject_list.setNestedScrollingEnabled(false);
        rv_exam_subject_list.setAdapter(adapterExamSubjectList);

        tv_maintotal=(TextView)findViewById(R.id.tv_maintotal);
        tv_melvel_total=(TextView)findViewById(R.id.tv_melvel_total);
        tv_gred=(TextView)findViewById(R.id.tv_gred);
        tv_student_name=(TextView)findViewById(R.id.tv_student_name);
        tv_std=(TextView)findViewById(R.id.tv_std);
        tv_dob=(TextView)findViewById(R.id.tv_dob);
        tv_year=(TextView)findViewById(R.id.tv_year);
        tv_gr_no=(TextView)findViewById(R.id.tv_gr_no);
        tv_rallno=(TextView)findViewById(R.id.tv_rallno);

        // Only the exact values "NILKANTH" and "ANUJA" load a bundled font from assets/fonts; any
        // other value, including the default "", keeps the layout's typeface.
        if (LanguageFont.equals("NILKANTH"))
        {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/NILKANTH.TTF");
            tv_sem.setTypeface(typeface);
            tv_sem.setTextSize(22);
            // Re-applying the view's own typeface with BOLD gives a bold style of the font just
            // loaded. The size 22 is in scaled pixels, the unit setTextSize uses by default.
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);

            tv_student_name.setTypeface(typeface);
            tv_student_name.setTextSize(22);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        }
        else if (LanguageFont.equals("ANUJA"))
        {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ANUJA.TTF");
            tv_sem.setTypeface(typeface);
            tv_sem.setTextSize(22);
            tv_sem.setTypeface(tv_sem.getTypeface(), Typeface.BOLD);

            tv_student_name.setTypeface(typeface);
            tv_student_name.setTextSize(22);
            tv_student_name.setTypeface(tv_student_name.getTypeface(), Typeface.BOLD);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow enabled in onCreate acts like Back, and the item is still passed on to the
        // superclass afterwards.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog and queues one GET. Nothing here blocks; every outcome is handled
     * in the callbacks below.
     */
    public void GetExamResult(){
        OkHttpClient client = new OkHttpClient();
        JSONObject mainobj = new JSONObject();
        try {
            mainobj.put("", "");
            // Cancelable, so the user can close the dialog with Back while the request runs; a
            // later response is still handled.
            pDialog = new ProgressDialog(ResultMain.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // StudentID and ExamCode are appended to the query string as they are.
        Request request = new Request.Builder()
                .url("https://results.example/webservice/WebServiceAndroid.asmx/Get_Result?StudentID="+Studentid+"&ExamCode="+ExamID)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // getMessage() may be null for some IOExceptions; String.valueOf turns that into
                // "null" instead of throwing on the callback thread. mMessage itself is unused.
                String mMessage = String.valueOf(e.getMessage());
                // Logs the failure, dismisses the dialog and posts the toast to the UI thread,
                // since the callback itself runs on an OkHttp thread.
                Log.e("responcresult", "fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ResultMain.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException{
                // A response body can be read only once, so it is kept in a field for the Runnable
                // below. The read happens here on the OkHttp thread, off the main thread.
                responceapi = response.body().string();

                hidepDialog();
                // A non-2xx reply only dismisses the dialog; no view changes and no message is
                // shown.
                if (response.isSuccessful()){
                    try {
                        ResultMain.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing runs inside the posted Runnable so the views can be
                                    // changed directly.
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array compares equal to "[]" and switches to the
                                    // not-found layout.
                                    Status = jsonObject.getString("Result");
                                    if(Status.equals("[]")){
                                        scrollView.setVisibility(View.GONE);
                                        layout_not_found.setVisibility(View.VISIBLE);
                                    }else {
                                        layout_not_found.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                    // Each pass reads element 0, so the summary comes from the
                                    // first element. With {"Total":"420","TotalMax":"500",...},
                                    // tv_melvel_total shows 420 and tv_maintotal shows 500.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Maintotal = jsonArray.getJSONObject(0)
                                                .getString("TotalMax").toString();
                                        melveltotal = jsonArray.getJSONObject(0)
                                                .getString("Total").toString();
                                        gred = jsonArray.getJSONObject(0)
                                                .getString("PerGrade").toString();
                                        name = jsonArray.getJSONObject(0)
                                                .getString("Name").toString();
                                        std = jsonArray.getJSONObject(0)
                                                .getString("StdName").toString();
                                        div = jsonArray.getJSONObject(0)
                                                .getString("CurrentDiv").toString();
                                        year= jsonArray.getJSONObject(0)
                                                .getString("Year").toString();
                                        DOB= jsonArray.getJSONObject(0)
                                                .getString("Dob").toString();
                                        rollno= jsonArray.getJSONObject(0)
                                                .getString("RollNo").toString();
                                        grno= jsonArray.getJSONObject(0)
                                                .getString("StdGRNo").toString();
                                        per= jsonArray.getJSONObject(0)
                                                .getString("Per").toString();

                                    }
                                    tv_maintotal.setText(Maintotal);
                                    tv_melvel_total.setText(melveltotal);
                                    tv_gred.setText(gred);
                                    tv_student_name.setText(name);
                                    // Standard and division are joined with a slash: StdName "5"
                                    // and CurrentDiv "A" show as "5/A".
                                    tv_std.setText(std+"/"+div);
                                    tv_dob.setText(DOB);
                                    tv_year.setText(year);
                                    // A JSON null RollNo comes back from getString as the text
                                    // "null" and is displayed as "-".
                                    if (rollno.equals("null"))
                                        tv_rallno.setText("-");
                                    else
                                    tv_rallno.setText(rollno);
                                    tv_gr_no.setText(grno);
                                    tv_per.setText(per);
                                    // The same body is parsed a second time with Gson into
                                    // ModelSetGetResult, and its result list is handed to the
                                    // adapter as the subject rows.
                                    Gson gson = new Gson();
                                    ModelSetGetResult vp = gson.fromJson(responceapi,
                                            new TypeToken<ModelSetGetResult>() {
                                            }.getType());
                                    adapterExamSubjectList.addAll(vp.result);
                                    }

                                } catch (JSONException e) {
                                    // A malformed body or a missing key ends here with a short
                                    // toast; views already changed before the error keep their new
                                    // state.
                                    e.printStackTrace();
                                    Toast.makeText(ResultMain.this, "Something is wrong,May be network problem", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } catch (Exception e) {
                        // Only exceptions raised while posting the Runnable reach this catch;
                        // errors inside run() happen later on the UI thread and are handled there.
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
                }

        });
    }

    /**
     * Guarded so that calling it while the dialog is already visible does nothing.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * Dismisses only a dialog that is showing, so a second call does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
