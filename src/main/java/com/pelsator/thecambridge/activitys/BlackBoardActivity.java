/*
 * Sets up a notice screen: it applies the pencil.ttf asset font to two text views and sizes the
 * wood panel to 40 percent of the screen height in pixels.
 */
package com.pelsator.thecambridge.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsator.thecambridge.R;

public class BlackBoardActivity extends BaseActivity {

    LinearLayout black;
    LinearLayout wood;
    TextView noticeb;
    TextView recievednotice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_board);
        black = (LinearLayout) findViewById(R.id.blackboard);
        wood = (LinearLayout) findViewById(R.id.wood);

        recievednotice = (TextView) findViewById(R.id.noticetv);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // createFromAsset throws if the font file is missing from assets, so pencil.ttf must be
        // packaged with the app.
        Typeface font = Typeface.createFromAsset(getAssets(), "pencil.ttf");
        noticeb = (TextView) findViewById(R.id.noticeb);
        noticeb.setTypeface(font);

        recievednotice.setTypeface(font);

        ViewGroup.LayoutParams layoutParams = wood.getLayoutParams();

        // The new height is written into the wood layout's existing params object. For example, a
        // display 1920 pixels tall gives 768 pixels, with the int cast dropping any fraction.
        double heigh = height * 0.4;
        layoutParams.height = (int) heigh;


    }
}
