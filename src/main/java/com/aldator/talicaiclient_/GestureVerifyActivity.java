/*
 * Checks the user's current gesture against the one stored under gesture and, on a match, turns
 * gesture locking off by clearing the stored pattern and flags. The GestureContentView built in
 * setUpViews reports results through checkedSuccess or checkedFail, and setting_count counts down
 * the remaining tries. Running out of tries, or confirming the forget dialog in relogin, posts
 * logout_success on EventBus. This activity, registered between onCreate and onDestroy, receives
 * that event in onEventMainThread, wipes the stored login data and opens LoginActivity.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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

public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView mImgUserLogo;

    private TextView mTextPhoneNumber;

    private FrameLayout mGestureContainer;

    private GestureContentView mGestureContentView;

    private TextView mTextForget;
    /**
     * Remaining tries, starting at 5; checkedFail shows how it leads to logout.
     */
    private int setting_count = 5;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate runs with the views
        // already inflated.
        setContentView(R.layout.activity_gesture_verify);
        super.onCreate(savedInstanceState);
        // Registered before any callback can post logout_success, so this activity also receives
        // the events it posts itself.
        EventBus.getDefault().register(this);
        setUpViews();
        setUpListeners();
        getUserImage();
    }

    private void getUserImage() {
        // On success the avatar URL is loaded into mImgUserLogo with the options inherited from
        // BaseActivity; on failure the logo is left as it is.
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
        RelativeLayout top = (RelativeLayout) findViewById(R.id.verfiy_top);
        findViewById(R.id.leftButton).setOnClickListener(this);
        // The layout is shared with GestureVerifyServerActivity; here the forget link and avatar
        // are hidden, the top bar is shown and the prompt asks for the old gesture.
        mTextForget.setVisibility(View.GONE);
        mImgUserLogo.setVisibility(View.GONE);
        top.setVisibility(View.VISIBLE);
        mTextPhoneNumber.setText("请输入原手势密码");
        // Passes true together with the stored pattern, so results come back through
        // checkedSuccess and checkedFail; onGestureCodeInput is left empty.
        mGestureContentView = new GestureContentView(this, true, AldatorApplication.getSharedPreferences("gesture"),
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {

                    }

                    @Override
                    public void checkedSuccess() {
                        // A match turns the gesture lock off completely: the stored pattern and
                        // both flags are cleared, and currentTab is set to 2 before the screen
                        // closes.
                        setting_count = 5;
                        AldatorApplication.setSharedPreferences("gesture", "");
                        AldatorApplication.setSharedPreferences("gensture_lock", false);
                        AldatorApplication.setSharedPreferences("unclock", false);
                        mGestureContentView.clearDrawlineState(0L);
                        AldatorApplication.currentTab = 2;
                        finish();
                    }

                    @Override
                    public void checkedFail() {
                        // Example: failures one to four take the count from 5 down to 1, each
                        // showing the tries left; the fifth failure finds 1 and posts
                        // logout_success instead of decrementing.
                        if (setting_count == 1) {
                            AldatorApplication.setSharedPreferences("gensture_lock", false);
                            AldatorApplication.setSharedPreferences("gesture", "");
                            // Delivered to this activity's onEventMainThread, which clears the
                            // login data and opens LoginActivity.
                            EventBus.getDefault().post(EventType.logout_success);
                            PromptManager.showAppToast(GestureVerifyActivity.this, "手势密码已失效，请重新登录示例应用");
                        } else {
                            setting_count--;
                            mGestureContentView.clearDrawlineState(1300L);
                            mTextPhoneNumber.setTextColor(getResources().getColor(R.color.color_E51919));
                            mTextPhoneNumber.setText("密码错误，还可以再输入" + setting_count + "次");
                            Animation shake = AnimationUtils
                                    .loadAnimation(GestureVerifyActivity.this, R.anim.shake);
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
                // Leaving without verifying records nochange1; the back key in onKeyUp does the
                // same.
                AldatorApplication.setSharedPreferences("nochange1", true);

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
                // The dialog closes for any button; only bt_ok logs out, and cancel just dismisses
                // it.
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    EventBus.getDefault().post(EventType.logout_success);
                } else if (v.getId() == R.id.bt_cancle) {
                }
            }
        };
        PromptManager.showSimplePromptDialog(listener, this, contentView, "",
                "忘记手势密码，请重新登录");
    }

    /**
     * EventBus calls this on the main thread for each posted EventType; only logout_success has
     * any effect. It resets the stored login data, turns the gesture lock off and replaces this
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

        // Sets louout_login, blanks the stored tokens and the bound phone, and writes 0 under both
        // user id keys.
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AldatorApplication.setSharedPreferences("nochange1", true);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate and ends event delivery to this instance.
        EventBus.getDefault().unregister(this);
    }
}
