/*
 * Draws a light grey pill across the whole view, then a pink pill from the left edge. The pink
 * pill's width is the share current / max of the view width. Both ends are rounded with half the
 * view height as the corner radius.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar filled by the share current / max.
 */
public class SpringProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMaxCount = 100;
    private float mCurrentCount;

    public SpringProgressView(Context context) {
        this(context, null);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxCount(Integer maxCount) {
        // A null max becomes 0, and with 0 no fill is drawn.
        mMaxCount = maxCount == null ? 0 : maxCount;
        invalidate();
    }

    public void setCurrentCount(Integer currentCount) {
        // The current value is capped against the max held at the time of the call, so the max
        // must be set first. A max set afterwards does not cap it again.
        mCurrentCount = currentCount == null ? 0 : Math.min(currentCount, mMaxCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The check avoids dividing by a zero max and skips the fill when nothing is done.
        if (mMaxCount > 0 && mCurrentCount > 0) {
            mPaint.setColor(Color.parseColor("#FF75A0"));
            // For example, a 200 px wide view with current 30 of max 120 fills up to x = 50.
            mRect.right = getWidth() * (mCurrentCount / mMaxCount);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
