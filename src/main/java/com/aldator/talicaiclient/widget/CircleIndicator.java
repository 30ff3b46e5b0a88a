/*
 * Draws one rounded shape per page of the attached view pager, as a row centred across the view,
 * and redraws when the selected page changes. Each dot is as wide and tall as the view's height,
 * and the gap between dots equals that height.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a view pager; the current page's dot is drawn as a wider bar.
 */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ViewPager mViewPager;
    private float mSelectedWidth;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    /** Width of the current page's bar, in dp. */
    public void setSelectedWidth(int dp) {
        mSelectedWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a pager or its adapter.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        int current = mViewPager.getCurrentItem();
        float dot = getHeight();
        float gap = dot;
        // A selected width of 0 (the default) or one below the height makes the current page's
        // shape a dot of the same size.
        float selected = Math.max(mSelectedWidth, dot);
        // Example: height 10px, 3 pages, selected width 20px gives a total of 2 * 20 + 20 = 60, so
        // the row starts at (width - 60) / 2.
        float total = (count - 1) * (dot + gap) + selected;
        float x = (getWidth() - total) / 2f;
        for (int i = 0; i < count; i++) {
            float width = i == current ? selected : dot;
            mPaint.setColor(i == current ? Color.parseColor("#DE5881") : Color.parseColor("#D8D8D8"));
            mRect.set(x, 0, x + width, dot);
            canvas.drawRoundRect(mRect, dot / 2f, dot / 2f, mPaint);
            x += width + gap;
        }
    }
}
