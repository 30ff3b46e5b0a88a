/*
 * Runs the phone sign-up screen. It checks the phone number, verification code and password,
 * requests SMS codes, and submits registration through UserService; it also offers sign-in through
 * WeChat, Weibo or QQ via ShareSDK. Network results come back through callback objects built with
 * this activity. Outcomes reach the screen as EventType values posted on EventBus, which
 * onEventMainThread turns into navigation or a toast. Third-party authorization results are passed
 * through handler5, so the follow-up login starts on the thread that created it. Tokens and user
 * fields are written to AldatorApplication preferences, and an SMS broadcast receiver is replaced
 * on each onStart and removed in onDestroy.
 */
package com.aldator.talicaiclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.aldator.app.AldatorApplication;
import com.aldator.data.dao.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserInfo;
import com.aldator.network.service.GuideService;
import com.aldator.network.service.UserService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.IntentUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.SMSBroadcastReceiver;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Handler.Callback receives the messages that onComplete posts to handler5. PlatformActionListener
 * receives the ShareSDK authorization results requested in authorizePlatform.
 */
@SuppressLint("ResourceAsColor")
public class RegistActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    EditText phoneEditText;
    EditText passwordEditText;
    /**
     * Package-visible and read only in onEventMainThread. When it is non-empty on regist_fail, it
     * replaces the generic failure text.
     */
    String errorMessage;

    RelativeLayout phoneLayout, passwordLayout, codeLayout;

    ImageView phoneIcon, passwordIcon, clearPhoneButton, clearPasswordButton, clearCodeButton, codeIcon;

    Button codeButton;
    EditText codeEditText;
    SmsCountDownTimer countDownTimer;
    /**
     * Replaced on every onStart, with the previous instance unregistered first, and unregistered
     * in onDestroy. As a result, at most one receiver from this activity is registered at a time.
     */
    private SMSBroadcastReceiver smsReceiver;
    /**
     * Set by saveUserInfo and sent to CreateAccountActivity after a third-party login. It stays
     * null until saveUserInfo runs.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        setContentView(R.layout.activity_regist);
        // Paired with the unregister in onDestroy. Without this registration, the regist_* events
        // posted on EventBus never reach onEventMainThread.
        EventBus.getDefault().register(this);
        // A 60000 ms total with a 1000 ms interval gives 60 one-second ticks.
        countDownTimer = new SmsCountDownTimer(this, 60000, 1000);
        initTitleBar();
        setupWindowInsets();
        // The handler is created with this activity as its Callback, on the thread running
        // onCreate. Messages sent from ShareSDK callbacks are therefore processed in handleMessage
        // on that thread.
        handler5 = new Handler(this);
    }

    private void setupWindowInsets() {
        codeButton = (Button) findViewById(R.id.btn_code_regist);
        codeEditText = (EditText) findViewById(R.id.edt_vertifycode);
        phoneEditText = (EditText) findViewById(R.id.edt_mobile);
        passwordEditText = (EditText) findViewById(R.id.edt_password);
        // All click listeners here and in initLayoutViews point to this activity, and onClick
        // dispatches on the view id.
        codeButton.setOnClickListener(this);
        View tv_protocol = findViewById(R.id.tv_protocol);
        tv_protocol.setOnClickListener(this);

        // 第三方登录
        findViewById(R.id.iv_login_wechat).setOnClickListener(this);
        findViewById(R.id.iv_login_sina).setOnClickListener(this);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);

        initLayoutViews();
        // initFocusListeners attaches listeners to the three EditText fields assigned at the top
        // of this method. It must stay after those assignments, or it would dereference null
        // fields.
        initFocusListeners();
    }

    private void initLayoutViews() {
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_mobile);
        phoneIcon = (ImageView) findViewById(R.id.iv_mobile_icon);
        clearPhoneButton = (ImageView) findViewById(R.id.btn_mobile_clear);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        passwordIcon = (ImageView) findViewById(R.id.iv_password_icon);
        clearPasswordButton = (ImageView) findViewById(R.id.btn_password_clear);
        codeLayout = (RelativeLayout) findViewById(R.id.rl_vertifycode);
        codeIcon = (ImageView) findViewById(R.id.iv_vertifycode);
        clearCodeButton = (ImageView) findViewById(R.id.btn_vertifycode_clear);

        clearPhoneButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);

        voiceVerifyText = (TextView) findViewById(R.id.tv_voice_verify);
        voiceVerifyText.setOnClickListener(this);
    }

    private void initFocusListeners() {
        phoneEditText.setOnFocusChangeListener(new PhoneFocusListener(this));
        passwordEditText.setOnFocusChangeListener(new PasswordFocusListener2(this));
        codeEditText.setOnFocusChangeListener(new CodeFocusListener(this));
    }

    TextView voiceVerifyText;
    private String platformName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_wechat:
                // platformName records which provider button was tapped before authorization
                // starts. The same pattern applies to the weibo and qq cases.
                platformName = "wechat";
                Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
                authorizePlatform(wechat);
                break;
            case R.id.iv_login_sina:
                platformName = "weibo";
                Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                authorizePlatform(weibo);
                break;
            case R.id.iv_login_qq:
                platformName = "qq";
                Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
                authorizePlatform(qq);
                break;
            case R.id.tv_voice_verify:
                showVoiceVerifyDialog();
                break;
            case R.id.btn_code_regist:
                // A code is requested only for a trimmed, non-empty number that passes
                // isMobileNumber. Either failure shows a toast and returns without a network call.
                String mobile = phoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    PromptManager.showAppToast(this, "请输入手机号");
                    return;
                }
                if (AppVersionUtils.isMobileNumber(mobile) == false) {
                    PromptManager.showAppToast(this, "手机号码不正确");
                    return;
                }
                sendVerifyCode(1, 1, mobile);
                break;
            case R.id.btn_mobile_clear:
                phoneEditText.setText("");
                break;
            case R.id.btn_vertifycode_clear:
                codeEditText.setText("");
                break;
            case R.id.btn_password_clear:
                passwordEditText.setText("");
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(this, WebPageActivity.class);
                // The agreement page opens in WebPageActivity through the "url" extra, with
                // request code 0.
                intent.putExtra("url", "http://www.finapp.example/app/agreement");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * With no network, only a toast is shown. Otherwise any stored valid account is removed, so
     * authorize() starts a fresh authorization instead of reusing a cached one. This activity is
     * set as the listener first, so the result arrives in onComplete, onError or onCancel.
     */
    private void authorizePlatform(Platform platform) {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            PromptManager.showAppToast(this, "无网络，请检查网络设置");
        } else {
            if (platform.isValid()) {
                platform.removeAccount();
            }
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.authorize();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (i == 8) {
            Message msg = new Message();
            msg.what = 4;
            handler5.sendMessage(msg);
        }
        // Token and user id are read from the platform's own stored data, not from the hashMap
        // argument.
        String token = platform.getDb().getToken(); // 获取授权token
        String uid = platform.getDb().getUserId(); // 获取用户在此平台的ID
        platform.getDb().getExpiresIn();
        String loginUrl;
        int type;
        // The platform name maps to a login key and a numeric type: Weibo gives 1, QQ gives 2,
        // WeChat gives 3. Any other name falls back to the QQ key with type 0.
        if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
            loginUrl = "tlc_app_oauth_weibo";
            type = 1;
        } else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
            loginUrl = "tlc_app_oauth_qq";
            type = 2;
        } else if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
            loginUrl = "tlc_app_oauth_wechat";
            type = 3;
        } else {
            loginUrl = "tlc_app_oauth_qq";
            type = 0;
        }
        Message msg = new Message();
        msg.what = 7;
        // The values travel as a String array in a what=7 message. For example, QQ produces
        // {"tlc_app_oauth_qq", uid, token, "2"}, and handleMessage parses "2" back to an int.
        msg.obj = new String[]{loginUrl, uid, token, String.valueOf(type)};
        handler5.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only a missing WeChat client produces a message. Every other authorization error is
        // ignored silently.
        if (throwable instanceof WechatClientNotExistException) {
            PromptManager.showAppToast(this, "没有安装微信客户端");
        }
    }

    /**
     * 显示语音验证对话框
     */
    private void showVoiceVerifyDialog() {
        // The dialog reuses the dialog_input_name layout with a smaller title and a recoloured
        // confirm button. VoiceVerifyListener receives the dialog's button actions.
        View view = View.inflate(this, R.layout.dialog_input_name, null);

        Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
        TextView title = ((TextView) view.findViewById(R.id.tv_title));
        title.setTextSize(14);
        confirmBtn.setText("确定");
        confirmBtn.setTextColor(getResources().getColor(R.color.top_color));
        ToastUtils.showCustomDialog(new VoiceVerifyListener(this), this, view, "语音电话验证", "你将收到来自示例金融(010-55550100)的电话,请接听后,输入其中的验证码");
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode(int getCodeType, int accountType, final String account) {
        // Without a network, the request is skipped after a toast. accountType goes to both the
        // request and SendCodeCallback3.
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            PromptManager.showAppToast(this, "无网络，请检查网络设置");
            return;
        }
        UserService.requestVerifyCode(getCodeType, accountType, account, new SendCodeCallback3(this, accountType));
    }

    /**
     * 注册事件
     */
    public void onRegistAction(View view) {
        // getCurrentFocus can return null when no view has focus. The keyboard call is wrapped so
        // any exception is only printed and registration continues.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mobile = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String vertifyCode = codeEditText.getText().toString().trim();
        // Checks run in this order: phone empty, phone format, code empty, password empty,
        // password length. The first failure toasts and returns. For example, a password of
        // "12345" has length 5 and is rejected, while "123456" passes; because the value is
        // trimmed first, " 12345 " is rejected too.
        if (TextUtils.isEmpty(mobile)) {
            PromptManager.showAppToast(this, "请填写手机号码");
            return;
        } else if (AppVersionUtils.isMobileNumber(mobile) == false) {
            PromptManager.showAppToast(this, "手机号码不正确");
            return;
        }

        if (TextUtils.isEmpty(vertifyCode)) {
            PromptManager.showAppToast(this, "请输入验证码");
            return;
        }
        if (password.length() == 0) {
            PromptManager.showAppToast(this, "请设置密码");
            return;
        } else if (password.length() < 6) {
            PromptManager.showAppToast(this, "密码长度要在6位以上！");
            return;
        }
        // This progress dialog is dismissed in onEventMainThread on regist_success,
        // regist_success_three or regist_fail.
        PromptManager.showProgressDialog(this, "正在注册中...");
        registerUser(mobile, password, vertifyCode);
        // The tracking event reads the userId preference now, before registration has completed.
        // It therefore carries whatever id was stored previously.
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getDeviceId(), "try_register",
                "user://" + AldatorApplication.getLongPreference("userId"), "register_page");
    }

    /**
     * 注册用户
     */
    private void registerUser(String account, final String password, String code) {
        // Account and password are handed to RegisterCallback2 along with the request.
        UserService.register(account, password, code, new RegisterCallback2(this, account, password));
    }

    /**
     * 登录
     */
    private void loginByPassword(String account, String password, boolean isRegisterLogin) {
        // isRegisterLogin is not sent to the server; it is only carried to LoginCallback2.
        UserService.login(account, password, new LoginCallback2(this, isRegisterLogin));
    }

    private void requestGuide() {
        // The guide_type preference selects which guide GuideService loads, and the result goes to
        // GuideTypeCallback.
        GuideService.loadGuide(AldatorApplication.getIntPreference("guide_type"), new GuideTypeCallback(this));
    }

    /**
     * 处理tokenInfo
     */
    private void handleTokenInfo(TokenInfo tokenInfo, boolean isRegisterLogin) {
        // A non-null token marks login_others false (the third-party path sets it true), stores
        // the tokens, and then requests the user profile with isRegisterLogin passed along. A null
        // token posts regist_fail, which onEventMainThread handles by dismissing the progress
        // dialog and showing a toast.
        if (tokenInfo != null) {
            AldatorApplication.putPreference("login_others", false);
            saveToken(tokenInfo);
            fetchUserInfo(tokenInfo.getAccess_token(), isRegisterLogin);
        } else {
            EventBus.getDefault().post(EventType.regist_fail);
        }
    }

    /**
     * 获取用户信息
     */
    protected void fetchUserInfo(String accessToken, final boolean isRegisterLogin) {
        // The request goes through UserService.getUserInfo, and isRegisterLogin is carried to
        // UserInfoCallback5.
        UserService.getUserInfo(new UserInfoCallback5(this, isRegisterLogin));
    }

    /**
     * 清除token信息
     */
    final void clearTokens() {
        // Overwrites the three token preferences that saveToken writes, using empty strings rather
        // than removing the keys.
        AldatorApplication.putPreference("token_type", "");
        AldatorApplication.putPreference("token", "");
        AldatorApplication.putPreference("refresh_token", "");
    }

    /**
     * 保存token到本地
     */
    private void saveToken(TokenInfo tokenInfo) {
        // A null TokenInfo leaves the stored tokens untouched and only logs a message.
        if (tokenInfo != null) {
            AldatorApplication.putPreference("token_type", tokenInfo.getToken_type());
            AldatorApplication.putPreference("token", tokenInfo.getAccess_token());
            AldatorApplication.putPreference("refresh_token", tokenInfo.getRefresh_token());
        } else {
            AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
        }
    }

    /**
     * 保存UserInfo到本地
     */
    private void saveUserInfo(UserInfo userInfo) {
        // userInfo must be non-null, or getUserId throws. The field copy is what onEventMainThread
        // sends to CreateAccountActivity. The same id is stored under both "user_id" and "userId";
        // the tracking calls in this class read "userId".
        this.userInfo = userInfo;
        AldatorApplication.putPreference("user_id", userInfo.getUserId());
        AldatorApplication.putPreference("userId", userInfo.getUserId());
        AldatorApplication.putPreference("gender", userInfo.getGender());
        AldatorApplication.putPreference("status", userInfo.getStatus());
        AldatorApplication.putPreference("bind_phone", userInfo.getMobile());
        CourseDao.getInstance(this).saveUser(userInfo);
    }

    /**
     * EventBus calls this on the main thread for each EventType posted while the activity is
     * registered. Types other than the three checked below are ignored.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.regist_success) {
            PromptManager.dismissProgressDialog();
            // The guide is requested only while guide_user is still false. The flag is then set
            // true, so later registrations skip the request.
            if (!AldatorApplication.getBooleanPreference("guide_user")) {
                requestGuide();
            }
            AldatorApplication.putPreference("guide_user", true);
            // Reports the registration to the TalkingData CPA SDK using the stored userId.
            com.tendcloud.appcpa.TalkingDataAppCpa.onRegister(String.valueOf(AldatorApplication.getLongPreference("userId")));
            Intent intent = new Intent(this, CreateAccountActivity.class);
            intent.putExtra("isRegist", false);
            // A negative request code makes startActivityForResult behave like startActivity, so
            // no result comes back. finish() removes the registration screen from the back stack.
            startActivityForResult(intent, -1);
            finish();
        } else if (eventType == EventType.regist_success_three) {
            // 第三方登录成功
            PromptManager.dismissProgressDialog();
            AldatorApplication.putPreference("guide_user", true);

            // noshow_course acts as a one-shot trigger: when true, the guide is requested and the
            // flag is cleared.
            if (AldatorApplication.getBooleanPreference("noshow_course")) {
                requestGuide();
                AldatorApplication.putPreference("noshow_course", false);
            }

            // isThreeLogin decides the destination. When true, the user goes to
            // CreateAccountActivity with isRegist=true and the saved userInfo, login_others is set
            // true, and the flag is cleared. When false, MainTabActivity opens with islogin_home
            // set true.
            if (AldatorApplication.getBooleanPreference("isThreeLogin")) {
                Intent intent = new Intent(this, CreateAccountActivity.class);
                intent.putExtra("isRegist", true);
                intent.putExtra("userInfo", userInfo);
                AldatorApplication.putPreference("login_others", true);
                startActivityForResult(intent, -1);
                AldatorApplication.putPreference("isThreeLogin", false);
                finish();
            } else {
                IntentUtils.startActivity(this, MainTabActivity.class);
                AldatorApplication.putPreference("islogin_home", true);
                finish();
            }

        } else if (eventType == EventType.regist_fail) {
            PromptManager.dismissProgressDialog();
            if (!TextUtils.isEmpty(errorMessage)) {
                PromptManager.showAppToast(this, errorMessage);
            } else {
                PromptManager.showAppToast(this, "注册失败");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The phone number is captured when onStart runs. Digits typed afterwards are not seen by
        // this receiver until the next onStart creates a new one.
        String phoneNum = phoneEditText.getText().toString().trim();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSBroadcastReceiver(phoneNum);
        IntentFilter sFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE gives this receiver the highest priority among ordered receivers for
        // the SMS_RECEIVED broadcast.
        sFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, sFilter);
        smsReceiver.setOnReceivedListener(new SmsCodeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onStart and the EventBus registration made in
        // onCreate.
        unregisterReceiver(smsReceiver);
        EventBus.getDefault().unregister(this);
    }

    private Handler handler5;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                String[] strings = (String[]) msg.obj;
                // strings[3] is the type written with String.valueOf in onComplete, so parseInt
                // receives one of "0" to "3" for these messages.
                onThirdPartyToken(strings[0], strings[1], strings[2], Integer.parseInt(strings[3]));
                break;
        }
        return false;
    }

    /**
     * 获取到第三方平台token之后
     */
    private void onThirdPartyToken(String loginUrl, String uid, String token, final int type) {
        // A null token skips the login entirely, with no progress dialog and no message.
        if (token != null && type != -1) {
            loginThirdParty(loginUrl, uid, token, type);
        }

    }

    /**
     * 第三方登录
     */
    private void loginThirdParty(final String loginUrl, final String uid, final String token, final int type) {
        // thirdPartyLogin takes type, token, uid in that order. The callback receives type,
        // loginUrl and uid separately.
        PromptManager.showProgressDialog(this, "正在注册中...");
        UserService.thirdPartyLogin(type, token, uid, new ThirdPartyLoginCallback(this, type, loginUrl, uid));
    }

}
