package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * View pager inside a scrolling page: its height follows the content of the page at the position
 * last given to {@link #resetHeight(int)}.
 */
public class TLCViewPager extends ViewPager {

    private int mCurrentPosition;

    public TLCViewPager(Context context) {
        super(context);
    }

    public TLCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the height of the page at the position. */
    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            boolean isCurrent = width > 0 && child.getLeft() == mCurrentPosition * width;
            if (isCurrent || (height == 0 && getChildCount() == 1)) {
                height = child.getMeasuredHeight();
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
