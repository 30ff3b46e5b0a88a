/*
 * Finds the tagged descendants after each layout. On each layout and scroll, it shifts every one
 * that has scrolled above the top offset down by translation, so it stays at that offset. Of the
 * pinned views, the last one found in depth-first order becomes the current sticky view. When it
 * changes, the listener hears a stop for the old view before a start for the new one.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view that pins its "sticky" children (those whose tag contains "sticky") below its top
 * offset once they reach it, and tells the {@link OnStickyListener} when a view starts and stops
 * being pinned.
 */
public class StickyNestedScrollView extends NestedScrollView {

    private static final String STICKY_TAG = "sticky";

    private final List<View> mStickyViews = new ArrayList<>();
    private View mCurrentSticky;
    private int mTopOffset;
    private OnStickyListener mOnStickyListener;

    public StickyNestedScrollView(Context context) {
        this(context, null);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Distance below the top, in pixels, at which sticky views are pinned. */
    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
    }

    public void setOnStickyListener(OnStickyListener listener) {
        mOnStickyListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list is rebuilt on each layout, so added or removed tagged views are picked up; the
        // scroll view itself is never included.
        mStickyViews.clear();
        findStickyViews(this);
        updateSticky();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        if (view != this && tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            mStickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Sums getTop up the parent chain to give the view's top within the scrolled content; getTop
     * leaves out translation, so the shift applied here doesn't feed back.
     */
    private int topInContent(View view) {
        int top = view.getTop();
        for (View parent = (View) view.getParent(); parent != this && parent != null;
             parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            top += parent.getTop();
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        View sticky = null;
        for (View view : mStickyViews) {
            int top = topInContent(view);
            // Example: top 500, offset 100, scrollY 450 gives 550 > 500, so the view moves down 50
            // to 550, 100px below the visible top at 450. Views not yet reached get translation 0.
            boolean pinned = getScrollY() + mTopOffset > top;
            view.setTranslationY(pinned ? getScrollY() + mTopOffset - top : 0);
            if (pinned) {
                sticky = view;
            }
        }
        if (sticky != mCurrentSticky) {
            if (mCurrentSticky != null && mOnStickyListener != null) {
                mOnStickyListener.OnStopSticky(mCurrentSticky);
            }
            mCurrentSticky = sticky;
            if (sticky != null && mOnStickyListener != null) {
                mOnStickyListener.OnStartSticky(sticky);
            }
        }
    }

    public interface OnStickyListener {
        void OnStartSticky(View view);

        void OnStopSticky(View view);
    }
}
