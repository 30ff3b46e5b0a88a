/*
 * Resets the account password for the phone number passed in the "telephone" intent extra. The
 * user first asks for a verification code by SMS or by voice call, then enters the code and the
 * new password twice. Requests go through UserService with callback objects. Results come back as
 * EventBus events on the main thread: an ErrorInfo shows its message, and an EventType decides
 * success or failure. The activity stays subscribed to EventBus from onCreate to onDestroy, and it
 * registers a new SMS receiver in every onStart so an incoming message can fill in the code.
 */
package com.aldator.talicaiclient;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.service.UserService;
import com.aldator.utils.AppManager;
import com.aldator.utils.SMSBroadcastReceiver;
import com.aldator.utils.PromptManager;

/** 根据手机号重置密码 **/
public class ForgotPasswordPhoneActivity extends BaseActivity {

    /**
     * Built in onCreate with a 60 000 ms total and a 1 000 ms interval, which gives sixty
     * one-second steps.
     */
    CountDownHelper countDownHelper;
    TextView voiceVerifyTextView;
    EditText codeEdit, passwordEdit, confirmEdit;
    Button sendCodeButton;
    /**
     * May be null or empty if the extra is missing. The send-code branch checks for that before
     * sending a request, but the submit path passes it to resetPassword unchanged.
     */
    String telephone;
    private SMSBroadcastReceiver smsReceiver;

    RelativeLayout codeLayout, newPasswordLayout, confirmLayout;
    ImageView clearCodeIcon, clearConfirmIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        // Registration comes before any request is sent, so events posted by the request callbacks
        // reach this activity; onDestroy undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        countDownHelper = new CountDownHelper(this, 60 * 1000L, 1000L);
        setContentView(R.layout.activity_forgot_password_telephone);
        initTitleBar();
        telephone = getIntent().getStringExtra("telephone");

        setupWindowInsets();
    }

    /**
     * Finds the form views and routes their clicks to onClick. It must run after setContentView,
     * because findViewById returns null before the layout is set.
     */
    private void setupWindowInsets() {
        passwordEdit = (EditText) findViewById(R.id.password_freelock_text);
        codeEdit = (EditText) findViewById(R.id.et_code);
        confirmEdit = (EditText) findViewById(R.id.et_confirm);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        voiceVerifyTextView = (TextView) findViewById(R.id.tv_voice_verify);
        voiceVerifyTextView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        initLayouts();

        initFocusListeners();
    }

    private void initLayouts() {
        codeLayout = (RelativeLayout) findViewById(R.id.layout_code);
        newPasswordLayout = (RelativeLayout) findViewById(R.id.layout_freelock_password);
        confirmLayout = (RelativeLayout) findViewById(R.id.layout_confirm);
        clearCodeIcon = (ImageView) findViewById(R.id.imgbtn_code_clear);
        clearConfirmIcon = (ImageView) findViewById(R.id.imgbtn_confirm);
        clearCodeIcon.setOnClickListener(this);
        clearConfirmIcon.setOnClickListener(this);
    }

    private void initFocusListeners() {
        codeEdit.setOnFocusChangeListener(new RetypeFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        confirmEdit.setOnFocusChangeListener(new ConfirmFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_verify:
                showVoiceVerifyDialog();
                break;
            case R.id.btn_send_code:
                // A null or empty number stops here with a toast, so no code request is sent
                // without a target phone.
                if (TextUtils.isEmpty(telephone)) {
                    PromptManager.showAppToast(this, "手机号不存在");
                } else {
                    loadPage(1, telephone);
                }
                break;
            case R.id.btn_submit:
                submitNewPassword();
                break;

            case R.id.imgbtn_code_clear:
                codeEdit.setText("");
                break;

            case R.id.imgbtn_confirm:
                confirmEdit.setText("");
                break;
        }
    }

    private void showVoiceVerifyDialog() {
        View dialogContent = View.inflate(this, R.layout.item_dialogview, null);
        Button firstButton = (Button) dialogContent.findViewById(R.id.button_first);
        firstButton.setText("确定");
        firstButton.setTextColor(getResources().getColor(R.color.aldator_red));
        TextView hintTextView = (TextView) dialogContent.findViewById(R.id.tv_hint);
        hintTextView.setTextSize(14);

        PromptManager.showSimplePromptDialog(new VoiceVerifyDialogListener(this), this, dialogContent, "语音电话验证", "你将收到来自示例平台(000-00000000)的电话,请接听后,输入其中的验证码");
    }

    /**
     * Calls UserService.sendVerifyCode with a fixed first argument of 2 and the given send type;
     * the callback also receives the send type.
     */
    private void loadPage(int send_type, String telephone) {
        UserService.sendVerifyCode(2, send_type, telephone, new SendCodeCallback2(this, send_type));
    }

    /**
     * The checks run in a fixed order, and only the first one that fails is shown: code, new
     * password, length, confirmation, then match. All three inputs are trimmed, so a field holding
     * only spaces counts as empty. The test is length < 6, so exactly six characters pass:
     * "abc123" is accepted and "abc12" is rejected.
     */
    private void submitNewPassword() {
        String code = codeEdit.getText().toString().trim();
        String soiurceCode = passwordEdit.getText().toString().trim();
        String confirmCode = confirmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            PromptManager.showAppToast(this, "请先获取验证码");
        } else if (TextUtils.isEmpty(soiurceCode)) {
            PromptManager.showAppToast(this, "请输入新密码");
        } else if (soiurceCode.length() < 6) {
            PromptManager.showAppToast(this, "密码长度要在6位以上");
        } else if (TextUtils.isEmpty(confirmCode)) {
            PromptManager.showAppToast(this, "请重复输入密码");
        } else if (!soiurceCode.equals(confirmCode)) {
            PromptManager.showAppToast(this, "新密码两次输入不一致");
        } else {
            resetPassword(code, soiurceCode);
        }
    }

    private void resetPassword(String code, String soiurceCode) {
        UserService.resetPassword(code, telephone, soiurceCode, new ResetPasswordCallback(this));
    }

    /**
     * Any ErrorInfo posted on the bus is shown here, not only errors from this screen's own
     * requests.
     */
    public void onEventMainThread(ErrorInfo error) {
        PromptManager.showAppToast(this, error.getMessage());
    }

    /**
     * On success, every activity tracked by AppManager is closed, then this one. On failure, only
     * a toast is shown and the form keeps its input for another try.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.phone_verficode_success) {
            PromptManager.showAppToast(this, "密码重置成功");
            AppManager.getInstance().finishAllActivities();
            finish();
        } else if (event == EventType.phone_verficode_failed) {
            PromptManager.showAppToast(this, "密码重置失败");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        String smsCode = codeEdit.getText().toString().trim();
        // onStart runs each time the screen comes back to the foreground. The receiver from the
        // last start is unregistered first so two receivers are never registered at once. The new
        // receiver is built with the code text as it stands at this moment, and priority
        // Integer.MAX_VALUE puts it ahead of lower-priority receivers of the ordered SMS_RECEIVED
        // broadcast.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSBroadcastReceiver(smsCode);
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
        smsReceiver.setOnReceivedMessageListener(new SmsCodeReceiverListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver made in the latest onStart, which is the only one still
        // registered.
        unregisterReceiver(smsReceiver);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

}
