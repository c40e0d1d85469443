/*
 * A career application form that checks the user's input, sends it to a web service and reports
 * the result. On submit, the fields are checked in a fixed order and the network is checked. The
 * texts are then copied into the activity's String fields, which Submit reads to build a GET
 * request with query parameters. OkHttp runs the request in the background and its callback stores
 * the raw reply in responceapi. The callback then moves to the UI thread to parse it. A success
 * shows a dialog that leads back to MainStartActivity; anything else shows the raw reply in a
 * toast.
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

public class Career extends  BaseActivity{


    TextView tv_submit;
    EditText et_fullname,et_education,et_exp,et_email,et_mobile_no,et_phone,et_postion;
    /**
     * Built once in onCreate and shared by showpDialog and hidepDialog around each request.
     */
    private ProgressDialog pDialog;
    /**
     * Snapshot of the form taken on a valid submit; Submit reads these fields, not the EditTexts.
     */
    String Fullname = "";
    String Education = "";
    String Experience = "";
    String Email = "";
    String Mobile = "";
    String phone = "";
    String Position = "";
    AlertDialog alertDialogsucess;
    String Status = "";
    /**
     * Written on OkHttp's background thread and read later inside the UI-thread runnable.
     */
    String responceapi = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(Career.this);
        pDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the wait dialog with back while a request is still
        // running.
        pDialog.setCancelable(true);

        et_fullname = (EditText) findViewById(R.id.et_fullname);
        et_education = (EditText) findViewById(R.id.et_education);
        et_exp = (EditText) findViewById(R.id.et_exp);
        et_email = (EditText) findViewById(R.id.email);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_postion = (EditText) findViewById(R.id.et_postion);

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fades the button from 20% to full opacity over 300 ms as tap feedback, before
                // any validation.
                AlphaAnimation alphaAnimation;
                alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
                alphaAnimation.setDuration(300);
                tv_submit.setAlpha(1.0F);
                tv_submit.startAnimation(alphaAnimation);

                // Checks stop at the first failure, so only one field shows an error per tap. For
                // example, if education and email are both blank, only education is flagged.
                // et_phone is never checked and may be empty.
                if (et_fullname.getText().toString().trim().length() == 0) {
                    et_fullname.setError("Enter Full Name");
                    et_fullname.requestFocus();
                } else if (et_education.getText().toString().trim().length() == 0) {
                    et_education.setError("Enter Education");
                    et_education.requestFocus();
                } else if (et_exp.getText().toString().trim().length() == 0) {
                    et_exp.setError("Enter Experience");
                    et_exp.requestFocus();
                } else if (et_email.getText().toString().trim().length() == 0) {
                    et_email.setError("Enter Email");
                    et_email.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() == 0) {
                    et_mobile_no.setError("Enter Mobile No");
                    et_mobile_no.requestFocus();
                } else if (et_mobile_no.getText().toString().trim().length() < 10) {
                    et_mobile_no.setError("Please enter valid 10 digit phone number");
                    et_mobile_no.requestFocus();
                } else if (et_postion.getText().toString().trim().length() == 0) {
                    et_postion.setError("Enter Position");
                    et_postion.requestFocus();
                }else {

                    // Copies the field values only when a network is present; otherwise nothing is
                    // sent and a toast is shown.
                    if (isNetworkConnected()) {

                        Fullname = et_fullname.getText().toString();
                        Education = et_education.getText().toString();
                        Experience = et_exp.getText().toString();
                        Email = et_email.getText().toString();
                        Mobile = et_mobile_no.getText().toString();
                        phone = et_phone.getText().toString();
                        Position = et_postion.getText().toString();

                        // Must run after the assignments above, since Submit builds its query from
                        // these fields.
                        Submit();

                    } else {
                        Toast.makeText(Career.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();

                    }

                }

            }
        });

    }

    public void Submit() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
            // The wait dialog is shown before the request is queued; both callbacks try to hide it
            // again.
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // User input is added as encoded query parameters so characters like '&' or '+' survive
        HttpUrl url = HttpUrl.parse("https://portal.example/webservice/WebServiceAndroid.asmx/Career").newBuilder()
                .addQueryParameter("Name", Fullname)
                .addQueryParameter("Education", Education)
                .addQueryParameter("Experience", Experience)
                .addQueryParameter("Email", Email)
                .addQueryParameter("Mobile", Mobile)
                .addQueryParameter("phone", phone)
                .addQueryParameter("Position", Position)
                .build();

        // enqueue returns at once; the callbacks run on an OkHttp background thread, which is why
        // the UI work below goes through runOnUiThread.
        client.newCall(new Request.Builder().url(url).get().build())
                .enqueue(new  okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("submit", "fail");
                        // On a network failure the dialog is hidden and the user is told on the UI
                        // thread.
                        hidepDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Career.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // string() reads and uses up the body, so it is read once here, before the
                        // status check. This way the reply is logged even for error codes.
                        responceapi = response.body().string();
                        hidepDialog();
                        Log.e("submit", responceapi);
                        // For a non-2xx status nothing is shown to the user; the dialog is hidden
                        // and the reply is logged.
                        if (response.isSuccessful()) {
                            try {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The user may have left while the request was in flight.
                                        if (isFinishing()) return;

                                        try {
                                            JSONObject jsonObject = new JSONObject(responceapi);

                                            // Success requires the "Career" value to equal the
                                            // exact text {"success":true}. For example, a reply of
                                            // {"Career":"{\"success\":true}"} opens the dialog. A
                                            // missing key throws JSONException and falls to the
                                            // toast below.
                                            Status = jsonObject.getString("Career");

                                            if (Status.equals("{\"success\":true}")) {

                                                DialogSuccess();

                                            } else {
                                                // Shows the whole raw reply, so the user sees
                                                // whatever the server returned.
                                                Toast.makeText(Career.this, "" + responceapi, Toast.LENGTH_LONG).show();
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Career.this, "" + responceapi, Toast.LENGTH_LONG).show();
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
     * The isShowing guard makes repeated show or hide calls harmless.
     */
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
        // Counts as connected whenever any active network exists; it does not test whether the
        // server can be reached.
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Builds the success dialog from a custom layout with a fixed message. Touches outside it are
     * ignored; OK or back are the ways out.
     */
    public void DialogSuccess(){
        View dialogView = LayoutInflater.from(Career.this).inflate(R.layout.dialog_csucess, null);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText("Your Inquary submited successfully");

        final   AlertDialog.Builder builder = new AlertDialog.Builder(Career.this);
        builder.setView(dialogView);
        alertDialogsucess = builder.create();
        alertDialogsucess.show();
        // Called after show on the dialog that create returned; touching outside will not close
        // it.
        alertDialogsucess.setCanceledOnTouchOutside(false);

        alertDialogsucess.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();
                    alertDialogsucess.dismiss();
                    finish();
                }
                // Returning true for every key means the dialog handles all keys itself; only back
                // does anything, by closing the activity.
                return true;
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogsucess.dismiss();
                // Opens a new MainStartActivity, then finishes this form so back does not return
                // to it.
                Intent mainintent =  new Intent(Career.this,MainStartActivity.class);
                startActivity(mainintent);
                finish();
            }
        });
    }
}
