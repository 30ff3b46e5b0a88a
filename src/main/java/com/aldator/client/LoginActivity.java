/*
 * Signs a user in with a typed account and password, or through a Weibo, QQ or WeChat
 * authorization, and stores the returned tokens and profile in shared preferences. The password
 * path runs gotoLogin, processAccountInfo, getUserInfo and uploadobbyHLabel to
 * processSuccessResult, and failures of those requests go through processFailResult. Each outcome
 * is posted as an EventType on EventBus, and onEventMainThread then hides the loading view,
 * toasts, routes onward or finishes the activity. Platform results reach onComplete, are passed
 * through mHandler as a GOTO_LOGIN message, and continue via loginSNS, which on success re-enters
 * gotoLogin.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.service.PopupsService;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.aldator.view.HyperLinkedTextView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys.ApiConfig;
import app.core.config.PrefKeys.UserPrefKeys;
import app.core.db.cache.DataCache;
import app.model.LoginState;
import app.network.TypedCallback;
import app.api.GuideApi;
import app.api.LabelApi;
import app.api.UserApi;
import app.util2.DisplayUtils;
import app.util2.AppLogger;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;
import app.core.config.PrefKeys;

/**
 * 登录页面
 */
@Route(path = "/app/login/password")
public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Intent extra key for the flag read into isFromGhSave. It is also forwarded to RegistActivity
     * and set by the invoke overloads.
     */
    public static final String FROM_GH_SAVE = "from_gh_save";

    /**
     * Target opened by LinkRouter after a successful login. ARouter injection fills it from the
     * "next" extra, and onCreate falls back to the same extra if it is still empty.
     */
    @Autowired(name = "next")
    public String next_link;

    /**
     * Created at the end of onCreate with this activity as its callback, so platform results
     * posted from onComplete are handled in handleMessage.
     */
    private Handler mHandler;
    /**
     * Names placed at index 0 of the GOTO_LOGIN array by onComplete. They later reach
     * loginStatistics as the login name, where only the QQ and Weibo names are matched.
     */
    private static final String SINA_WEIBO_LOGIN_NAME = "tlc_app_oauth_weibo";
    private static final String TECENT_QQ_LOGIN_NAME = "tlc_app_oauth_qq";
    private static final String WECHAT_LOGIN_NAME = "tlc_app_oauth_wechat";
    /**
     * Only GOTO_LOGIN is acted on in handleMessage. MSG_AUTH_COMPLETE is sent by onComplete but
     * falls through, and the other two codes are not sent in this class.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    private static final int GOTO_LOGIN = 7;

    private EditText usernameEditText;
    private EditText passwdEditText;
    private UserBean userInfo;
    private Button login;
    private TextView regist;
    /**
     * Set from the "isHome" extra unless isFromGhSave is true. After a successful login it marks
     * islogin_home in preferences.
     */
    private boolean isHome;
    /**
     * Mirrors the agreement checkbox; loginAction refuses to log in while it is false.
     */
    private boolean isAgree;
    public android.widget.CheckBox agreeCb;
    /**
     * Server error message shown by the login_fail handler. It is assigned only when an ErrorInfo
     * is present and is never cleared in this class.
     */
    private String login_msg;
    private boolean isFromGhSave;
    private View ll_other_login;
    private long[] mHits = new long[3];
    /**
     * Set false when processFailResult already shows a dialog for code 1002 or 1003, so the
     * login_fail handler skips toasting the same message. That handler resets it to true.
     */
    private boolean needToast = true;  //是否需要提示弹窗

    /**
     * Starts a new authorization with this activity as the listener, so results come back through
     * onComplete, onError or onCancel. A still-valid stored account is removed first, and a null
     * platform is ignored.
     */
    private void authorize(Platform platform) {
        if (platform == null) {
            return;
        }
        if (platform.isAuthValid()) {
            //如果token仍然有效那么将其删除
            platform.removeAccount(true);
        }
        //设置事件回调监听
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.authorize();
    }

    /**
     * Looks up the account held in loginState's token and posts loginState on EventBus in both
     * outcomes, with the user set on success or null on failure. onEventMainThread(LoginState)
     * then opens the matching reset page or reports the account as unregistered. The progress
     * dialog shown here is dismissed in onFinish.
     */
    private void checkUser(final LoginState loginState) {
        PromptManager.showProgressDialog(this, null);
        UserApi.getUserByAlias(loginState.getToken(), new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean userBean) {
                loginState.setUser(userBean);
                EventBus.getDefault().post(loginState);
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                EventBus.getDefault().post(EventType.user_unregist);
                loginState.setUser(null);
                EventBus.getDefault().post(loginState);
            }

            @Override
            public void onFinish() {
                PromptManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Blanks the three token keys written by updateAuthInfo. processFailResult calls it first, so
     * a failure after tokens were stored leaves none behind.
     */
    private void destoryAuthInfo() {
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
    }

    /**
     * Opens FindPsdActivity with request code 0 and the same left-slide transition used by the
     * other forward navigations here.
     */
    private void findPsd() {
        Intent intent = new Intent(this, FindPsdActivity.class);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    public static final String ACTICITY_PATH = "登陆页";
    private String loginType;

    /**
     * 获取推广弹窗配置
     */
    private void getPopupsConfigs() {
        // Stores the promotion popup map in AldatorApplication.mPopupConfig. A failure is ignored,
        // so any previously loaded map stays.
        PopupsService.loadPopupInfo(new TypedCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int status, Map<String, String> mPopupConfig) {
                AldatorApplication.mPopupConfig = mPopupConfig;
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {

            }
        });
    }

    /**
     * Shows the loading overlay and requests tokens for the account. onFinish does nothing, so the
     * overlay is hidden only by the login_success or login_fail handling. On success the tokens
     * are stored and the user fetch begins, and statistics and the popup config follow without
     * waiting for it; on failure the error is handled and the attempt is reported with its
     * message.
     */
    private void gotoLogin(final String name, final String password) {
        findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
        UserApi.loginWithPassword(name, password, new TypedCallback<TokenInfo>() {
            @Override
            public void onSuccess(int status, TokenInfo accountInfo) {
                processAccountInfo(accountInfo, name);
                // loginStatistics takes the password argument as its userId. For a typed account
                // its last branch ignores that argument; in the platform path this value is the
                // platform user id.
                loginStatistics(name, password);
                getPopupsConfigs();
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                processFailResult(error);
                // Reports with the server message when there is one; processFailResult has already
                // posted login_fail by this point.
                pointLogin(name, false, error != null ? error.getMessage() : null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Binds the views and listeners. The login button starts disabled, and the two text watchers
     * enable it only while both fields are non-empty, so each watcher checks its own text plus the
     * other field.
     */
    private void initView() {
        // 微信、QQ、新浪登录
        ll_other_login = findViewById(R.id.ll_other_login);
        ll_other_login.setOnClickListener(this);
        regist = (TextView) findViewById(R.id.regist1);
        regist.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.tv_login_title);
        title.setText("密码登录");

        changeStyleToWhite();

        // Drives the margin changes in onSoftKeyboardOpened and onSoftKeyboardClosed.
        new SoftKeyboardStateHelper(getWindow().getDecorView()).addSoftKeyboardStateListener(this);

        findViewById(R.id.rootView).setOnClickListener(this);
        findViewById(R.id.btn_sina).setOnClickListener(this);
        findViewById(R.id.btn_qq).setOnClickListener(this);
        findViewById(R.id.btn_wechat).setOnClickListener(this);
        login = (Button) findViewById(R.id.login);
        login.setEnabled(false);

        HyperLinkedTextView wipTV = (HyperLinkedTextView) findViewById(R.id.tv_agree);
        // The agreement text is parsed from an HTML string resource, and its links are handled
        // through the LinkDispatcher passed to setMap together with the ClickableLinkMovement
        // method.
        Spanned first = Html.fromHtml(getResources().getString(R.string.prompt_privacy_policy2));
        wipTV.insertGif(first);
        wipTV.setMap(new LinkDispatcher(this));
        wipTV.setMovementMethod(ClickableLinkMovement.create(this));
        agreeCb = (CheckBox) findViewById(R.id.cb_agree);
        agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });

        usernameEditText = (EditText) findViewById(R.id.username);
        passwdEditText = (EditText) findViewById(R.id.passwd);
        usernameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with the password empty, typing "a" here leaves the button disabled
                // until a password character is entered.
                login.setEnabled(s.length() > 0 && passwdEditText.getText().length() > 0);
            }
        });
        passwdEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                login.setEnabled(s.length() > 0 && usernameEditText.getText().length() > 0);
            }
        });
    }

    /**
     * Must run after initView, because regist is assigned there.
     */
    private void initclick() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        regist.setOnClickListener(this);
        findViewById(R.id.login_forgot_psd).setOnClickListener(this);
        findViewById(R.id.login_other).setOnClickListener(this);
    }

    /**
     * Opens the screen with isFromGhSave false and no next link.
     */
    public static void invoke(Context context) {
        invoke(context, false);
    }

    /**
     * Starts the activity without extras, so isFromGhSave is false and next_link stays null. It
     * returns true in every case.
     */
    public static boolean invokeIs(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        return true;
    }

    /**
     * Chooses the path from snsUserId and snsType. loginAction passes null and -1, so a typed
     * login goes straight to gotoLogin. A GOTO_LOGIN message carries a type from 0 to 3 and goes
     * to loginSNS unless its third value is null.
     */
    private void login(final String loginName, final String password, final String snsUserId, final int snsType) {
        if (snsUserId == null || snsType == -1) {
            this.gotoLogin(loginName, password);// user login
        } else {
            // The arguments shift here: loginName becomes loginSNS's snsUserId, password becomes
            // its token, and snsUserId becomes its source. From a GOTO_LOGIN message these are the
            // platform login name, the platform user id and the platform token.
            this.loginSNS(loginName, password, snsUserId, snsType);// SNS login
        }
    }

    /**
     * Sends source and token to the server for the given platform type; from onComplete these hold
     * the platform token and the platform user id. With status OK it stores getIs_first() under
     * isThreeLogin, marks login_others, and re-enters gotoLogin with the platform login name and
     * user id as account and password. Any other status, or a failure, posts login_fail and keeps
     * the error message when one is given.
     */
    private void loginSNS(final String snsUserId, final String token, String source, int snsType) {
        findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
        UserApi.loginWithSns(snsType, source, token, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int status, UserBean userBean) {
                if (status == StatusCode.OK.getValue()) {
                    AldatorApplication.setSharedPreferences("isThreeLogin", userBean.getIs_first());
                    AldatorApplication.setSharedPreferences("login_others", true);
                    gotoLogin(snsUserId, token);
                } else {
                    EventBus.getDefault().post(EventType.login_fail);
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                if (error != null) {
                    login_msg = error.getMessage();
                }
                EventBus.getDefault().post(EventType.login_fail);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 上报登录结果，并按账号格式记录用户类型
     */
    private void pointLogin(String account, boolean success, String msg) {
        // Picks the method label from the account's format, checking phone number first, then
        // email, and otherwise user name. It fills userType with that label only while userType is
        // empty, so a platform label already set by onClick is kept.
        if (ClipboardHelper.isPhoneNumber(account)) {
            Analytics.track("Login", "platform", "app", "method", "手机号", "success", success, "msg", msg);
            if (TextUtils.isEmpty(userType)) {
                userType = "手机号";
            }
        } else if (ClipboardHelper.isEmail(account)) {
            Analytics.track("Login", "platform", "app", "method", "邮箱", "success", success, "msg", msg);
            if (TextUtils.isEmpty(userType)) {
                userType = "邮箱";
            }
        } else {
            Analytics.track("Login", "platform", "app", "method", "用户名", "success", success, "msg", msg);
            if (TextUtils.isEmpty(userType)) {
                userType = "用户名";
            }
        }
    }

    /**
     * A null token reply counts as a failure and posts login_fail directly, skipping
     * processFailResult, so stored tokens are left as they were.
     */
    private void processAccountInfo(TokenInfo accountInfo, String account) {
        if (accountInfo != null) {
            updateAuthInfo(accountInfo);
            this.getUserInfo(accountInfo.getAccess_token(), account);
        } else {
            EventBus.getDefault().post(EventType.login_fail);
        }
    }

    /**
     * Clears stored tokens and keeps the error message for the login_fail toast. For codes 1002
     * and 1003 it shows a dialog in place of that toast. Other codes and a null error fall
     * through, and login_fail is posted last in every case.
     */
    private void processFailResult(ErrorInfo error) {
        this.destoryAuthInfo();
        if (error != null) {
            login_msg = error.getMessage();
            switch (error.getError_code()) {
                case 1002:
                    // Code 1002 shows the server message in a titleless two-button dialog.
                    needToast = false;
                    NormalDialog dialog = new NormalDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.content(error.getMessage())//
                            .isTitleShow(false).style(1).btnText("取消", "确定")//
                            .btnTextColor(0xFFB7B7C4, Color.parseColor("#64A4E7"))//
                            .btnTextSize(18f, 18f);

                    dialog.show();
                    break;
                case 1003:
                    needToast = false;
                    // Code 1003 opens the low-security dialog at 90% width, and its
                    // change-password link reuses the typed account.
                    CustomDialog dialog1 = new CustomDialog(this, R.layout.dialog_low_security);
                    dialog1.setWidthPercent(0.9);
                    dialog1.setOnClickListener(R.id.change_password_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The account is checked as email first (status 1) and then as phone
                            // (status 2). checkUser starts and the dialog closes only in those
                            // cases, so an account matching neither leaves the dialog open and
                            // nothing happens.
                            if (ClipboardHelper.isEmail(usernameEditText.getText().toString().trim())) {
                                LoginState loginState = new LoginState();
                                loginState.setStatus(1);
                                loginState.setToken(usernameEditText.getText().toString().trim());
                                checkUser(loginState);
                                if (dialog1.isShowing()) {
                                    dialog1.dismiss();
                                }
                            } else if (ClipboardHelper.isPhoneNumber(usernameEditText.getText().toString().trim())) {
                                LoginState loginState = new LoginState();
                                loginState.setStatus(2);
                                loginState.setToken(usernameEditText.getText().toString().trim());
                                checkUser(loginState);
                                if (dialog1.isShowing()) {
                                    dialog1.dismiss();
                                }
                            }

                        }
                    });
                    dialog1.show();
                    dialog1.setCanceledOnTouchOutside(true);
                    break;
            }
        }
        EventBus.getDefault().post(EventType.login_fail);
    }

    /**
     * Saves the profile when one came back and posts login_success either way, so a null user
     * still completes the login.
     */
    private void processSuccessResult(UserBean user) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        if (user != null) {
            setUserInfo(user);
            user.getIs_first();
        }
        EventBus.getDefault().post(EventType.login_success);
    }


    /**
     * Forwards isFromGhSave and the page-name extra to RegistActivity; the page-name constant is
     * used as both key and value.
     */
    private void registAction() {
        Intent intent = new Intent(this, RegistActivity.class);
        intent.putExtra(FROM_GH_SAVE, isFromGhSave);
        intent.putExtra(ACTICITY_PATH, ACTICITY_PATH);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    // region 推荐引导页
    private void requestGuide() {
        int type = AldatorApplication.getSharedPreferencesInt("guide_type");
        GuideApi.getGuideChoiceMap(type, new TypedCallback<HashMap<String, Object>>() {

            @Override
            public void onSuccess(int status, HashMap<String, Object> result) {
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                AppLogger.log(error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //找回密码邮箱
    private void requsetworkrest(String Email) {
        UserApi.resetPasswordByEmail(Email, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean userBean) {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    // endregion

    private void setUserInfo(UserBean userInfo) {
        // Writes the user id under both "user_id" and "userId". loginStatistics and
        // processSuccessResult read "userId", and the login_success handler builds a flag key from
        // "user_id". The profile also goes to DataCache.
        this.userInfo = userInfo;
        AldatorApplication.setSharedPreferencesLong("user_id", userInfo.getUserId());
        AldatorApplication.setSharedPreferencesLong("userId", userInfo.getUserId());
        AldatorApplication.setSharedPreferences("usernickname", userInfo.getName());
        AldatorApplication.setSharedPreferencesInt("gender", userInfo.getGender());
        AldatorApplication.setSharedPreferencesInt("status", userInfo.getStatus());
        AldatorApplication.setSharedPreferences("user_avatar", userInfo.getAvatar());
        AldatorApplication.setSharedPreferences("bind_phone", userInfo.getMobile());
        AldatorApplication.setSharedPreferences("isInWhiteList", userInfo.isInWhiteList());
        AldatorApplication.setSharedPreferences("is_support", userInfo.isSupport());
        AldatorApplication.setSharedPreferences("has_set_password", userInfo.isHas_set_password());

        DataCache.getInstance(this).saveUser(userInfo);
    }

    /**
     * 显示选择测试环境弹框
     */
    private void showTestingDialog() {
        // Both flags are reset before the list appears, so choosing the cancel item leaves isTest
        // and isPre false while debug_host keeps its previous value.
        AldatorApplication.setSharedPreferences("isTest", false);
        AldatorApplication.setSharedPreferences("isPre", false);



        final String[] textItems = {"正式服","预发布","测试服[test]","测试服[testx]","测试服[127.0.0.1:8000]", "取消"};
        final NormalListDialog dialog = new NormalListDialog(this, textItems);
        dialog.title("请选择数据环境")//
                .titleTextSize(15)//
                .titleBgColor(Color.parseColor("#ffffff"))//
                .titleSingleLine(false)
                .titleTextColor(getResources().getColor(R.color.color_030303))//
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16)
                .cornerRadius(3)
                .widthScale(0.6f);

        dialog.show();
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow textItems: 0 production, 1 pre-release, 2 to 4 test hosts, and
                // 5 cancel. Cases 0 and 1 leave isTestX untouched, and case 1 does not call
                // setTestEnabled. Cases 3 and 4 share every flag and differ only in debug_host.
                switch (position) {
                    case 0://正式服
                        AldatorApplication.setSharedPreferences("debug_host", "https://www.finance.example");
                        AldatorApplication.setSharedPreferences("isTest", false);
                        AldatorApplication.setSharedPreferences("isPre", false);
                        ApiConfig.setTestEnabled(false);
                        break;
                    case 1://预发布
                        AldatorApplication.setSharedPreferences("debug_host", "https://pre.finance.example");
                        AldatorApplication.setSharedPreferences("isTest", false);
                        AldatorApplication.setSharedPreferences("isPre", true);
                        ApiConfig.setPreEnabled(true);
                        break;
                    case 2://测试服[test]
                        AldatorApplication.setSharedPreferences("debug_host", "https://test.finance.example");
                        AldatorApplication.setSharedPreferences("isTestX", false);
                        AldatorApplication.setSharedPreferences("isTest", true);
                        AldatorApplication.setSharedPreferences("isPre", false);
                        ApiConfig.setTestEnabled(true);
                        break;
                    case 3://测试服[testx]
                    case 4://测试服[127.0.0.1:8000]
                        if (position == 3) {
                            AldatorApplication.setSharedPreferences("debug_host", "https://testx.finance.example");
                        }
                        if(position == 4){
                            AldatorApplication.setSharedPreferences("debug_host", "http://127.0.0.1:8000");
                        }

                        AldatorApplication.setSharedPreferences("isTestX", true);
                        AldatorApplication.setSharedPreferences("isTest", true);
                        AldatorApplication.setSharedPreferences("isPre", false);
                        ApiConfig.setTestEnabled(true);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Used by onError. The toast is posted through handler and built with the application context
     * rather than the activity.
     */
    private void toastHere(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AldatorApplication.appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the token type, access token and refresh token under the keys that destoryAuthInfo
     * clears. A null reply only logs, and processAccountInfo checks for null before calling this.
     */
    private void updateAuthInfo(TokenInfo accountInfo) {
        if (accountInfo != null) {
            AldatorApplication.setSharedPreferences("token_type", accountInfo.getToken_type());
            AldatorApplication.setSharedPreferences("token", accountInfo.getAccess_token());
            AldatorApplication.setSharedPreferences("refresh_token", accountInfo.getRefresh_token());
        } else {
            AppLogger.logForClass(LoginActivity.class, "TokenInfo is null!");
        }
    }

    /**
     * Uploads the tags saved in AldatorApplication.selectedTagIds, a "|"-separated string, before
     * finishing the login. Example: "3|7" splits into ["3", "7"] and is uploaded, while null or
     * empty skips the upload and completes at once. A failed upload ends the attempt through
     * processFailResult, which clears the stored tokens.
     */
    private void uploadobbyHLabel(final UserBean user) {
        List<String> tagNames = null;
        if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds)) {
            // The bar is escaped because split takes a regular expression, and there a bare |
            // matches the empty string.
            tagNames = Arrays.asList(AldatorApplication.selectedTagIds.split("\\|"));
        }
        if (tagNames == null || tagNames.isEmpty()) {
            processSuccessResult(user);
            return;
        }
        LabelApi.updateUserLabels(tagNames, new TypedCallback<LabelInfo>() {
            @Override
            public void onSuccess(int status, LabelInfo labelInfo) {
                processSuccessResult(user);
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                processFailResult(error);
            }
        });
    }

    /**
     * Saves the current userType for tracking and then fetches the current user. Success links the
     * id to analytics, uploads tags and reports success; failure runs processFailResult and
     * reports without a message.
     */
    public void getUserInfo(final String access_token, final String account) {
        AldatorApplication.setSharedPreferences("track_user_type", userType);
        UserApi.getCurrentUser(new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean userBean) {
                Analytics.login(userBean.getUserId());
                uploadobbyHLabel(userBean);
                pointLogin(account, true, null);
            }

            @Override
            public void onFailure(int status, ErrorInfo errorInfo) {
                processFailResult(errorInfo);
                pointLogin(account, false, null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 监听手机物理键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Back is intercepted, and only when the screen was opened with
        // isFromGhSave. The event then routes to the home page and is consumed, so the default
        // back handling does not run for it. Every other key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (isFromGhSave) {
                ARouter.getInstance().build("/main/homepage").navigation();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // GOTO_LOGIN carries the four strings built in onComplete, read by position: index 0 is
        // the platform login name, 1 the platform user id, 2 the platform token and 3 the type
        // number. Returning false lets the Handler's own handleMessage run as well.
        switch (msg.what) {
            case GOTO_LOGIN: {
                //第三方登录
                String snsUserId = ((String[]) msg.obj)[0];
                String token = ((String[]) msg.obj)[1];
                String expiresIn = ((String[]) msg.obj)[2];
                int snsType = Integer.parseInt(((String[]) msg.obj)[3]);
                login(snsUserId, token, expiresIn, snsType);
            }
        }
        return false;
    }

    /**
     * Validates in order and stops at the first problem: account, then password, then agreement,
     * each with its own toast. Both fields are trimmed, so a password of only spaces counts as
     * empty. The keyboard is hidden after the request starts.
     */
    public void loginAction(View view) {


        loginType = "user://";
        String username = usernameEditText.getText().toString().trim();
        String password = passwdEditText.getText().toString().trim();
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

        this.login(username, password, null, -1);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwdEditText.getWindowToken(), 0);
    }

    /**
     * Only the QQ and Weibo constants get a provider tag. The WeChat constant and typed accounts
     * take the last branch, which signs in with the "userId" preference rather than the userId
     * argument.
     */
    public void loginStatistics(String loginName, String userId) {
        if (TECENT_QQ_LOGIN_NAME.equals(loginName)) {
            MobclickAgent.onProfileSignIn("腾讯控股", userId);
        } else if (SINA_WEIBO_LOGIN_NAME.equals(loginName)) {
            MobclickAgent.onProfileSignIn("WB", userId);
        } else {
            String id = AldatorApplication.getSharedPreferencesLong("userId") + "";
            MobclickAgent.onProfileSignIn(id);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist1: {
                registAction();
                break;
            }
            case R.id.login_forgot_psd: {
                findPsd();
                break;
            }
            case R.id.login_other: {
                // Hands off to the quick-login route with quick=1 and the same next link. This
                // activity is not finished.
                ARouter.getInstance().build("/path/login").withInt("quick",1).withString("next",next_link).navigation();
                break;
            }
            case R.id.btn_sina: {
                // userType is set after authorize starts; pointLogin keeps the value because it
                // fills userType only while it is empty.
                loginType = "weibo";
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                userType = "微博";
                break;
            }
            case R.id.btn_qq: {
                loginType = "qq";
                authorize(ShareSDK.getPlatform(QQ.NAME));
                userType = "QQ";
                break;
            }
            case R.id.btn_wechat: {
                loginType = "wechat";
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                userType = "微信";
                break;
            }
            // Same rule as dispatchKeyEvent: with isFromGhSave the home page opens instead of
            // finishing.
            case R.id.iv_back: {
                if (isFromGhSave) {
                    ARouter.getInstance().build("/main/homepage").navigation();
                } else {
                    finish();
                }
                break;
            }
            case R.id.ll_other_login: {
                // Hides this row and shows regist_ll2 in its place.
                ll_other_login.setVisibility(View.GONE);
                findViewById(R.id.regist_ll2).setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rootView: {
                break;
            }
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    /**
     * Runs when a platform action finishes. The token and user id are read from the platform's
     * stored data. The platform name selects type 1 Weibo, 2 QQ or 3 WeChat, and any other name
     * gives 0 with the QQ login name. The result goes to mHandler as GOTO_LOGIN instead of
     * starting network calls here.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            mHandler.sendMessage(msg);
        }
        // userName holds the platform access token and travels at index 2 of the message array.
        String userName = platform.getDb().getToken();
        String userID = platform.getDb().getUserId();
        platform.getDb().getExpiresIn();

        int snsType = 0;
        String snsName = TECENT_QQ_LOGIN_NAME;
        if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
            snsType = 1;
            snsName = SINA_WEIBO_LOGIN_NAME;
        } else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
            snsType = 2;
            snsName = TECENT_QQ_LOGIN_NAME;
        } else if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
            snsType = 3;
            snsName = WECHAT_LOGIN_NAME;
        }

        Message msg = new Message();
        msg.what = GOTO_LOGIN;
        msg.obj = new String[]{snsName, userID, userName, String.valueOf(snsType)};
        mHandler.sendMessage(msg);
    }

    /**
     * Finishes at once if a user is already logged in, before registering on EventBus or building
     * views. Otherwise it reads the launch flags, where isFromGhSave forces isHome to false, and
     * builds the screen. mHandler is created last, so platform callbacks rely on onCreate having
     * completed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AldatorApplication.isLogin()) {
            finish();
            return;
        }

        EventBus.getDefault().register(this);

        setContentView(R.layout.login);


        isHome = getIntent().getBooleanExtra("isHome", false);  //判断首页登录
        isFromGhSave = getIntent().getBooleanExtra(FROM_GH_SAVE, false);
        // Falls back to the raw "next" extra when injection has not filled next_link, covering the
        // Intents built by invoke.
        if (TextUtils.isEmpty(next_link)){
            next_link = getIntent().getStringExtra("next");
        }
        if (isFromGhSave) {
            isHome = false;
        }
        initSubViews(false);
        initView();
        initclick();

        mHandler = new Handler(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a missing WeChat client is reported. Other platform errors, like onCancel, end
     * silently, and no loading view has been shown at that stage.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (t instanceof WechatClientNotExistException) {
            toastHere("没有安装微信客户端");
        }
    }

    /**
     * Receives the state posted by checkUser. A null user toasts that the account is not
     * registered. Status 1 starts the email reset request and opens the email page, and status 2
     * opens the phone page; each passes the typed account from getToken.
     */
    public void onEventMainThread(LoginState loginState) {
        if (loginState.getUser() == null) {
            PromptManager.showAppToast(LoginActivity.this, "还没有注册");
        } else if (1 == loginState.getStatus()) {
            requsetworkrest(loginState.getToken());
            Intent intent = new Intent(LoginActivity.this, ForgotPasswordEmailActivity.class);
            intent.putExtra("email", loginState.getToken());
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        } else if (2 == loginState.getStatus()) {
            Intent intent = new Intent(LoginActivity.this, ForgotPasswordPhoneActivity.class);
            intent.putExtra("telephone", loginState.getToken());
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks every display of the screen, including returns from the pages opened here.
        Analytics.track("LoginEntrance", "platform", "app");
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Restores the 97 dp top margin of the account block. The open-keyboard state uses 27 dp,
        // a 70 dp shift.
        int id = R.id.login_username;
        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams)findViewById(id).getLayoutParams();
        ll.topMargin = DisplayUtils.dpToPx(this, 97);
        findViewById(id).setLayoutParams(ll);
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Sets the 27 dp margin whatever keyboardHeightInPx is.
        int id = R.id.login_username;
        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams)findViewById(id).getLayoutParams();
        ll.topMargin = DisplayUtils.dpToPx(this, 27);
        findViewById(id).setLayoutParams(ll);
    }

    public static void invoke(Context context, boolean isFromGhSave) {
        invoke(context, isFromGhSave, null);
    }

    /**
     * invoke(Context) and invoke(Context, boolean) both end here. The page-name constant is both
     * key and value, and a null nextLink is still put as the "next" extra.
     */
    public static void invoke(Context context, boolean isFromGhSave, String nextLink) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(FROM_GH_SAVE, isFromGhSave);
        intent.putExtra(ACTICITY_PATH, ACTICITY_PATH);
        intent.putExtra("next", nextLink);
        context.startActivity(intent);
    }

    /**
     * Tracking label for the login method. It is set by the platform buttons in onClick or, while
     * empty, by pointLogin, and getUserInfo stores it under track_user_type.
     */
    private String userType = null;

    public void onEventMainThread(EventType t) {
        // On success this clears isLogout and requests the guide only while guide_user is unset.
        // It then hides the loading view and may open BindPhoneActivity or CreateAccountActivity
        // before opening next_link and finishing.
        if (t == EventType.login_success) {
            AldatorApplication.setSharedPreferences("isLogout", false);
            //引导
            if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")) {
                requestGuide();
            }
            AldatorApplication.setSharedPreferences("guide_user", true);

            if (isHome) {
                AldatorApplication.setSharedPreferences("islogin_home", true);
            }

            findViewById(R.id.rl_loading).setVisibility(View.GONE);
            PromptManager.showAppToast(this, "登录成功");

            // isThreeLogin is written only by loginSNS in this class, so after a typed login this
            // check reads whatever value an earlier platform login left.
            if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone")) && !AldatorApplication.getSharedPreferencesBoolean("isThreeLogin"))  //未绑定手机并且不是三方登录
            {
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
            }
            if (AldatorApplication.getSharedPreferencesBoolean("isThreeLogin")) {
                Intent intent = new Intent(LoginActivity.this, CreateAccountActivity.class);
                intent.putExtra("isRegist", true);
                intent.putExtra("userInfo", userInfo);
                // A negative request code makes startActivityForResult act like startActivity, so
                // no result comes back. The flag keyed by user_id is set right after the launch.
                startActivityForResult(intent, -1);
                AldatorApplication.setSharedPreferences(UserPrefKeys.prefix + AldatorApplication.getSharedPreferencesLong("user_id"), true);
            } else if (!AldatorApplication.getSharedPreferencesBoolean("islogin_home")) {
                if (AldatorApplication.getSharedPreferencesBoolean("louout_login")) {
                    AldatorApplication.setSharedPreferences("islogin_home", true);
                }
            }
            // Runs after those launches on every success, and the activity then finishes.
            LinkRouter.openLink(this, next_link);  //进入下一个页面
            finish();
        } else if (t == EventType.login_fail) {
            findViewById(R.id.rl_loading).setVisibility(View.GONE);
            // A message containing "message is null" becomes the generic failure text even when
            // needToast is false. Any other message shows only if no dialog took its place, and no
            // message gives the generic text. needToast is then reset for the next attempt.
            if (!TextUtils.isEmpty(login_msg)) {
                if (login_msg.contains("message is null")) {
                    PromptManager.showAppToast(LoginActivity.this, "登录失败");
                } else if (needToast) {
                    PromptManager.showAppToast(LoginActivity.this, login_msg);
                }
            } else {
                PromptManager.showAppToast(LoginActivity.this, "登录失败");
            }
            needToast = true;
        } else if (t == EventType.regist_success || t == EventType.regist_success_three) {//用于结束该页面
            this.finish();
        } else if (t == EventType.login_dispear) {
            this.finish();
        }
    }

}
