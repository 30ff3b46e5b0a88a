/*
 * Checks the stored gesture password, either to unlock or, when the "gesture_is_modify" extra is
 * true, as the first step of changing it. GestureContentView is built with the stored code and
 * reports checkedSuccess or checkedFail, and each failure counts down the static server_count. On
 * success in modify mode the stored gesture and the lock flag are cleared and GestureEditActivity
 * is opened to record a new one. Running out of attempts or confirming the forgot-gesture dialog
 * posts EventType.logout_success. This activity's onEventMainThread handles that event by wiping
 * the session, resetting the counter and the gesture state, and opening LoginActivity.
 */
package com.aldator.client;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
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
public class GestureVerifyServerActivity extends BaseActivity implements View.OnClickListener {

    private GestureContentView mGestureContentView;
    private TextView mTextPhoneNumber;
    private TextView mTextForget;
    private FrameLayout mGestureContainer;
    private TextView tv_title;
    private CircleImageView mImgUserLogo;
    /**
     * Read from the intent in onCreate before setUpViews, which uses it for the title; it is false
     * when the extra is absent.
     */
    private boolean gesture_is_modify;
    // 剩余尝试次数
    private static int server_count = 5;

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
     * Clears the login session: token fields and the bound phone become empty, both user id keys
     * become 0, several flags are reset, "louout_login" is set true and web view cookies are
     * removed.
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
        tv_title =  (TextView) findViewById(R.id.tv_title);
        // Only modify mode changes the title; otherwise the layout's own text is kept.
        if (gesture_is_modify) {
            tv_title.setText("请输入原手势密码");
        }
        mImgUserLogo = (CircleImageView) findViewById(R.id.user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);

        View left_btn = findViewById(R.id.leftButton);
        left_btn.setOnClickListener(this);
        String gesture = AldatorApplication.getSharedPreferences("gesture");
        // true makes the view check each drawing against the stored code itself and answer through
        // checkedSuccess or checkedFail.
        mGestureContentView = new GestureContentView(this, true, gesture,
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {

                    }

                    @Override
                    public void checkedSuccess() {
                        // The static count is restored on success so that a later visit starts
                        // with all 5 attempts.
                        server_count = 5;
                        AldatorApplication.setSharedPreferences("tag_open_hand_code", false);
                        mGestureContentView.clearDrawlineState(0L);
                        // In modify mode the old gesture is dropped before GestureEditActivity
                        // starts, so the code drawn there becomes the new one; in plain unlock
                        // mode the stored gesture is left as it is.
                        if (gesture_is_modify) {
                            AldatorApplication.setSharedPreferences("gensture_lock", false);
                            AldatorApplication.setSharedPreferences("gesture", "");
                            ActivityHelper.startActivityWithSlide(GestureVerifyServerActivity.this, GestureEditActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void checkedFail() {
                        // server_count is static, so attempts carry over between visits in the
                        // same process. For example, two failures followed by leaving leave it at
                        // 3, and the first failure after reopening shows 2 remaining. At 1, the
                        // next failure logs out instead of decrementing, and the handler sets the
                        // count back to 5.
                        if (server_count == 1) {
                            EventBus.getDefault().post(EventType.logout_success);
                            PromptManager.showAppToast(GestureVerifyServerActivity.this, "手势密码已失效，请重新登录示例应用");
                        } else {
                            server_count--;
                            mGestureContentView.clearDrawlineState(1300L);
                            mTextPhoneNumber.setTextColor(getResources().getColor(R.color.color_F56868));
                            mTextPhoneNumber.setText("手势密码不正确，剩余尝试次数" + server_count + "次");
                            Animation shake = AnimationUtils.loadAnimation(GestureVerifyServerActivity.this, R.anim.shake);// 加载动画资源文件
                            mTextPhoneNumber.startAnimation(shake);
                        }
                    }
                });
        mGestureContentView.setParentView(mGestureContainer);
    }


    @Override
    public void onBackPressed() {
        // Leaving with back resets the app's current tab to 0, and the left button does the same.
        AldatorApplication.currentTab = 0;
        super.onBackPressed();
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                relogin();
                break;
            case R.id.leftButton:
                AldatorApplication.currentTab = 0;
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, as in the other verify screen.
        setContentView(R.layout.activity_gesture_verify);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Must be read before setUpViews, which uses it to set the title.
        gesture_is_modify = getIntent().getBooleanExtra("gesture_is_modify", false);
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
     * Runs on the main thread, following the EventBus onEventMainThread naming convention.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.logout_success) {
            // The logged-out state is recorded in the analytics user profile before the local
            // session is cleared.
            SensorsDataAPI.sharedInstance().profileSet("login_state", "未登录");
            initSharedPreferences();
            // Resetting the static counter here keeps the next login from starting with a used-up
            // count of 1.
            server_count = 5;
            AldatorApplication.setSharedPreferences("gensture_lock", false);
            AldatorApplication.setSharedPreferences("gesture","");
            AldatorApplication.setSharedPreferences("tag_open_hand_code", false);
            ActivityHelper.startActivityWithSlide(GestureVerifyServerActivity.this, LoginActivity.class);
            finish();
        }
    }

    public void relogin() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("忘记手势密码，请重新登录示例应用").isTitleShow(false)
                .style(1).btnText("取消", "登录")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#64A4E7"))
                .btnTextSize(18.0f, 18.0f)
                .show();
        // Only the right-hand button is handled; it posts the logout event and also clears the
        // lock flag and the stored gesture.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                EventBus.getDefault().post(EventType.logout_success);
                AldatorApplication.setSharedPreferences("gensture_lock", false);
                AldatorApplication.setSharedPreferences("gesture","");
            }
        });
    }

}
