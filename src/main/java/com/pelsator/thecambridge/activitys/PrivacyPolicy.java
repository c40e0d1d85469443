/*
 * Shows a static layout with no loading; beyond that, the action bar's up arrow behaves like back.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.view.MenuItem;

import com.pelsator.thecambridge.R;

/**
 * The app's privacy policy; its text is the string resource privacy_policy_text.
 */
public class PrivacyPolicy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);

        // Both calls are needed for the up arrow to appear on the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
