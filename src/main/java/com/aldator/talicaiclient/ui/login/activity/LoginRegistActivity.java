/*
 * Runs a login screen with four ways in: an SMS code by phone, account and password, carrier
 * one-tap login through JVerificationInterface, and QQ, Weibo or WeChat authorization through
 * ShareSDK. Click handlers check the fields and the agreement box, then call the presenter. Its
 * callbacks store tokens and user fields in shared preferences and end by posting EventType values
 * on EventBus. onEventMainThread turns those events into toasts, opens nextLink and finishes.
 * Before an SMS code is sent, a local web page runs a check, and its JavaScript bridge returns the
 * captcha. Fields such as isPwdLogin, loginType, login_msg and needToast carry state between these
 * asynchronous steps.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CreateAccountActivity;
import com.aldator.client.LoginActivity;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.login.LoginRegistContract;
import com.aldator.talicaiclient.util.PermissionUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.aldator.view.HyperLinkedTextView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.config.AppPaths;
import app.presale.login.LoginRegistPresenter;
import app.permission2.LoginPermissionHandler;
import app.core.config.PrefKeys.ApiConfig;
import app.core.config.PrefKeys.UserPrefKeys;
import app.core.db.cache.DataCache;
import app.model.LoginState;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.core.analytics.Analytics;
import app.core.config.PrefKeys;
import app.events.PermissionDialogUtils;

/**
 * Reachable as "/path/login". ARouter's generated injector sets nextLink, source and quick from
 * the "next", "source" and "quick" extras. The Handler.Callback interface serves GOTO_LOGIN
 * messages, and PlatformActionListener receives ShareSDK authorization results.
 */
