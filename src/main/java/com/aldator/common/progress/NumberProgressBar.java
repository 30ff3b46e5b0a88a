/*
 * Draws a rounded horizontal bar filled from the left in proportion to progress / max. Setters
 * store the value and call invalidate(). Each onDraw recomputes the two rectangles from the
 * current size and padding, then paints the full grey track and the reached part over it. A
 * registered listener hears each accepted progress value.
 */
package com.aldator.common.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: the reached part from the left edge up to progress / max, the
 * unreached part after it.
 */
public class NumberProgressBar extends View {

    protected Paint mReachedBarPaint;
    protected Paint mUnreachedBarPaint;
    /**
     * Both rectangles are reused and reset on every draw, so no RectF is allocated in onDraw.
     */
    private final RectF mReachedRectF = new RectF();
    private final RectF mUnreachedRectF = new RectF();
    private int mMax = 100;
    private int mCurrentProgress;
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mReachedBarPaint.setColor(Color.parseColor("#FF3D7F"));
        mUnreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnreachedBarPaint.setColor(Color.parseColor("#CCCCCC"));
    }

    public void setMax(int max) {
        // A max of zero or less is ignored, so the division by mMax in
        // calculateDrawRectFWithoutProgressText never divides by zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        // Values outside 0..max are dropped without notice, and the listener hears only accepted
        // values.
        if (progress <= mMax && progress >= 0) {
            mCurrentProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChange(progress, mMax);
            }
        }
    }

    public int getProgress() {
        return mCurrentProgress;
    }

    public void setUnreachedBarColor(int color) {
        mUnreachedBarPaint.setColor(color);
        invalidate();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }

    /**
     * Returns the live rectangle, which holds the values from the last draw and changes on the
     * next one.
     */
    public RectF getReachedRectF() {
        return mReachedRectF;
    }

    /** Splits the bar at the current progress into the reached and unreached rectangles. */
    public void calculateDrawRectFWithoutProgressText() {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // With width 200, no padding and progress 30 of 100, split is 0 + 200 * 30 / 100 = 60. The
        // product is a float, so small ratios are not truncated to zero.
        float split = left + (right - left) * mCurrentProgress / mMax;
        mReachedRectF.set(left, top, split, bottom);
        // The unreached rectangle covers the whole bar; the reached one is painted over its left
        // part.
        mUnreachedRectF.set(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        calculateDrawRectFWithoutProgressText();
        // Half the inner height as corner radius gives the bar fully round ends.
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawRoundRect(mUnreachedRectF, radius, radius, mUnreachedBarPaint);
        // At progress 0 the reached rectangle has zero width, so it is not drawn.
        if (mCurrentProgress > 0) {
            canvas.drawRoundRect(mReachedRectF, radius, radius, mReachedBarPaint);
        }
    }
}
