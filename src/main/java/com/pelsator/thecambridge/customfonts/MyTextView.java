package com.pelsator.thecambridge.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The login screen's TextView. It keeps the font its layout gives it.
 */
public class MyTextView extends TextView {

    /**
     * These constructors match TextView's, so layouts can inflate it with or without a style
     * attribute.
     */
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
