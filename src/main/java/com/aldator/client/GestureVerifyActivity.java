/*
 * Asks for the current gesture password and, when it is drawn correctly, turns gesture locking off
 * by clearing the stored code and the lock flag. GestureContentView is built with the stored
 * "gesture" value and reports through checkedSuccess or checkedFail, and each failure counts down
 * setting_count. Running out of attempts, or confirming the forgot-gesture dialog, posts
 * EventType.logout_success on the default EventBus. This activity's own onEventMainThread receives
 * that event, wipes the login session from shared preferences and cookies, and opens
 * LoginActivity. Registering in onCreate and unregistering in onDestroy limit when the event can
 * reach it.
 */
package com.aldator.client;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.GestureContentView;
import com.aldator.view.GestureDrawline;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ActivityHelper;
import app.util2.CookieUtils;
import app.util2.StatusBarUtil;

/**
 * 手势验证界面
 *
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {

    private GestureContentView mGestureContentView;
    private TextView mTextPhoneNumber;
    private TextView mTextForget;
    private FrameLayout mGestureContainer;

    private CircleImageView mImgUserLogo;
    /**
     * Remaining attempts, held per instance, so reopening the screen starts again at 5.
     */
    private int setting_count = 5;


    /**
     * On success the avatar is loaded into mImgUserLogo, which setUpViews hides on this screen;
     * failures are ignored.
     */
    private void getUserImage() {
        UserApi.getCurrentUser(new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean userBean) {
                ImageLoader.getInstance().displayImage(userBean.getAvatar(), mImgUserLogo, options);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * Resets the saved session: tokens and the bound phone are emptied, both user id keys are set
     * to 0, several boolean flags are reset, "louout_login" is set true and web view cookies are
     * cleared.
     */
    private void initSharedPreferences() {
        AldatorApplication.setSharedPreferences("louout_login", true);
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0L);
        AldatorApplication.setSharedPreferencesLong("userId", 0L);
        AldatorApplication.setSharedPreferences("bind_phone", "");
        AldatorApplication.setSharedPreferences("login_others", false);
        AldatorApplication.setSharedPreferences("invested_guide", false);
        AldatorApplication.setSharedPreferences("isThreeLogin", false);
        CookieUtils.clearWebViewCookies();
    }

    private void setUpListeners() {
        mTextForget.setOnClickListener(this);
    }

    private void setUpViews() {
        mImgUserLogo = (CircleImageView) findViewById(R.id.user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
        RelativeLayout verfiy_top = (RelativeLayout) findViewById(R.id.verfiy_top);
        View left_btn = findViewById(R.id.leftButton);
        left_btn.setOnClickListener(this);
        // This screen hides the forgot link and the avatar and shows the top bar, with the prompt
        // asking for the original gesture.
        mTextForget.setVisibility(View.GONE);
        mImgUserLogo.setVisibility(View.GONE);
        verfiy_top.setVisibility(View.VISIBLE);
        mTextPhoneNumber.setText("请输入原手势密码");
        String gesture = AldatorApplication.getSharedPreferences("gesture");
        // true makes the view compare each drawing with the stored code and answer through
        // checkedSuccess or checkedFail, so onGestureCodeInput stays empty.
        mGestureContentView = new GestureContentView(this, true, gesture,
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {

                    }

                    @Override
                    public void checkedSuccess() {
                        // Success turns the gesture lock off rather than just unlocking, because
                        // both the stored code and "gensture_lock" are cleared before the screen
                        // finishes.
                        setting_count = 5;
                        AldatorApplication.setSharedPreferences("gesture", "");
                        AldatorApplication.setSharedPreferences("gensture_lock", false);
                        AldatorApplication.setSharedPreferences("tag_open_hand_code", false);
                        mGestureContentView.clearDrawlineState(0L);
                        finish();
                    }

                    @Override
                    public void checkedFail() {
                        // Starting from 5, four failures show 4, 3, 2 and 1 remaining and leave
                        // the count at 1; the fifth failure clears the gesture and posts a logout
                        // instead of decrementing.
                        if (setting_count == 1) {
                            AldatorApplication.setSharedPreferences("gensture_lock", false);
                            AldatorApplication.setSharedPreferences("gesture","");
                            // Delivered to onEventMainThread below, which performs the logout and
                            // closes this screen.
                            EventBus.getDefault().post(EventType.logout_success);
                            PromptManager.showAppToast(GestureVerifyActivity.this, "手势密码已失效，请重新登录示例应用");
                        } else {
                            setting_count--;
                            mGestureContentView.clearDrawlineState(1300L);
                            mTextPhoneNumber.setTextColor(getResources().getColor(R.color.color_F56868));
                            mTextPhoneNumber.setText("密码错误，还可以再输入" + setting_count + "次");
                            Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);// 加载动画资源文件
                            mTextPhoneNumber.startAnimation(shake);
                        }
                    }
                });
        mGestureContentView.setParentView(mGestureContainer);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                relogin();
                break;
            case R.id.leftButton:
                // "nochange1" records that the user left without turning the lock off, and the
                // back key sets the same flag.
                AldatorApplication.setSharedPreferences("nochange1", true);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, and setUpViews runs only after
        // both.
        setContentView(R.layout.activity_gesture_verify);
        super.onCreate(savedInstanceState);
        // Registration comes before anything can post logout_success, so this instance receives
        // the events it posts itself.
        EventBus.getDefault().register(this);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
        setUpViews();
        setUpListeners();
        getUserImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The method name follows the EventBus convention for main-thread delivery, so the view and
     * activity calls here run on the UI thread.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.logout_success) {
            initSharedPreferences();
            // initSharedPreferences does not touch the lock flag, so it is cleared here as well;
            // the stored "gesture" value is not cleared on this path.
            AldatorApplication.setSharedPreferences("gensture_lock", false);
            ActivityHelper.startActivityWithSlide(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AldatorApplication.setSharedPreferences("nochange1", true);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only the right-hand button gets a handler, and it posts the same logout event as running out
     * of attempts.
     */
    public void relogin() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("忘记手势密码，请重新登录示例应用").isTitleShow(false)
                .style(1).btnText("取消", "登录")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#64A4E7"))
                .btnTextSize(18.0f, 18.0f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                EventBus.getDefault().post(EventType.logout_success);
            }
        });
    }
}
