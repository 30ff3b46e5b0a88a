/*
 * A vertical layout that acts as a nested-scrolling parent and scrolls itself between 0 and
 * mTopViewHeight, so the top header slides away before the inner scrolling child moves.
 * onNestedPreScroll takes drag deltas, and onNestedFling snaps to hidden or shown through a reused
 * ValueAnimator. scrollTo clamps every scroll, whether from drags, the animator or the
 * OverScroller. mTop, mNav and mViewPager must be non-null before measuring and size changes.
 */
package com.aldator.talicaiclient.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.orhanobut.logger.Logger;

/**
 * 跟谁布局
 */
public class FollowLayout extends LinearLayout implements NestedScrollingParent {

    private static final String TAG = "FollowBehavior";
    /**
     * Adapter position that the first visible RecyclerView item must exceed for a downward fling
     * to leave the header hidden.
     */
    private int TOP_CHILD_FLING_THRESHOLD = 3;

    private View mTop, mNav;
    private ViewPager mViewPager;

    private ValueAnimator mOffsetAnimator;

    private Interpolator mInterpolator;

    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private int mTouchSlop;
    private OverScroller mScroller;
    private float mLastY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private int mTopViewHeight;


    public FollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        mScroller = new OverScroller(context);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

    }

    /**
     * 仿Behavior方式
     *
     * @param velocityY  纵向速度
     * @param duration 持续时间 毫秒
     * @param targetTop 是否到达顶部
     */
    private void animateScroll(float velocityY, final int duration, boolean targetTop) {
        final int currentOffset = getScrollY();
        final int offset = mTop.getHeight();
        if (mOffsetAnimator == null) {
            mOffsetAnimator = new ValueAnimator();
            mOffsetAnimator.setInterpolator(mInterpolator);
            mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        // setIntValues makes the animated values Integers, and scrollTo clamps
                        // them.
                        scrollTo(0,(Integer) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            mOffsetAnimator.cancel();
        }
        mOffsetAnimator.setDuration(Math.min(duration, 600));
        if (velocityY >= 0) {
            mOffsetAnimator.setIntValues(currentOffset, offset);
            mOffsetAnimator.start();
        } else if (!targetTop) {
            mOffsetAnimator.setIntValues(currentOffset, 0);
            mOffsetAnimator.start();
        }
    }

    /**
     * 计算持续时间
     *
     * @param velocityY
     */
    private int computeDuration(float velocityY) {
        boolean targetTop = velocityY > 0;
        final int currentOffset;
        if (targetTop) {
            currentOffset = Math.abs(mTop.getHeight() - getScrollY());
        } else {
            currentOffset = Math.abs(mTop.getHeight() - (mTop.getHeight() - getScrollY()));
        }

        final float absVelocityY = Math.abs(velocityY);
        int duration = 0;
        if (absVelocityY > 0) {
            duration = 3 * Math.round(1000 * (currentOffset / absVelocityY));
        } else {
            final float distanceRatio = (float) currentOffset / getHeight();
            duration = (int) ((distanceRatio + 1) * 150);
        }
        return duration;
    }

    /**
     * Returning false lets the child run its own fling too.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            //如果滑动item大于指定阈值，才打开弹性滑动效果[第一个滑动view，消费滑动事件]
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        if (!consumed) {
            animateScroll(velocityY, computeDuration(0), consumed);
        } else {
            animateScroll(velocityY, computeDuration(velocityY), consumed);
        }
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Logger.t(TAG).d("onNestedPreScroll");
        // Hides while content moves up and the header is not yet hidden. Shows only once the child
        // cannot scroll further up.
        boolean hiddenTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);
        if (hiddenTop || showTop) {
            scrollBy(0, dy);
            // Reports all of dy even when scrollTo clamps part of it: scrollY 250 of 300 with dy
            // 80 reports 80.
            consumed[1] = dy;
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        Logger.t(TAG).d("onStopNestedScroll");
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Logger.t(TAG).d("onNestedScroll");
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        Logger.t(TAG).d("onNestedScrollAccepted");
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Logger.t(TAG).d("onStartNestedScroll");
        return true;
    }

    @Override
    public int getNestedScrollAxes() {
        Logger.t(TAG).d("getNestedScrollAxes");
        return 0;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header height becomes the scroll range used by scrollTo, fling and
        // onNestedPreScroll.
        mTopViewHeight = mTop.getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View recycler = getChildAt(0);
        // The first child is re-measured with an unspecified height so it takes its full content
        // height.
        recycler.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The pager gets the view height minus nav, so after the header scrolls out, nav and pager
        // fill the view; the new height applies when the pager is next measured.
        mViewPager.getLayoutParams().height = getMeasuredHeight() - mNav.getMeasuredHeight();

        // Total height is header + nav + pager, which is what makes the header scrollable out of
        // view.
        setMeasuredDimension(getMeasuredWidth(), mTop.getMeasuredHeight() + mNav.getMeasuredHeight() + mViewPager.getMeasuredHeight());

    }

    @Override
    public void computeScroll() {
        //是否滚动结束
        if (mScroller.computeScrollOffset()) {
            // Advances a fling started by fling(); invalidate schedules the next frame.
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        //控制滑动范围，在顶部或者底部停靠
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        // Skips the super call when the clamped value is unchanged.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }


    public void fling(int velocityY) {
        // Bounds are 0 to mTopViewHeight, so the fling stops at either edge.
        mScroller.fling(
                0,
                getScrollY(),
                0,
                velocityY,
                0,
                0,
                0,
                mTopViewHeight
        );
        invalidate();
    }


    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            // Recycling returns the tracker to the pool, and nulling it makes the next init obtain
            // a fresh one.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
