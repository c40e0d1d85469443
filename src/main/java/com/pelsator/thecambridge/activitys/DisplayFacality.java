/*
 * Shows one facility from three intent extras: "name" as plain text, "desc" rendered from HTML to
 * styled text, and "image" loaded by Picasso. Apart from that image load, no network call or
 * parsing happens here.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.R;

/**
 * One facility, as FacalityCardAdapter sends it: its name, image (a full URL) and description
 * (HTML).
 */
public class DisplayFacality extends BaseActivity {

    TextView tv_name, tv_desc;

    ImageView img_facality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_displayfacality);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        img_facality = (ImageView) findViewById(R.id.img_facality);

        tv_name.setText(getIntent().getStringExtra("name"));
        // fromHtml renders tags in the description as formatting instead of printing them.
        tv_desc.setText(Html.fromHtml(getIntent().getStringExtra("desc")));

        // The launcher icon fills the image view until Picasso has loaded the picture.
        Picasso.with(this)
                .load(getIntent().getStringExtra("image"))
                .placeholder(R.mipmap.ic_launcher)
                .into(img_facality);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
