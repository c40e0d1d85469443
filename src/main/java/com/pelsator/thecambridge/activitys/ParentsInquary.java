/*
 * Collects a parent's inquiry (name, email, mobile, subject and message) from a form, checks it
 * field by field, and sends it as query parameters of a GET request. The submit click runs the
 * checks in a fixed order. Only when all checks pass and a network is reported does it copy the
 * field texts into member strings and call Submit, which reads those members. The reply's
 * ParentsInquiry value decides between a success dialog that returns to MainStartActivity and a
 * toast showing the raw reply.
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

public class ParentsInquary extends BaseActivity {

    EditText et_fullname;
    EditText et_email;
    EditText et_mobile_no;
    EditText et_subject;
    EditText et_message;

    TextView tv_submit;
    AlertDialog alertDialogsucess;
    /**
     * A snapshot of the form taken just before Submit runs; Submit reads these strings rather than
     * the EditTexts.
     */
    String Fullname = "";
    String Emai = "";
    String Mobile = "";
    String Subjcet = "";
    String Message = "";
    String Status = "";
    /**
     * Created once in onCreate and reused for every submission.
     */
    private ProgressDialog pDialog;
    /**
     * Written on OkHttp's callback thread and read by the UI-thread runnable that follows.
     */
    String responceapi = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_inquary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(ParentsInquary.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        et_fullname = (EditText) findViewById(R.id.et_fullname);
        et_email = (EditText) findViewById(R.id.et_email);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        et_subject = (EditText) findViewById(R.id.et_subject);
        et_message = (EditText) findViewById(R.id.et_message);

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button from 20% to full opacity over 300 ms as visual feedback for the
                // tap.
                AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
                anim.setDuration(300);

                tv_submit.setAlpha(1.0f);
                tv_submit.startAnimation(anim);

                // The checks stop at the first failing field, which gets the error text and focus.
                // Later fields are not checked until that one passes.
                if (et_fullname.getText().toString().trim().length() == 0) {
                    et_fullname.setError("Enter Full Name");
                    et_fullname.requestFocus();
                } else if (et_email.getText().toString().trim().length() == 0) {
                    et_email.setError("Enter Email");
                    et_email.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() == 0) {
                    et_mobile_no.setError("Enter Mobile No");
                    et_mobile_no.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() < 10) {
                    et_mobile_no.setError("Please enter valid 10 digit phone number");
                    et_mobile_no.requestFocus();
                } else if (et_subject.getText().toString().trim().length() == 0) {
                    et_subject.setError("Enter Subject");
                    et_subject.requestFocus();
                } else if (et_message.getText().toString().trim().length() == 0) {
                    et_message.setError("Enter Message");
                    et_message.requestFocus();
                } else if (isNetworkConnected()) {
                    // The values are copied as typed, without trimming; the trimming above is used
                    // only by the checks.
                    Fullname = et_fullname.getText().toString();
                    Emai = et_email.getText().toString();
                    Mobile = et_mobile_no.getText().toString();
                    Subjcet = et_subject.getText().toString();
                    Message = et_message.getText().toString();
                    Submit();
                } else {
                    Toast toast = Toast.makeText(ParentsInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }


    /**
     * Builds the inquiry URL from the saved member strings, shows the progress dialog and sends
     * the GET asynchronously. The callbacks then decide between DialogSuccess and an error toast.
     */
    public void Submit() {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // addQueryParameter percent-encodes each value, so spaces, "&" or "@" in the form text
        // stay inside their own parameter.
        HttpUrl inquiryUrl = HttpUrl.parse("https://school-portal.example/webservice/WebServiceAndroid.asmx/ParentsInquiry").newBuilder()
                .addQueryParameter("Name", Fullname)
                .addQueryParameter("Email", Emai)
                .addQueryParameter("Mobile", Mobile)
                .addQueryParameter("Subject", Subjcet)
                .addQueryParameter("Message", Message)
                .build();

        Request requestBuildersearch = new Request.Builder()
                .url(inquiryUrl)
                .get()
                .build();

        client.newCall(requestBuildersearch).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's thread, so the toast is posted to the UI thread, where
                // Toast can run.
                Log.e("submit", "fail");
                hidepDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(ParentsInquary.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once; it is stored before the dialog is hidden and
                // before parsing.
                responceapi = response.body().string();

                hidepDialog();

                Log.e("submit", responceapi);

                // A non-2xx reply only hides the dialog and logs; the user sees no message.
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the user has left this screen;
                                // returning here avoids showing a dialog or toast on a closing
                                // activity.
                                if (isFinishing()) return;
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString returns the JSON text of the ParentsInquiry value,
                                    // which must equal {"success":true} exactly. For example,
                                    // {"success":false}, or the same object with extra keys, falls
                                    // through to a toast showing the raw reply.
                                    Status = jsonObject.getString("ParentsInquiry");
                                    if (Status.equals("{\"success\":true}")) {
                                        DialogSuccess();
                                    } else {
                                        Toast toast = Toast.makeText(ParentsInquary.this, responceapi + "", Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                } catch (JSONException e) {
                                    // A reply that cannot be parsed is also shown raw to the user.
                                    e.printStackTrace();
                                    Toast toast = Toast.makeText(ParentsInquary.this, responceapi + "", Toast.LENGTH_LONG);
                                    toast.show();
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


    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Returns false only when no active network exists, for example with every connection turned
     * off.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Shows a success dialog that cannot be closed by touching outside it. Its OK button opens
     * MainStartActivity and closes this screen, so the form is not left open behind it.
     */
    public void DialogSuccess() {

        View view = LayoutInflater.from(ParentsInquary.this).inflate(R.layout.dialog_csucess, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        tv_msg.setText("Your Enquiry submited successfully");

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogsucess.dismiss();
                Intent intent = new Intent(ParentsInquary.this,MainStartActivity.class);
                startActivity(intent);
                finish();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(ParentsInquary.this);
        builder.setView(view);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        alertDialogsucess.setCanceledOnTouchOutside(false);
        // The listener returns true for every key, so the dialog consumes all key events. Back
        // closes this activity, while any other key does nothing.
        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();

                    alertDialogsucess.dismiss();

                    finish();

                }
                return true;
            }
        });


    }

}
