/*
 * Change-password form. The back icon finishes, and the save icon validates the three trimmed
 * fields before UserService.changePassword runs with a PasswordChangeCallback that also receives
 * the new password. Results arrive through EventBus as modify_psd_success, which toasts and
 * finishes, as modify_psd_fail, or as an ErrorInfo whose message is toasted. The token helpers
 * write the token_type, token and refresh_token preferences.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.network.service.UserService;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);

        // Registered before the form can submit so result events reach the handlers below;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        oldPasswordInput = (EditText) findViewById(R.id.et_oldpassword);
        newPasswordInput = (EditText) findViewById(R.id.et_newpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.et_surepassword);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.eidtPhonePsw);
        TextView saveView = (TextView) findViewById(R.id.iv_true);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_true:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        // Trimming makes a spaces-only field count as empty and drops surrounding spaces from the
        // password that is sent.
        final String oldPassword = oldPasswordInput.getText().toString().trim();
        final String newPassword = newPasswordInput.getText().toString().trim();
        final String confirmPassword = confirmPasswordInput.getText().toString().trim();
        // Each failed check shows one toast and stops, so only the first problem in top-down order
        // is reported.
        if (TextUtils.isEmpty(oldPassword)) {
            PromptManager.showAppToast(this, "请输入旧密码");
        } else if (TextUtils.isEmpty(newPassword)) {
            PromptManager.showAppToast(this, "请输入新密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            PromptManager.showAppToast(this, "请再次输入新密码");
        } else if (!newPassword.equals(confirmPassword)) {
            PromptManager.showAppToast(this, "新密码两次输入不一致");
        } else if (newPassword.length() >= 6 && confirmPassword.length() >= 6) {
            changePassword(oldPassword, newPassword);
        } else {
            PromptManager.showAppToast(this, "新密码长度要在6位以上");
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        // The callback gets the new password as well as this activity.
        UserService.changePassword(oldPassword, newPassword, new PasswordChangeCallback(this, newPassword));
    }

    private void requestToken(String account, String newPassword) {
        // Requests a token with the account and the new password; TokenCallback receives the
        // answer.
        UserService.requestToken(account, newPassword, new TokenCallback(this));
    }

    final void clearToken() {
        AldatorApplication.setPreference("token", "");
    }

    private void saveToken(TokenInfo tokenInfo) {
        // A null TokenInfo only logs, leaving any earlier token preferences in place; otherwise
        // all three values are written together.
        if (tokenInfo != null) {
            AldatorApplication.setPreference("token_type",
                    tokenInfo.getToken_type());
            AldatorApplication.setPreference(
                    "token", tokenInfo.getAccess_token());
            AldatorApplication.setPreference(
                    "refresh_token",
                    tokenInfo.getRefresh_token());
        } else {
            AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
        }
    }

    public void onEventMainThread(EventType event) {
        // Other EventType values are ignored here.
        if (event == EventType.modify_psd_success) {
            PromptManager.showAppToast(this, "密码修改成功");
            finish();
        } else if (event == EventType.modify_psd_fail) {
            PromptManager.showAppToast(this, "密码修改失败");
        }
    }

    public void onEventMainThread(ErrorInfo errorInfo) {
        PromptManager.showAppToast(this, errorInfo.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
