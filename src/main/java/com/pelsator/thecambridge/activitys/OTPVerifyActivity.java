/*
 * Checks the typed OTP against the one passed in the intent. On a match it marks the user as
 * logged in in the "MyPref" preferences and moves on to StudentSelectionActivity with the same
 * mobile number. A wrong code only shows a toast and keeps the screen open.
 */
package com.pelsator.thecambridge.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.thecambridge.R;

/**
 * Second login step: the OTP the server sent with "Login-Sucessuflly-Otp" (extra OTP) is compared
 * with the one typed; a match logs in the number (extra MOBILE) as the NotOtp branch of
 * StudentLoginActivity does.
 */
public class OTPVerifyActivity extends BaseActivity {

    TextView tv_mobile, tv_verify;
    EditText et_otp;
    String mobile = "", otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverifyactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both extras are read once; if OTP is absent, otp is null and no typed code can match.
        mobile = getIntent().getStringExtra("MOBILE");
        otp = getIntent().getStringExtra("OTP");

        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        et_otp = (EditText) findViewById(R.id.et_otp);
        tv_verify = (TextView) findViewById(R.id.tv_verify);
        tv_mobile.setText(getString(R.string.otp_sent_to) + " " + mobile);

        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so surrounding spaces do not fail the check; otherwise the
                // comparison is an exact string match.
                if (!et_otp.getText().toString().trim().equals(otp)) {
                    Toast.makeText(OTPVerifyActivity.this, R.string.otp_wrong, Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // key_name set to true, together with the saved MOBILE, is what marks the login as
                // done; apply writes them in the background.
                editor.putBoolean("key_name", true);
                editor.putString("MOBILE", mobile);
                editor.apply();
                Intent in = new Intent(OTPVerifyActivity.this, StudentSelectionActivity.class);
                in.putExtra("MOBILE", mobile);
                startActivity(in);
                // Finishing keeps this screen out of the back stack once the code is verified.
                finish();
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
}
