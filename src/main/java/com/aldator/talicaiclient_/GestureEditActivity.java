/*
 * Lets the user set a new gesture pattern in two passes. The first valid drawing is held in
 * mFirstPassword and shown on the LockIndicator; a second, matching drawing is saved in shared
 * preferences and the screen closes. Every drawing arrives through the onGestureCodeInput callback
 * of the GestureContentView built in setUpViews, and mIsFirstInput decides which pass a drawing
 * belongs to. After a mismatch, the reset button and the preference flag recannans let the user
 * discard the held pattern. onClick and onKeyUp write the exit flags when the user leaves without
 * finishing.
 */
package com.aldator.talicaiclient_;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.view.GestureContentView;
import com.aldator.view.GestureDrawline;
import com.aldator.view.LockIndicator;

public class GestureEditActivity extends BaseActivity {

    public final static String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    public final static String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    public final static String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    private String mParamPhoneNumber;

    private int mParamIntentCode;

    private String mParamSetUpcode = null;

    private LockIndicator mLockIndicator;

    private TextView mTextTip;

    private FrameLayout mGestureContainer;

    private GestureContentView mGestureContentView;

    /**
     * Stays true until a drawing reaches the end of onGestureCodeInput; a too-short first drawing
     * returns early and leaves it true.
     */
    private boolean mIsFirstInput = true;

    /**
     * Pattern from the first pass; the confirmation must equal it exactly, compared with
     * String.equals.
     */
    private String mFirstPassword = null;

    private String mConfirmPassword = null;
    /**
     * The title bar's right-hand text, relabeled as the reset button; it is made visible only
     * after a mismatch and hidden again once tapped.
     */
    private TextView recanvans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setTitle("绘制手势密码");
        initSubViews();
        setUpViews();
    }

    private void setUpViews() {
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        ((ImageButton) findViewById(R.id.leftButton)).setOnClickListener(this);
        recanvans = (TextView) findViewById(R.id.finish);
        recanvans.setText("重设");
        recanvans.setOnClickListener(this);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // The arguments false and "" differ from the verify screens, which pass true and the
        // stored gesture; here checkedSuccess and checkedFail are empty and all the logic sits in
        // onGestureCodeInput.
        mGestureContentView = new GestureContentView(this, false, "",
            new GestureDrawline.GestureCallBack() {

                @Override
                public void checkedSuccess() {

                }

                @Override
                public void checkedFail() {

                }

                @Override
                public void onGestureCodeInput(String inputCode) {

                    // The length check applies here only on the first pass. For example, a
                    // three-character first drawing shows the red hint, shakes it and clears the
                    // drawing without changing any state.
                    if (!isInputPassValidate(inputCode) && mIsFirstInput) {
                        mTextTip.setText(Html.fromHtml("<font color='#E51919'>至少连接4个点，请重新绘制 </font>"));
                        Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shake);
                        mGestureContentView.clearDrawlineState(1300L);
                        return;

                    }
                    if (mIsFirstInput) {
                        mFirstPassword = inputCode;

                        mTextTip.setText("再次绘制解锁图案");

                        updateCodeList(inputCode);
                        mGestureContentView.clearDrawlineState(0);
                    } else {
                        // Once the reset button has set recannans, the next drawing is treated as
                        // a fresh first pattern: it is validated, replaces mFirstPassword, clears
                        // the flag and returns, so the drawing after it becomes the confirmation.
                        if (AldatorApplication.getSharedPreferencesBoolean("recannans")) {
                            if (!isInputPassValidate(inputCode)) {
                                mTextTip.setText(Html.fromHtml("<font color='#E51919'>至少连接4个点，请重新绘制 </font>"));
                                Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this,
                                    R.anim.shake);
                                mTextTip.startAnimation(shake);
                                mGestureContentView.clearDrawlineState(1300L);
                                return;
                            }
                            AldatorApplication.setSharedPreferences("recannans", false);
                            mFirstPassword = inputCode;

                            mTextTip.setText("绘制解锁图案");
                            updateCodeList(inputCode);
                            mGestureContentView.clearDrawlineState(0);
                            return;
                        }

                        // Confirmation pass: only an exact match saves the pattern under gesture
                        // and turns on gensture_lock and unclock before finishing. A short code
                        // needs no length check here, because it cannot equal a first pattern of
                        // four or more characters. A mismatch keeps mFirstPassword, so the user
                        // can retry against it or tap reset.
                        if (inputCode.equals(mFirstPassword)) {

                            AldatorApplication.setSharedPreferences("gesture", inputCode);
                            AldatorApplication.setSharedPreferences("gensture_lock", true);
                            AldatorApplication.setSharedPreferences("unclock", true);
                            Toast toast = Toast.makeText(GestureEditActivity.this, "设置成功", Toast.LENGTH_SHORT);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            } else {
                                VdsAgent.showToast((Toast) toast);
                            }
                            mGestureContentView.clearDrawlineState(0);
                            finish();
                        } else {
                            recanvans.setVisibility(View.VISIBLE);
                            mTextTip.setText(Html.fromHtml("<font color='#E51919'>与上次绘制不一致，请重新绘制</font>"));
                            // 左右移动动画
                            Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                            mTextTip.startAnimation(shake);
                            mGestureContentView.clearDrawlineState(1300L);
                        }

                    }
                    // Reached after the first pass and after both confirmation outcomes; only the
                    // length-error branches and the reset branch return before it.
                    mIsFirstInput = false;

                }

            });

        mGestureContentView.setParentView(mGestureContainer);
        // Starts the indicator with an empty code.
        updateCodeList("");
    }

    private void updateCodeList(String inputCode) {
        // 更新选择的图案
        mLockIndicator.setPath(inputCode);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.leftButton:
                // Leaving without finishing records nochange and clears recannans, so a pending
                // reset does not carry over to the next visit, since the flag is persisted.
                AldatorApplication.setSharedPreferences("nochange", true);
                AldatorApplication.setSharedPreferences("recannans", false);
                finish();
                break;
            case R.id.finish:
                // Reset clears the indicator and sets recannans, which the next drawing reads to
                // start over; mIsFirstInput is already false, so this flag alone routes that
                // drawing.
                mLockIndicator.setPath("");
                mTextTip.setText("绘制解锁图案");
                AldatorApplication.setSharedPreferences("recannans", true);
                recanvans.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rejects null, empty and codes shorter than four characters: "123" fails, "1234" passes.
     */
    private boolean isInputPassValidate(String inputPassword) {

        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key writes the same two flags as the left title button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AldatorApplication.setSharedPreferences("nochange", true);
            AldatorApplication.setSharedPreferences("recannans", false);
        }
        return super.onKeyUp(keyCode, event);
    }
}
