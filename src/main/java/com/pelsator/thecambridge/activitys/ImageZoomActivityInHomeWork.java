/*
 * Full-screen image viewer with pinch zoom. Picasso loads the URL from the "image" extra, showing
 * a loading placeholder until it arrives. Every touch on the image goes to a ScaleGestureDetector,
 * whose listener updates the shared matrix and the running scale.
 */
package com.pelsator.thecambridge.activitys;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.pelsator.thecambridge.R;

/**
 * Shows the image at the URL in the extra "image" on the whole screen; two fingers zoom it
 * (1x to 5x around the point between them).
 */
public class ImageZoomActivityInHomeWork extends BaseActivity {

    ImageView iv_zoom;
    ScaleGestureDetector scaleGestureDetector;
    /**
     * This matrix accumulates every zoom step and is reapplied to the view after each gesture
     * event.
     */
    Matrix matrix = new Matrix();
    /**
     * Total zoom applied so far relative to the fitted picture, kept between 1 and 5.
     */
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagezoomactivityinhomework);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        iv_zoom = (ImageView) findViewById(R.id.iv_zoom);
        Picasso.with(this)
                .load(getIntent().getStringExtra("image"))
                .placeholder(R.drawable.loading)
                .into(iv_zoom);

        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new total is clamped first and the step is derived from it. For example,
                // scale 4 and a gesture factor of 1.5 give 6, which is clamped to 5, so the step
                // is 5/4 = 1.25.
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                float factor = newScale / scale;
                scale = newScale;
                // This runs only on the first scale event, after which the scale type stays
                // MATRIX.
                if (iv_zoom.getScaleType() != ImageView.ScaleType.MATRIX) {
                    // start from the fitted picture the user sees
                    matrix.set(iv_zoom.getImageMatrix());
                    iv_zoom.setScaleType(ImageView.ScaleType.MATRIX);
                }
                // Scaling about the focus point keeps the spot between the fingers in place. Only
                // scaling is applied, with no separate panning.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                iv_zoom.setImageMatrix(matrix);
                return true;
            }
        });

        iv_zoom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scaleGestureDetector.onTouchEvent(event);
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
