/*
 * Custom view that draws a horizontal bar with one round mark per step. Mark x positions are
 * computed into a shared list when the step count or the view size changes. onDraw draws the full
 * bar, then the progress part up to the completed mark, then the marks coloured by whether they
 * are reached. After a size change it calls its listener, which may then read the positions. The
 * colour, half and completed setters do not redraw by themselves.
 */
package com.aldator.common.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar with one round mark per step: marks and bar up to the completed step are drawn in the
 * progress colour, the rest in the bar colour. With "half" set the progress runs half way on to
 * the next step. Reports the mark positions to its {@link OnDrawListener} once laid out.
 */
public class StepsViewIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled by computePositions and read by onDraw and by callers through
     * getThumbContainerXPosition, which hands out this same list.
     */
    private final List<Float> mThumbContainerXPosition = new ArrayList<>();
    private int mStepSize = 1;
    private int mCompletedPosition;
    private int mProgressColor = Color.YELLOW;
    private int mBarColor = Color.BLACK;
    private boolean mHasHalf;
    private OnDrawListener mDrawListener;

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawListener(OnDrawListener listener) {
        mDrawListener = listener;
    }

    public void setStepSize(int size) {
        // Step counts below 1 become 1, so the position list is never empty once the view has been
        // laid out.
        mStepSize = Math.max(1, size);
        // Positions computed before the view has a size use width 0; onSizeChanged computes them
        // again once the real width is known.
        computePositions();
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
    }

    public void setBarColor(int color) {
        mBarColor = color;
    }

    public void setHasHalf(boolean hasHalf) {
        mHasHalf = hasHalf;
    }

    public void setCompletedPosition(int position) {
        mCompletedPosition = position;
    }

    /** x of each step mark, left to right. */
    public List<Float> getThumbContainerXPosition() {
        return mThumbContainerXPosition;
    }

    private float radius() {
        // A quarter of the view height, so a mark's diameter is half the height.
        return getHeight() / 4f;
    }

    private void computePositions() {
        mThumbContainerXPosition.clear();
        // The first and last centres are inset by one radius, so the end marks are not clipped.
        float left = getPaddingLeft() + radius();
        float right = getWidth() - getPaddingRight() - radius();
        for (int i = 0; i < mStepSize; i++) {
            // Width 400, no padding, height 40: the radius is 10, and three steps sit at 10, 200
            // and 390. One step sits at the left end, which also avoids dividing by zero.
            mThumbContainerXPosition.add(mStepSize == 1 ? left : left + (right - left) * i / (mStepSize - 1));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePositions();
        // The listener is told after the positions are recomputed, so it can read the new values.
        if (mDrawListener != null) {
            mDrawListener.onReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mThumbContainerXPosition.isEmpty()) {
            return;
        }
        float cy = getHeight() / 2f;
        float radius = radius();
        float first = mThumbContainerXPosition.get(0);
        float last = mThumbContainerXPosition.get(mThumbContainerXPosition.size() - 1);
        // A completed position past the last step is clamped to the last mark.
        int completed = Math.min(mCompletedPosition, mThumbContainerXPosition.size() - 1);
        float progressEnd = mThumbContainerXPosition.get(completed);
        if (mHasHalf && completed + 1 < mThumbContainerXPosition.size()) {
            // With half set, the progress line ends midway to the next mark: completed 0 in the
            // example gives (10 + 200) / 2 = 105.
            progressEnd = (progressEnd + mThumbContainerXPosition.get(completed + 1)) / 2f;
        }
        // The line is half a radius thick, thinner than the marks drawn over it.
        mPaint.setStrokeWidth(radius / 2f);
        mPaint.setColor(mBarColor);
        canvas.drawLine(first, cy, last, cy, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawLine(first, cy, progressEnd, cy, mPaint);
        // The marks are drawn after both lines so they cover the line ends; marks up to and
        // including the completed one take the progress colour.
        for (int i = 0; i < mThumbContainerXPosition.size(); i++) {
            mPaint.setColor(i <= completed ? mProgressColor : mBarColor);
            canvas.drawCircle(mThumbContainerXPosition.get(i), cy, radius, mPaint);
        }
    }

    public interface OnDrawListener {
        void onReady();
    }
}
