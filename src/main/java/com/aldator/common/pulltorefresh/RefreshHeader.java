/*
 * Pull-to-refresh header whose visible part is an inner container whose height tracks the finger.
 * onMove grows or shrinks that height and switches the label between pull and release texts around
 * mMeasuredHeight. releaseAction either starts a refresh and settles at mMeasuredHeight, or
 * collapses to zero. onRefreshComplete shows the done state, collapses, and returns to normal only
 * when that animation ends. Heights change through the container's layout params, either directly
 * or through a 300 ms ValueAnimator.
 */
package com.aldator.common.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header of {@link EXRecyclerView}: grows with the pull, asks to be released past
 * its full height, and stays open while the list refreshes.
 */
public class RefreshHeader extends LinearLayout implements BaseHeader {

    private final LinearLayout mContainer;
    private final ImageView mArrowView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusView;
    /** Height the header must be pulled to before a release refreshes. */
    private final int mMeasuredHeight;
    /**
     * Holds the BaseHeader state constants; onMove and releaseAction compare them by numeric
     * order.
     */
    private int mState = STATE_NORMAL;
    private String mProgressStyle;

    public RefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 60dp in pixels, for example 120 px at density 2; this is both the release threshold and
        // the height kept open while refreshing.
        mMeasuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        mArrowView = new ImageView(context);
        mContainer.addView(mArrowView);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        int progressSize = mMeasuredHeight / 2;
        mContainer.addView(mProgressBar, new LayoutParams(progressSize, progressSize));
        mStatusView = new TextView(context);
        mStatusView.setPadding(mMeasuredHeight / 6, 0, 0, 0);
        mContainer.addView(mStatusView);
        // The container starts at height 0, so the header takes no space until it is pulled.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    /** Name of the progress animation; every style shows a spinning progress bar. */
    public void setProgressStyle(String style) {
        mProgressStyle = style;
    }

    public void setHeaderImageView(int resId) {
        mArrowView.setImageResource(resId);
    }

    public int getState() {
        return mState;
    }

    /**
     * Besides setting the label, this picks which of the arrow and the spinner is shown; only the
     * refreshing state shows the spinner.
     */
    private void setState(int state) {
        if (state == STATE_REFRESHING) {
            mArrowView.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
            mStatusView.setText("正在刷新...");
        } else if (state == STATE_DONE) {
            mArrowView.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
            mStatusView.setText("刷新完成");
        } else {
            mArrowView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mStatusView.setText(state == STATE_RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
        }
        mState = state;
    }

    /**
     * Reads the container's layout param height, not its measured height, so the value is current
     * even before the next layout pass.
     */
    public int getVisiableHeight() {
        return mContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) mContainer.getLayoutParams();
        // Clamped at zero because an upward drag can give a negative sum.
        params.height = Math.max(0, height);
        mContainer.setLayoutParams(params);
    }

    @Override
    public void onMove(float delta) {
        // An upward drag on a fully closed header does nothing; once any part is showing, drags
        // either way resize it.
        if (getVisiableHeight() > 0 || delta > 0) {
            setVisibleHeight((int) (getVisiableHeight() + delta));
            // The label is only switched while the state is at or below release-to-refresh, so a
            // header that is refreshing keeps its state while the user drags it.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                // With a 120 px threshold, a pull to 130 px shows the release text, and pulling
                // back to 110 px restores the pull text.
                setState(getVisiableHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean refresh = false;
        // A refresh starts only past the threshold and only from a state below refreshing, so
        // releasing during a refresh does not start a second one.
        if (getVisiableHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // A header that is refreshing settles at the full threshold height; any other header
        // collapses to 0. The return value is true only when this release began a new refresh.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0, null);
        return refresh;
    }

    @Override
    public void onRefreshComplete() {
        setState(STATE_DONE);
        // The state goes back to normal only after the collapse finishes, so the done text stays
        // visible while the header shrinks.
        smoothScrollTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setState(STATE_NORMAL);
            }
        });
    }

    private void smoothScrollTo(int destHeight, Animator.AnimatorListener endListener) {
        // Animates from the current height, so the motion starts where the finger left the header.
        ValueAnimator animator = ValueAnimator.ofInt(getVisiableHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        if (endListener != null) {
            animator.addListener(endListener);
        }
        animator.start();
    }
}
