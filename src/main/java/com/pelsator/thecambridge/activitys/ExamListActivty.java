/*
 * Shows one student's exams, with the student id taken from the Studentid intent extra.
 * GetExamList sends an OkHttp GET with that id as a query parameter. Because the callback runs off
 * the main thread, parsing and the adapter update are posted with runOnUiThread. A non-empty Exam
 * array is turned by Gson into ModelSetGetExamList, and its exam list is handed to
 * AdapterExamList. The progress dialog is created inside GetExamList, so showpDialog and
 * hidepDialog work only after that call.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamListActivty extends BaseActivity {
    AdapterExamList adapterExamList;
    private ProgressDialog pDialog;
    RecyclerView rv_exam_list;
    /**
     * getStringExtra gives null when the extra is missing, and concatenation then puts the text
     * null into the query.
     */
    String Studentid = "";
    /**
     * Raw body text kept in a field so the UI-thread runnable can parse it.
     */
    String responceapi = "";
    String Status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list_activty);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Studentid = getIntent().getStringExtra("Studentid");
        GetExamList();
        rv_exam_list = (RecyclerView) findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterExamList(ExamListActivty.this);
        // A grid with one column, so exams are laid out one per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_exam_list.setLayoutManager(mLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);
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
        final JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");
            pDialog = new ProgressDialog(ExamListActivty.this);
            // Showing progress dialog before making http request
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Builder builder = new Request.Builder().url("http://school-portal.example/webservice/WebServiceAndroid.asmx/Get_Exam?StudentId=" + Studentid).get();


        Request request = builder.build();
        // enqueue runs the call on OkHttp's own threads, so GetExamList returns at once and the
        // result arrives in one of the two methods below.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");

                hidepDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ExamListActivty.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlexam", "http://school-portal.example/webservice/WebServiceAndroid.asmx/Get_Exam?StudentId=" + Studentid);
                // The body is read before the status check, so error responses are logged too.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);
                // Codes outside 200 to 299 lead to no parsing and no message; the dialog was
                // already hidden above.
                if (response.isSuccessful()) {
                    try {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    JSONObject jsonObjectresult = new JSONObject(responceapi);
                                    Status = jsonObjectresult.getString("Exam");
                                    // getString returns the text form of the Exam value; an empty
                                    // array gives [], so nothing is parsed and the list stays
                                    // empty.
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ModelSetGetExamList>() {
                                        }.getType();

                                        // The whole response, not only the Exam value, is parsed
                                        // into the model.
                                        ModelSetGetExamList mModelSetGetExamList = gson.fromJson(responceapi, listType);
                                        adapterExamList.addAll(mModelSetGetExamList.exam);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A JSON error leaves the list unchanged and shows a short
                                    // toast.
                                    Toast.makeText(ExamListActivty.this, "Something is wrong,May be network problem", Toast.LENGTH_SHORT).show();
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
     * Showing dialog
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
