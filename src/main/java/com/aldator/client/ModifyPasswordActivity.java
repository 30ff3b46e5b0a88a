/*
 * Changes the account password. The title bar's finish view runs modifyPsw, which validates the
 * three fields, and requestModify then calls UserApi.changePassword. On success the activity logs
 * in again with the bound account from the bind_phone preference and the new password, then stores
 * the returned token type, access token and refresh token. Results reach the UI through EventBus:
 * a failed change posts an ErrorInfo, and both outcomes of the re-login post modify_psd_success,
 * which shows a toast and closes the screen. Each validation failure is also tracked as a failed
 * Login event, whose method label depends on the form of the bound account.
 */
package com.aldator.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.core.analytics.Analytics;

/**
 * Registered with ARouter under /app/modify/pwd so it can be opened by path.
 */
@Route(path = "/app/modify/pwd")
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All three fields are trimmed before the checks, so leading or trailing spaces never become
     * part of the password sent.
     */
    private EditText current_psw;

    private EditText new_psw;

    private EditText confirm_psw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_psw);
        // Registered before any request so events from requestModify and login arrive;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        current_psw = (EditText) findViewById(R.id.current_psw);
        new_psw = (EditText) findViewById(R.id.new_psw);
        confirm_psw = (EditText) findViewById(R.id.confirm_psw);

        findViewById(R.id.leftButton).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.modify_psw);

        // The finish view in the title bar is made visible and acts as the submit button; the left
        // button only closes the screen.
        TextView right = (TextView)findViewById(R.id.finish);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    /**
     * Clears the stored token. This runs only once the re-login with the new password has
     * succeeded, just before its tokens are saved.
     */
    private void initUserInfo() {
        AldatorApplication.setSharedPreferences("token", "");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as a toast and
     * tracked as a failed Login with the same text.
     */
    private void modifyPsw() {
        String currentPsw = current_psw.getText().toString().trim();
        String newPsw = new_psw.getText().toString().trim();
        String confirmPsw = confirm_psw.getText().toString().trim();
        if (TextUtils.isEmpty(currentPsw)) {
            PromptManager.showAppToast(this, "请输入旧密码");
            pointLogin(AldatorApplication.getSharedPreferences("bind_phone"), false, "请输入旧密码");
            return;
        } else if (TextUtils.isEmpty(newPsw)) {
            PromptManager.showAppToast(this, "请输入新密码");
            pointLogin(AldatorApplication.getSharedPreferences("bind_phone"), false, "请输入新密码");
            return;
        } else if (TextUtils.isEmpty(confirmPsw)) {
            PromptManager.showAppToast(this, "请再次输入新密码");
            pointLogin(AldatorApplication.getSharedPreferences("bind_phone"), false, "请再次输入新密码");
            return;
        } else if (!newPsw.equals(confirmPsw)) {
            PromptManager.showAppToast(this, "新密码两次输入不一致");
            pointLogin(AldatorApplication.getSharedPreferences("bind_phone"), false, "新密码两次输入不一致");
            return;
        } else if (newPsw.length() < 8 || confirmPsw.length() < 8) {
            PromptManager.showAppToast(this, "新密码长度要在8位以上");
            pointLogin(AldatorApplication.getSharedPreferences("bind_phone"), false, "新密码长度要在8位以上");
            return;
        } else if (!newPsw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")
                || !confirmPsw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            PromptManager.showAppToast(this, "密码不符合规则");
            pointLogin(AldatorApplication.getSharedPreferences("bind_phone"), false, "密码不符合规则");
            return;
        }
        requestModify(currentPsw, newPsw);
    }

    /**
     * Picks the method label from the form of userNum: phone number is tested first, then email,
     * and anything else counts as a user name.
     */
    private void pointLogin(String userNum, boolean success, String message) {
        if (ClipboardHelper.isPhoneNumber(userNum)) {
            Analytics.track("Login",
                "platform", "app",
                "method", "手机号",
                "success", success,
                "msg", message);
        } else if (ClipboardHelper.isEmail(userNum)) {
            Analytics.track("Login",
                "platform", "app",
                "method", "邮箱",
                "success", success,
                "msg", message);
        } else {
            Analytics.track("Login",
                "platform", "app",
                "method", "用户名",
                "success", success,
                "msg", message);
        }
    }

    /**
     * The loading dialog stays open across both requests: it is closed in this onFailure, or in
     * login's onFinish after the re-login, and this onFinish leaves it alone.
     */
    private void requestModify(final String oldPwd, final String newPwd) {
        PromptManager.showLoadingDialog(ModifyPasswordActivity.this, false);
        UserApi.changePassword(oldPwd, newPwd, new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                PromptManager.cancelLoadingDialog();
                // A null error is replaced with a generic message so the posted ErrorInfo carries
                // text to show.
                if(errorInfo == null) {
                    errorInfo = new ErrorInfo();
                    errorInfo.setMessage("修改失败");
                }
                EventBus.getDefault().post(errorInfo);
            }

            @Override
            public void onSuccess(int statusCode, UserBean userBean) {
                // Logs in with the bound account and the new password to get fresh tokens; the old
                // token is kept until that succeeds.
                login(AldatorApplication.getSharedPreferences("bind_phone"), newPwd);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * userNum is used both for the login request and as the account in the analytics event on
     * failure.
     */
    private void login(final String userNum, final String password) {
        UserApi.loginWithPassword(userNum, password, new TypedCallback<TokenInfo>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                if(errorInfo == null) {
                    errorInfo = new ErrorInfo();
                    errorInfo.setMessage("修改失败");
                }
                // The password change itself already succeeded on the server.
                EventBus.getDefault().post(EventType.modify_psd_success);
                // The re-login failure is recorded only as a failed Login event; the user still
                // sees the success toast.
                pointLogin(userNum, false, errorInfo.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened in requestModify, after either outcome of the
                // re-login.
                PromptManager.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, TokenInfo tokenInfo) {
                initUserInfo();
                // If tokenInfo is null nothing is written here, so the token preference stays
                // empty after initUserInfo.
                updateAuthInfo(tokenInfo);
                EventBus.getDefault().post(EventType.modify_psd_success);
            }
        });
    }

    /**
     * Only these three token keys change; bind_phone and other preferences keep their values.
     */
    private void updateAuthInfo(TokenInfo tokenInfo) {
        if (tokenInfo != null) {
            AldatorApplication.setSharedPreferences("token_type", tokenInfo.getToken_type());
            AldatorApplication.setSharedPreferences("token", tokenInfo.getAccess_token());
            AldatorApplication.setSharedPreferences("refresh_token", tokenInfo.getRefresh_token());
        } else {
            AppLogger.logForClass(ModifyPasswordActivity.class, "TokenInfo is null!");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click is tracked for analytics after the switch, whichever view was tapped.
        switch (view.getId()){
            case R.id.leftButton:
                finish();
                break;
            case R.id.finish:
                modifyPsw();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Success shows a toast and closes the screen; the fail case shows a generic toast and keeps
     * the form open.
     */
    public void onEventMainThread(EventType eventType) {
        if(eventType == EventType.modify_psd_success){
            PromptManager.showAppToast(this, "密码修改成功");
            finish();
        } else if(eventType == EventType.modify_psd_fail){
            PromptManager.showAppToast(this, "密码修改失败");
        }
    }

    /**
     * Shows the message of a posted ErrorInfo, such as one from a failed changePassword, and keeps
     * the form open for another try.
     */
    public void onEventMainThread(ErrorInfo errorInfo) {
        PromptManager.showAppToast(this, errorInfo.getMessage());
    }
}
