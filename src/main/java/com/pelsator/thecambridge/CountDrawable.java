/*
 * Draws a count badge: setCount stores the text, decides whether anything shows and asks for a
 * redraw, then draw puts a filled circle at the top-right of the bounds with the text centred on
 * it. Alpha and colour filter go to both paints, so circle and text fade or tint together.
 */
package com.pelsator.thecambridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * The count badge on the notification icon: a red circle in the icon's top-right corner with the
 * count in white. Nothing is drawn for "0" or an empty count.
 */
public class CountDrawable extends Drawable {

    private final Paint mBadgePaint;
    private final Paint mTextPaint;
    private final Rect mTxtRect = new Rect();

    private String mCount = "";
    private boolean mWillDraw;

    public CountDrawable(Context context) {
        // 10sp is turned into pixels with the display's scaled density, so the text follows the
        // user's font-size setting.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics());

        mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        // Counts longer than two characters show as "99+". For example, "150" becomes "99+" while
        // "42" shows as is.
        String text = mCount.length() > 2 ? "99+" : mCount;

        mTextPaint.getTextBounds(text, 0, text.length(), mTxtRect);
        // The radius is the larger of a quarter of the longer side and half the larger text side
        // plus 2px. For 48x48 bounds and 6x8 text that is max(12, 6) = 12, so the circle just
        // touches the top and right edges.
        float radius = Math.max(Math.max(width, height) / 4f, Math.max(mTxtRect.width(), mTxtRect.height()) / 2f + 2f);
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;

        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);
        canvas.drawText(text, centerX, centerY + mTxtRect.height() / 2f, mTextPaint);
    }

    public void setCount(String count) {
        mCount = count == null ? "" : count;
        // Only "" and "0" hide the badge. Any other string, even "00", is drawn.
        mWillDraw = !mCount.isEmpty() && !mCount.equals("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mBadgePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBadgePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
