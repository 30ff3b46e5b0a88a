/*
 * A full-screen splash component showing an ad image above the app logo, with a skip button and a
 * 3-second countdown. The three-argument constructor reads styled attributes and then builds the
 * views. EventListener receives an ad click with its URL, or a skip from a button click or the
 * finished timer. setData places the ad bitmap after layout, scaled to the view width and capped
 * so the logo keeps its minimum share of the height.
 */
package com.lanbelio.common.components;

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

public class SplashView extends RelativeLayout{
  public TextView mSkipBtn;
  public ImageView mAdIv;
  public ImageView mLogoIv;
  public EventListener mEventListener;
  public SplashData mSplashData;
  public TimeCount mTimeCount;
  public @DrawableRes int mDefaultAdRes;
  public @DrawableRes int  mAppLogoRes;
  public int mSkipBtnBgColor;
  public int mSkipBtnTextColor;
  public float mMinLogoPercent;

  @SuppressWarnings("unchecked")
  private <T extends View> T findView(@IdRes int viewId){
    return (T)findViewById(viewId);
  }

  public SplashView(Context context){
    this(context, null);
  }

  /**
   * Runs only from the three-argument constructor, after the logo resource and skip-button colours
   * have been read from attributes.
   */
  private void initView(){
    LayoutInflater.from(getContext()).inflate(R.layout.view_splash, this, true);
    mAdIv = findView(R.id.iv_ad);
    mLogoIv = findView(R.id.iv_logo);
    mSkipBtn = findView(R.id.skip_btn);

    mLogoIv.setImageResource(mAppLogoRes);
    // The cast requires bg_skip_btn to resolve to a GradientDrawable, so setColor can tint it with
    // the configured background colour.
    GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.bg_skip_btn, null);
    drawable.setColor(mSkipBtnBgColor);
    mSkipBtn.setBackgroundDrawable(drawable);
    mSkipBtn.setTextColor(mSkipBtnTextColor);

    mAdIv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // An ad click does nothing until both a listener and splash data are set. When it fires,
        // it also stops the countdown so onSkip does not follow.
        if(mEventListener != null && mSplashData != null) {
          mEventListener.onClickImage(mSplashData.url);
          mTimeCount.cancel();
        }
      }
    });

    OnClickListener listener = new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The logo and the skip button share this listener, and both end the splash early.
        if(mEventListener != null) {
          mEventListener.onSkip();
          mTimeCount.cancel();
        }
      }
    };
    mSkipBtn.setOnClickListener(listener);
    mLogoIv.setOnClickListener(listener);

    // The countdown starts as soon as the view is built: 3000 ms in total, with a tick every 1000
    // ms. When it finishes it calls onSkip, so the splash ends after 3 s unless a click, or the
    // view leaving its window, cancels it first.
    mTimeCount = new TimeCount(3000, 1000);
    mTimeCount.start();
  }

  public SplashView(Context context, AttributeSet attrs){
    this(context, attrs, 0);
  }

  public SplashView(Context context, AttributeSet attrs, int defStyheAttr){
    super(context, attrs, defStyheAttr);
    // Unset attributes fall back to resource id 0, black button background, white button text and
    // a minimum logo share of 0.3.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplashView, defStyheAttr, 0);
    mDefaultAdRes = a.getResourceId(R.styleable.SplashView_defaultAd, 0);
    mAppLogoRes = a.getResourceId(R.styleable.SplashView_appLogo, 0);
    mSkipBtnBgColor = a.getColor(R.styleable.SplashView_skipBtnBgColor, Color.parseColor("#000000"));
    mSkipBtnTextColor = a.getColor(R.styleable.SplashView_skipBtnTextColor, Color.parseColor("#FFFFFF"));
    // The base and parent base are both 1, so an attribute written as "30%" reads as 0.3.
    mMinLogoPercent = a.getFraction(R.styleable.SplashView_minLogoPercent, 1, 1, 0.3f);
    a.recycle();

    initView();
  }

  /**
   * The sizing is posted so it runs once the view has been laid out and getWidth and getHeight are
   * real.
   */
  private void setAdIv(final Bitmap bm){
    post(new Runnable(){
      @Override
      public void run() {
        // 高宽比要保持不变
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();

        // For example, a 1080x1920 bitmap in a view 720 wide gives a height of 1920*720/1080 =
        // 1280. With a view height of 1280 and a logo share of 0.3, that is capped to 896.
        int adHeight = (bmHeight * getWidth())/bmWidth;

        // 如果只显示广告图, Logo大小占最小可显示高度, 则返回应该显示的广告大小
        adHeight = adHeight > getHeight() * (1 - mMinLogoPercent) ? (int)(getHeight() * (1 - mMinLogoPercent)) : adHeight;
        ViewGroup.LayoutParams params = mAdIv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = adHeight;
        mAdIv.setLayoutParams(params);
        mAdIv.setImageBitmap(bm);
      }
    });
  }



  /**
   * This is an inner class, so onFinish reads mEventListener when the timer ends, and a listener
   * set after construction still receives onSkip.
   */
  public class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {//计时完毕时触发
      if(mEventListener != null) {
        mEventListener.onSkip();
      }
    }
    @Override
    public void onTick(long millisUntilFinished){
    }

  }

  /**
   * A null argument clears the stored data and leaves the current ad image as it is.
   */
  public void setData(SplashData data){
    mSplashData = data;
    if(mSplashData != null) {
      setAdIv(mSplashData.splashImage);
    }
  }

  public static class SplashData{
    public Bitmap  splashImage;
    public String url;
  }

  public void setEventListener(EventListener eventListener){
    mEventListener = eventListener;
  }

  /**
   * Cancelling here stops onSkip from firing after the view has left its window.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mTimeCount.cancel();
  }

  /**
   * Implemented by the host to open the ad URL or to leave the splash screen.
   */
  public interface EventListener{
    void onClickImage(String url);
    void onSkip();
  }

}
