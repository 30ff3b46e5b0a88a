/*
 * Plays a banner that announces a received gift: the container slides in from off the left edge,
 * the count text pulses, and then the banner fades and parks off-screen again. updateData drives
 * it by reading the current position, the running animators and the last fade alpha to decide
 * whether to start a fresh slide, bump the "xN" count or pulse again. Each stage starts the next
 * from its end callback (slide, then pulse, then fade). The animator fields, isCancel, preTime and
 * mAlphaValue are the state those callbacks share with updateData. The resting offset tX is set in
 * onWindowFocusChanged, so the banner needs window focus before its first update.
 */
package com.aldator.common.livingtoolbar.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.common.R;

import app.ui.adapter.ItemInfo;
import app.util2.DisplayUtils;

public class GiftEffectView extends FrameLayout {

    private ObjectAnimator mAlpha;
    private View mFlowerContainer;
    private Handler mHandler;
    private CircularImageView mPhoto;
    private TextView mTvName;
    private TextView mTvGivenCount;
    private ObjectAnimator mTranslationX;

    private int mWinWidth;

    /**
     * X offset where the banner rests after sliding in; it stays 0 until window focus is first
     * gained.
     */
    private int tX;
    private ObjectAnimator mScaleAnimator;

    public GiftEffectView(Context context) {
        this(context, null);
    }

    public GiftEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mWinWidth = DisplayUtils.getScreenWidth(getContext());

        View.inflate(context, R.layout.living_gift_effect, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mFlowerContainer = findViewById(R.id.given_flower_container);
        mPhoto = findViewById(R.id.photo);
        mTvName = findViewById(R.id.tv_name);
        mTvGivenCount = findViewById(R.id.tv_given_count);
    }

    public synchronized void updateData(ItemInfo itemInfo) {
        // Updates within 1000 ms of the previous one, as measured by elapsedRealtime, stop
        // any running pulse or fade first.
        if (SystemClock.elapsedRealtime() - preTime < 1000) {
            if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
                mScaleAnimator.cancel();
            }
            if (mAlpha != null && mAlpha.isRunning()) {
                mAlpha.cancel();
            }
        }
        preTime = SystemClock.elapsedRealtime();

