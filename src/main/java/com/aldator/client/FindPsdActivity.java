/*
 * Starts a password reset from an email address or phone number typed by the user. next checks the
 * input and wraps it in a LoginState with status 1 for an email or 2 for a phone number. checkUser
 * looks the account up with UserApi.getUserByAlias and passes the result to onEventMainThread,
 * which opens the email or phone reset page. The activity is registered on EventBus between
 * onCreate and onDestroy, so LoginState events posted on the bus reach the same handler.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.model.LoginState;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ActivityStack;
import app.util2.ClipboardHelper;

//重置密码
public class FindPsdActivity extends BaseActivity {
    private EditText find_psdfrom_phone_email;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        EventBus.getDefault().register(this);
        setContentView(R.layout.find_psd);
        // Registered on ActivityStack, which the email reset page clears with clearAll before
        // finishing.
        ActivityStack.getInstance().pushActivity(this);
        initSubViews();
        initView();
    }

    private void initView() {
        find_psdfrom_phone_email = (EditText) findViewById(R.id.find_psdfrom_phone_email);
        findViewById(R.id.find_psd_next).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                next();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * The input is trimmed first. Empty input gets a prompt, an email format is tried before a
     * phone format, and input matching neither gets a format error toast.
     */
    public void next() {
        String account = find_psdfrom_phone_email.getText().toString().trim();
        if (account.length() == 0) {
            PromptManager.showAppToast(this, "请填写邮箱或电话");
        } else if (ClipboardHelper.isEmail(account)) {
            LoginState state = new LoginState();
            state.setStatus(1);
            state.setToken(account);
            checkUser(state);
        } else if (ClipboardHelper.isPhoneNumber(account)) {
            LoginState state = new LoginState();
            state.setStatus(2);
            state.setToken(account);
            checkUser(state);
        } else if (!ClipboardHelper.isEmail(account)) {
            PromptManager.showAppToast(this, "邮箱或电话格式不正确！");
        } else if (!ClipboardHelper.isPhoneNumber(account)) {
            PromptManager.showAppToast(this, "邮箱或电话格式不正确！");
        }
    }

    private void checkUser(final LoginState state) {
        PromptManager.showLoadingDialog(this, false);
        // A successful lookup stores the user and calls the handler directly. A failed one posts
        // EventType.user_unregist and passes a null user, which the handler reports as not
        // registered. The loading dialog is closed in onFinish either way.
        UserApi.getUserByAlias(state.getToken(), new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                state.setUser(data);
                onEventMainThread(state);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                EventBus.getDefault().post(EventType.user_unregist);
                state.setUser(null);
                onEventMainThread(state);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    public void onEventMainThread(LoginState event) {
        if (event.getUser() == null) {
            PromptManager.showAppToast(this, "还没有注册");
            return;
        }
        // For an email, the reset mail is requested and the email page opens at once, without
        // waiting for that request. For a phone number, the number is passed to the phone page.
        if (1 == event.getStatus()) {
            requsetworkrest(event.getToken());
            Intent it = new Intent(this, ForgotPasswordEmailActivity.class);
            it.putExtra("email", event.getToken());
			startActivityForResult(it,0);
            overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        }else if (2 == event.getStatus()) {
            Intent it = new Intent(this, ForgotPasswordPhoneActivity.class);
            it.putExtra("telephone", event.getToken());
			startActivityForResult(it,0);
            overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);

        }
    }

    /**
     * A failed reset is reported to the user; the email page opens regardless.
     */
    private void requsetworkrest(String account) {
        UserApi.resetPasswordByEmail(account, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                PromptManager.showAppToast(FindPsdActivity.this, "重置密码邮件发送失败，请重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
