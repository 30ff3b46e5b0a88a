/*
 * Horizontal RecyclerView that classifies each gesture. A drag that is mostly vertical is handed
 * to the parent; any other movement stops the parent from intercepting. startX and startY hold the
 * press point and mDragged latches the vertical decision until the next down, up or cancel.
 */
package com.aldator.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 记录嵌套横向滑动的
 */
public class HorizontalRecyclerView extends RecyclerView {

    private boolean mDragged;
    private int mTouchSlop;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Only this constructor, also reached from the one-argument one, sets the touch slop and
        // the horizontal layout manager. Calling the three-argument constructor directly leaves
        // mTouchSlop at 0 and no layout manager.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                startX = e.getX();
                mDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragged = false;
                break;
            case MotionEvent.ACTION_UP:
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged vertical, every later move returns false without
                // measuring again.
                if (mDragged) {
                    return false;
                }
                float moveY = e.getY();
                float moveX = e.getX();
                float diffX = Math.abs(moveX - startX);
                float diffY = Math.abs(moveY - startY);
                // With a slop of 8, moving dx 3 and dy 20 counts as vertical. Moving dx 20 and dy
                // 3, or only dy 5, takes the else branch, so the parent stays blocked until
                // vertical travel passes the slop and outweighs the horizontal.
                if (diffY > mTouchSlop && diffX < diffY) {
                    //竖直滑动时，允许父控件拦截
                    mDragged = true;
                    // mDragged is true at this point, so the parent is allowed to intercept.
                    getParent().requestDisallowInterceptTouchEvent(mDragged ? false : true);
                    return false;
                } else {
                    //横向滑动，事件传递给子控件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }


    private float startX;//按下时候的x
    private float startY;//按下的时候的y

}
