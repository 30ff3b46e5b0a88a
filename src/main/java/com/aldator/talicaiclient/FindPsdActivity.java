/*
 * Starts a password reset from an email address or a phone number. setupWindowInsets validates the
 * typed account, tags it as type 1 for email or type 2 for phone, and asks UserService to send a
 * reset code. The outcome returns as an AccountVerification event, which opens the email or phone
 * reset screen, or shows a toast when the account has no user id. The activity adds itself to
 * AppManager, so clearActivities, called from the email screen, covers it too.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aldator.domain.AccountVerification;
import com.aldator.network.service.UserService;
import com.aldator.utils.AppManager;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.PromptManager;

public class FindPsdActivity extends BaseActivity {

    private EditText accountInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        de.greenrobot.event.EventBus.getDefault().register(this);
        setContentView(R.layout.activity_forget_psd);
        AppManager.getInstance().addActivity(this);
        initTitleBar();
        initViews();
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.mobile_number);
        findViewById(R.id.next_step).setOnClickListener(new NextStepClickListener(this));
    }


    protected void setupWindowInsets() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard first, using the window token of the focused view.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        String account = accountInput.getText().toString().trim();
        // Email is tested before phone, so input that matches both is treated as an email.
        if (account.length() == 0) {
            PromptManager.showAppToast(this, "请填写邮箱或电话");
        } else if (AppVersionUtils.isEmail(account)) {
            AccountVerification email = new AccountVerification();
            email.setType(1);
            email.setAccount(account);
            sendVerification(email);

        } else if(AppVersionUtils.isPhoneNumber(account)){
            AccountVerification phone = new AccountVerification();
            phone.setType(2);
            phone.setAccount(account);
            sendVerification(phone);
        }else if(!AppVersionUtils.isEmail(account)){
            PromptManager.showAppToast(this, "邮箱或电话格式不正确！");
        } else if(!AppVersionUtils.isPhoneNumber(account)){
            PromptManager.showAppToast(this, "邮箱或电话格式不正确！");
        }
    }

    private void sendVerification(AccountVerification vertification) {
        // The verification object goes to the callback, so its type and account stay paired with
        // the reply.
        UserService.sendResetCode(vertification.getAccount(), new SendCodeCallback(this, vertification));
    }
    private void checkAccount(String account) {
        UserService.checkAccount(account, new CheckAccountCallback(this));
    }

    /**
     * A null user id means the account is not registered. For an email, checkAccount is sent and
     * the email screen opens at once, without waiting for the check to answer.
     */
    public void onEventMainThread(AccountVerification vertification) {
        if (vertification.getUserId() == null) {
            PromptManager.showAppToast(this, "还没有注册");
        } else if (1 == vertification.getType()) {
            checkAccount(vertification.getAccount());
            Intent intent = new Intent(this, ForgotPasswordEmailActivity.class);
            intent.putExtra("email", vertification.getAccount());
            // Uses request code 0; both reset screens slide in from the bottom.
            startActivityForResult(intent, 0);
            this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        } else if (2 == vertification.getType()) {
            Intent intent = new Intent(this, ForgotPasswordPhoneActivity.class);
            intent.putExtra("telephone", vertification.getAccount());
            startActivityForResult(intent, 0);
            this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
