/*
 * Lets horizontal swipes reach child views instead of the pull-to-refresh gesture.
 * onInterceptTouchEvent remembers the down point. Once a move exceeds the touch slop horizontally
 * and is wider than it is tall, it returns false for that move and every later move of the
 * gesture, without calling the superclass. Down, up, cancel and all other actions still pass to
 * SwipeRefreshLayout.
 */
package com.aldator.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.util2.DisplayUtils;

/**
 * touch事件拦截,横向滑动时不拦截,交给子View处理
 */

public class TLCSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private boolean mDragged;   //是否已判定为横向拖动
    private float startY,startX;
    private int dx;

    public TLCSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public TLCSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context);
    }

    private void initParams(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dx = DisplayUtils.dpToPx(context, 10.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragged) return false;
                float endY = ev.getY();
                float endX = ev.getX();
                float moveX = Math.abs(endX - startX);
                float moveY = Math.abs(endY - startY);
                // Example: with an 8px slop, a move of 12px across and 5px down counts as
                // horizontal; 12 across and 15 down does not.
                if (moveX > mTouchSlop && moveX > moveY){
                    mDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragged = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
