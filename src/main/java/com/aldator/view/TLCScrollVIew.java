/*
 * ScrollView that takes touches from its children only for mostly vertical drags and leaves
 * horizontal swipes to them. A gesture detector's scroll listener decides which kind of drag it
 * is.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TLCScrollVIew extends ScrollView {

    private GestureDetector mGestureDetector;

    public TLCScrollVIew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TLCScrollVIew(Context context) {
        super(context);
        init();
    }

    public TLCScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(),
                new ScrollGestureListener());
        setFadingEdgeLength(0);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && stops at the first false, so the detector only sees events that the ScrollView
        // itself would intercept.
        return super.onInterceptTouchEvent(ev)
                && mGestureDetector.onTouchEvent(ev);
    }

    private class ScrollGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Ties count as vertical: distances of 4 and 4 intercept, while distanceX 5 and
            // distanceY 3 leave the move to the child.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }
}
