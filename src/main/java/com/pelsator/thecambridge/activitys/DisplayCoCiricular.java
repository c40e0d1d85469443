/*
 * Shows one co-curricular activity from three intent extras: "name" becomes both the action-bar
 * title and the heading, "desc" is rendered from HTML to styled text, and "image" is loaded by
 * Glide into the image view.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;

/**
 * One co-curricular entry from CardAdapter: its name, image and description.
 */
public class DisplayCoCiricular extends BaseActivity {

    TextView txtName, txtDesc;
    ImageView imgActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_displaycociricular);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txtName = (TextView) findViewById(R.id.txtName);
        txtDesc = (TextView) findViewById(R.id.txtDesc);
        imgActivity = (ImageView) findViewById(R.id.imgActivity);

        setTitle(getIntent().getStringExtra("name"));
        txtName.setText(getIntent().getStringExtra("name"));
        // Html.fromHtml turns tags in the description into formatting spans, so markup shows as
        // styling rather than raw text.
        txtDesc.setText(Html.fromHtml(getIntent().getStringExtra("desc")));
        // Glide fetches and decodes the image off the main thread and ties the load to this
        // activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imgActivity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar goes back the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
