/*
 * Lists a student's FA/SA exams. onCreate reads the student id from the intent and calls
 * GetExamList before the RecyclerView and AdapterExamListFASA are set up. This works because the
 * reply is handled in a Runnable posted to the UI thread, which cannot run until onCreate has
 * returned. GetExamList fetches with OkHttp and shows a progress dialog. When the Exam array is
 * not empty, it decodes the whole reply with Gson into a ModelSetGetExamList and adds that model's
 * exam list to the adapter.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The child's FA/SA exams (Get_ExamFASA); a tap opens ResultMainFASA through AdapterExamListFASA.
 */
public class ExamListActivtyFASA extends BaseActivity {
    /**
     * Assigned in onCreate after GetExamList has started; only read by the posted Runnable.
     */
    AdapterExamListFASA adapterExamListFASA;
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    String Studentid = "";
    String responceapi = "";
    String Status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examlistactivtyfasa);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Studentid = getIntent().getStringExtra("Studentid");
        GetExamList();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterExamListFASA = new AdapterExamListFASA(ExamListActivtyFASA.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamListFASA);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        // pDialog is only assigned here, so showpDialog and hidepDialog need this method to run
        // first.
        pDialog = new ProgressDialog(ExamListActivtyFASA.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();

        // The id is appended as is, without URL encoding; a missing extra gives the text "null".
        final String url = Glob.ResulExamFASA + "StudentId=" + Studentid;
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexamfasa", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlexamfasa", url);
                responceapi = response.body().string();
                // Closed before the status check, so error replies also end the wait but add no
                // rows.
                hidepDialog();
                Log.e("responceexamfasa", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject jsonObjectresult = new JSONObject(responceapi);
                                Status = jsonObjectresult.getString("Exam");
                                // getString on an array gives its JSON text, so an empty list is
                                // exactly "[]" and skips decoding; a missing Exam key throws
                                // JSONException instead.
                                if (!Status.equals("[]")) {
                                    Gson gson = new Gson();
                                    // A TypeToken of a non-generic class yields the same Type as
                                    // ModelSetGetExamList.class.
                                    Type listType = new TypeToken<ModelSetGetExamList>() {
                                    }.getType();
                                    // The whole reply is decoded here, not only the Exam value,
                                    // and the rows are taken from the model's exam field.
                                    ModelSetGetExamList mModelSetGetExamList = gson.fromJson(responceapi, listType);
                                    adapterExamListFASA.addAll(mModelSetGetExamList.exam);
                                }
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
        // The isShowing guard lets repeat calls pass without showing the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