@Route(path = "/path/login")
public class LoginRegistActivity extends BaseActivity<LoginRegistPresenter> implements LoginRegistContract.View, Handler.Callback, PlatformActionListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Public labels for the screen a login started from. Within this class, source is compared
     * only with the literal "Web页", never with these constants.
     */
    public static final String SOURCE_GUANZHU = "关注页";
    public static final String SOURCE_TIEZI = "帖子页";
    public static final String SOURCE_GEREN = "个人主页";
    public static final String SOURCE_HUATI = "话题页";
    public static final String SOURCE_FUWU = "服务页";
    public static final String SOURCE_BAOXIAN = "保险页";
    public static final String SOURCE_JIJIN = "基金页";
    public static final String SOURCE_XIAOZU = "小组页";
    public static final String SOURCE_JINGXUAN = "精选页";
    public static final String SOURCE_DAOHANG = "导航";
    /**
     * Login names sent to the presenter with a platform's uid and token. onComplete picks one by
     * platform name, and loginStatistics maps the QQ and Weibo names to provider sign-ins.
     */
    private static final String TECENT_QQ_LOGIN_NAME = "tlc_app_oauth_qq";
    private static final String SINA_WEIBO_LOGIN_NAME = "tlc_app_oauth_weibo";
    private static final String WECHAT_LOGIN_NAME = "tlc_app_oauth_wechat";
    private static final String TAG = "LoginRegistActivity";
    /**
     * A "what" value for mHandler. handleMessage switches on GOTO_LOGIN, whose obj is the
     * four-string array built in onComplete.
     */
    private static final int GOTO_LOGIN = 7;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;//授权失败
    private static final int MSG_AUTH_COMPLETE = 4;//授权成功
    /**
     * invoke puts this string in as both the extra key and its value.
     */
    public static final String ACTICITY_PATH = "登陆页";
    /**
     * Intent extra key. When true, close and back go to "/main/homepage" instead of finishing, and
     * isHome is forced to false.
     */
    public static final String FROM_GH_SAVE = "from_gh_save";
    /**
     * Link opened after a successful login, or at once by initInject if a session already exists.
     * It is cleared when the user switches to LoginActivity and replaced by the "next" extra in
     * onNewIntent.
     */
    @Autowired(name = "next")
    public String nextLink;
    @Autowired
    public String source;
    /**
     * Display name of the social platform picked in onViewClicked.
     */
    private String userType = null;
    @BindView(R.id.tv_login)
    public TextView loginTv;
    @BindView(R.id.et_username)
    public EditText etUsername;
    @BindView(R.id.et_passwd)
    public EditText etPasswd;
    @BindView(R.id.tv_use_passwd)
    public TextView usePasswdTv;
    @BindView(R.id.iv_sina)
    public ImageView sinaIv;
    @BindView(R.id.iv_qq)
    public ImageView qqIv;
    @BindView(R.id.iv_wechat)
    public ImageView wechatIv;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.edit_phone)
    public EditText phoneEdit;
    @BindView(R.id.edit_vercode)
    public EditText codeEdit;
    @BindView(R.id.tv_get_code)
    public TextView getCodeTv;
    @BindView(R.id.iv_close)
    public ImageView closeIv;
    @BindView(R.id.cb_agree)
    public CheckBox agreeCb;
    @BindView(R.id.tv_agree)
    public HyperLinkedTextView agreeTv;
    @BindView(R.id.rl_pwd_login)
    public RelativeLayout rlPwdLogin;
    @BindView(R.id.rl_code_login)
    public RelativeLayout rlCodeLogin;
    @BindView(R.id.tv_other_title)
    public TextView otherTitleTv;
    @BindView(R.id.ll_other_login)
    public LinearLayout llOtherLogin;
    @BindView(R.id.tv_no_code)
    public TextView noCodeTv;
    @BindView(R.id.tv_pwd_desc)
    public TextView tvPwdDesc;
    private TextView switchTV;
    private Handler mHandler;
    /**
     * SMS code kept by login() so goCreateAccount can pass it to SetPersonalDataActivity.
     */
    private String code;
    /**
     * Last failure text. processFailResult and SNSError write it, and the login_fail handler in
     * onEventMainThread reads it.
     */
    private String login_msg;
    private UserBean userInfo;
    /**
     * processFailResult clears this for error codes that show their own dialog, so the login_fail
     * handler does not repeat the text as a toast.
     */
    private boolean needToast = true;
    private boolean isQuick = false;
    private boolean isAgree = false;
    /**
     * Taken from the quick-login response in success(). setUser reads it to decide whether an SMS
     * login goes to goCreateAccount or finishes.
     */
    private boolean hasPassw = false;
    private boolean isHome;
    /**
     * Only the GhSave case changes what close and back do.
     */
    private boolean isFromGhSave; //是否是来自GhSave时，点启动页点返回键返回GhSave页
    @BindView(R.id.pwd_login)
    public Button pwdLogin;
    /**
     * Zero is the default entry. With any non-zero value, setUser finishes directly and
     * goCreateAccount skips the personal-data screen.
     */
    @Autowired
    public int quick;
    private boolean mHasPermission;
    /**
     * Stays empty until the first SDK-unavailable error in initJpushVerify. After that, later
     * failures show the second message.
     */
    public String initMsg;

    /**
     * With a session already present, the screen forwards to nextLink and closes without running
     * dependency injection. Otherwise the activity component injects this instance.
     */
    @Override
    public void initInject() {
        if (AldatorApplication.isLogin()) {
            LinkRouter.openLink(mContext, nextLink);
            finish();
        } else {
            getActivityComponent().inject(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then LoginPermissionHandler receives the
        // request code and grant results.
        LoginPermissionHandler.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        // The layout draws its own title (login_regist_title), so the shared title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        changeStyleToWhite();
        EventBus.getDefault().register(this);
        // Reads "quick" again with a default of 0. This overwrites whatever the generated injector
        // set, so a missing extra always becomes 0 here.
        quick = getIntent().getIntExtra("quick", 0);
        isHome = getIntent().getBooleanExtra("isHome", false);
        isFromGhSave = getIntent().getBooleanExtra(FROM_GH_SAVE, false);
        // Coming from GhSave overrides isHome, so the two are never both true.
        if (isFromGhSave) {
            isHome = false;
        }
        // Runs 60 000 ms with 1 000 ms ticks. The get-code button shows whole seconds left,
        // counting down from about 60.
        timeCount = new CodeCountDownTimer(60 * 1000, 1000);
        // Routes messages to handleMessage on this thread's looper. It must exist before any
        // ShareSDK callback calls onComplete.
        mHandler = new Handler(this);
        initPwdLogin();
        // Must run before loadVerifyWebView, which relies on the JS bridge and client set here.
        initVerifyWebView();
        // Helper for detecting on-screen keyboard state.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        agreeCb.setOnCheckedChangeListener(onCheckedChangeListener);
        // The login button starts disabled, and only the phone-field watcher below enables it.
        loginTv.setEnabled(false);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Enabled exactly when the field holds 11 characters, whatever isAgree is. For
                // example, a 10-character entry disables it. Agreement is checked later, in
                // loginAction.
                if (s.toString().length() == 11) {
                    loginTv.setEnabled(true);
                } else if (!isAgree) {
                    loginTv.setEnabled(false);
                } else {
                    loginTv.setEnabled(false);
                }
            }
        });
        // The privacy prompt is rendered from an HTML string resource. LinkDispatcher handles its
        // links, and the custom movement method makes the spans respond to taps.
        agreeTv.insertGif(Html.fromHtml(getResources().getString(R.string.prompt_privacy_policy2)));
        agreeTv.setMap(new LinkDispatcher(mContext));
        agreeTv.setMovementMethod(ClickableLinkMovement.create(mContext));
    }

    /**
     * Copies the checkbox into isAgree. The SMS, password and social authorization paths each
     * check it before doing anything else.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isAgree = isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };

    /**
     * Initializes the carrier verification SDK, then checks availability 300 ms later. If it is
     * available, a pre-login result of code 7000 opens "/jquick/login" with nextLink. If not, it
     * shows an SDK error, using initMsg to tell the first failure from later ones.
     */
    public void initJpushVerify() {
        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(AppPaths.isDebug);

        // Posting through tvPwdDesc runs the check on the UI thread after the delay, so
        // showErrorMsg can touch views.
        tvPwdDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (JVerificationInterface.checkVerifyEnable(LoginRegistActivity.this)) {
                    JVerificationInterface.preLogin(LoginRegistActivity.this, 0, new PreLoginListener() {
                        @Override
                        public void onResult(int code, String message, JSONObject jsonObject) {
                            if (code == 7000) {
                                ARouter.getInstance()
                                        .build("/jquick/login")
                                        .withBoolean("is_bind_mobile", false)
                                        .withString("next", nextLink)
                                        .navigation();
                            }
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(initMsg)) {
                        initMsg = "SDK初始化异常,请检查移动网络,稍后再试";
                        showErrorMsg(initMsg);
                    } else {
                        showErrorMsg("SDK初始化异常,请检查移动网络或退出App重试");
                    }
                }
            }

        }, 300);
    }

    private long[] mHits = new long[3];

    private void qucikLogin(View v) {
    }

    /**
     * Runs when the hint text is tapped. It shows loading, runs a pre-login and passes the result
     * to handleQuickMsg. Loading is closed 100 ms after the callback, whatever the outcome.
     */
    public void doQuickLogin() {
        showLoading(false);

        JVerificationInterface.preLogin(LoginRegistActivity.this, 0, new PreLoginListener() {
            @Override
            public void onResult(int code, String message, JSONObject jsonObject) {
                String msg = "[ " + code + " ]" + "message=" + message;
                handleQuickMsg(code, message, false);

                tvPwdDesc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                    }
                }, 100);

            }
        });
    }

    /**
     * Code 7000 opens the one-tap screen. For other codes a message is required: text containing
     * "supported" or "reachable" shows a no-carrier-network error and stops. Otherwise 2002
     * re-runs initJpushVerify, and 7001 or 7002 show a carrier-network error. An empty message
     * with any code other than 7000 does nothing.
     */
    private void handleQuickMsg(int code, String message, boolean isCache) {
        if (code == 7000) {
            // Posted on mHandler, so navigation runs on the thread that owns it, the UI thread
            // where it was created.
            mHandler.post(new Runnable() {
                public void run() {
                    ARouter.getInstance()
                            .build("/jquick/login")
                            .withBoolean("is_bind_mobile", false)
                            .withString("next", nextLink)
                            .navigation();
                }
            });
        } else if (!TextUtils.isEmpty(message)) {
            if (message.contains("supported") || message.contains("reachable")) {
                showErrorMsg("没有连接运营商网络");
                return;
            }

            switch (code) {
                case 2002:
                    tvPwdDesc.post(new Runnable() {
                        @Override
                        public void run() {
                            initJpushVerify();
                        }
                    });
                    break;
                case 7001:
                case 7002:
                    showErrorMsg("连接运营商网络异常,无法快捷登录");
                    break;
            }
        }
    }

    /**
     * One ButterKnife click handler for every bound control. Each case either checks input and
     * starts a login path, or changes which controls are visible.
     */
    @OnClick({R.id.pwd_login, R.id.tv_quick_login, R.id.tv_login, R.id.iv_back, R.id.tv_no_code, R.id.tv_use_passwd, R.id.tv_get_code, R.id.tv_pwd_desc, R.id.iv_close, R.id.iv_qq, R.id.iv_sina, R.id.iv_wechat, R.id.ll_other_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                //登陆
                loginAction();

                break;
            case R.id.pwd_login:
                //账号密码登录
                pwdLoginAction();

                break;
            case R.id.iv_back:
            case R.id.iv_close:
                //关闭
                timeCount.cancel();
                if (isFromGhSave) {
                    ARouter.getInstance().build("/main/homepage").navigation();
                } else {
                    finish();
                }
                break;
            case R.id.tv_get_code:
                //获取验证码
                String phone = phoneEdit.getText().toString().trim();
                if (phone.length() == 0) {
                    PromptManager.showAppToast(this, "请输入你的手机号");
                    return;
                }
                // A valid number opens the web check first. The SMS is sent only after the page
                // returns a captcha through VerifyJsBridge.getVerifyResult. The button stays
                // unclickable until that request's onFinish.
                if (ClipboardHelper.isPhoneNumber(phone)) {
                    getCodeTv.setClickable(false);
                    // 需要走网页验证
                    loadVerifyWebView();
                } else {
                    getCodeTv.setClickable(true);
                    PromptManager.showAppToast(this, "手机号格式错误");
                }
                break;
            case R.id.tv_quick_login:
                qucikLogin(view);
                break;
            case R.id.tv_use_passwd:
                //使用账户密码登录
                LoginActivity.invoke(mContext, isFromGhSave, nextLink);
                // nextLink is handed to LoginActivity and then cleared here. A later login_success
                // on this screen then opens nothing.
                nextLink = null;
                break;
            case R.id.tv_pwd_desc:
                //登陆快捷
                doQuickLogin();
                break;
            case R.id.tv_no_code:
                //电话验证
                callToUser();
                break;
            case R.id.iv_sina:
                //微博
                loginType = "weibo";
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                userType = "微博";
                break;
            case R.id.iv_wechat:
                //微信
                loginType = "wechat";
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                userType = "微信";
                break;
            case R.id.iv_qq:
                //QQ
                loginType = "qq";
                authorize(ShareSDK.getPlatform(QQ.NAME));
                userType = "QQ";
                break;
            case R.id.ll_other_login:
                otherTitleTv.setVisibility(View.VISIBLE);
                wechatIv.setVisibility(View.VISIBLE);
                // QQ and Weibo stay hidden when the market is "vivo". WeChat is shown in every
                // market.
                if(!TextUtils.equals(AldatorApplication.instance.getMarket(), "vivo")){
                    qqIv.setVisibility(View.VISIBLE);
                    sinaIv.setVisibility(View.VISIBLE);
                }
                llOtherLogin.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void loginAction() {
        loginType = "user://";
        //快速登录
        String phone = phoneEdit.getText().toString().trim();
        String smsCode = codeEdit.getText().toString().trim();
        if (phone.length() == 0 ) {
            PromptManager.showAppToast(this, "请输入你的手机号");
            return;
        }
        if (smsCode.length() == 0) {
            PromptManager.showAppToast(this, "请输入你的验证码");
            return;
        }
        if (!isAgree) {
            PromptManager.showAppToast(this, "请勾选相关的用户协议");
            return;
        }
        // Set before login() so that setUser can take the quick == 0 && !isPwdLogin branch and the
        // keyboard callbacks leave the username block alone.
        isPwdLogin = false;
        login(phone, smsCode);
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
    }

    /**
     * Password login, with the same order of checks. isPwdLogin makes setUser finish at once and
     * lets the keyboard callbacks adjust the username block. The request goes through gotoLogin to
     * presenter.login.
     */
    public void pwdLoginAction() {
        loginType = "user://";
        String username = etUsername.getText().toString().trim();
        String password = etPasswd.getText().toString().trim();

        if (username.length() == 0) {
            PromptManager.showAppToast(this, "请输入你的账号");
            return;
        }
        if (password.length() == 0) {
            PromptManager.showAppToast(this, "请输入你的密码");
            return;

        }
        if (!isAgree) {
            PromptManager.showAppToast(this, "请勾选相关的用户协议");
            return;
        }
        isPwdLogin = true;
        gotoLogin(username, password);
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPasswd.getWindowToken(), 0);
    }

    /**
     * Makes the automatic one-tap attempt run only on the first onResume. Later resumes, such as
     * returning from "/jquick/login", only close the loading indicator.
     */
    private boolean mIsFirstShow = true;

    @Override
    public void onResume() {
        super.onResume();

        // Tracked on every resume, before the first-show check, so returning to the screen counts
        // again.
        Analytics.track("QuickLoginEntrance",
                "platform", "app",
                "source", AldatorApplication.getSharedPreferences("source")
        );

        if (!mIsFirstShow) {
            closeLoading();
            return;
        }

        mIsFirstShow = false;
        jpushQuickLogin();

    }

    /**
     * Runs a pre-login only when the SDK reports verification is available. Only code 7000
     * navigates, and other results leave the user on this screen silently.
     */
    private void jpushQuickLogin() {
        // jpush
        if (JVerificationInterface.checkVerifyEnable(this)) {
            // 开始计时, 防止闪屏
            final long startTime = System.currentTimeMillis();
            JVerificationInterface.preLogin(LoginRegistActivity.this, 0, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, JSONObject jsonObject) {
                    final String msg = "[ " + code + " ]" + "message=" + message;
                    long spendTime = System.currentTimeMillis() - startTime;
                    // Pads the time so the one-tap screen opens at least DELAY_TIME after
                    // starting. A callback after 300 ms gives 1000 − 300 = 700 ms of wait. A
                    // callback after 1 500 ms gives 0 and navigates at once.
                    final long timeRemaining = spendTime < DELAY_TIME ? DELAY_TIME - spendTime : 0;
                    if (code == 7000) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ARouter.getInstance()
                                        .build("/jquick/login")
                                        .withBoolean("is_bind_mobile", false)
                                        .withString("next", nextLink)
                                        .navigation();

                            }
                        }, timeRemaining);
                    }

                }
            });
        }
    }

    /**
     * Minimum milliseconds between starting pre-login and opening the one-tap screen.
     */
    public static final long DELAY_TIME = 1000;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login_regist;
    }

    private void initPwdLogin() {
        Spanned spanned;
        // From API 24 Html.fromHtml takes a flags argument. Older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml("若你没有注册过，请使用移动，联通或者电信的<font color = '#FF71A6'>快捷登录</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml("若你没有注册过，请使用移动，联通或者电信的<font color = '#FF71A6'>快捷登录</font>");
        }
        tvPwdDesc.setText(spanned);
    }

    /**
     * Starts this screen with the quick and GhSave extras. No "next" extra is added, so nextLink
     * stays at what the injector finds.
     */
    public static void invoke(Context context, boolean isFromGhSave, int quick) {
        Intent intent = new Intent(context, LoginRegistActivity.class);
        intent.putExtra("quick", quick);
        intent.putExtra(FROM_GH_SAVE, isFromGhSave);
        intent.putExtra(ACTICITY_PATH, ACTICITY_PATH);
        context.startActivity(intent);
    }

    /**
     * EventBus delivers these on the main thread by method name. login_success clears the logout
     * flag and may set islogin_home, opens nextLink unless source is "Web页", then finishes.
     * login_fail shows a toast only while the screen is shown. Registration and login_dispear
     * events just finish.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success) {
            AldatorApplication.setSharedPreferences("isLogout", false);
            PromptManager.showAppToast(this, "登录成功");
            // islogin_home is written only when it was false and louout_login is true. In every
            // other case it keeps its value.
            if (!AldatorApplication.getSharedPreferencesBoolean("islogin_home")) {
                if (AldatorApplication.getSharedPreferencesBoolean("louout_login")) {
                    AldatorApplication.setSharedPreferences("islogin_home", true);
                }
            }
            // A null or empty source also opens the link. Only exactly "Web页" skips it.
            if(TextUtils.isEmpty(source) || !source.equals("Web页")){
                LinkRouter.openLink(mContext, nextLink);
            }

            finish();
        } else if (eventType == EventType.login_fail) {
            // Failure toasts are skipped unless isShowed() reports the screen as shown.
            if (!isShowed()) {
                return;
            }
            // A login_msg containing "message is null" becomes a parameter-error toast. Other text
            // is shown only when needToast is set. An empty login_msg always ends in the generic
            // failure toast.
            if (!TextUtils.isEmpty(login_msg)) {
                if (login_msg.contains("message is null")) {
                    PromptManager.showAppToast(this, "参数错误");
                } else {
                    if (needToast) {
                        PromptManager.showAppToast(this, login_msg);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(login_msg) && !login_msg.contains("message is null")) {
                    if (needToast) {
                        PromptManager.showAppToast(this, login_msg);
                    }

                } else {
                    PromptManager.showAppToast(this, "登录失败");
                }
            }

        } else if (eventType == EventType.regist_success || eventType == EventType.regist_success_three) {
            finish();
        } else if (eventType == EventType.login_dispear) {
            finish();
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isHasLoadedOnce) {

    }

    /**
     * Replaces the Intent so later getIntent calls see the new one, and reloads nextLink.
     * getStringExtra gives null when "next" is absent. quick and source are not refreshed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        nextLink = intent.getStringExtra("next");
    }

    /**
     * 执行授权,授权后信息同步提交服务器
     */
    private void authorize(Platform plat) {
        // A null platform is ignored, and the agreement check runs before any SDK call. An
        // existing valid authorization is removed, so the user authorizes again each time. Results
        // come back to this activity's onComplete, onError or onCancel.
        if (plat == null) {
            return;
        }
        if (!isAgree) {
            PromptManager.showAppToast(this, "请勾选相关的用户协议");
            return;
        }
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        //关闭sso授权

        plat.SSOSetting(false);
        plat.authorize();

    }

    /**
     * Maps the platform name to a login name and type: Weibo 1, QQ 2, WeChat 3. Any other name
     * keeps the QQ login name with type 0. Token and uid are read from the platform db and sent as
     * GOTO_LOGIN through mHandler, so loginSNS runs on the handler's thread.
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            mHandler.sendMessage(msg);
        }
        String token = plat.getDb().getToken();
        String uid = plat.getDb().getUserId();
        plat.getDb().getExpiresIn();

        String loginName = TECENT_QQ_LOGIN_NAME;
        int type = 0;
        if (SinaWeibo.NAME.equalsIgnoreCase(plat.getName())) {
            loginName = SINA_WEIBO_LOGIN_NAME;
            type = 1;
        } else if (QQ.NAME.equalsIgnoreCase(plat.getName())) {
            loginName = TECENT_QQ_LOGIN_NAME;
            type = 2;
        } else if (Wechat.NAME.equalsIgnoreCase(plat.getName())) {
            loginName = WECHAT_LOGIN_NAME;
            type = 3;
        }
        Message ml = new Message();
        ml.what = GOTO_LOGIN;
        // handleMessage relies on this order: 0 is the login name, 1 the uid, 2 the token and 3
        // the type as a string, which it parses back to an int.
        ml.obj = new String[]{loginName, uid, token, String.valueOf(type)};
        mHandler.sendMessage(ml);
    }

    @Override
    public void onError(Platform plat, int i, Throwable t) {
        // A missing WeChat client gets its own prompt, and every other error shows a generic
        // authorization failure. runOnUiThread keeps the toast on the UI thread.
        boolean wechatClientMissing = t instanceof WechatClientNotExistException;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PromptManager.showAppToast(LoginRegistActivity.this, wechatClientMissing ? "请先安装微信客户端" : "授权失败");
            }
        });
    }

    @Override
    public void onCancel(Platform plat, int action) {
    }

    /**
     * Returns false in every case, so after this callback the Handler's own handleMessage still
     * runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int msgWhat = msg.what;
        switch (msgWhat) {
            case GOTO_LOGIN:
                String[] objs = (String[]) msg.obj;
                // Shows the loading overlay before the social login request. setUserError,
                // setUserErrorCode, processFailResult and SNSError hide it again.
                findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);

                mPresenter.loginSNS(objs[0], objs[1], objs[2], Integer.parseInt(objs[3]));
                break;
        }
        return false;
    }

    /**
     * Records a Login event only when mobile passes isPhoneNumber. Any other value records
     * nothing.
     */
    private void pointLogin(String mobile, boolean success, String msg) {
        if (ClipboardHelper.isPhoneNumber(mobile)) {
            Analytics.track("Login",
                    "platform", "app",
                    "method", "手机号",
                    "success", success,
                    "msg", msg
            );
        }
    }

    /**
     * Records SignUp with the outcome and message. success() uses it when the response says the
     * account was not yet logged in.
     */
    private void pointRegist(boolean success, String msg) {
        Analytics.track("SignUp",
                "platform", "app",
                "success", success,
                "msg", msg
        );
    }

    @Override
    public void commitTagsStringIdError(ApiException exception) {
        // Tag upload failed, so the login ends through the shared failure path.
        processFailResult(exception);
    }

    @Override
    public void commitTagsStringIdSuccess(LabelInfo info, UserBean user) {
        // Tag upload succeeded, so the flow continues as if no tags were selected.
        processSuccessResult(user);
    }


    /**
     * Presenter callback for password and social logins. It stores the tokens and requests the
     * user, records sign-in analytics, and refreshes the popup config.
     */
    @Override
    public void loginSuccess(TokenInfo infos, String loginName, String uid) {
        processAccountInfo(infos, loginName);
        loginStatistics(loginName, uid);
        getPopupsConfigs();
    }

    @Override
    public void loginError(ApiException exception, String loginName) {
        // Reset here, so a following SMS attempt is not treated as a password login.
        isPwdLogin = false;
        processFailResult(exception);
    }

    /**
     * Second stage after the tokens. It records the user, uploads selected tags (which ends with
     * login_success) and stops the countdown, then chooses how to leave. Only quick == 0 with a
     * non-password login can reach goCreateAccount, and only when hasPassw is false. With a
     * password set it finishes, opening home first when from GhSave. Every other case finishes.
     */
    @Override
    public void setUser(UserBean user) {
        userInfo = user;
        Analytics.login(userInfo.getUserId());
        uploadobbyHLabel(user);
        timeCount.cancel();
        if (quick == 0 && !isPwdLogin) {
            if (!hasPassw) {
                goCreateAccount(user);
            } else {
                if (isFromGhSave) {
                    ARouter.getInstance().build("/main/homepage").withInt("isQuickLogin", 1).navigation();
                }
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void setUserError(String errMsg) {
        // Hides the loading overlay and nothing else. errMsg is not shown here.
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
    }

    @Override
    public void setUserErrorCode(ApiException exception) {
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
        processFailResult(exception);
    }

    /**
     * Saves user fields when user is non-null, then posts login_success. onEventMainThread turns
     * that into the toast, navigation and finish.
     */
    private void processSuccessResult(UserBean user) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        if (user != null) {
            setUserInfo(user);
        }
        EventBus.getDefault().post(EventType.login_success);
    }

    /**
     * Shared failure path. It hides loading, blanks stored tokens, takes the exception's message
     * and posts login_fail. Code 1003 shows the dialog_low_security layout and code 1002 shows the
     * message in a two-button dialog. Both clear needToast so no second toast follows. A null
     * exception leaves login_msg unchanged.
     */
    private void processFailResult(ApiException e) {
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
        destoryAuthInfo();
        needToast = true;
        if (e != null) {
            login_msg = e.getMessage();
            int code = e.getError_code();
            switch (code) {

                case 1003:
                    needToast = false;
                    final CustomDialog lowSecurityDialog = new CustomDialog(this, R.layout.dialog_low_security);
                    lowSecurityDialog.setWidthPercent(0.9);
                    lowSecurityDialog.setOnClickListener(R.id.change_password_tv, new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Acts only when the phone field holds a valid number. It builds a
                            // LoginState with status 2 and the phone as token, checks the user and
                            // closes the dialog. Otherwise the dialog stays open.
                            if (ClipboardHelper.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                                LoginState loginState = new LoginState();
                                loginState.setStatus(2);
                                loginState.setToken(phoneEdit.getText().toString().trim());
                                //发送loginstate回去
                                checkUser(loginState);
                                if (lowSecurityDialog.isShowing()) {
                                    lowSecurityDialog.dismiss();
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    lowSecurityDialog.show();
                    lowSecurityDialog.setCanceledOnTouchOutside(true);
                    break;
                case 1002:
                    needToast = false;
                    NormalDialog dialog = new NormalDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.content(e.getMessage())//
                            .isTitleShow(false)//
                            .style(1)
                            .btnText("取消", "确定")//
                            .btnTextColor(0xffb7b7c4, Color.parseColor("#64A4E7"))//
                            .btnTextSize(18F, 18F)//
                            .show();
                    break;


            }
        }
        // Posted after any dialog is set up, so the handler reads the updated login_msg and
        // needToast.
        EventBus.getDefault().post(EventType.login_fail);
    }

    /**
     * Blanks the three token preferences that updateAuthInfo writes.
     */
    private void destoryAuthInfo() {
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
    }

    /**
     * Writes the id under both user_id and userId, plus profile fields and flags, then caches the
     * user in DataCache. user must be non-null, and processSuccessResult checks that.
     */
    private void setUserInfo(UserBean user) {
        userInfo = user;
        AldatorApplication.setSharedPreferencesLong("user_id", user.getUserId());
        AldatorApplication.setSharedPreferencesLong("userId", user.getUserId());
        AldatorApplication.setSharedPreferences("usernickname", user.getName());
        AldatorApplication.setSharedPreferencesInt("gender", user.getGender());
        AldatorApplication.setSharedPreferencesInt("status", user.getStatus());
        AldatorApplication.setSharedPreferences("user_avatar", user.getAvatar());
        AldatorApplication.setSharedPreferences("bind_phone", user.getMobile());
        AldatorApplication.setSharedPreferences("isInWhiteList", user.isInWhiteList());
        AldatorApplication.setSharedPreferences("has_set_password", user.isHas_set_password());
        DataCache.getInstance(this).saveUser(user);
    }

    /**
     * A null token is only logged, and the stored token preferences are left as they were.
     */
    private void updateAuthInfo(TokenInfo token) {

        if (token != null) {
            AldatorApplication.setSharedPreferences("token_type", token.getToken_type());
            AldatorApplication.setSharedPreferences("token", token.getAccess_token());
            AldatorApplication.setSharedPreferences("refresh_token", token.getRefresh_token());
        } else {
            AppLogger.logForClass(LoginRegistActivity.class, "TokenInfo is null!");
        }
    }

    /**
     * selectedTagIds is split on '|'. For example "12|34" becomes ["12","34"] and is sent with
     * commitTagsStringId, whose callbacks continue the flow. A null or empty string, or "|" (split
     * yields no items), skips the upload and goes straight to processSuccessResult.
     */
    private void uploadobbyHLabel(final UserBean user) {
        List<String> list = null;
        if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds)) {
            list = Arrays.asList(AldatorApplication.selectedTagIds.split("\\|"));
        }
        if (list != null && !list.isEmpty()) {
            mPresenter.commitTagsStringId(list, user);
        } else {
            processSuccessResult(user);
        }
    }

    /**
     * A null token ends the attempt with login_fail. Otherwise the tokens are stored before the
     * user request is made.
     */
    private void processAccountInfo(TokenInfo user, String loginName) {
        if (user != null) {
            updateAuthInfo(user);

            mPresenter.getUserInfo();
        } else {
            EventBus.getDefault().post(EventType.login_fail);
        }
    }

    /**
     * Looks the alias up and always posts the LoginState on EventBus. On success it carries the
     * user. On failure user_unregist is posted first and the state carries a null user. The
     * loading dialog closes in onFinish.
     */
    private void checkUser(LoginState ls) {
        PromptManager.showLoadingDialog(this,false);
        UserApi.getUserByAlias(ls.getToken(), new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean userInfo) {
                ls.setUser(userInfo);
                EventBus.getDefault().post(ls);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                EventBus.getDefault().post(EventType.user_unregist);
                ls.setUser(null);
                EventBus.getDefault().post(ls);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    /**
     * In the first branch, quick == 0 and not a third-party login, it opens
     * SetPersonalDataActivity with the SMS code, unless a nextLink is pending, in which case it
     * returns. In the second, a WeChat third-party login, it finishes if the user has a name, or
     * else opens CreateAccountActivity and sets the per-user flag. Anything else finishes.
     */
    private void goCreateAccount(UserBean user) {
        if (!AldatorApplication.getSharedPreferencesBoolean("isThreeLogin") && quick == 0) {
            if(!TextUtils.isEmpty(nextLink)){
                return;
            }
            Intent intent = new Intent(this, SetPersonalDataActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("quick", quick);
            startActivity(intent);

            return;
        } else if ("wechat".equals(loginType) && AldatorApplication.getSharedPreferencesBoolean("isThreeLogin")) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                finish();
            } else {
                Intent intent = new Intent(this, CreateAccountActivity.class);

                // A negative request code makes this behave like startActivity, so no
                // onActivityResult follows.
                startActivityForResult(intent, -1);

                // The key is UserPrefKeys.prefix followed by the stored user_id.
                AldatorApplication.setSharedPreferences(UserPrefKeys.prefix + AldatorApplication.getSharedPreferencesLong("user_id"), true);
            }
        } else {
            finish();
        }

    }

    public void showNeverAskAgain() {
        PermissionDialogUtils.showPermissionDialog(this, "电话权限");
    }

    /**
     * Resets isTest and isPre, then lets the user pick a data environment. Each pick writes
     * debug_host and the flags and updates ApiConfig. isTestX is written only by positions 2 to 4.
     * The last item, or any position past 4, just closes the dialog.
     */
    private void showTestingDialog() {
        AldatorApplication.setSharedPreferences("isTest", false);
        AldatorApplication.setSharedPreferences("isPre", false);
        final NormalListDialog dialog = new NormalListDialog(this,
                new String[]{"正式服", "预发布", "测试服[test]", "测试服[testx]", "测试服[127.0.0.1:8000]", "取消"});
        dialog.title("请选择数据环境")
                .titleTextSize(15F)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(17)
                .itemTextSize(16F)
                .cornerRadius(3F)
                .widthScale(0.6F)
                .show();
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    AldatorApplication.setSharedPreferences("debug_host", "https://www.finance.example");
                    AldatorApplication.setSharedPreferences("isTest", false);
                    AldatorApplication.setSharedPreferences("isPre", false);
                    ApiConfig.setTestEnabled(false);
                    break;
                case 1:
                    AldatorApplication.setSharedPreferences("debug_host", "https://pre.finance.example");
                    AldatorApplication.setSharedPreferences("isTest", false);
                    AldatorApplication.setSharedPreferences("isPre", true);
                    ApiConfig.setPreEnabled(true);
                    break;
                case 2:
                    AldatorApplication.setSharedPreferences("debug_host", "https://test.finance.example");
                    AldatorApplication.setSharedPreferences("isTestX", false);
                    AldatorApplication.setSharedPreferences("isTest", true);
                    AldatorApplication.setSharedPreferences("isPre", false);
                    ApiConfig.setTestEnabled(true);
                    break;
                case 3:
                case 4:
                    if (position == 3) {
                        AldatorApplication.setSharedPreferences("debug_host", "https://testx.finance.example");
                    } else {
                        AldatorApplication.setSharedPreferences("debug_host", "http://127.0.0.1:8000");
                    }
                    AldatorApplication.setSharedPreferences("isTestX", true);
                    AldatorApplication.setSharedPreferences("isTest", true);
                    AldatorApplication.setSharedPreferences("isPre", false);
                    ApiConfig.setTestEnabled(true);
                    break;
                default:
                    dialog.dismiss();
                    return;
            }
            dialog.dismiss();
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // From GhSave, releasing back opens the home route and consumes the event, so the default
        // back handling never finishes this screen. Key-down still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && isFromGhSave) {
            ARouter.getInstance().build("/main/homepage").navigation();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the title again and restores the phone block's 36 dp top margin. The username margin
     * is 27 dp in both keyboard states, so only the title visibility changes there.
     */
    @Override
    public void onSoftKeyboardClosed() {
        findViewById(R.id.login_regist_title).setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams phoneParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_phone).getLayoutParams();
        phoneParams.topMargin = DisplayUtils.dpToPx(this, 36F);
        findViewById(R.id.ll_phone).setLayoutParams(phoneParams);
        if (isPwdLogin) {
            findViewById(R.id.tv_login_title).setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams usernameParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.login_username).getLayoutParams();
            usernameParams.topMargin = DisplayUtils.dpToPx(this, 27F);
            findViewById(R.id.login_username).setLayoutParams(usernameParams);
        }
    }

    /**
     * Hides the title and moves the phone block down to a 61 dp top margin while the keyboard is
     * open.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        findViewById(R.id.login_regist_title).setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams phoneParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_phone).getLayoutParams();
        phoneParams.topMargin = DisplayUtils.dpToPx(this, 61F);
        findViewById(R.id.ll_phone).setLayoutParams(phoneParams);
        if (isPwdLogin) {
            findViewById(R.id.tv_login_title).setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams usernameParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.login_username).getLayoutParams();
            usernameParams.topMargin = DisplayUtils.dpToPx(this, 27F);
            findViewById(R.id.login_username).setLayoutParams(usernameParams);
        }
    }

    // 展示验证码弹框

    @BindView(R.id.verify_webView)
    public WebView verifyWebView;
    /**
     * Last result from the web check. Its "callback" names the page function that handleVerify
     * calls. It stays null until the page has reported once.
     */
    private JSONObject mVerifyJsonObject;
    /**
     * Taken from the result's "data" field and passed to the SMS request.
     */
    private String mCaptcha = "";

    /**
     * Sets up the WebView for the local check page, with JavaScript and DOM storage on, no cache
     * and no scrollbars. Page scripts reach VerifyJsBridge as testInterface. The view becomes
     * visible when any page finishes loading, and the bridge's closeWebView hides it again.
     */
    private void initVerifyWebView() {
        // 设置属性
        WebSettings mWebSettings2 = verifyWebView.getSettings();
        mWebSettings2.setDomStorageEnabled(true);
        // 支持js
        mWebSettings2.setJavaScriptEnabled(true);
        // 允许加载网络图片
        mWebSettings2.setBlockNetworkImage(false);
        mWebSettings2.setUseWideViewPort(true);
        mWebSettings2.setLoadWithOverviewMode(true);

        verifyWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mWebSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings2.setLoadWithOverviewMode(true);
        mWebSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        verifyWebView.setHorizontalScrollBarEnabled(false);
        verifyWebView.setVerticalScrollBarEnabled(false);

        verifyWebView.addJavascriptInterface(new VerifyJsBridge(this), "testInterface");

        verifyWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves touch handling to the WebView itself.
                return false;
            }
        });

        verifyWebView.setWebChromeClient(new WebChromeClient() {
        });


        verifyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (verifyWebView.getVisibility() != View.VISIBLE) {
                    verifyWebView.setVisibility(View.VISIBLE);
                }
            }
        });

        WebView.setWebContentsDebuggingEnabled(true);
    }

    private void loadVerifyWebView() {
        // Bundled asset page. It must be loaded after initVerifyWebView so the bridge is already
        // in place.
        String url = "file:///android_asset/verify/index.html";
        WebView wv = verifyWebView;
        JSHookAop.loadUrl(wv, url);
        wv.loadUrl(url);
    }

    /**
     * Escapes quotes and line breaks so the text can sit inside the single-quoted argument built
     * in handleVerify. For example, {"captchaResult":true} becomes {\"captchaResult\":true}.
     */
    private String escapeJavaScriptString(String data) {
        return data.replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\"", "\\\"");
    }

    /**
     * Confirmation dialog for a voice-call code. Only the OK button sends the request, with
     * smsType 4, codeType 2 and an empty captcha. codeType 2 does not start the countdown.
     */
    private void callToUser() {
        View view = View.inflate(LoginRegistActivity.this, R.layout.logout_suggest, null);
        Button btn = (Button) view.findViewById(R.id.bt_ok);
        btn.setText("确定");
        btn.setTextColor(getResources().getColor(R.color.color_blue));
        final TextView textView = (TextView) view.findViewById(R.id.tv_input);
        textView.setTextSize(14);
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    regist_verification_code(4, 2, phoneEdit.getText().toString().trim(),"");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, LoginRegistActivity.this, view, "语音电话验证", "你将收到来自示例平台" + "(010-55500000)" + "的电话，请接听后，输入其中的验证码");
    }

    /**
     * Without a network it shows a toast and returns, leaving the button as it was. The button is
     * unclickable while the request runs and clickable again in onFinish and on failure. While
     * counting down, onTick disables it again every second. Only codeType 1 starts the countdown.
     * Success and failure both report captchaResult true to the page through handleVerify.
     */
    private void regist_verification_code(int smsType,int codeType, String mobile,String captcha) {

        if (!AppUtils.isNetworkConnected(this)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            return;
        }

        getCodeTv.setClickable(false);

        UserApi.sendSmsCode(smsType,codeType,mobile, captcha,new TypedCallback<UserBean>() {
            @Override
            public void onFinish() {
                if (getCodeTv != null) {
                    getCodeTv.setClickable(true);
                }
            }

            @Override
            public void onSuccess(int statusCode, UserBean msg) {
                if (codeType == 1) {
                    timeCount.start();
                }
                try {
                    handleVerify(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, final ErrorInfo error) {
                getCodeTv.setClickable(true);
                if (!AppUtils.isNetworkConnected(LoginRegistActivity.this)) {
                    PromptManager.showAppToast(LoginRegistActivity.this, "请连接网络");
                } else {
                    if (error != null) {
                        PromptManager.showAppToast(LoginRegistActivity.this, error.getMessage());
                    }
                }

                try {
                    handleVerify(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created in initParamsAndView. It is cancelled on close and in setUser.
     */
    private CodeCountDownTimer timeCount;

    public class VerifyJsBridge {
        public Activity activity;
        public VerifyJsBridge(Activity atv) {
            this.activity = atv;
        }


        @JavascriptInterface
        public void closeWebView()
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    verifyWebView.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Keeps the whole result for its "callback" name and stores "data" as mCaptcha. A parse
         * error, including a missing "data", is caught and printed, and no SMS is sent. On success
         * it focuses the code field and sends a codeType 1 request with the captcha, which starts
         * the countdown if it succeeds.
         */
        @JavascriptInterface
        public void getVerifyResult(String getVerifyResultJsonString) throws JSONException {
            String msg = "getVerifyResultJsonString:" + getVerifyResultJsonString;

            try {

                mVerifyJsonObject = new JSONObject(getVerifyResultJsonString);
                mCaptcha = mVerifyJsonObject.getString("data");


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeEdit.setFocusableInTouchMode(true);
                        codeEdit.requestFocus();
                        regist_verification_code(4,1, phoneEdit.getText().toString().trim(),mCaptcha);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the page function named in "callback" with a JSON string argument. For example,
     * callback "onResult" with status true gives javascript:onResult('{\"captchaResult\":true}').
     * It is posted so evaluateJavascript runs on the UI thread. getString throws JSONException
     * when "callback" is missing.
     */
    public void handleVerify(boolean status) throws JSONException {
        // 未经过网页验证时没有可回调的脚本
        if (mVerifyJsonObject == null) {
            return;
        }
        final String callback = mVerifyJsonObject.getString("callback");

        JSONObject dataJson = new JSONObject();
        dataJson.put("captchaResult", status);

        final String resultString = dataJson.toString();
        String msg = "resultString:" + resultString;
        verifyWebView.post(new Runnable() {
            @Override
            public void run() {
                verifyWebView.evaluateJavascript("javascript:" + callback + "('" + escapeJavaScriptString(resultString) + "')", null);
            }
        });
    }

    /**
     * pwdLoginAction sets it, and the next loginAction or loginError resets it. setUser and the
     * keyboard callbacks read it. Social logins through gotoLogin leave it unchanged.
     */
    private boolean isPwdLogin = false;

    /**
     * Drives the get-code button. Each tick shows the seconds left and keeps the button selected
     * and unclickable, and onFinish restores the label, colour and clickability. Seconds come from
     * integer division, so 45 900 ms left shows "45s".
     */
    public class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //倒计时结束时，把获取验证码按钮textView还原，恢复可点击状态
            if (null != getCodeTv) {
                getCodeTv.setText("获取验证码");
                getCodeTv.setTextColor(getResources().getColor(R.color.color_ED5A91));
                getCodeTv.setSelected(false);
                getCodeTv.setClickable(true);
            }
        }
        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时进行时，把获取验证码按钮textview设为不可点击的选中状态，同时按钮显示倒计时的秒数
            if (null != getCodeTv) {
                getCodeTv.setClickable(false);
                getCodeTv.setSelected(true);
                getCodeTv.setTextColor(getResources().getColor(R.color.color_A8A8B7));
                getCodeTv.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void initPermission() {
        // Requests the PHONE permission group and records the result in mHasPermission.
        PermissionUtils permission = PermissionUtils.permission(Manifest.permission_group.PHONE);
        permission.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                mHasPermission = true;
            }

            @Override
            public void onDenied() {
                mHasPermission = false;
            }
        });
        permission.request();
    }

    /**
     * Closes loading before teardown, then unregisters from EventBus to match the register in
     * initParamsAndView, so events stop reaching this activity.
     */
    @Override
    public void onDestroy() {
        closeLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void error() {
        // Presenter error callback, which only hides the loading overlay.
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
    }

    /**
     * SMS quick-login response. It stores hasPassw for setUser, signs in analytics with the stored
     * userId, then stores tokens and requests the user. It tracks Login when the response marks an
     * existing login and SignUp otherwise, then refreshes the popup config.
     */
    @Override
    public void success(QuickLogin quickLogins) {
        if (quick == 0) {
            isQuick = true;
        }
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
        hasPassw = quickLogins.isHas_set_password();
        MobclickAgent.onProfileSignIn(AldatorApplication.getSharedPreferencesLong("userId") + "");
        processAccountInfo(quickLogins.getOauth_token(), userName);

        if (quickLogins.isIs_login()) {
            pointLogin(userName,true,null);
        } else {
            pointRegist(true,null);
        }
        getPopupsConfigs();
    }

    /**
     * Hides loading. A null response shows nothing and records no event.
     */
    @Override
    public void falure(QuickLogin quickLogins) {
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
        if (quickLogins != null) {
            pointLogin(userName,false,quickLogins.getMessage());
            PromptManager.showAppToast(this, quickLogins.getMessage());
        }
    }

    /**
     * Error from the presenter's code request. It makes the button clickable again and shows a
     * network prompt or the non-empty message.
     */
    @Override
    public void verifyError(String errMsg) {
        getCodeTv.setClickable(true);
        if (!AppUtils.isNetworkConnected(this)) {
            PromptManager.showAppToast(this, "请连接网络");
        } else {
            if (!TextUtils.isEmpty(errMsg)) {
                PromptManager.showAppToast(this, errMsg);
            }
        }
    }

    /**
     * Only status 1 starts the countdown, the same as codeType 1 in regist_verification_code.
     */
    @Override
    public void verifySuccess(int status, UserBean user) {
        //获取验证码成功
        if (status == 1)
            timeCount.start();
    }

    /**
     * Marks the session as a third-party login, which goCreateAccount reads, then logs in with
     * loginName and uid as name and password through gotoLogin.
     */
    @Override
    public void SNSSuccess(String loginName, String uid, UserBean user) {
        AldatorApplication.setSharedPreferences("isThreeLogin",true);
        AldatorApplication.setSharedPreferences("login_others", true);
        gotoLogin(loginName, uid);
    }

    @Override
    public void SNSError(String message) {
        // Hides loading first. An empty message leaves the earlier login_msg for the login_fail
        // toast.
        setUserError(message);
        if(!TextUtils.isEmpty(message)){
            login_msg = message;
        }
        EventBus.getDefault().post(EventType.login_fail);
    }

    //授权成功后登录
    private void gotoLogin(String name, String uid) {
        // The loading overlay stays up until a presenter callback hides it or the screen finishes.
        findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
        mPresenter.login(name, uid);
    }

    /**
     * Keeps the phone as userName for analytics in success() and falure(), and the code for
     * SetPersonalDataActivity, before calling the presenter.
     */
    private void login(String phoneNum, String code) {
        findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
        userName = phoneNum;
        this.code = code;
        mPresenter.quickLogin(phoneNum, code);
    }

    private String userName;

    /**
     * The QQ and Weibo login names sign in with a provider label and the uid. Any other name,
     * WeChat or a phone login, signs in with the stored userId only.
     */
    public void loginStatistics(String loginName, String uid) {
        if (TECENT_QQ_LOGIN_NAME.equals(loginName)) {
            MobclickAgent.onProfileSignIn("腾讯控股", uid);
        } else if (SINA_WEIBO_LOGIN_NAME.equals(loginName)) {
            MobclickAgent.onProfileSignIn("WB", uid);
        } else {
            MobclickAgent.onProfileSignIn(AldatorApplication.getSharedPreferencesLong("userId") + "");
        }
    }

    private String loginType;

    /**
     * Replaces the application-wide popup map on success. A failure keeps the previous map.
     */
    private void getPopupsConfigs() {
        PopupsService.loadPopupInfo(new TypedCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> mPopupConfig) {
                AldatorApplication.mPopupConfig = mPopupConfig;
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
        });
    }
}
