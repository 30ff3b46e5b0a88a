/*
 * Splash screen that shows an ad image above the app logo, with a skip button and a click area
 * over the ad. The constructor reads the styled attributes, inflates the layout, wires the
 * listeners and starts a 3-second countdown right away. setData sizes the ad image to the view
 * width, capping its height so that at least mMinLogoPercent of the height stays for the logo. The
 * screen ends in one of three ways: tapping the ad reports onClickImage, tapping skip or the logo
 * reports onSkip, and letting the timer finish also reports onSkip. The tap handlers cancel the
 * timer, and detaching the view cancels it too.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;

/**
 * Description:开屏View
 */

public class SplashView extends RelativeLayout {
    private ImageView mAdIv;
    private ImageView mLogoIv;
    private TextView mSkipBtn;
    private TextView mClickBtn;

    /**
     * These are 0 when the attributes are absent from XML.
     */
    private @DrawableRes
    int mDefaultAdRes, mAppLogoRes;
    private int mSkipBtnBgColor, mSkipBtnTextColor;
    private float mMinLogoPercent;

    private EventListener mEventListener;
    public SkipCountDownTimer mTimeCount;
    private SplashData mSplashData;

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewCast(@IdRes int id) {
        return (T) findViewById(id);
    }

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SplashView, defStyleAttr, 0);
        mDefaultAdRes = typedArray.getResourceId(R.styleable.SplashView_default_ad, 0);
        mAppLogoRes = typedArray.getResourceId(R.styleable.SplashView_app_logo, 0);
        mSkipBtnBgColor = typedArray.getColor(R.styleable.SplashView_skip_btn_bg_color, Color.parseColor("#000000"));
        mSkipBtnTextColor = typedArray.getColor(R.styleable.SplashView_skip_btn_text_color, Color.parseColor("#FFFFFF"));
        // With base and pbase both 1, a value of "30%" reads as 0.3. The fallback of 0.3 keeps 30%
        // of the height for the logo.
        mMinLogoPercent = typedArray.getFraction(R.styleable.SplashView_min_logo_percent, 1, 1, 0.3f);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_splash, this, true);
        mAdIv = findViewCast(R.id.iv_ad);
        mLogoIv = findViewCast(R.id.iv_logo);
        mSkipBtn = findViewCast(R.id.skip_btn);
        mClickBtn = findViewCast(R.id.click_btn);
        mLogoIv.setImageResource(mAppLogoRes);

        // Recolours the skip button's shape with the attribute colour. The resource must be a
        // GradientDrawable, or the cast throws.
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable
                .bg_skip_btn, null);
        drawable.setColor(mSkipBtnBgColor);
        mSkipBtn.setBackgroundDrawable(drawable);
        mSkipBtn.setTextColor(mSkipBtnTextColor);

        mClickBtn.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap only reports, and only cancels the timer, when both the listener and the
                // data are set. Otherwise the countdown keeps running to onFinish.
                if (mEventListener != null && mSplashData != null) {
                    mEventListener.onClickImage(mSplashData.clickUrl);
                    mTimeCount.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        OnClickListener skipListener = new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancelling here stops onFinish from calling onSkip a second time.
                if (mEventListener != null) {
                    mEventListener.onSkip();
                    mTimeCount.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        mSkipBtn.setOnClickListener(skipListener);
        mLogoIv.setOnClickListener(skipListener);

        // The timer runs 3000 ms with 1000 ms ticks, and since onTick does nothing only onFinish
        // has an effect. It starts at construction, not when data arrives.
        mTimeCount = new SkipCountDownTimer(3000, 1000);
        mTimeCount.start();
    }

    private void setAdIv(final Bitmap bitmap) {
        // Posted so that it runs after layout, when getWidth and getHeight return real sizes.
        this.post(new Runnable() {
            @Override
            public void run() {
                int imageW = bitmap.getWidth();
                int imageH = bitmap.getHeight();
                // Height scales with the view width. With a 1080x1920 view and a 720x1280 bitmap
                // this gives 1920, which is capped at 1920 * 0.7 = 1344 when mMinLogoPercent is
                // 0.3.
                int imageViewH = getWidth() * imageH / imageW;
                if (imageViewH > getHeight() * (1 - mMinLogoPercent))
                    imageViewH = (int) (getHeight() * (1 - mMinLogoPercent));
                ViewGroup.LayoutParams lp = mAdIv.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = imageViewH;
                mAdIv.setLayoutParams(lp);
                mAdIv.setImageBitmap(bitmap);
            }
        });
    }

    public void setData(SplashData data) {
        mSplashData = data;
        // Null data clears mSplashData and leaves the current ad image in place, after which ad
        // taps report nothing.
        if (data != null) {
            setAdIv(data.adBitmap);
        }
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public interface EventListener {
        void onClickImage(String url);

        void onSkip();
    }

    public static class SplashData {
        public Bitmap adBitmap;
        public String clickUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so onSkip is not reported after the view has left the window.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The buttons follow the view's visibility. The null checks cover calls made before
        // initView has assigned them.
        if (mClickBtn != null) mClickBtn.setVisibility(visibility);
        if (mSkipBtn != null) mSkipBtn.setVisibility(visibility);
    }

    public class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Fires when the 3 seconds run out with no tap having cancelled the timer.
            if (mEventListener != null) {
                mEventListener.onSkip();
            }
        }
    }
}
