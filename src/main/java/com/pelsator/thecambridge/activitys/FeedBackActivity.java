/*
 * Sends a feedback message together with the student's saved details. The submit button checks
 * that the text is not blank and reads the id, name, standard, division and mobile number from the
 * "MyPref" preferences. It passes them with the text to jsonForFeedback, which builds a GET URL
 * with one query parameter per value and sends it with OkHttp. When the nested success flag is
 * "true", the input is cleared and a toast is shown on the UI thread. The progress dialog opens
 * before the send and closes on failure or on any reply.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form of the Student Zone: the text and the selected child's details go to Feedback_Form.
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * The shared "MyPref" store; each missing key reads back as an empty string.
     */
    private SharedPreferences pref;
    private ProgressDialog pDialog;
    EditText txtfeedback;
    Button btn_submit;
    /**
     * Filled on each tap just before sending and read nowhere else.
     */
    private String str_std, str_div, str_monum, str_name, str_strudid, str_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        pDialog = new ProgressDialog(FeedBackActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        txtfeedback = (EditText) findViewById(R.id.txtfeedback);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = txtfeedback.getText().toString().trim();
                // The blank check uses the trimmed text, while the text sent below is untrimmed: "
                // hi " passes and goes out as "  hi ", and "   " is refused with an error on the
                // field.
                if (!feedback.isEmpty()) {
                    str_strudid = pref.getString("id", "");
                    str_name = pref.getString("name", "");
                    str_std = pref.getString("std", "");
                    str_div = pref.getString("div", "");
                    str_monum = pref.getString("monum", "");
                    str_feedback = txtfeedback.getText().toString();
                    jsonForFeedback(str_strudid, str_name, str_std, str_div, str_monum, str_feedback);
                } else {
                    txtfeedback.setError(getString(R.string.results_enter_feedback));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void jsonForFeedback(String stud_id, String name, String std, String div, String mobileno, String feedback) {
        showpDialog();
        // Connecting and writing time out after 10 seconds and reading after 30, and onFailure
        // then runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // addQueryParameter percent-encodes each value, so spaces or & in the feedback text do not
        // break the URL.
        HttpUrl.Builder builder = HttpUrl.parse(Glob.Feedback_Form).newBuilder();
        builder.addQueryParameter("Stud_Id", stud_id);
        builder.addQueryParameter("Name", name);
        builder.addQueryParameter("std", std);
        builder.addQueryParameter("Div", div);
        builder.addQueryParameter("Mobileno", mobileno);
        builder.addQueryParameter("Feedback", feedback);

        String url = builder.build().toString();
        Log.e(Glob.TAG, "FeedBackUrl_submit___" + url);
        // No method is set, so the request is a GET.
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(Glob.TAG, "FeedbackResponse_Fail..submit.." + e);
                // Only logged; the typed text is left in the field.
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String Res = response.body().string();
                Log.e(Glob.TAG, "FeedbackResponse_submit__" + Res);
                // Closed before parsing, so the dialog goes away whatever the body holds.
                hidepDialog();
                try {
                    JSONObject jsonprimary = new JSONObject(Res);
                    // The Feedback_Form value is read as text and parsed again, which works
                    // whether it is a nested object or a JSON string holding one.
                    JSONObject jsonObject = new JSONObject(jsonprimary.getString("Feedback_Form"));
                    // Compared as text: getString also turns a boolean true into "true", so both
                    // forms count as success.
                    if (jsonObject.getString("success").equals("true")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Once cleared, the field is refused as blank on the next tap
                                // until new text is typed.
                                txtfeedback.setText("");
                                Toast.makeText(FeedBackActivity.this, R.string.results_feedback_sent, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Any other value is only logged, and the user sees no message.
                        Log.e(Glob.TAG, "False Response--submit-" + jsonObject.getString("success"));
                    }
                } catch (JSONException e) {
                    // A body that is not the expected JSON lands here, also with no message to the
                    // user.
                    e.printStackTrace();
                }
            }
        });
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
