/*
 * Registers a new account either by phone number, verification code and password, or by
 * authorizing with WeChat, Weibo or QQ and then logging in with that platform's token. The phone
 * path calls register, then logs in with the same credentials, stores the returned tokens, fetches
 * the user profile and saves it to shared preferences and a local store. The third-party path
 * sends the platform token and user id through mHandler to handleMessage, which calls the
 * third-party login and then joins the same login and profile chain. Each network outcome is
 * posted as an EventType on EventBus, and onEventMainThread turns it into dialog dismissal, toasts
 * and navigation, so EventBus registration in onCreate must come before any request. An SMS
 * receiver registered in onStart writes incoming codes into the code field.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;
import com.aldator.app.AppConfig;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GuideService;
import com.aldator.network.service.LabelService;
import com.aldator.network.service.UserService;
import com.aldator.utils.SMSBroadcastReceiver;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

@SuppressLint("ResourceAsColor")
public class RegistActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    private final static int MSG_AUTH_ERROR = 3;
    private final static int MSG_AUTH_COMPLETE = 4;
    /**
     * Message code whose obj is a String array of login name, platform user id, token and type,
     * built in onComplete and unpacked in handleMessage.
     */
    private final static int GOTO_LOGIN = 7;

    private EditText regist_phone, regist_verification_code_content;
    private TextView regist_verification_code;
    private EditText passwdField;
    private RelativeLayout rl_regist_phone, rl_regist_psd, ll_regist_verfiycode;
    private ImageView iv_regist_phone, iv_regist_psd, iv_regist_yanzheng, iv_clear_phone, iv_clear_psd, iv_clear_verfiy;
    private TextView tv_none_verficode;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private Handler mHandler;
    private ResendCodeTimer timer;
    /**
     * Server error text shown by the regist_fail branch of onEventMainThread; it is set before
     * regist_fail is posted, and a null or empty value falls back to the generic failure toast.
     */
    private String regist_msg;
    /**
     * Set by the third-party buttons to "wechat", "weibo" or "qq" just before authorize is called.
     */
    private String loginType;
    /**
     * Last profile saved by setUserInfo; the regist_success_three branch passes it to
     * CreateAccountActivity as the "userInfo" extra.
     */
    private UserBean info;

    /**
     * 是否从 from_gh_save 入口进入
     */
    private boolean isFromGhSave = false;
    /**
     * Login names placed first in the GOTO_LOGIN payload; loginSNS later hands them to gotoLogin
     * as its phone argument.
     */
    private static final String WECHAT_LOGIN_NAME = "tlc_app_oauth_wechat";
    private static final String TECENT_QQ_LOGIN_NAME = "tlc_app_oauth_qq";
    private static final String SINA_WEIBO_LOGIN_NAME = "tlc_app_oauth_weibo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        setContentView(R.layout.regist);
        // Results of every request arrive only as EventBus events, so registration has to happen
        // before any click can start one; onDestroy unregisters.
        EventBus.getDefault().register(this);
        isFromGhSave = getIntent().getBooleanExtra("from_gh_save", false);
        // 60 000 ms with a 1 000 ms interval gives about one tick per second, so the code button
        // counts down from roughly "59s" to zero.
        timer = new ResendCodeTimer(60000, 1000);
        initSubViews();
        initView();
        // Created on the main thread in onCreate, so handleMessage runs on the main thread and can
        // touch views and show dialogs.
        mHandler = new Handler(this);
    }

    /**
     * Starts the activity with no extras, so from_gh_save reads false and the third-party buttons
     * get listeners.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        // The from_gh_save entry shows a prompt and hides the third-party block; in that case the
        // three platform buttons never get click listeners.
        if (isFromGhSave) {
            TextView tv_gh_prompt = (TextView) findViewById(R.id.tv_gh_prompt);
            tv_gh_prompt.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_view).setVisibility(View.GONE);
            findViewById(R.id.regist_ll2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_wechat).setOnClickListener(this);
            findViewById(R.id.btn_sina).setOnClickListener(this);
            findViewById(R.id.btn_qq).setOnClickListener(this);
        }
        // These fields are read by the focus listeners and click handlers, so they must be bound
        // before initChange and initFocus run below.
        regist_verification_code = (TextView) findViewById(R.id.regist_verification_code);
        regist_verification_code_content = (EditText) findViewById(R.id.regist_verification_code_content);
        regist_phone = (EditText) findViewById(R.id.regist_phone);
        passwdField = (EditText) findViewById(R.id.passwd_regist);

        regist_verification_code.setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);


        initChange();
        initFocus();
    }

    /**
     * Binds the rows, icons and clear buttons that the focus listeners restyle, and wires the
     * clear buttons and the voice-code link to onClick.
     */
    private void initChange() {
        rl_regist_phone = (RelativeLayout) findViewById(R.id.rl_regist_phone);
        iv_regist_phone = (ImageView) findViewById(R.id.iv_regist_phone);
        iv_clear_phone = (ImageView) findViewById(R.id.iv_clear_phone);

        rl_regist_psd = (RelativeLayout) findViewById(R.id.rl_regist_psd);
        iv_regist_psd = (ImageView) findViewById(R.id.iv_regist_psd);
        iv_clear_psd = (ImageView) findViewById(R.id.iv_clear_psd);

        ll_regist_verfiycode = (RelativeLayout) findViewById(R.id.ll_regist_verfiycode);
        iv_regist_yanzheng = (ImageView) findViewById(R.id.regist_yanzheng);
        iv_clear_verfiy = (ImageView) findViewById(R.id.iv_clear_verfiy);

        iv_clear_phone.setOnClickListener(this);
        iv_clear_psd.setOnClickListener(this);
        iv_clear_verfiy.setOnClickListener(this);
        tv_none_verficode = (TextView) findViewById(R.id.tv_none_verficode);
        tv_none_verficode.setOnClickListener(this);
    }

    /**
     * Each of the three fields follows the same rule: focused or non-empty shows the bordered row
     * and active icon, unfocused and empty shows the plain ones; the clear icon is hidden on blur
     * and, for phone and password, shown on focus only when text is present.
     */
    private void initFocus() {
        regist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String userPhoneTxt = regist_phone.getText().toString();
                if (hasFocus) {
                    rl_regist_phone.setBackgroundResource(R.drawable.all_bordered);
                    iv_regist_phone.setBackgroundResource(R.drawable.regist_phoned);
                    if (!TextUtils.isEmpty(userPhoneTxt)) {
                        iv_clear_phone.setVisibility(View.VISIBLE);
                    }

                } else {
                    iv_clear_phone.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(userPhoneTxt)) {
                        rl_regist_phone.setBackgroundResource(R.drawable.all_bordered);
                        iv_regist_phone.setBackgroundResource(R.drawable.regist_phoned);
                    } else {
                        rl_regist_phone.setBackgroundResource(R.drawable.all_border);
                        iv_regist_phone.setBackgroundResource(R.drawable.regist_phone);
                    }
                }
            }
        });

        passwdField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String psdTxt = passwdField.getText().toString();
                if (hasFocus) {
                    rl_regist_psd.setBackgroundResource(R.drawable.all_bordered);
                    iv_regist_psd.setBackgroundResource(R.drawable.regist_psded);
                    if (!TextUtils.isEmpty(psdTxt)) {
                        iv_clear_psd.setVisibility(View.VISIBLE);
                    }

                } else {
                    iv_clear_psd.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(psdTxt)) {
                        rl_regist_psd.setBackgroundResource(R.drawable.all_bordered);
                        iv_regist_psd.setBackgroundResource(R.drawable.regist_psded);
                    } else {
                        rl_regist_psd.setBackgroundResource(R.drawable.all_border);
                        iv_regist_psd.setBackgroundResource(R.drawable.regist_psd);
                    }
                }
            }
        });

        regist_verification_code_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String verfiTxt = regist_verification_code_content.getText().toString();
                if (hasFocus) {
                    ll_regist_verfiycode.setBackgroundResource(R.drawable.all_bordered);
                    iv_regist_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
                    if (!TextUtils.isEmpty(verfiTxt)) {
                    }

                } else {
                    iv_clear_verfiy.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(verfiTxt)) {
                        ll_regist_verfiycode.setBackgroundResource(R.drawable.all_bordered);
                        iv_regist_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
                    } else {
                        ll_regist_verfiycode.setBackgroundResource(R.drawable.all_border);
                        iv_regist_yanzheng.setBackgroundResource(R.drawable.regist_verficode);
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the view id is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_clear_phone:
                regist_phone.setText("");
                break;
            case R.id.iv_clear_psd:
                passwdField.setText("");
                break;
            case R.id.iv_clear_verfiy:
                regist_verification_code_content.setText("");
                break;
            case R.id.tv_none_verficode:
                callToUser();
                break;

            // The number is checked for emptiness first and format second; only a valid number
            // reaches regist_verification_code, with country code 1 and scene 1, the one scene
            // whose success starts the countdown timer.
            case R.id.regist_verification_code:
                String phone = regist_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    PromptManager.showAppToast(this, "请输入手机号");
                } else if (!StringUtils2.isPhoneNumber(phone)) {
                    PromptManager.showAppToast(this, "手机号码不正确");
                } else {
                    regist_verification_code(1, 1, phone);
                }
                break;

            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebPageActivity.class);
                intent.putExtra("url", "http://www.regist-app.example/app/agreement");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                break;

            case R.id.btn_wechat:
                // Each platform button records its login type and then authorizes; the outcome
                // comes back through this activity's PlatformActionListener methods.
                loginType = "wechat";
                authorize(ShareSDK.getPlatform(this, Wechat.NAME));
                break;
            case R.id.btn_sina:
                loginType = "weibo";
                authorize(ShareSDK.getPlatform(this, SinaWeibo.NAME));
                break;
            case R.id.btn_qq:
                loginType = "qq";
                authorize(ShareSDK.getPlatform(this, QQ.NAME));
                break;


        }
    }

    /**
     * Stops with a network toast when offline; otherwise a stored account is removed first so the
     * platform runs a fresh authorization instead of reusing the cached one, and this activity is
     * set as the listener before authorize is called.
     */
    private void authorize(Platform plat) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            return;
        }
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.authorize();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            mHandler.sendMessage(msg);
        }

        // The platform token is carried on as the access token for the third-party login; the
        // platform user id goes with it.
        String openid = platform.getDb().getToken();
        String userId = platform.getDb().getUserId();
        long expires = platform.getDb().getExpiresIn();
        // Platform to type mapping: Weibo 1, QQ 2, WeChat 3; any other platform keeps type 0 and
        // the QQ login name. For QQ the payload becomes {qq login name, userId, token, "2"}.
        int type = 0;
        String firstName = "";
        if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
            type = 1;
            firstName = SINA_WEIBO_LOGIN_NAME;
        } else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
            type = 2;
            firstName = TECENT_QQ_LOGIN_NAME;
        } else if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
            type = 3;
            firstName = WECHAT_LOGIN_NAME;
        } else {
            firstName = TECENT_QQ_LOGIN_NAME;
        }

        // The type travels as a string and is parsed back in handleMessage, so the array order
        // here must match the indexes read there.
        Message msg = new Message();
        msg.what = GOTO_LOGIN;
        msg.obj = new String[]{firstName, userId, openid, String.valueOf(type)};
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only a missing WeChat client produces a toast; other errors and cancellation leave the
        // screen unchanged.
        if (throwable instanceof WechatClientNotExistException) {
            PromptManager.showAppToast(this, "没有安装微信客户端");
        }
    }

    /**
     * Builds the voice-call dialog from an inflated layout; its OK button requests scene 2 for the
     * trimmed phone field as it stands, without the empty and format checks done for the code
     * button.
     */
    private void callToUser() {
        View view = View.inflate(this, R.layout.logout_suggest, null);
        final Button okBtn = (Button) view.findViewById(R.id.bt_ok);
        final TextView suggestTv = (TextView) view.findViewById(R.id.tv_input);
        suggestTv.setTextSize(14);
        okBtn.setText("确定");
        okBtn.setTextColor(getResources().getColor(R.color.color_blue));
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The dialog is closed before the id is checked, so any button in it dismisses it
                // and only bt_ok sends the request.
                PromptManager.cancelPromptDialog();
                switch (view.getId()) {
                    case R.id.bt_ok:
                        //请求语音验证码
                        regist_verification_code(1, 2, regist_phone.getText().toString().trim());
                        break;
                }
            }
        }, this, view, "语音电话验证", "你将收到来自" + "示例客服(010-00000000)的电话，请接听后，输入其中的验证码");
    }


    /**
     * The code button is disabled while the request is pending and re-enabled in onFinish; the
     * countdown started on scene 1 success keeps it locked through its ticks.
     */
    private void regist_verification_code(int country_code, final int scene, String phone) {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            return;
        }

        regist_verification_code.setClickable(false);

        UserService.sendVerificationCode(country_code, scene, phone, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int i, UserBean userBean) {
                if (scene == 1) {
                    timer.start();
                }

            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                // With a connection and a non-null ErrorInfo the server message is shown through
                // regist_fail; a null ErrorInfo while online shows nothing, and a lost connection
                // shows a direct toast.
                if (NetworkUtils.isNetworkAvailable(RegistActivity.this)) {
                    if (errorInfo != null) {
                        regist_msg = errorInfo.getMessage();
                        EventBus.getDefault().post(EventType.regist_fail);
                    }
                } else {
                    PromptManager.showAppToast(RegistActivity.this, "请连接网络");
                }
            }

            @Override
            public void onFinish() {
                regist_verification_code.setClickable(true);
            }
        });
    }

    /**
     * Public with a single View parameter, the signature used by layout-declared click handlers.
     * getCurrentFocus can return null when nothing has focus, and the catch absorbs that so
     * validation still runs.
     */
    public void onRegistAction(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String phone = regist_phone.getText().toString().trim();
        final String password = passwdField.getText().toString().trim();
        String verificationCode = regist_verification_code_content.getText().toString().trim();
        // Checks run in order and stop at the first failure. The password is trimmed before its
        // length is counted, so " abc12 " counts as 5 characters and is rejected, while "abc123"
        // passes.
        if (TextUtils.isEmpty(phone)) {
            PromptManager.showAppToast(this, "请填写手机号码");
        } else if (!StringUtils2.isPhoneNumber(phone)) {
            PromptManager.showAppToast(this, "手机号码不正确");
        } else if (TextUtils.isEmpty(verificationCode)) {
            PromptManager.showAppToast(this, "请输入验证码");
        } else if (password.length() == 0) {
            PromptManager.showAppToast(this, "请设置密码");
        } else if (password.length() < 6) {
            PromptManager.showAppToast(this, "密码长度要在6位以上！");
        } else {
            // This loading dialog is closed only by the success or failure branches of
            // onEventMainThread.
            PromptManager.showLoadingDialog(this, "正在注册中...");
            regist_network(phone, password, verificationCode);
        }
    }

    private void regist_network(final String phone, final String password, final String verification_code) {

        // Registration stores the access token, then logs in again with the same phone and
        // password to obtain the full token set and profile, with fromOthers false.
        UserService.register(phone, password, verification_code, new ResponseCallback<TokenInfo>() {
            @Override
            public void onSuccess(int i, TokenInfo tokenInfo) {
                AldatorApplication.setSharedPreferences("token", tokenInfo.getAccess_token());
                gotoLogin(phone, password, false);
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                // A null ErrorInfo leaves regist_msg null, which makes the failure branch show the
                // generic message.
                regist_msg = errorInfo != null ? errorInfo.getMessage() : null;
                EventBus.getDefault().post(EventType.regist_fail);
            }
        });
    }

    /**
     * Shared by the phone and third-party flows; fromOthers decides which success event
     * processSuccessResult posts.
     */
    private void gotoLogin(final String phone, String password, final boolean fromOthers) {
        UserService.login(phone, password, new ResponseCallback<TokenInfo>() {
            @Override
            public void onSuccess(int i, TokenInfo tokenInfo) {
                processAccountInfo(tokenInfo, fromOthers);
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                processFailResult(errorInfo);
            }
        });
    }

    /**
     * 注册成功后请求引导
     */
    private void requestGuide() {
        // Asks the server for the guide type stored as an int preference; both callbacks are
        // empty, so the result does not affect this screen.
        GuideService.getGuide(AldatorApplication.getSharedPreferencesInt(
                "guide_type"), new ResponseCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(int i, HashMap<String, Object> objectHashMap) {

            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }
        });
    }


    /**
     * Uploads tag ids kept as one pipe-separated string; the pipe is escaped because split takes a
     * regex, so "3|7|12" becomes ["3","7","12"]. A null or empty string means no upload, and the
     * result is ignored.
     */
    private void uploadobbyHLabel(final UserBean info, final boolean fromOthers) {

        List<String> selectedTagIdList = null;
        if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds)) {
            selectedTagIdList = Arrays.asList(AldatorApplication.selectedTagIds.split("\\|"));
        }
        if (selectedTagIdList == null || selectedTagIdList.isEmpty()) {
            return;
        }

        LabelService.uploadLabels(selectedTagIdList, new ResponseCallback<LabelInfo>() {
            @Override
            public void onSuccess(int i, LabelInfo labelInfo) {
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * A non-null token clears login_others, saves the tokens and fetches the profile; a null token
     * posts regist_fail without touching regist_msg.
     */
    private void processAccountInfo(TokenInfo auth, boolean fromOthers) {
        if (auth != null) {
            AldatorApplication.setSharedPreferences("login_others", false);
            updateAuthInfo(auth);
            getUserInfo(auth.getAccess_token(), fromOthers);
        } else {
            EventBus.getDefault().post(EventType.regist_fail);
        }
    }

    /**
     * Stored tokens are blanked so a failed login leaves no partial session; the ErrorInfo is not
     * read, so its message is not shown.
     */
    private void processFailResult(ErrorInfo errorInfo) {
        destoryAuthInfo();
        EventBus.getDefault().post(EventType.regist_fail);
    }

    /**
     * 获取用户信息
     *
     * @param access_token
     */
    protected void getUserInfo(String access_token, final boolean fromOthers) {
        // The access_token argument is not passed on; the profile request is made without it. The
        // profile is saved first, then the tag upload is started.
        UserService.getUserInfo(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int i, UserBean userBean) {
                processSuccessResult(userBean, fromOthers);
                uploadobbyHLabel(userBean, fromOthers);
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                processFailResult(errorInfo);
            }
        });
    }

    /**
     * setUserInfo must run before the flag write at the end, because that key is built from the
     * "user_id" it stores; with a null profile the key uses whatever id was stored before.
     * login_success is always posted after the registration event.
     */
    private void processSuccessResult(UserBean info, boolean fromOthers) {
        if (info != null) {
            setUserInfo(info);
            GrowingIO growingIO = GrowingIO.getInstance();
            // Concatenating with "" turns the numeric id into the string the analytics call takes.
            growingIO.setCS1("user_id", info.getUserId() + "");
            growingIO.setCS3("name", info.getName());
            growingIO.setCS4("mobile", info.getMobile());
            Track.onRegist(String.valueOf(info.getUserId()));
        }

        if (fromOthers) {
            EventBus.getDefault().post(EventType.regist_success_three);
        } else {
            EventBus.getDefault().post(EventType.regist_success);
        }

        EventBus.getDefault().post(EventType.login_success);
        if (!fromOthers) {
            AldatorApplication.setSharedPreferences(AppConfig.UserKeys.USER_FLAG_PREFIX + AldatorApplication.getSharedPreferencesLong("user_id"), true);
        }
    }

    /**
     * Writes empty strings rather than removing the keys.
     */
    private void destoryAuthInfo() {
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
    }

    /**
     * processAccountInfo already checks for null, so the logging branch is not reached from that
     * caller.
     */
    private void updateAuthInfo(TokenInfo auth) {
        if (auth != null) {
            AldatorApplication.setSharedPreferences("token_type", auth.getToken_type());
            AldatorApplication.setSharedPreferences("token", auth.getAccess_token());
            AldatorApplication.setSharedPreferences("refresh_token", auth.getRefresh_token());
        } else {
            AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
        }
    }

    /**
     * Requires a non-null profile; the id is written under both "user_id" and "userId", and the
     * profile is also saved to the local draft store.
     */
    private void setUserInfo(UserBean info) {
        this.info = info;
        AldatorApplication.setSharedPreferencesLong("user_id", info.getUserId());
        AldatorApplication.setSharedPreferencesLong("userId", info.getUserId());
        AldatorApplication.setSharedPreferencesInt("gender", info.getGender());
        AldatorApplication.setSharedPreferencesInt("status", info.getStatus());
        AldatorApplication.setSharedPreferences("bind_phone", info.getMobile());
        AldatorApplication.setSharedPreferences("usernickname", info.getName());
        AldatorApplication.setSharedPreferences("user_avatar", info.getAvatar());
        AldatorApplication.setSharedPreferences("isInWhiteList", info.isInWhiteList());
        DraftService.getInstance(this).saveUser(info);
    }

    /**
     * EventBus delivers each posted EventType here on the main thread; login_success and
     * login_fail match no branch and are ignored by this screen.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.regist_success) {
            PromptManager.cancelLoadingDialog();
            // The guide is requested only the first time; guide_user is set afterwards so later
            // registrations skip it.
            if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")) {
                requestGuide();
            }
            AldatorApplication.setSharedPreferences("guide_user", true);
            // The phone path always opens CreateAccountActivity with isRegist false and closes
            // this screen.
            Intent intent = new Intent(this, CreateAccountActivity.class);
            intent.putExtra("isRegist", false);
            startActivityForResult(intent, -1);
            finish();
        } else if (event == EventType.regist_success_three) {
            PromptManager.cancelLoadingDialog();
            AldatorApplication.setSharedPreferences("guide_user", true);
            // noshow_course triggers one guide request and is then cleared, so it fires once.
            if (AldatorApplication.getSharedPreferencesBoolean("noshow_course")) {
                requestGuide();
                AldatorApplication.setSharedPreferences("noshow_course", false);
            }

            // isThreeLogin was saved from the third-party login's first-time flag; a first-time
            // user goes to CreateAccountActivity with the profile and the flag is cleared, while a
            // returning user goes to the main tabs.
            if (AldatorApplication.getSharedPreferencesBoolean("isThreeLogin")) {
                Intent intent = new Intent(this, CreateAccountActivity.class);
                intent.putExtra("isRegist", true);
                intent.putExtra("userInfo", info);
                AldatorApplication.setSharedPreferences("login_others", true);
                startActivityForResult(intent, -1);
                AldatorApplication.setSharedPreferences("isThreeLogin", false);

                AldatorApplication.setSharedPreferences(AppConfig.UserKeys.USER_FLAG_PREFIX + AldatorApplication.getSharedPreferencesLong("user_id"), true);
                finish();
            } else {
                AldatorApplication.setSharedPreferences("islogin_home", true);
                MainTabActivity.invoke(this);
                finish();
            }
        } else if (event == EventType.regist_fail) {
            // Shared by every failure path: closes the loading dialog and shows the server message
            // or the generic text.
            PromptManager.cancelLoadingDialog();
            if (!TextUtils.isEmpty(regist_msg)) {
                PromptManager.showAppToast(this, regist_msg);
            } else {
                PromptManager.showAppToast(this, "注册失败");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver gets the phone field's value at this moment; edits made later are not
        // passed to it.
        String phone = regist_phone.getText().toString().trim();
        // onStart can run many times, so any earlier receiver is unregistered before a new one
        // replaces it, avoiding duplicate registrations.
        if (mSMSBroadcastReceiver != null) {
            unregisterReceiver(mSMSBroadcastReceiver);
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver(phone);
        IntentFilter filter = new IntentFilter(ACTION);
        // Highest priority asks for this receiver to be called early among receivers of the SMS
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, filter);

        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // A received message text is written straight into the verification code field.
                regist_verification_code_content.setText(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(mSMSBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GOTO_LOGIN: {
                String[] obj = (String[]) msg.obj;
                // Indexes 0 to 3 follow the array built in onComplete: login name, user id, token,
                // type.
                login(obj[0], obj[1], obj[2], Integer.parseInt(obj[3]));
            }
            break;
        }
        return false;
    }

    private void login(String sns, String userId, String access_token, int type) {
        // A null platform token ends the flow silently, before any loading dialog is shown.
        if (access_token != null && type != -1) {
            loginSNS(sns, userId, access_token, type);
        }
    }

    /**
     * On an OK status the first-time flag is saved, login_others is set and login proceeds with
     * the login name and platform user id through gotoLogin; any other status posts regist_fail
     * with the generic message, and a failure posts login_fail before regist_fail.
     */
    private void loginSNS(final String sns, final String userId, String access_token, final int type) {
        PromptManager.showLoadingDialog(this, "正在注册中...");
        UserService.loginByThirdParty(type, access_token, userId, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int i, UserBean userBean) {
                if (i == StatusCode.OK.getValue()) {
                    AldatorApplication.setSharedPreferences("isThreeLogin", userBean.getIs_first());
                    AldatorApplication.setSharedPreferences("login_others", true);
                    // Only Weibo (1) and QQ (2) produce a registration statistics event; WeChat
                    // (3) records none.
                    if (type == 1) {
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "register", "weibo", "register_page");
                    } else if (type == 2) {
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "register", "qq", "register_page");
                    }
                    gotoLogin(sns, userId, true);
                } else {
                    regist_msg = null;
                    EventBus.getDefault().post(EventType.regist_fail);
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.login_fail);
                regist_msg = errorInfo != null ? errorInfo.getMessage() : null;
                EventBus.getDefault().post(EventType.regist_fail);
            }
        });
    }

    /**
     * Countdown that drives the code button's label and lock state and reveals the voice-code
     * link.
     */
    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button locked for the whole countdown even if
            // another path re-enables it meanwhile.
            regist_verification_code.setClickable(false);
            regist_verification_code.setBackgroundColor(getResources().getColor(R.color.color_DDDDDD));
            // From 40 seconds left, about 20 seconds after the start, the voice-code link becomes
            // visible and nothing here hides it again.
            if (millisUntilFinished / 1000 <= 40) {
                tv_none_verficode.setVisibility(View.VISIBLE);
            }
            // Integer division drops the fraction, so 59 500 ms remaining shows "59s".
            regist_verification_code.setText(millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {
            // Restores the clickable button, its background and the original label once the
            // countdown ends.
            regist_verification_code.setClickable(true);
            regist_verification_code.setBackgroundResource(R.drawable.verfiycode);
            regist_verification_code.setText("验证码");
        }
    }

    /**
     * System broadcast action for an incoming SMS, used to build the receiver's filter in onStart.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
}
