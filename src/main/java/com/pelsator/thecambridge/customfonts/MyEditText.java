package com.pelsator.thecambridge.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The login screen's EditText. It keeps the font its layout gives it.
 */
public class MyEditText extends EditText {

    /**
     * These constructors match EditText's, so layouts can inflate it with or without a style
     * attribute.
     */
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
