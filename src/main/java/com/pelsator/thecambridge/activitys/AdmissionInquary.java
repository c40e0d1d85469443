/*
 * Validates the inquiry form in field order; the first empty or short field gets an error and the
 * focus. Only a complete form with a network sends the request. Submit puts the six values as
 * query parameters on a GET, shows the progress dialog, and checks the AdmissionInquiry value of
 * the reply. On success a dialog appears whose OK returns to MainStartActivity; any other reply is
 * shown raw in a toast.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.thecambridge.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admission inquiry form: every field is required; a valid form goes to AdmissionInquiry as query
 * parameters and the success dialog returns to MainStartActivity.
 */
public class AdmissionInquary extends BaseActivity {

    EditText et_student_name;
    EditText et_parent_name;
    EditText et_standard;
    EditText et_mobile_no;
    EditText et_email;
    EditText et_message;

    TextView tv_submit;
    AlertDialog alertDialogsucess;
    /**
     * Copies of the field texts taken at submit time, read by Submit when it builds the URL.
     */
    String StudentName = "";
    String ParentName = "";
    String Standard = "";
    String Mobile = "";
    String Email = "";
    String Message = "";
    /**
     * The reply's AdmissionInquiry value, compared as text against the exact success string.
     */
    String Status = "";
    private ProgressDialog pDialog;
    /**
     * Body of the last reply, stored so the UI-thread runnable can read it.
     */
    String responceapi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissioninquary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(AdmissionInquary.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        et_student_name = (EditText) findViewById(R.id.et_student_name);
        et_parent_name = (EditText) findViewById(R.id.et_parent_name);
        et_standard = (EditText) findViewById(R.id.et_standard);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        et_email = (EditText) findViewById(R.id.et_email);
        et_message = (EditText) findViewById(R.id.et_message);

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);

                tv_submit.setAlpha(1.0f);
                tv_submit.startAnimation(anim);

                // The checks stop at the first failing field, so only one error shows at a time.
                // Each check trims first, so a field of spaces counts as empty.
                if (et_student_name.getText().toString().trim().length() == 0) {
                    et_student_name.setError("Enter Student Name");
                    et_student_name.requestFocus();
                } else if (et_parent_name.getText().toString().trim().length() == 0) {
                    et_parent_name.setError("Enter Parent Name");
                    et_parent_name.requestFocus();
                } else if (et_standard.getText().toString().trim().length() == 0) {
                    et_standard.setError("Enter Standard");
                    et_standard.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() == 0) {
                    et_mobile_no.setError("Enter Mobile No");
                    et_mobile_no.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() < 10) {
                    et_mobile_no.setError("Please enter valid 10 digit phone number");
                    et_mobile_no.requestFocus();
                } else if (et_email.getText().toString().trim().length() == 0) {
                    et_email.setError("Enter Email");
                    et_email.requestFocus();
                } else if (et_message.getText().toString().trim().length() == 0) {
                    et_message.setError("Enter Message");
                    et_message.requestFocus();
                } else if (isNetworkConnected()) {
                    // Values are stored untrimmed, so spaces around them are sent to the server.
                    StudentName = et_student_name.getText().toString();
                    ParentName = et_parent_name.getText().toString();
                    Standard = et_standard.getText().toString();
                    Mobile = et_mobile_no.getText().toString();
                    Email = et_email.getText().toString();
                    Message = et_message.getText().toString();
                    Submit();
                } else {
                    Toast.makeText(AdmissionInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void Submit() {

        OkHttpClient client = new OkHttpClient();
        showpDialog();

        // addQueryParameter percent-encodes each value, so spaces, '&' or '=' in the text don't
        // split the query. For example, "A & B" is sent as A%20%26%20B.
        HttpUrl inquiryUrl = HttpUrl.parse("https://school.example/webservice/WebServiceAndroid.asmx/AdmissionInquiry").newBuilder()
                .addQueryParameter("StudentName", StudentName)
                .addQueryParameter("ParentName", ParentName)
                .addQueryParameter("Standard", Standard)
                .addQueryParameter("Mobile", Mobile)
                .addQueryParameter("Email", Email)
                .addQueryParameter("Message", Message)
                .build();

        Request request = new Request.Builder()
                .url(inquiryUrl)
                .get()
                .build();

        // enqueue runs the call off the main thread and both callbacks run on an OkHttp worker
        // thread, so toasts and dialogs are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submit", "fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AdmissionInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body and closes it. The text is kept in responceapi for
                // the runnable.
                responceapi = response.body().string();

                hidepDialog();

                Log.e("submit", responceapi);

                // A non-2xx reply only hides the dialog and tells the user nothing.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the activity is already finishing, the reply is ignored, so no
                            // dialog or toast appears over a closing screen.
                            if (isFinishing()) return;
                            try {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                // The value is matched as exact text. Only {"success":true} with
                                // no spaces counts as success; {"success": true} would fall
                                // through to the toast.
                                Status = jsonObject.getString("AdmissionInquiry");
                                if (Status.equals("{\"success\":true}")) {
                                    DialogSuccess();
                                } else {
                                    Toast.makeText(AdmissionInquary.this, responceapi + "", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(AdmissionInquary.this, responceapi + "", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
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

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Builds the success dialog from dialog_csucess. Touching outside doesn't close it, and Back
     * closes this screen without opening MainStartActivity.
     */
    public void DialogSuccess() {

        View view = LayoutInflater.from(AdmissionInquary.this).inflate(R.layout.dialog_csucess, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        tv_msg.setText("Your Admission Inquiry submited successfully");

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogsucess.dismiss();
                // OK opens MainStartActivity and finishes this screen, so Back from there doesn't
                // return to the filled form.
                Intent intent = new Intent(AdmissionInquary.this, MainStartActivity.class);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(AdmissionInquary.this);
        builder.setView(view);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning true consumes every key, not only Back, while the dialog is up.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialogsucess.dismiss();
                    finish();
                }
                return true;
            }
        });
    }
}
