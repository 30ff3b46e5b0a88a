/*
 * Starts a password reset from an email address or phone number. `next` sorts the input into type
 * 1 (email) or 2 (phone) and builds an `AccountCheck`, then `checkUser` asks the server whether
 * the account exists. Either way the `AccountCheck` is posted on the EventBus with the user set or
 * null. `onEventMainThread` receives it and routes: no user shows a "not registered" toast, email
 * sends the reset request and opens the email screen, and phone opens the phone screen. The
 * activity is registered on the EventBus from `onCreate` until `onDestroy`.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.AccountCheck;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityCollector;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class FindPsdActivity extends BaseActivity {
    private EditText find_psdfrom_phone_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        EventBus.getDefault().register(this);
        setContentView(R.layout.find_psd);
        ActivityCollector.getInstance().addActivity(this);
        initSubViews();
        initView();
    }

    private void initView() {
        find_psdfrom_phone_email = (EditText) findViewById(R.id.find_psdfrom_phone_email);
        findViewById(R.id.find_psd_next).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                next();
            }
        });
    }

    protected void next() {
        // The input is trimmed, so an all-whitespace entry counts as empty.
        String account = find_psdfrom_phone_email.getText().toString().trim();
        if (account.length() == 0) {
            PromptManager.showAppToast(FindPsdActivity.this, "请填写邮箱或电话");
        } else if (StringUtils2.isEmail(account)) {
            final AccountCheck accountCheck = new AccountCheck();
            accountCheck.setType(1);
            accountCheck.setAccount(account);
            checkUser(accountCheck);
        } else if (StringUtils2.isPhone(account)) {
            final AccountCheck accountCheck = new AccountCheck();
            accountCheck.setType(2);
            accountCheck.setAccount(account);
            checkUser(accountCheck);
        } else if (!StringUtils2.isEmail(account)){
            PromptManager.showAppToast(FindPsdActivity.this, "邮箱或电话格式不正确！");
        } else if (!StringUtils2.isPhone(account)) {
            PromptManager.showAppToast(FindPsdActivity.this, "邮箱或电话格式不正确！");
        }
    }

    private void checkUser(final AccountCheck accountCheck) {
        // The loading dialog is not cancellable; `onComplete` closes it.
        PromptManager.showLoadingDialog(this, false);
        UserService.findUser(accountCheck.getAccount(), new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean data) {
                // Attaching the returned user tells the receiver the account is registered.
                accountCheck.setUser(data);
                //成功，已经注册
                EventBus.getDefault().post(accountCheck);
            }

            @Override
            public void onFailure(int eCode, ErrorInfo error) {
                //失败，没有注册
                EventBus.getDefault().post(EventType.user_unregist);
                // Every failure is treated as "not registered": `EventType.user_unregist` is
                // posted for other subscribers first, then the check with a null user.
                accountCheck.setUser(null);
                EventBus.getDefault().post(accountCheck);
            }

            @Override
            public void onComplete() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }
    private void requsetworkrest(String account) {
        // A failed request is reported to the user; other responses are ignored.
        UserService.resetPassword(account, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean data) {
            }

            @Override
            public void onFailure(int eCode, ErrorInfo error) {
                PromptManager.showAppToast(FindPsdActivity.this, "重置密码邮件发送失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * greenrobot EventBus delivers this on the main thread for any posted `AccountCheck`,
     * including ones posted by other components.
     */
    public void onEventMainThread(AccountCheck accoutBean) {
        if (accoutBean.getUser() == null)
            PromptManager.showAppToast(FindPsdActivity.this,"还没有注册");
        else if (1 == accoutBean.getType()) {
                // The reset request is sent without waiting for its result; only a failure
                // produces a toast. The email screen opens at once with the address under "email".
                requsetworkrest(accoutBean.getAccount());
                Intent intent = new Intent(FindPsdActivity.this, ForgotPasswordEmailActivity.class);
            intent.putExtra("email",accoutBean.getAccount());
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        } else if (2 == accoutBean.getType()) {
                // No reset request is sent on the phone path; the number goes to the phone screen
                // under "telephone".
                Intent intent = new Intent(FindPsdActivity.this, ForgotPasswordPhoneActivity.class);
                intent.putExtra("telephone", accoutBean.getAccount());
                // Request code 0 is used for both screens, so a result handler could not tell them
                // apart by code.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
