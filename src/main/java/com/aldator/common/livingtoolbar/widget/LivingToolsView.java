/*
 * Builds a toolbar with a sliding button, a gift icon and a message icon, and forwards taps to an
 * onToolsButtonClickListener. The sliding button rests shifted right by the width of its label,
 * which hides the label; a tap slides it open and shows the label, and after 1.5 s it slides back.
 * The gift icon picks its callback from the count text written by updateGiftCount. The whole bar
 * hides while the soft keyboard is open or after the message icon is tapped. The constructor casts
 * its Context to Activity to watch the keyboard, so it must be given an Activity.
 */
package com.aldator.common.livingtoolbar.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.R;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;

public class LivingToolsView extends FrameLayout implements View.OnClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    private TextView mTextView;
    private View mIvMsg;

    private View mFlButton;

    private onToolsButtonClickListener mClickListener;

    private TextView mTvHasFlowerCount;

    public LivingToolsView(Context context) {
        this(context, null);
    }

    public LivingToolsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.living_tools, this);

        // 监听键盘的打开与关闭
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(((Activity) getContext()).getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTextView = findViewById(R.id.tv_text);
        mIvMsg = findViewById(R.id.iv_msg);
        mFlButton = findViewById(R.id.fl_button);
        mTvHasFlowerCount = findViewById(R.id.tv_has_flower_count);

        mFlButton.setOnClickListener(this);
        findViewById(R.id.iv_flower).setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
    }

    public void setClickListener(onToolsButtonClickListener Listener) {
        mClickListener = Listener;
    }

    public interface onToolsButtonClickListener {
        void onTestBtnClick(View view);
        void onMessageBtnClick(View view);
        void onGiveGiftBtnClick(View view);
        void onNoGiftClick(View view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.fl_button) {
            // The button counts as collapsed only when translationX exactly equals the label
            // width, e.g. 200 px for a 200 px label, and then the tap only opens it. Once opened,
            // or while it is moving, the tap goes to onTestBtnClick.
            if (v.getTranslationX() == mTextView.getWidth()) {
                startAnimation(v);
            } else {
                if (mClickListener != null) {
                    mClickListener.onTestBtnClick(v);
                }
            }
        } else if (v.getId() == R.id.iv_flower) {
            if (mClickListener != null) {
                // The count text must be a plain integer, as updateGiftCount writes it. "0" leads
                // to onNoGiftClick, and any other number leads to onGiveGiftBtnClick.
                String text = mTvHasFlowerCount.getText().toString();
                Integer count = Integer.valueOf(text);
                if (count == 0) {
                    mClickListener.onNoGiftClick(v);
                } else {
                    mClickListener.onGiveGiftBtnClick(v);
                }
            }
        } else if (v.getId() == R.id.iv_msg) {
            // The bar is hidden before the listener runs, and onSoftKeyboardClosed is what makes
            // it visible again.
            setVisibility(View.INVISIBLE);
            if (mClickListener != null) {
                mClickListener.onMessageBtnClick(v);
            }
        }
        // Every click is reported to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the button to translationX 0 in 80 ms with the label at full opacity, then chains
     * closeAnimator from the end callback.
     */
    private void startAnimation(final View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", 0).setDuration(80);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTextView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closeAnimator(target);
            }
        });
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Waits 1.5 s, then over 100 ms slides the button back by the label width while fading the
     * label to 0. This returns it to the collapsed state that onClick checks for.
     */
    private void closeAnimator(final View target) {
        AnimatorSet animatorSet;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", mTextView.getWidth());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mTextView, "alpha", 0);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(objectAnimator, alphaAnimator);
        animatorSet.setDuration(100);
        animatorSet.setStartDelay(1500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Sets the collapsed position on each focus gain, once the label has been measured.
            // Before this the button sits at 0, so taps go straight to onTestBtnClick.
            mFlButton.setTranslationX(mTextView.getWidth());
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        // INVISIBLE keeps the bar's space in the layout while it is hidden.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Writes the count that the gift icon's click reads back.
     */
    public void updateGiftCount(int count) {
        mTvHasFlowerCount.setText(String.valueOf(count));
    }
}
