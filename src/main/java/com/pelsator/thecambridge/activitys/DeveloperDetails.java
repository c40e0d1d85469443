/*
 * Shows the about_developer layout with only the behavior inherited from BaseActivity.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;

import com.pelsator.thecambridge.R;

public class DeveloperDetails extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_developer);
    }
}
