/*
 * Shows one notice from its intent extras: the title as text, the description rendered as HTML in
 * a WebView, and an image loaded with Picasso only when a file name is given.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;

/**
 * One image notice: its image (extra "image", a file name, "" for none), title ("t") and
 * description as HTML ("d").
 */
public class NoticeDetalisActivity extends BaseActivity {

    ImageView iv_notice;
    TextView tv_title;
    WebView web_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticedetalisactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        iv_notice = (ImageView) findViewById(R.id.iv_notice);
        tv_title = (TextView) findViewById(R.id.tv_title);
        web_des = (WebView) findViewById(R.id.web_des);

        String image = getIntent().getStringExtra("image");
        tv_title.setText(getIntent().getStringExtra("t"));
        // A null base URL loads the description string as given, decoded as UTF-8 HTML.
        web_des.loadDataWithBaseURL(null, getIntent().getStringExtra("d"), "text/html", "utf-8", null);

        // A missing or empty "image" extra hides the image view so no empty box is left; otherwise
        // the file name is appended to Glob.ImageNotice, and the loading drawable shows until
        // Picasso finishes.
        if (image == null || image.equals("")) {
            iv_notice.setVisibility(View.GONE);
        } else {
            iv_notice.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(Glob.ImageNotice + image)
                    .placeholder(R.drawable.loading)
                    .into(iv_notice);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, after which the superclass still sees the
        // event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
