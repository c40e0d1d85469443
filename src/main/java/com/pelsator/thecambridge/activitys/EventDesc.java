/*
 * Shows the HTML in the "descevent" extra in a WebView with JavaScript turned off, so the markup
 * is displayed but any scripts in it do not run.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.pelsator.thecambridge.R;

/**
 * The description of an event, holiday or text notice, given as HTML in the extra "descevent".
 */
public class EventDesc extends BaseActivity {

    WebView web_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdesc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        web_desc = (WebView) findViewById(R.id.web_desc);
        web_desc.getSettings().setJavaScriptEnabled(false);
        // With a null base URL, relative links and image paths in the markup have nothing to
        // resolve against; the string is passed as is, with no URL encoding needed.
        web_desc.loadDataWithBaseURL(null, getIntent().getStringExtra("descevent"), "text/html", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
