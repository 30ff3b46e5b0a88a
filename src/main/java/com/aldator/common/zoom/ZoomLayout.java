/*
 * FrameLayout that takes over a downward drag when its first child cannot scroll further up and
 * the listener, if any, is ready. While the drag lasts it scales the header image by half the
 * finger travel. On release it animates the header back, then either starts a refresh, showing the
 * optional progress view and calling onRefreshing, or calls onRelease. The caller ends a refresh
 * with onRefreshComplete. The setters return this so they can be chained.
 */
package com.aldator.common.zoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.aldator.common.zoom.callback.OnPullListener;

/**
 * Container whose header image grows while its content, scrolled to the top, is pulled down. A
 * pull past the refresh height starts a refresh, shown by a small progress indicator until
 * {@link #onRefreshComplete()}.
 */
public class ZoomLayout extends FrameLayout {

    private ImageView mHeader;
    private ProgressBar mRefreshView;
    private OnPullListener mOnPullListener;
    private boolean mRefreshable;
    private boolean mRefreshing;
    /**
     * Unless set, this threshold is out of reach of a real pull, so a release does not refresh.
     */
    private int mMaxRefreshPullHeight = Integer.MAX_VALUE;
    private float mDownY;
    /**
     * Half the finger's downward travel in pixels, clamped at 0; release reads it and then resets
     * it.
     */
    private int mPullDistance;
    private boolean mPulling;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoomLayout setHeader(ImageView header) {
        mHeader = header;
        return this;
    }

    /** Size of the refresh indicator, in pixels. */
    public ZoomLayout setRefreshSize(int size) {
        // The indicator is created once and hidden; later calls only re-add it with the new size.
        if (mRefreshView == null) {
            mRefreshView = new ProgressBar(getContext());
            mRefreshView.setVisibility(GONE);
        } else {
            removeView(mRefreshView);
        }
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // A top margin equal to the size places the indicator one size below the top edge.
        params.topMargin = size;
        addView(mRefreshView, params);
        return this;
    }

    public ZoomLayout setRefreshable(boolean refreshable) {
        mRefreshable = refreshable;
        return this;
    }

    public ZoomLayout setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
        return this;
    }

    /** How far the content must be pulled for a release to refresh. */
    public ZoomLayout setMaxRefreshPullHeight(int height) {
        mMaxRefreshPullHeight = height;
        return this;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        if (mRefreshView != null) {
            mRefreshView.setVisibility(GONE);
        }
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        // With no child, or a child that cannot scroll up, the content counts as at the top.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is taken here, because once a move is intercepted onTouchEvent
                // receives no down event and measures from this value.
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move with the content at its top, and a ready listener or none,
                // starts a pull. With no listener the layout counts as ready.
                if (ev.getY() - mDownY > 0 && contentAtTop() && (mOnPullListener == null || mOnPullListener.isReady())) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        // Returning true from a move takes the rest of the gesture from the child.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A 300 px drag gives a pull distance of 150; moving back above the start point
                // gives 0.
                mPullDistance = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                zoomHeader(mPullDistance);
                if (mOnPullListener != null) {
                    mOnPullListener.onPull(mPullDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        mPulling = false;
        // The decision uses the pull distance before it is reset below; it needs refreshing
        // enabled, no refresh already running, and a pull at least as long as the threshold.
        boolean refresh = mRefreshable && !mRefreshing && mPullDistance >= mMaxRefreshPullHeight;
        // Each release animates the header back to its normal size over 200 ms, whether or not it
        // refreshes.
        ValueAnimator animator = ValueAnimator.ofInt(mPullDistance, 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomHeader((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        mPullDistance = 0;
        if (refresh) {
            mRefreshing = true;
            if (mRefreshView != null) {
                mRefreshView.setVisibility(VISIBLE);
            }
            if (mOnPullListener != null) {
                mOnPullListener.onRefreshing();
            }
        } else if (mOnPullListener != null) {
            mOnPullListener.onRelease();
        }
    }

    private void zoomHeader(int distance) {
        // Without a header, or before the header has a height, nothing is scaled, which also
        // avoids dividing by zero.
        if (mHeader == null || mHeader.getHeight() == 0) {
            return;
        }
        // A header 600 px high pulled 150 px scales to 1 + 150 / 600 = 1.25 both ways.
        float scale = 1f + (float) distance / mHeader.getHeight();
        // With the pivot at the top edge, the header grows downward and its top stays in place.
        mHeader.setPivotY(0);
        mHeader.setScaleX(scale);
        mHeader.setScaleY(scale);
    }
}
