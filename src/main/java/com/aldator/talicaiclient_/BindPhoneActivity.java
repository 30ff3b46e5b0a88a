/*
 * Drives the screen that binds a phone number to the current account: the user enters a number,
 * requests a code by SMS or by voice call, types the code and, for accounts that signed in through
 * a third party, also sets a password. Submitting takes one of two paths. The code-only path binds
 * the number, stores it and closes the screen. The password path binds, clears the stored
 * credentials, logs in again with the nickname and the new password, saves the tokens and user
 * data, then broadcasts success. Network callbacks report back by saving a message in a field and
 * posting an EventBus event, which onEventMainThread turns into toasts or navigation. A 60-second
 * countdown locks the send button between code requests.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.MsgService;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.UserService;
import com.aldator.utils.SMSBroadcastReceiver;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Action the SMS receiver listens for; the receiver is registered in onStart with this filter.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Built at the end of onCreate and started only after a successful SMS-code request (type 1);
     * it drives the send button until it finishes.
     */
    private CodeCountDownTimer timeCount;//发送验证码按钮倒计时
    private EditText et_bindphone;// 输入手机号码
    private EditText et_bindphone_psd;// 第三方登陆设置密码
    private EditText et_bindphone_verification_code;// 输入验证码
    private Button bindphone_yanzheng;// 发送验证码
    /**
     * bind_msg and code_msg carry server error text from the network callbacks to
     * onEventMainThread; each is written just before the matching failure event is posted, and an
     * empty value falls back to a generic toast or no toast.
     */
    private String bind_msg;
    private String code_msg;
    /**
     * Set from the "isBindPhone" extra: shows a skip button and the password row and hides the
     * back button.
     */
    private boolean isBindPhone;
    private ImageView iv_bind_psd, iv_bind_phone, bind_yanzheng, iv_clear_bindphone, iv_clear_psd, iv_clear_verfication_code;
    private TextView tv_none_verficode, tv_content, tv_content1;
    private RelativeLayout rl_bindphone, rl_bindphone_verification, rl_bindphone_psd;

    /**
     * Default help page, replaced in onCreate by a non-empty HELP_URL extra and opened by the help
     * button when fromGuihua is set.
     */
    private String helpUrl = "https://www.appsite.example/webview/coupon_faq";

    private boolean fromGuihua;
    /**
     * Defaults to true when the extra is absent; false swaps the prompt for the two
     * bing_phone_for_other texts.
     */
    private boolean fromSetting =true;
    /**
     * Used as the login name in gotoLogin after a password bind; falls back to the stored
     * "usernickname" when the extra is empty.
     */
    private String nickname;
    private static final int BIND_PHONE = 0x15;

    private static final String HELP_URL = "help_url";

    public static final String FROM_GUIHUA = "from_guihua";
    public static final String FROMSETTING ="fromsetting";
    /**
     * None of the invoke variants sets FROMSETTING or "isBindPhone", so those read as true and
     * false in onCreate.
     */
    public static void invoke(Context context, boolean fromGuihua) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(FROM_GUIHUA, fromGuihua);
        context.startActivity(intent);
    }

    /**
     * A null or empty helpUrl leaves the built-in default in place, since onCreate only overrides
     * on non-empty text.
     */
    public static void invoke(Context context, boolean fromGuihua, String helpUrl) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(FROM_GUIHUA, fromGuihua);
        intent.putExtra(HELP_URL, helpUrl);
        context.startActivity(intent);
    }
    /**
     * Plain entry point with the guihua flag off.
     */
    public static void invoke(Context context) {
        invoke(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机");
        setContentView(R.layout.bindphone);
        // Registered first so that events posted by the network callbacks reach onEventMainThread;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra(HELP_URL);
        if (!TextUtils.isEmpty(url)) {
            helpUrl = url;
        }
        fromGuihua = getIntent().getBooleanExtra(FROM_GUIHUA, false);
        fromSetting = getIntent().getBooleanExtra(FROMSETTING,true);
        isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);// 第三方登录后强制绑定手机
        nickname = getIntent().getStringExtra("nickname");
        if (TextUtils.isEmpty(nickname)) {
            nickname = AldatorApplication.getSharedPreferences("usernickname");
        }

        // Order matters: initView calls initChange, which looks up the edit fields and rows, and
        // initFocus attaches listeners to those same fields, so it must run after. The countdown
        // is then set to 60000 ms with 1000 ms ticks.
        initSubViews();
        initView();
        initFocus();
        // 初始化倒计时
        timeCount = new CodeCountDownTimer(60000, 1000);
    }

    /**
     * Looks up the input rows and wires the three clear buttons and the voice-code link to this
     * activity's onClick. In guihua mode the title-bar finish view becomes a help link.
     */
    private void initChange() {
        rl_bindphone = (RelativeLayout) findViewById(R.id.rl_bindphone);
        iv_clear_bindphone = (ImageView) findViewById(R.id.iv_clear_bindphone);
        iv_bind_phone = (ImageView) findViewById(R.id.iv_bind_phone);
        et_bindphone = (EditText) findViewById(R.id.et_bindphone);

        rl_bindphone_psd = (RelativeLayout) findViewById(R.id.rl_bindphone_psd);
        et_bindphone_psd = (EditText) findViewById(R.id.et_bindphone_psd);
        iv_clear_psd = (ImageView) findViewById(R.id.iv_clear_psd);
        iv_bind_psd = (ImageView) findViewById(R.id.iv_bind_psd);

        rl_bindphone_verification = (RelativeLayout) findViewById(R.id.rl_bindphone_verification);
        et_bindphone_verification_code = (EditText) findViewById(R.id.et_bindphone_verification_code);
        iv_clear_verfication_code = (ImageView) findViewById(R.id.iv_clear_verfication_code);
        bind_yanzheng = (ImageView) findViewById(R.id.bind_yanzheng);
        iv_clear_bindphone.setOnClickListener(this);
        iv_clear_psd.setOnClickListener(this);
        iv_clear_verfication_code.setOnClickListener(this);
        tv_none_verficode = (TextView) findViewById(R.id.tv_none_verficode);
        tv_none_verficode.setOnClickListener(this);
        if (fromGuihua) {
            TextView tv_help = (TextView) findViewById(R.id.finish);
            tv_help.setText(R.string.gh_help);
            tv_help.setVisibility(View.VISIBLE);
            tv_help.setOnClickListener(this);
        }
    }

    private void initFocus() {
        // All three listeners follow one pattern. Focus highlights the icon and border. Blur hides
        // the clear button and keeps the highlight only while the field holds text.
        et_bindphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = et_bindphone.getText().toString();
                if (hasFocus) {
                    iv_bind_phone.setBackgroundResource(R.drawable.regist_phoned);
                    rl_bindphone.setBackgroundResource(R.drawable.all_bordered);
                    // The clear button's visibility is decided only when focus changes, from the
                    // text present at that moment.
                    if (!TextUtils.isEmpty(text))
                        iv_clear_bindphone.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_bindphone.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(text)) {
                        iv_bind_phone.setBackgroundResource(R.drawable.regist_phoned);
                        rl_bindphone.setBackgroundResource(R.drawable.all_bordered);
                    }else {
                        iv_bind_phone.setBackgroundResource(R.drawable.regist_phone);
                        rl_bindphone.setBackgroundResource(R.drawable.all_border);
                    }

                }
            }
        });
        // Same focus pattern as the phone field, applied to the password row.
        et_bindphone_psd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = et_bindphone_psd.getText().toString();
                if (hasFocus) {
                    iv_bind_psd.setBackgroundResource(R.drawable.regist_psded);
                    rl_bindphone_psd.setBackgroundResource(R.drawable.all_bordered);
                    if (!TextUtils.isEmpty(text))
                        iv_clear_psd.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_psd.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(text)) {
                        iv_bind_psd.setBackgroundResource(R.drawable.regist_psded);
                        rl_bindphone_psd.setBackgroundResource(R.drawable.all_bordered);
                    } else {
                        iv_bind_psd.setBackgroundResource(R.drawable.regist_psd);
                        rl_bindphone_psd.setBackgroundResource(R.drawable.all_border);
                    }

                }
            }
        });
        // Same focus pattern, applied to the verification-code row.
        et_bindphone_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = et_bindphone_verification_code.getText().toString();
                if (hasFocus) {
                    bind_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
                    rl_bindphone_verification.setBackgroundResource(R.drawable.all_bordered);
                    if (!TextUtils.isEmpty(text))
                        iv_clear_verfication_code.setVisibility(View.VISIBLE);
                } else {
                    // The verification-code field shows its clear button on focus when it holds
                    // text, and hides it on blur.
                    iv_clear_verfication_code.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(text)) {
                        bind_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
                        rl_bindphone_verification.setBackgroundResource(R.drawable.all_bordered);
                    } else {
                        bind_yanzheng.setBackgroundResource(R.drawable.regist_verficode);
                        rl_bindphone_verification.setBackgroundResource(R.drawable.all_border);
                    }

                }
            }
        });
    }

    /**
     * Picks which rows and prompt text are shown. Later checks overwrite tv_content, so the guihua
     * prompt wins over the not-from-settings text, which wins over the third-party text.
     */
    private void initView() {
        initChange();
        // The skip button reuses the same finish view that initChange may have turned into a help
        // link. onClick decides its action by fromGuihua.
        if (isBindPhone) {// 强制绑定手机号
            TextView finish = (TextView) findViewById(R.id.finish);
            finish.setVisibility(View.VISIBLE);
            finish.setText("跳过");
            finish.setOnClickListener(this);
        }
        bindphone_yanzheng = (Button) findViewById(R.id.bindphone_yanzheng);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        findViewById(R.id.bindphone_finish).setOnClickListener(this);
        bindphone_yanzheng.setOnClickListener(this);

        // The "login_others" preference marks an account signed in through a third party; such
        // accounts must also set a password.
        if (AldatorApplication.getSharedPreferencesBoolean("login_others")) {// 第三方
            rl_bindphone_psd.setVisibility(View.VISIBLE);
            tv_content.setText("绑定手机号后，设置密码，即可用手机号登录~");
        }
        if (isBindPhone) {// 第三方强制登录绑定
            rl_bindphone_psd.setVisibility(View.VISIBLE);
            findViewById(R.id.leftButton).setVisibility(View.GONE);
            tv_content.setText("绑定手机号后，设置密码，即可用手机号登录~");
        }
        if (!fromSetting){
            tv_content.setText(getResources().getString(R.string.bing_phone_for_other));
            tv_content1.setVisibility(View.VISIBLE);
            tv_content1.setText(getResources().getString(R.string.bing_phone_for_other1));
        }
        if(fromGuihua){
            tv_content.setText(R.string.gh_prompt_bind_phone);
        }
    }

    /**
     * Validates the number before requesting an SMS code. Empty input and a malformed number get
     * separate toasts, and nothing is sent for either.
     */
    private void initOnclick() {
        String bindphone = et_bindphone.getText().toString().trim();
        if (!TextUtils.isEmpty(bindphone) && StringUtils2.isPhoneNumber(bindphone)) {// 手机号不为空，且输入格式正确
            requestBindPhoneVerficode(bindphone, 1);
        } else {// 手机号为空或者格式错误
            if (TextUtils.isEmpty(bindphone)) {
                PromptManager.showAppToast(this, "请填写手机号码");
            } else if (!StringUtils2.isPhoneNumber(bindphone)) {
                PromptManager.showAppToast(this, "手机号不正确");
            }
        }
    }

    /**
     * 绑定手机获取验证码，type 为 1 时开始倒计时
     */
    private void requestBindPhoneVerficode(String phon, final int type) {
        // Blocks repeat taps while the request is in flight. It is unblocked on error or when the
        // countdown finishes, since only a type 1 success starts the countdown.
        bindphone_yanzheng.setClickable(false);
        // fromGuihua is sent as 1 or 0, the same flag every UserService call on this screen
        // receives.
        UserService.sendBindPhoneCode(fromGuihua?1:0, phon, type, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                if (type == 1)
                    timeCount.start();
            }

            @Override
            public void onError(int status, ErrorInfo errorInfo) {
                bindphone_yanzheng.setClickable(true);
                // Error code 1060 opens the unbind-request dialog with the server's message; any
                // other error goes through the code-failure event.
                if (errorInfo.getError_code() == 1060) {
                    unboundMobileDialog(errorInfo.getMessage());
                } else {
                    code_msg = errorInfo.getMessage();
                    EventBus.getDefault().post(EventType.bindphone_fail_code);
                }
            }
        });
    }

    /**
     * Checks run in order: number present, number well formed, code present; the first failure
     * shows a toast and stops. The password is not checked here.
     */
    private void bindphone_finish() {
        final String bindphone = et_bindphone.getText().toString().trim();
        String verifycode = et_bindphone_verification_code.getText().toString().trim();
        final String password = et_bindphone_psd.getText().toString().trim();

        if (TextUtils.isEmpty(bindphone)) {
            PromptManager.showAppToast(this, "请填写手机号码");
            return;
        } else if (!StringUtils2.isPhoneNumber(bindphone)) {
            PromptManager.showAppToast(this, "手机号码不正确");
            return;
        } else if (TextUtils.isEmpty(verifycode)) {
            PromptManager.showAppToast(this, "请输入验证码");
            return;
        }
        // Third-party accounts take the password path, which ends with a fresh login; others bind
        // with the code only.
        if (AldatorApplication.getSharedPreferencesBoolean("login_others") ) {
            requestBindPhoneNetwork(verifycode, bindphone, password);
        } else {
            requestBindPhoneNetwork(verifycode, bindphone);
        }
    }

    /**
     * On success the stored credentials are cleared and the user is logged in again with the
     * nickname and the entered password. That login's tokens then replace the third-party ones.
     */
    private void requestBindPhoneNetwork(String verifycode, final String bindphone, final String password) {
        UserService.bindPhone(fromGuihua?1:0, verifycode, bindphone, password, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                // Writes empty tokens and zero ids before the login so no old credentials remain
                // if the chain fails later.
                initUserInfo();
                gotoLogin(nickname, password, bindphone);
            }

            @Override
            public void onError(int status, ErrorInfo errorInfo) {
                bind_msg = errorInfo.getMessage();
                EventBus.getDefault().post(EventType.bindphone_fail);
            }
        });
    }

    /**
     * 只绑定手机,不设置密码
     */
    private void requestBindPhoneNetwork(String verifycode, final String bindphone) {
        // Binds with the code alone. Success stores the number and finishes without a new login.
        UserService.bindPhoneWithCode(fromGuihua?1:0, verifycode, bindphone, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                // Reads the field again at callback time, untrimmed, rather than the trimmed value
                // that was validated.
                AldatorApplication.setSharedPreferences("bind_phone", et_bindphone.getText().toString());
                // The success event also makes onEventMainThread start the message service and
                // call finish.
                EventBus.getDefault().post(EventType.bindphone_success);
                finish();
            }

            @Override
            public void onError(int status, ErrorInfo errorInfo) {
                bind_msg = errorInfo.getMessage();
                EventBus.getDefault().post(EventType.bindphone_fail);
            }
        });

    }

    // 提示用户该手机是否被绑定了，待解绑
    private void unboundMobileDialog(String msg) {
        // Two-button dialog: the right button ("申请解绑") files an unbind request for the number
        // currently in the phone field, and the left one only dismisses.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(msg)
                .isTitleShow(false).style(1)
                .btnText("取消", "申请解绑")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f)
                .show();

        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {

            @Override
            public void onRightBtnClick() {
                unboundMobile(1, et_bindphone.getText().toString().trim());
            }
        });
    }

    // 申请解绑
    private void unboundMobile(int type, String mobile) {
        // The loading dialog is closed in onFinish, so it goes away after both success and error.
        PromptManager.showLoadingDialog(this, true);
        UserService.unboundMobile(type, mobile, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                PromptManager.showAppToast(getApplicationContext(), "该手机号已经提交给攒钱小秘书，请等待小秘书的私信通知");
            }

            @Override
            public void onError(int status, ErrorInfo errorInfo) {
                showErrorInfo(errorInfo);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted EventType. Only three values are
     * handled here; any other, such as login_fail, is ignored.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.bindphone_success) {// 绑定手机成功回调
            startMsgService();
            finish();
        } else if (eventType == EventType.bindphone_fail) {// 绑定失败回调
            if (!TextUtils.isEmpty(bind_msg)) {
                PromptManager.showAppToast(this, bind_msg);
            } else {
                PromptManager.showAppToast(this, "手机号码绑定失败");
            }
        } else if (eventType == EventType.bindphone_fail_code) {// 发送验证码失败
            // With no server message, a failed code request shows no toast at all.
            if (!TextUtils.isEmpty(code_msg)) PromptManager.showAppToast(this, code_msg);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook is called before the click is dispatched.
        VdsAgent.onClick(this, v);

        int id = v.getId();
        if (id == R.id.bindphone_yanzheng) {// 获取验证码
            initOnclick();
        }else if (id == R.id.bindphone_finish) {// 完成
            bindphone_finish();
        } else if (id == R.id.iv_clear_bindphone) {// 清除手机号码
            et_bindphone.setText("");
        } else if (id == R.id.iv_clear_psd) {// 清除密码
            et_bindphone_psd.setText("");
        } else if (id == R.id.iv_clear_verfication_code) {// 清除验证码
            et_bindphone_verification_code.setText("");
        } else if (id == R.id.finish){
            if (fromGuihua) {
                NewWebPageActivity.invoke(this, helpUrl);
            } else {
                startMsgService();
                MainTabActivity.invoke(this);
                finish();
            }
        }else if (id  == R.id.tv_none_verficode){
            callToUser();
        }
    }

    /**
     * 电话验证
     */
    private void callToUser() {
        // Builds the confirm dialog for a voice-call code. Confirming requests type 2 for the
        // current number, which does not start the countdown.
        View view = View.inflate(this, R.layout.logout_suggest, null);
        Button btn = (Button) view.findViewById(R.id.bt_ok);
        btn.setText("确定");
        btn.setTextColor(getResources().getColor(R.color.color_blue));
        TextView textView = (TextView) view.findViewById(R.id.tv_input);
        textView.setTextSize(14);
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                PromptManager.cancelPromptDialog();

                int id = v.getId();
                if (id == R.id.bt_ok) {// 发送验证码
                    String bindphone = et_bindphone.getText().toString().trim();
                    requestBindPhoneVerficode(bindphone, 2);
                }
            }
        }, this, view, "语音电话验证", "你将收到来自示例平台(010-55501234)的电话，请接听后，输入其中的验证码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is rebuilt on every onStart with the code field's current text. Any earlier
        // instance is unregistered first so two never stay registered at once.
        String code = et_bindphone_verification_code.getText().toString().trim();
        if (mSMSBroadcastReceiver != null) {
            unregisterReceiver(mSMSBroadcastReceiver);
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver(code);
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Registered at the highest priority an IntentFilter accepts.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Whatever the receiver passes to the listener is written straight into the code
                // field.
                et_bindphone_verification_code.setText(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down what onCreate and onStart set up: the SMS receiver, the EventBus registration
        // and the countdown.
        unregisterReceiver(mSMSBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        timeCount.cancel();
    }

    /**
     * 倒计时函数
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * Counts down from the given total, calling onTick at each interval and onFinish at the
         * end.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the send button locked and shows whole seconds left; for example, 58734 ms
            // displays as "58s".
            bindphone_yanzheng.setClickable(false);
            bindphone_yanzheng.setSelected(true);
            bindphone_yanzheng.setText(millisUntilFinished / 1000 + "s");
            // Integer division means the voice-code link appears once 40999 ms or less remain,
            // about 20 seconds into the 60-second count, and stays shown.
            if (millisUntilFinished / 1000 <= 40) {
                tv_none_verficode.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // Restores the button label, state and clickability so a new code can be requested.
            bindphone_yanzheng.setText("验证码");
            bindphone_yanzheng.setSelected(false);
            bindphone_yanzheng.setClickable(true);
        }
    }

    /**
     * Starts the message service and sets "islogin_home" only while the app reports a logged-in
     * user.
     */
    private void startMsgService() {
        if (AldatorApplication.isLogin()) {// 绑定成功并且登录成功
            Intent intent = new Intent(this, MsgService.class);
            AldatorApplication.setSharedPreferences("islogin_home",true);
            startService(intent);
        }
    }

    /**
     * 正常登录
     */
    private void gotoLogin(String userName, final String pwd, final String phone) {

        // Success hands the tokens to processAccountInfo. Failure reuses the bind-failure event,
        // so the user sees the login error as a bind error.
        UserService.login(userName, pwd, new ResponseCallback<TokenInfo>() {
            @Override
            public void onSuccess(int statusCode, TokenInfo response) {
                processAccountInfo(response, phone);
            }

            @Override
            public void onError(int status, ErrorInfo errorInfo) {
                bind_msg = errorInfo.getMessage();
                EventBus.getDefault().post(EventType.bindphone_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    protected void getUserInfo(String accessToken, final String phone) {
        // Last step of the password path. It saves the profile, then posts bindphone_user,
        // bindphone_success and login_dispear, joins the group and posts login_success.
        UserService.getUserInfo(new ResponseCallback<UserBean>() {

            @Override
            public void onSuccess(int statusCode, UserBean userInfo) {
                if (userInfo != null) {
                    setUserInfo(userInfo);
                }
                // Clearing "login_others" makes later checks treat the account as a normal phone
                // login.
                AldatorApplication.setSharedPreferences("login_others", false);
                AldatorApplication.setSharedPreferences("bind_phone", phone);
                EventBus.getDefault().post(EventType.bindphone_user);
                EventBus.getDefault().post(EventType.bindphone_success);
                EventBus.getDefault().post(EventType.login_dispear);// 消失登陆界面

                GroupJoinService.join();
                EventBus.getDefault().post(EventType.login_success);// 登录成功、加群
            }

            @Override
            public void onError(int status, ErrorInfo errorInfo) {
                bind_msg = errorInfo.getMessage();
                EventBus.getDefault().post(EventType.bindphone_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 处理登陆返回的用户数据
     */
    private void processAccountInfo(TokenInfo tokenInfo, final String phone) {
        // A null token posts login_fail, which this activity's event handler does not act on.
        if (null != tokenInfo) {
            AldatorApplication.setSharedPreferences("login_others", false);
            updateAuthInfo(tokenInfo);
            getUserInfo(tokenInfo.getAccess_token(), phone);
        } else {
            EventBus.getDefault().post(EventType.login_fail);
        }
    }

    /**
     * 存储用户信息
     */
    private void updateAuthInfo(TokenInfo tokenInfo) {
        // Stores the token type, access token and refresh token under the keys initUserInfo
        // clears.
        if (null != tokenInfo) {
            AldatorApplication.setSharedPreferences("token_type", tokenInfo.getToken_type());
            AldatorApplication.setSharedPreferences("token", tokenInfo.getAccess_token());
            AldatorApplication.setSharedPreferences("refresh_token", tokenInfo.getRefresh_token());
        } else {
            AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
        }
    }


    /**
     * 设置用户信息
     */
    private void setUserInfo(UserBean userInfo) {

        // The user id is written under both "user_id" and "userId"; initUserInfo resets both.
        AldatorApplication.setSharedPreferencesLong("user_id",
                userInfo.getUserId());
        AldatorApplication.setSharedPreferencesLong("userId",
                userInfo.getUserId());

        AldatorApplication.setSharedPreferences("usernickname",
                userInfo.getName());
        AldatorApplication.setSharedPreferencesInt("gender",
                userInfo.getGender());
        AldatorApplication.setSharedPreferencesInt("status",
                userInfo.getStatus());

        // Also persists the full user record through DraftService alongside the preference values.
        DraftService.getInstance(this).saveUser(userInfo);
    }

    /**
     * 清空用户信息
     */
    private void initUserInfo() {
        // Resets only the three token keys and the two id keys; nickname, gender and status are
        // left as they were.
        AldatorApplication
                .setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication
                .setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0);
        AldatorApplication.setSharedPreferencesLong("userId", 0);
    }

}
