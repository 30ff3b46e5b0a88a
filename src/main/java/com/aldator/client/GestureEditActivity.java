/*
 * Runs the two-pass flow for drawing a new gesture password. The callback passed to
 * GestureContentView receives each drawn code. The first acceptable code is kept in mFirstPassword
 * and shown on the LockIndicator, and a second matching code is written to shared preferences
 * before the screen closes. mIsFirstInput and the saved "recannans" flag decide which pass a
 * drawing belongs to. The reset button sets that flag so the next drawing replaces the first code
 * instead of being compared with it, and the back key and the left button both clear it and set
 * "nochange" on the way out.
 */
package com.aldator.client;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.view.GestureContentView;
import com.aldator.view.GestureDrawline;
import com.aldator.view.LockIndicator;

import app.util2.StatusBarUtil;

/**
 * 手势密码设置界面
 *
 */
public class GestureEditActivity extends BaseActivity {

    private GestureContentView mGestureContentView;

    private FrameLayout mGestureContainer;

    private int mParamIntentCode;

    private String mParamSetUpcode = null;

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    private String mParamPhoneNumber;

    private LockIndicator mLockIndicator;

    private TextView mTextTip;

    private TextView recanvans;

    /**
     * Stays true until a valid first code is accepted, because an invalid first drawing returns
     * early before this is set to false, so the user remains on the first pass.
     */
    private boolean mIsFirstInput = true;

    /**
     * Every value stored here has passed isInputPassValidate, so in the comparison branch a
     * drawing shorter than 4 characters can never equal it and always takes the mismatch path.
     */
    private String mFirstPassword = null;

    private String mConfirmPassword = null;

    /**
     * Accepts a code only if it is non-empty and has at least 4 characters: "1234" passes, while
     * "123" and "" fail.
     */
    private boolean isInputPassValidate(String inputPassword) {
        return !TextUtils.isEmpty(inputPassword) && inputPassword.length() >= 4;
    }

    private void setUpViews() {
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        ImageButton left_btn = (ImageButton) findViewById(R.id.leftButton);
        left_btn.setOnClickListener(this);
        recanvans = (TextView) findViewById(R.id.finish);
        recanvans.setText("重设");
        recanvans.setOnClickListener(this);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // false and "" are passed here, while the verify screens pass true and the stored gesture;
        // this screen gets drawings through onGestureCodeInput, and its checkedSuccess and
        // checkedFail stay empty.
        mGestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        // Length is checked here only on the first pass, and the early return
                        // skips the mIsFirstInput update at the end of the callback.
                        if (!isInputPassValidate(inputCode) && mIsFirstInput) {
                            mTextTip.setText(Html.fromHtml("<font color='#F56868'>至少连接4个点，请重新绘制 </font>"));
                            Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);// 加载动画资源文件
                            mTextTip.startAnimation(shake);
                            // Error paths pass 1300L to clearDrawlineState, while accepted
                            // drawings pass 0L.
                            mGestureContentView.clearDrawlineState(1300L);
                            return;
                        }
                        if (mIsFirstInput) {
                            mFirstPassword = inputCode;
                            mTextTip.setText("再次绘制解锁图案");
                            updateCodeList(inputCode);
                            mGestureContentView.clearDrawlineState(0L);
                        } else {
                            // Set true by the reset button; while it is set, the next drawing
                            // becomes a fresh first code rather than a confirmation.
                            boolean recannans = AldatorApplication.getSharedPreferencesBoolean("recannans");
                            if (recannans) {
                                if (!isInputPassValidate(inputCode)) {
                                    mTextTip.setText(Html.fromHtml("<font color='#F56868'>至少连接4个点，请重新绘制 </font>"));
                                    Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);// 加载动画资源文件
                                    mTextTip.startAnimation(shake);
                                    mGestureContentView.clearDrawlineState(1300L);
                                    return;
                                }
                                // The flag is cleared at once so that the drawing after this one
                                // is compared with the new mFirstPassword.
                                AldatorApplication.setSharedPreferences("recannans",false);
                                mFirstPassword = inputCode;
                                mTextTip.setText("绘制解锁图案");
                                updateCodeList(inputCode);
                                mGestureContentView.clearDrawlineState(0L);
                            } else {
                                if (inputCode.equals(mFirstPassword)) {
                                    // A match saves the code under "gesture" and turns the lock on
                                    // through "gensture_lock", which are the same keys the verify
                                    // screens read.
                                    AldatorApplication.setSharedPreferences("gesture", inputCode);
                                    AldatorApplication.setSharedPreferences("gensture_lock", true);
                                    AldatorApplication.setSharedPreferences("tag_open_hand_code", false);
                                    Toast.makeText(GestureEditActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                    mGestureContentView.clearDrawlineState(0L);
                                    GestureEditActivity.this.finish();
                                } else {
                                    // The reset button appears only after a mismatch, giving the
                                    // user a way to start over instead of matching the old first
                                    // code.
                                    recanvans.setVisibility(View.VISIBLE);
                                    mTextTip.setText(Html.fromHtml("<font color='#F56868'>与上次绘制不一致，请重新绘制</font>"));
                                    Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);// 加载动画资源文件
                                    mTextTip.startAnimation(shake);
                                    mGestureContentView.clearDrawlineState(1300L);
                                }
                            }
                        }
                        // Reached by every path that does not return early, including a mismatch,
                        // so after one valid first drawing all later drawings count as second-pass
                        // input.
                        mIsFirstInput = false;
                    }

                    @Override
                    public void checkedSuccess() {

                    }

                    @Override
                    public void checkedFail() {

                    }
                });
        mGestureContentView.setParentView(mGestureContainer);
        // An empty path clears the indicator before anything has been drawn.
        updateCodeList("");
    }

    private void updateCodeList(String inputCode) {

        mLockIndicator.setPath(inputCode);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
                // The flag lives in shared preferences, not in this activity, so clearing
                // "recannans" on exit keeps a later visit from starting in reset mode.
                AldatorApplication.setSharedPreferences("nochange", true);
                AldatorApplication.setSharedPreferences("recannans", false);
                finish();
                break;
            case R.id.finish:
                mLockIndicator.setPath("");
                mTextTip.setText("绘制解锁图案");
                // Only the indicator, the tip and the flag are reset here; mIsFirstInput stays
                // false, and mFirstPassword keeps its old value until the next drawing replaces it
                // through the recannans branch.
                AldatorApplication.setSharedPreferences("recannans",true);
                recanvans.setVisibility(View.GONE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
        setTitle("绘制手势密码");
        initSubViews();
        setUpViews();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Matches the left button's cleanup so that the hardware back key leaves the same
        // preference state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AldatorApplication.setSharedPreferences("nochange", true);
            AldatorApplication.setSharedPreferences("recannans",false);
        }
        return super.onKeyUp(keyCode, event);
    }

}