        // A parked banner (x at or below 0) with no slide pending starts a new slide. The item's
        // key is loaded as the photo URI, its label as the name and getPosition() as the count,
        // which replaces the "x1" set by tranxlationAnimation.
        if (mFlowerContainer.getTranslationX() <= 0
                && (mTranslationX == null || !mTranslationX.isStarted())) {
            tranxlationAnimation();
            if (itemInfo != null) {
                ImageLoader.getInstance().displayImage(itemInfo.getKey(), mPhoto);
                mTvName.setText(itemInfo.getLabel());
                mTvGivenCount.setText(String.format("x%d", itemInfo.getPosition()));
            }
        } else {
            // While the slide is pending or moving, each further update only bumps the count, e.g.
            // "x3" to "x4". substring(1) drops the "x", and empty text counts as 0.
            if (mTranslationX != null && mTranslationX.isStarted()) {
                String text = mTvGivenCount.getText().toString();
                int count = 0;
                if (!TextUtils.isEmpty(text)) {
                    count = Integer.valueOf(text.substring(1, text.length()));
                }
                mTvGivenCount.setText(String.format("x%d", ++count));
            }

            // The banner is at rest at tX. If the fade is not running or is less than half done, the count is bumped
            // and pulsed again. Otherwise the whole slide restarts, which resets the count to x1.
            if (mFlowerContainer.getTranslationX() == tX) {
                String TAG = this.getClass().getSimpleName();
                String s = "-----" + mAlphaValue;
                // mAlphaValue is the last alpha of the fade, which falls from 1 toward 0, so a
                // value of 0.5 or more means the banner is still mostly visible.
                if (mAlpha == null || !mAlpha.isRunning() || mAlphaValue >= 0.5) {
                    String text = mTvGivenCount.getText().toString();
                    int count = 0;
                    if (!TextUtils.isEmpty(text)) {
                        count = Integer.valueOf(text.substring(1, text.length()));
                    }
                    mTvGivenCount.setText(String.format("x%d", ++count));
                    scaleAnimation();
                } else {
                    tranxlationAnimation();
                }
            }
        }
    }

    /**
     * Each focus gain parks the banner off-screen and recomputes tX. For example, a 1080 px
     * screen, a 600 px banner and 50 dp at 150 px give tX = (1080 - 600 + 150) / 2 = 315.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            mFlowerContainer.setTranslationX(-mFlowerContainer.getWidth());
            int v50 = DisplayUtils.dpToPx(getContext(), 50f);
            tX = (mWinWidth - mFlowerContainer.getWidth() + v50) / 2;
        }
    }

    // 渐隐动画是否被取消
    private boolean isCancel;

    // 上次更新数据的时间
    private long preTime;

    /**
     * Restarts the whole sequence: it stops all three stages, parks the banner, resets the count
     * to x1 and schedules the slide after a 500 ms delay.
     */
    private void tranxlationAnimation() {
        if (mTranslationX != null && mTranslationX.isRunning()) {
            mTranslationX.cancel();
        }

        // Cancelling also fires an animator's end callback, and the slide's end starts a pulse
        // whose end starts a fade, so these later checks can also catch animators spawned by the
        // cancel above.
        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.cancel();
        }

        if (mAlpha != null && mAlpha.isRunning()) {
            mAlpha.cancel();
        }

        mFlowerContainer.setTranslationX(-mFlowerContainer.getWidth());

        mTvGivenCount.setText(String.format("x%d", 1));

        mTranslationX = ObjectAnimator.ofFloat(mFlowerContainer, "translationX", tX);
        mTranslationX.setDuration(300);
        // A finished slide hands over to the pulse, and a cancelled one also stops any pulse or
        // fade.
        mTranslationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scaleAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
                    mScaleAnimator.cancel();
                }
                if (mAlpha != null && mAlpha.isRunning()) {
                    mAlpha.cancel();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Parks the banner and restores full opacity as the slide begins, in case an
                // earlier fade left it transparent.
                mFlowerContainer.setTranslationX(-mFlowerContainer.getWidth());
                mFlowerContainer.setAlpha(1f);
            }
        });
        mTranslationX.setStartDelay(500);
        mTranslationX.start();

    }

    private void scaleAnimation() {
        // A pulse already in progress is left to finish, so quick repeated bumps do not restart
        // it.
        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            return;
        }

        // Over 500 ms both axes go from 2.5x down to 0.7x and then settle at 1.0x.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 2.5f, 0.7f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 2.5f, 0.7f, 1.0f);
        mScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mTvGivenCount, scaleX, scaleY);
        mScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mAlpha != null && mAlpha.isRunning()) {
                    mAlpha.cancel();
                }
                mFlowerContainer.setAlpha(1f);
                // The pivot is the bottom-left corner, so the number grows and shrinks anchored to
                // its start and baseline.
                mTvGivenCount.setPivotX(0);
                mTvGivenCount.setPivotY(mTvGivenCount.getHeight());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                alphaAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mAlpha != null && mAlpha.isRunning()) {
                    mAlpha.cancel();
                }
            }
        });
        mScaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScaleAnimator.setDuration(500);
        mScaleAnimator.start();
    }

    private void alphaAnimation() {
        // Fades the whole banner from its current alpha to 0 over 2 s on an accelerating curve, so
        // it stays mostly visible early and drops fast at the end.
        mAlpha = ObjectAnimator.ofFloat(mFlowerContainer, "alpha", 0f);
        mAlpha.setDuration(2000);
        mAlpha.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel; references are cleared only when the
                // fade finishes. Parking is skipped after a cancel, because the banner is being reused.
                if (!isCancel) {
                    mAlpha = null;
                    mTranslationX = null;
                    mScaleAnimator = null;
                    mFlowerContainer.setTranslationX(-mFlowerContainer.getWidth());
                } else {
                    isCancel = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Marks the cancel for the end callback that follows, and restores full opacity so
                // a reused banner is visible at once.
                isCancel = true;
                mFlowerContainer.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mFlowerContainer.setAlpha(1f);
            }
        });
        mAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores the current alpha for the 0.5 threshold in updateData.
                mAlphaValue = (float) animation.getAnimatedValue();
            }
        });
        mAlpha.setInterpolator(new AccelerateInterpolator());
        mAlpha.start();
    }

    /**
     * Last alpha reported by the fade, kept after the fade stops; it starts at 0.
     */
    private float mAlphaValue;
}
