/*
 * Gates the app behind the stored gesture. A drawing that matches the pattern under gesture clears
 * only the unclock flag, keeps the pattern and gensture_lock, and closes the screen. It uses the
 * same layout and GestureContentView flow as GestureVerifyActivity, with server_count counting
 * down five tries and the avatar and forget link left visible. Exhausting the tries, or confirming
 * the forget dialog, posts logout_success on EventBus; onEventMainThread, registered from onCreate
 * until onDestroy, then resets the login data and opens LoginActivity.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.GestureContentView;
import com.aldator.view.GestureDrawline;

import de.greenrobot.event.EventBus;

public class GestureVerifyServerActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView mImgUserLogo;

    private TextView mTextPhoneNumber;

    private FrameLayout mGestureContainer;

    private GestureContentView mGestureContentView;

    private TextView mTextForget;
    /**
     * Remaining tries; reset to 5 on success.
     */
    private int server_count = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate sees the inflated
        // views.
        setContentView(R.layout.activity_gesture_verify);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setUpViews();
        setUpListeners();
        getUserImage();
    }

    private void getUserImage() {
        // Shows the user's avatar with the inherited options; a failed request leaves the logo
        // unchanged.
        UserService.getUserInfo(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean response) {
                ImageLoader.getInstance().displayImage(response.getAvatar(), mImgUserLogo, options);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    private void setUpViews() {
        mImgUserLogo = (CircleImageView) findViewById(R.id.user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
        findViewById(R.id.leftButton).setOnClickListener(this);
        // Given true and the stored pattern, the view reports each drawing through checkedSuccess
        // or checkedFail.
        mGestureContentView = new GestureContentView(this, true, AldatorApplication.getSharedPreferences("gesture"),
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {

                    }

                    @Override
                    public void checkedSuccess() {
                        server_count = 5;
                        // Unlike GestureVerifyActivity, a match keeps the stored pattern and
                        // gensture_lock, so the lock stays enabled; only unclock is cleared and
                        // currentTab is set to 2.
                        AldatorApplication.setSharedPreferences("unclock", false);
                        mGestureContentView.clearDrawlineState(0L);
                        AldatorApplication.currentTab = 2;
                        finish();
                    }

                    @Override
                    public void checkedFail() {
                        // Four failures take server_count from 5 to 1, showing 4, 3, 2 and 1 tries
                        // left; the fifth failure clears the pattern and lock flag and posts
                        // logout_success.
                        if (server_count == 1) {
                            AldatorApplication.setSharedPreferences("gensture_lock", false);
                            AldatorApplication.setSharedPreferences("gesture", "");
                            EventBus.getDefault().post(EventType.logout_success);
                            PromptManager.showAppToast(GestureVerifyServerActivity.this, "手势密码已失效，请重新登录示例应用");
                        } else {
                            server_count--;
                            mGestureContentView.clearDrawlineState(1300L);
                            mTextPhoneNumber.setTextColor(getResources().getColor(R.color.color_E51919));
                            mTextPhoneNumber.setText("密码错误，还可以再输入" + server_count + "次");
                            Animation shake = AnimationUtils
                                    .loadAnimation(GestureVerifyServerActivity.this, R.anim.shake);
                            mTextPhoneNumber.startAnimation(shake);
                        }

                    }
                });
        mGestureContentView.setParentView(mGestureContainer);
    }

    private void setUpListeners() {
        mTextForget.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                relogin();
                break;
            case R.id.leftButton:
                // This back button writes no flag, unlike the verify screen, which sets nochange1.
                finish();
                break;
        }
    }

    public void relogin() {
        View contentView = View.inflate(this, R.layout.gensture_forgetpassword,
                null);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PromptManager.cancelPromptDialog();
                // Posting from this click handler on the main thread runs onEventMainThread before
                // the two writes below, so the gesture is cleared after the login data has already
                // been reset.
                if (v.getId() == R.id.bt_ok) {
                    EventBus.getDefault().post(EventType.logout_success);
                    AldatorApplication.setSharedPreferences("gensture_lock", false);
                    AldatorApplication.setSharedPreferences("gesture", "");
                } else if (v.getId() == R.id.bt_cancle) {
                }
            }
        };
        PromptManager.showSimplePromptDialog(listener, this, contentView, "",
                "忘记手势密码，请重新登录");
    }

    /**
     * Handles only logout_success: resets login data, turns the gesture lock off and replaces this
     * screen with LoginActivity.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.logout_success) {
            initSharedPreferences();
            /**
             * 与用户信息保存相关
             */
            AldatorApplication.setSharedPreferences("gensture_lock", false);
            ActivityNavigator.navigateTo(this, LoginActivity.class);
            finish();
        }
    }

    /**
     * 用户信息数据初始化保存
     */
    private void initSharedPreferences() {

        // Sets louout_login, blanks the tokens and the bound phone, and writes 0 under both user
        // id keys.
        AldatorApplication.setSharedPreferences("louout_login", true);
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0L);
        AldatorApplication.setSharedPreferencesLong("userId", 0L);
        AldatorApplication.setSharedPreferences("bind_phone", "");
        AldatorApplication.setSharedPreferences("login_others", false);
        AldatorApplication.setSharedPreferences("invested_guide", false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate and ends event delivery to this instance.
        EventBus.getDefault().unregister(this);
    }
}
