/*
 * Lets a user bind a phone number: it validates the number, requests an SMS code, and submits
 * number, code and, for third-party logins, a password through UserService callbacks. Results
 * arrive as EventBus events in onEventMainThread, which opens the main screen on success or toasts
 * failMessage or failCodeMessage on failure. Intent extras fromsetting, isBindPhone and nickname,
 * plus the stored login_others flag, decide which tips, the password row and the skip button
 * appear. An SMS receiver re-created in each onStart and a 60-second countdown support code entry,
 * while the token and user helpers write login state into application storage.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserInfo;
import com.aldator.network.service.MsgService;
import com.aldator.network.service.UserService;
import com.aldator.utils.AppVersionUtils;
import app.util2.AppLogger;
import com.aldator.utils.SMSBroadcastReceiver;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机页
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs BaseActivity.init, including initData and the first loadData, before
        // this screen sets its content view.
        super.onCreate(savedInstanceState);
        setTitle("绑定手机");
        setContentView(R.layout.activity_bindphone);
        EventBus.getDefault().register(this);
        fromSetting = getIntent().getBooleanExtra("fromsetting", true);
        isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);
        nickname = getIntent().getStringExtra("nickname");
        if (TextUtils.isEmpty(nickname)) {
            nickname = AldatorApplication.getString("usernickname");
        }
        // These need the content view above; initUi must precede setFocusListeners, which uses the
        // edit texts it finds.
        initTitleBar();
        initUi();
        setFocusListeners();
        countDownTimer = new CountDownTimerHelper(this, 60 * 1000, 1000);
    }

    private void findViews() {
        phoneLayout = (RelativeLayout) findViewById(R.id.phonelayout);
        clearPhoneButton = (ImageView) findViewById(R.id.bf_clear_input_text);
        phoneIcon = (ImageView) findViewById(R.id.btn_yh_phone);
        phoneEdit= (EditText) findViewById(R.id.editText_bindphone_phone);
        passwordLayout = (RelativeLayout) findViewById(R.id.passwordlayout);
        passwordEdit = (EditText) findViewById(R.id.editText_register_password);
        clearPasswordButton = (ImageView) findViewById(R.id.clear_password_text);
        showPasswordButton = (ImageView) findViewById(R.id.show_password_text);
        codeLayout= (RelativeLayout) findViewById(R.id.codelayout);
        codeEdit= (EditText) findViewById(R.id.editText_bindphone_verify_code);
        clearCodeButton= (ImageView) findViewById(R.id.ib_clear_bfirst_input);
        codeIcon= (ImageView) findViewById(R.id.btn_input_hs_code);

        // The clear icons and the voice label share this activity's onClick.
        clearPhoneButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);

        voiceCodeButton = (TextView) findViewById(R.id.textview_fetch_voice_code);
        voiceCodeButton.setOnClickListener(this);
    }

    private void setFocusListeners() {
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener2(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener3(this));
        codeEdit.setOnFocusChangeListener(new CodeFocusListener2(this));
    }

    private void initUi() {
        findViews();

        if (isBindPhone) {
            TextView customerView = (TextView) findViewById(R.id.category_choose);
            customerView.setVisibility(View.VISIBLE);
            customerView.setText("跳过");
            customerView.setOnClickListener(this);
        }
        bindButton= (Button) findViewById(R.id.bf_reset_button);
        tipText = (TextView) findViewById(R.id.textview_tip);
        passwordTipText = (TextView) findViewById(R.id.textView_password_tip);

        findViewById(R.id.txtbtn_submit).setOnClickListener(this);
        bindButton.setOnClickListener(this);
        // Third-party logins show the password row, since submitBind then sends the password.
        if (AldatorApplication.getBoolean("login_others")) {
            passwordLayout.setVisibility(View.VISIBLE);
        }

        // Bind-on-entry mode forces the password row, hides the title-bar back button and sets its
        // own tip.
        if (isBindPhone) {
            passwordLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.imgbtn_back).setVisibility(View.GONE);
            tipText.setText("绑定手机号后，设置密码，即可用手机号登录~");
        }
        // Runs after the isBindPhone block, so with fromSetting false its tip replaces the one set
        // there and the password tip appears.
        if (!fromSetting) {
            tipText.setText(getResources().getString(R.string.bind_phone_tip));
            passwordTipText.setVisibility(View.VISIBLE);
            passwordTipText.setText(getResources().getString(R.string.bind_phone_password_tip));
        }
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Exactly one branch fires: a valid number requests code type 1, and an empty or invalid
        // one gets its own toast.
        if (!TextUtils.isEmpty(phone) && AppVersionUtils.isPhoneNumber(phone)) {
            requestSmsCode(phone, 1);
        } else if (TextUtils.isEmpty(phone)){
            PromptManager.showAppToast(BindPhoneActivity.this, "请填写手机号码");
        } else if (!AppVersionUtils.isPhoneNumber(phone)) {
            PromptManager.showAppToast(BindPhoneActivity.this, "手机号不正确");
        }
    }

    /**
     * 发送验证码请求
     */
    private void requestSmsCode(String phone, final int type) {
        // SendCodeCallback receives this activity and the same type.
        UserService.sendVerifyCode(phone, type, new SendCodeCallback(this, type));
    }

    private void submitBind() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Trimmed input is checked in order, stopping at the first problem: empty number, invalid
        // number, empty code.
        if (TextUtils.isEmpty(phone)) {
            PromptManager.showAppToast(this, "请填写手机号码");
            return;
        }
        if (!AppVersionUtils.isPhoneNumber(phone)) {
            PromptManager.showAppToast(this, "手机号码不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            PromptManager.showAppToast(this, "请输入验证码");
            return;
        }
        // The stored login_others flag picks the third-party bind, which also sends the password,
        // over the plain phone bind.
        if (AldatorApplication.getBoolean("login_others")) {
            bindOtherAccount(code, phone, password);
        } else {
            bindPhone(code, phone);
        }
    }

    /**
     * 第三方登录绑定手机
     */
    private void bindOtherAccount(final String code, final String phone, final String password) {
        UserService.bindThirdPartyAccount(code, phone, password, new BindOtherAccountCallback(this, password, phone));
    }

    private void bindPhone(final String code, final String phone) {
        UserService.bindPhoneNumber(code, phone, new BindPhoneCallback(this));
    }

    /**
     * Package-visible; when empty at a bindphone_fail event, a generic bind-failure toast is
     * shown.
     */
    String failMessage;
    /**
     * Shown on bindphone_fail_code; when empty, no toast appears.
     */
    String failCodeMessage;
    /**
     * From the isBindPhone extra, false by default; true adds the skip label, shows the password
     * row and hides the back button.
     */
    private boolean isBindPhone;
    /**
     * From the nickname extra, or the stored usernickname when the extra is missing or empty.
     */
    String nickname;

    /**
     * EventBus calls this on the main thread; success opens the main screen only if logged in but
     * always closes this one, and other events are ignored.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.bindphone_success) {
            goToMain();
            finish();
        } else if (event == EventType.bindphone_fail) {
            if (!TextUtils.isEmpty(failMessage)) {
                PromptManager.showAppToast(this, failMessage);
            } else {
                PromptManager.showAppToast(this, "手机号码绑定失败");
            }
        } else if (event == EventType.bindphone_fail_code) {
            if (!TextUtils.isEmpty(failCodeMessage)) {
                PromptManager.showAppToast(this, failCodeMessage);
            }
        }
    }

    private TextView tipText;
    private TextView passwordTipText;

    /**
     * Default true; false, as BaseActivity.checkLoginStatus sends, switches to the bind-phone tip
     * texts.
     */
    private boolean fromSetting = true;

    CountDownTimerHelper countDownTimer;
    TextView voiceCodeButton;

    EditText phoneEdit;
    ImageView clearPhoneButton;
    RelativeLayout phoneLayout;
    ImageView phoneIcon;


    RelativeLayout passwordLayout;
    EditText passwordEdit;
    ImageView clearPasswordButton;
    ImageView showPasswordButton;


    Button bindButton;

    RelativeLayout codeLayout;
    EditText codeEdit;
    ImageView clearCodeButton;
    ImageView codeIcon;
    @Override
    public void onClick(View paramView) {
        // Submit binds, the reset button sends a code, the skip label goes to main and closes,
        // clear icons empty their field, and the voice label opens the voice-call dialog; other
        // ids do nothing.
        switch(paramView.getId()){
            case R.id.txtbtn_submit:
                submitBind();
                break;
            case R.id.bf_reset_button:
                sendCode();
                break;

            case R.id.category_choose:
                goToMain();
                finish();
                break;
            case R.id.ib_clear_bfirst_input:
                codeEdit.setText("");
                break;
            case R.id.bf_clear_input_text:
                phoneEdit.setText("");
                break;
            case R.id.clear_password_text:
                passwordEdit.setText("");
                break;
            case R.id.textview_fetch_voice_code:
                showVoiceCodeDialog();
                break;
        }
    }

    /**
     * 语音验证提示框
     */
    private void showVoiceCodeDialog() {
        // The layout's OK button and 14sp content text are styled before PromptManager shows it,
        // with VoiceCodeDialogListener handling the button.
        View paramView = View.inflate(this, R.layout.dialog_view_simple, null);
        Button localButton = (Button) paramView.findViewById(R.id.but_alertdialogok);
        localButton.setText("确定");
        localButton.setTextColor(getResources().getColor(R.color.little_blue));
        TextView localTextView = (TextView) paramView.findViewById(R.id.simple_dialog_content);
        localTextView.setTextSize(14.0F);

        PromptManager.showSimplePromptDialog(new VoiceCodeDialogListener(this), this, paramView, "语音电话验证", "你将收到来自示例应用(010-00000000)的电话,请接听后,输入其中的验证码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run more than once, so the receiver from an earlier start is unregistered
        // before a new one is made, seeded with the code currently typed.
        String code= codeEdit.getText().toString().trim();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSBroadcastReceiver(code);

        IntentFilter localIntentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority is Integer.MAX_VALUE, the highest value a filter can ask for.
        localIntentFilter.setPriority(2147483647);
        registerReceiver(this.smsReceiver, localIntentFilter);
        smsReceiver.setOnReceivedListener(new SmsCodeListener(this));
    }


    private SMSBroadcastReceiver smsReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver from the latest onStart and stops event delivery.
        unregisterReceiver(smsReceiver);
        EventBus.getDefault().unregister(this);
    }


    private void goToMain() {
        // Does nothing unless logged in; otherwise sets islogin_home, opens MainTabActivity and
        // starts MsgService.
        if (AldatorApplication.isLogin()) {
            Intent intent= new Intent(this, MainTabActivity.class);
            Intent intent2= new Intent(this, MsgService.class);
            AldatorApplication.putBoolean("islogin_home", true);
            startActivity(intent);
            startService(intent2);
        }
    }



    /**
     * 认证手机号码
     */
    final void verifyCode(final String code, final String phone, final String pwd) {
        // VerifyPhoneCallback receives this activity and the password.
        UserService.verifyPhone(code, phone, new VerifyPhoneCallback(this, pwd));
    }

    /**
     * 登录后获取用户信息
     */
    protected void fetchUserInfo(String token, String pwd) {
        // Requests the current user's info, handing the password to UserInfoCallback.
        UserService.getUserInfo(new UserInfoCallback(this, pwd));
    }

    private void onLoginSuccess(TokenInfo result, String pwd) {
        // A non-null token clears login_others, saves the token strings and fetches user info;
        // null posts login_fail on EventBus.
        if (result != null) {
            AldatorApplication.putBoolean("login_others", false);
            saveToken(result);
            fetchUserInfo(result.getAccess_token(), pwd);
        } else {
            EventBus.getDefault().post(EventType.login_fail);
        }
    }

    private void saveToken(TokenInfo paramTokenInfo) {
        // Stores type, access and refresh token under separate keys; a null token only logs under
        // LoadingActivity's class.
        if (paramTokenInfo != null) {
            AldatorApplication.putString("token_type", paramTokenInfo.getToken_type());
            AldatorApplication.putString("token", paramTokenInfo.getAccess_token());
            AldatorApplication.putString("refresh_token", paramTokenInfo.getRefresh_token());
        }
        else {
            AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
        }
    }



    private void saveUserInfo(UserInfo userInfo) {
        // The id goes under both user_id and userId, and the gender and status saved here are what
        // BaseActivity.checkLoginStatus reads; the user is also inserted through CourseDao.
        AldatorApplication.putLong("user_id", userInfo.getUserId());
        AldatorApplication.putLong("userId", userInfo.getUserId());
        AldatorApplication.putString("usernickname", userInfo.getName());
        AldatorApplication.putInt("gender", userInfo.getGender());
        AldatorApplication.putInt("status", userInfo.getStatus());
        CourseDao.getInstance(this).insertUser(userInfo);
    }

    final void clearToken() {
        // Empties the three token strings and zeroes both id keys; nickname, gender and status
        // stay stored.
        AldatorApplication.putString("token", "");
        AldatorApplication.putString("token_type", "");
        AldatorApplication.putString("refresh_token", "");
        AldatorApplication.putLong("user_id", 0L);
        AldatorApplication.putLong("userId", 0L);
    }

}
