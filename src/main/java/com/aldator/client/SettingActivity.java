/*
 * Runs the settings screen: it reads login state and flags from the application's shared
 * preferences, shows or hides rows to match, and stores switch changes back. Every row click and
 * every button in the share dialog goes through one onClick method that dispatches on the view id.
 * Logout follows a fixed chain: a confirm prompt, then logout(), then recoverState, then
 * onEventMainThread with logout_action, which resets stored session values, posts logout_success
 * and finishes. The activity registers on the default EventBus in onCreate and unregisters in
 * onDestroy, and receives EventType events through onEventMainThread. The cache-size label is
 * measured on each onResume and set to zero after a clear.
 */
package com.aldator.client;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.CacheService;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.aldator.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import app.core.data.cache.CourseCache;
import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.TradeApi;
import app.util2.ActivityHelper;
import app.util2.AppLogger;
import app.util2.StatusBarUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.CookieUtils;
import app.util2.RouteNavigator;
import app.network.HttpClient2;
import app.api.UserApi;
import app.dialog.DialogClickAdapter;
import app.model.NoticeTabPage;
import app.util2.FileCacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.aldator.utils.ShareHelper;
import app.core.analytics.Analytics;

@Deprecated
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Posted as the event object itself after a successful registration result, so bus subscribers
     * that take an Integer receive it.
     */
    public static final Integer REGIST_SUCESS = 19;
    private TextView tv_modify_psw;
    private TextView tv_bindphone;
    private Button logout;
    private TextView cache_number;
    /**
     * Mirrors the stored "sb_wifi_state" flag, and its listener writes each change back to that
     * key.
     */
    private SwitchButton sb_wifi_pic;
    /**
     * Mirrors the push-alert setting kept by AppUtils; initView reads it once and the listener
     * writes changes through.
     */
    private SwitchButton sb_push_alert;

    private LinearLayout ll_trade;
    /**
     * Created in onCreate before the first onResume; setCacheSizeText and clearCacheAction both
     * dereference it.
     */
    private CacheService cacheService;
    private boolean isFundOpened;
    /**
     * Null until shareApp first runs; the share handlers and the iv_close branch are only
     * reachable through this dialog's own buttons.
     */
    private CustomDialog shareDialog;

    /**
     * Request codes matched in onActivityResult; the screens started in this class pass 0, so
     * their results match neither branch.
     */
    private static final int LOGIN = 1;
    private static final int REGIST = 2;
    private static final int BIND_PHONE = 21;

    /**
     * Opens the bind-mobile route only when no phone number is stored under "bind_phone"; with one
     * stored, a tap does nothing.
     */
    private void bindphone() {
        //绑定手机
        if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
            ARouter.getInstance().build("/path/bindmobile")
                    .withBoolean("from_guihua", true)
                    .navigation();
        }
    }

    /**
     * Asks TradeApi, with the given flag, for a link and opens it; each callback cancels the
     * loading dialog before doing anything else.
     */
    private void checkGfAccount(int flag) {
        PromptManager.showLoadingDialog(this, false);
        TradeApi.unlockGuangfaAccount(flag, new TypedCallback<Map<String, String>>() {

            @Override
            public void onFailure(int status, ErrorInfo error) {
                PromptManager.cancelLoadingDialog();
                showErrorInfo(error);
            }

            @Override
            public void onSuccess(int status, Map<String, String> response) {
                PromptManager.cancelLoadingDialog();
                // The "data" entry holds a JSON string whose "url" field is opened; optString
                // yields an empty string when that field is missing, and a body that is not JSON
                // ends in the catch after the dialog is already gone.
                String data = response.get("data");

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.optString("url");
                    LinkRouter.openLink(SettingActivity.this, url);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void clearCacheAction() {
        try {
            // An IOException from any step skips the steps after it. The label is then measured
            // again and a failure toast is shown.
            cacheService.clearAllCache();
            // The image loader's cache directory and the app's internal cache directory are
            // cleared together in one call.
            String cache_temp = StorageUtils.getCacheDirectory(getApplicationContext()).getAbsolutePath();
            FileCacheUtils.clearCacheDirs(getApplicationContext(), cache_temp, AldatorApplication.appContext.getCacheDir().getAbsolutePath());
            //清除网络请求缓存
            HttpClient2.getInstance().getClient().cache().evictAll();

            // The label is set to zero directly instead of being measured again, so it can differ
            // from what setCacheSizeText would report until the next onResume.
            cache_number.setText("0.0 MB");
            PromptManager.showAppToast(SettingActivity.this, "清除成功");
        } catch (IOException e) {
            e.printStackTrace();
            setCacheSizeText(cache_number);
            PromptManager.showAppToast(SettingActivity.this, "清除失败");
        }
    }

    // 复制链接
    private void copeLink() {
        // Copies the download-URL string resource, confirms with a toast and closes the share
        // dialog.
        ClipboardHelper.copyToClipboard(getApplicationContext(), getResources().getString(R.string.share_app_download_url));
        PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
        shareDialog.dismiss();
    }

    /**
     * Opens a fixed redirect URL whose query selects the password-change page; LinkRouter decides
     * how it is shown.
     */
    private void dispatchUrl() {
        String url = "http://test.app.example/redirect/fund?redir=https%3a%2f%2ftest.fund.example%2fgateway%2fpuze&to_page=CHANGE_PASSWD";

        LinkRouter.openLink(this, url);
    }

    private void gensture() {
        ActivityHelper.startActivityWithSlide(this, GenstureLockActivity.class);
    }

    /**
     * Clears a second group of login values: message count, the selected tag ids in memory and in
     * preferences, the two gh tokens, the real-name flag and the cached hobbies label. logout runs
     * it from both onSuccess and onFinish; each step only sets or removes a value, so running it
     * twice gives the same result.
     */
    private void initLoginInfo() {
        AldatorApplication.mMsGCount = 0;
        AldatorApplication.selectedTagIds = null;
        AldatorApplication.setSharedPreferences("selected_tag_ids", null);
        AldatorApplication.setSharedPreferences("gh_access_token", null);
        AldatorApplication.setSharedPreferences("gh_refresh_token", null);
        AldatorApplication.setSharedPreferences("realz_name_authentication", false);
        CacheHelper.getInstance().remove("hobbies_label");
    }

    /**
     * Marks the user as logged out, blanks the tokens, zeroes both user-id keys, clears the bound
     * phone, avatar and third-party flags, then clears WebView cookies. It runs in the
     * logout_action branch and again in the logout_success branch.
     */
    private void initSharedPreferences() {
        AldatorApplication.setSharedPreferences("louout_login", true);
        AldatorApplication.setSharedPreferences("isLogout", true);
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0L);
        AldatorApplication.setSharedPreferencesLong("userId", 0L);
        AldatorApplication.setSharedPreferences("bind_phone", "");
        AldatorApplication.setSharedPreferences("login_others", false);
        AldatorApplication.setSharedPreferences("user_avatar", "");
        AldatorApplication.setSharedPreferences("is_support", false);
        AldatorApplication.setSharedPreferences("isThreeLogin", false);
        CookieUtils.clearWebViewCookies();

    }

    private void initView() {


        // Each of these rows reports to this activity's onClick, which tells them apart by view
        // id.
        findViewById(R.id.rl_modify_psw).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.rl_clearCache).setOnClickListener(this);
        findViewById(R.id.rl_gensture).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.rl_interest).setOnClickListener(this);

        ImageView iv_back = (ImageView) findViewById(R.id.leftButton);
        iv_back.setImageResource(R.drawable.left_arrow_grey);
        TextView navigation_bar_center_tv = (TextView) findViewById(R.id.tv_title);
        navigation_bar_center_tv.setTextColor(getResources().getColor(R.color.color_424251));

        ll_trade = (LinearLayout) findViewById(R.id.ll_trade);
        tv_modify_psw = (TextView) findViewById(R.id.tv_modify_psw);
        tv_bindphone = (TextView) findViewById(R.id.tv_bindphone0);
        findViewById(R.id.rl_bindphone).setOnClickListener(this);
        //程序缓存大小
        cache_number = (TextView) findViewById(R.id.tv_cache_number);
        logout = (Button) findViewById(R.id.bt_logout);
        logout.setOnClickListener(this);

        sb_wifi_pic = (SwitchButton) findViewById(R.id.sb_wifi_pic);
        sb_wifi_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AldatorApplication.setSharedPreferences("sb_wifi_state", isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        sb_push_alert = (SwitchButton) findViewById(R.id.sb_push_alert);
        sb_push_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isPushAlertEnabled) {
                AppUtils.setPushAlertEnabled(isPushAlertEnabled);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        sb_wifi_pic.setChecked(AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state"));
        sb_push_alert.setChecked(AppUtils.isPushAlertEnabled());
        Intent intent = getIntent();
        // The red dot shows only when the caller passes has_unread_notifition as true;
        // feedbackAction hides it again.
        boolean has_unread_notifition = intent.getBooleanExtra("has_unread_notifition", false);
        if (has_unread_notifition) {
            findViewById(R.id.iv_red_dot).setVisibility(View.VISIBLE);
        }

    }

    private void logoutAction() {
        View logout_suggest = View.inflate(this, R.layout.logout_suggest, null);

        View.OnClickListener listener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Any button closes the prompt first; only bt_ok goes on to log out.
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    // The analytics profile is marked logged out before the request starts, so it
                    // changes even if the request fails.
                    SensorsDataAPI.sharedInstance().profileSet("login_state", "未登录");
                    //logout
                    PromptManager.showProgressDialog(SettingActivity.this,
                            "正在退出中...");
                    Analytics.track("Logout", "platform", "app");
                    logout();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        PromptManager.showSimplePromptDialog(listener, this, logout_suggest,
                "提示", "你确定退出吗？");

    }

    private void modify_psw() {
        Intent intent = new Intent(SettingActivity.this, ModifyPasswordActivity.class);
        // Started with request code 0, so onActivityResult takes no action on its result.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * Called only from logout's onFinish. It clears the home login flag and the course cache,
     * posts a zero message count and signs off analytics, then ends the logout chain.
     */
    private void recoverState() {
        AldatorApplication.setSharedPreferences("islogin_home", false);
        CourseCache.getInstance(this).clear();
        clearMSGCount();
        // 退出，埋点
        logoutStatistics();
        // A direct call rather than a post: the logout_action branch runs at once on this
        // instance, and no other subscriber receives logout_action from here.
        onEventMainThread(EventType.logout_action);
    }

    private void shareApp() {
        // A new dialog is built on each tap and replaces the field; its buttons reuse this
        // activity's onClick.
        shareDialog = new CustomDialog(SettingActivity.this, R.layout.dialog_share_app);
        shareDialog.show();
        shareDialog.findViewById(R.id.iv_close).setOnClickListener(this);
        shareDialog.findViewById(R.id.tv_share_copy_link).setOnClickListener(this);
        shareDialog.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        shareDialog.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        shareDialog.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        shareDialog.findViewById(R.id.tv_share_friend).setOnClickListener(this);
        shareDialog.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
    }

    private void shareToQQ(String title) {
        ShareHelper.shareQQ(this, title, getResources().getString(R.string.share_app_download_url), null, getResources().getString(R.string.share_app_description));
        shareDialog.dismiss();
    }

    /**
     * Weibo and WeChat Moments get the title and description joined by a dash as one text, while
     * QQ, Qzone and WeChat take them as separate arguments.
     */
    private void shareToSinaWeibo(String title) {
        ShareHelper.shareWeibo(SettingActivity.this, title + "—" + getResources().getString(R.string.share_app_description),
                getResources().getString(R.string.share_app_download_url), null);
        shareDialog.dismiss();
    }

    private void shareToQzone(String title) {
        ShareHelper.shareQZone(this, title, getResources().getString(R.string.share_app_download_url), null, getResources().getString(R.string.share_app_description));
        shareDialog.dismiss();
    }

    private void shareToWechat(String title) {
        ShareHelper.shareWechat(this, title, getResources().getString(R.string.share_app_download_url), null, getResources().getString(R.string.share_app_description));
        shareDialog.dismiss();
    }

    private void shareTowechatMoments(String title) {
        ShareHelper.shareWechatMoments(this, title + "—" + getResources().getString(R.string.share_app_description),
                getResources().getString(R.string.share_app_download_url), null, "");
        shareDialog.dismiss();
    }

    /**
     * 展示登陆用户的信息
     */
    private void showLoginSuccess() {
        // The stored phone replaces the label only when one exists; otherwise the label keeps its
        // layout text.
        if (!TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
            tv_bindphone.setText(AldatorApplication.getSharedPreferences("bind_phone"));
        }

        findViewById(R.id.linearMsgSetting).setVisibility(View.VISIBLE);
        logout.setVisibility(View.VISIBLE);
        // The password row is hidden only for a third-party login with no bound phone. For
        // example, login_others true with bind_phone "" gives GONE, login_others true with a phone
        // stored gives VISIBLE, and login_others false gives VISIBLE whatever the phone. onResume
        // repeats this rule so the row updates after returning from binding.
        boolean is_others_login = AldatorApplication.getSharedPreferencesBoolean("login_others");
        if (is_others_login) {
            String bind = AldatorApplication.getSharedPreferences("bind_phone");
            if (TextUtils.isEmpty(bind)) {
                findViewById(R.id.rl_modify_psw).setVisibility(View.GONE);
            } else {
                findViewById(R.id.rl_modify_psw).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.rl_modify_psw).setVisibility(View.VISIBLE);
        }

    }

    private void showOpenAccountDialog() {
        NormalDialog dialog = new NormalDialog(this);
        // Touching outside the dialog does not close it, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("需要先完成基金开户，方可设置基金交易密码")
                .isTitleShow(false)
                .style(1)
                .btnText("取消", "前往开户")
                .btnTextColor(-4737084, Color.parseColor("#64A4E7"))
                .btnTextSize(18.0f, 18.0f)
                .show();

        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                String url = "http://test.app.example/redirect/fund?redir=https%3a%2f%2ftest.fund.example%2fgateway%2fpuze&to_page=OPEN_ACCOUNT";
                LinkRouter.openLink(SettingActivity.this, url);
            }
        });
    }

    /*
     * 未登陆的清空状态
     */
    private void showUnLogin() {
        // Hides the logout button and the message-setting block and stores my_course_show as
        // false.
        logout.setVisibility(View.GONE);
        findViewById(R.id.linearMsgSetting).setVisibility(View.GONE);
        AldatorApplication.setSharedPreferences("my_course_show", false);
    }

    private void wifi_pic() {
        // Inverts the switch, then reads isChecked back for the log line and the stored value, so
        // both record the new state.
        sb_wifi_pic.setChecked(!sb_wifi_pic.isChecked());
        AppLogger.log("sb_wifi_state:" + sb_wifi_pic.isChecked());
        AldatorApplication.setSharedPreferences("sb_wifi_state", sb_wifi_pic.isChecked());
    }

    /**
     * 关于咱们
     */
    public void aboutAction() {
        Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * 清除信息个数显示
     */
    public void clearMSGCount() {
        // Posts a NoticeTabPage with both values 0; every subscriber of that type on the default
        // bus receives it.
        EventBus.getDefault().post(new NoticeTabPage(0, 0));
    }

    /**
     * 常见问题
     */
    public void feedbackAction() {
        // Hides the unread dot that initView may have shown, before opening the problems screen.
        findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
        CommonProblemsActivity.invoke(this);
    }

    /**
     * Logout action
     */
    public void logout() {
        // onSuccess and onFinish both run initLoginInfo, and onFailure only dismisses the progress
        // dialog. The rest of the teardown, recoverState, is called only from onFinish.
        UserApi.logout(new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean response) {
                initLoginInfo();
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                PromptManager.dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                initLoginInfo();
                recoverState();
            }
        });
    }

    public void logoutStatistics() {
        // Signs the profile off in the analytics agent.
        MobclickAgent.onProfileSignOff();
        long user_id = AldatorApplication.getSharedPreferencesLong("user_id");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on RESULT_OK with request code LOGIN (1) or REGIST (2). Both refresh the
        // logged-in views; login posts the login_success enum, while registration posts the
        // Integer REGIST_SUCESS (19).
        if (resultCode == RESULT_OK) {
            if (requestCode == LOGIN) {
                Toast.makeText(SettingActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                showLoginSuccess();
                EventBus.getDefault().post(EventType.login_success);
            } else if (requestCode == REGIST) {
                Toast.makeText(SettingActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                showLoginSuccess();
                EventBus.getDefault().post(REGIST_SUCESS);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A single dispatcher for the screen rows and the share dialog's buttons; the tracking
        // call at the end runs for every click, whether or not an id matched.
        int viewId = view.getId();
        if (viewId == R.id.bt_logout) {
            logoutAction();
        } else if (viewId == R.id.rl_modify_psw) {
            modify_psw();
        } else if (viewId == R.id.tv_feedback) {
            feedbackAction();

        } else if (viewId == R.id.sb_wifi_pic) {
            wifi_pic();
        } else if (viewId == R.id.rl_clearCache) {
            clearCacheAction();
        } else if (viewId == R.id.rl_about) {
            aboutAction();
        } else if (viewId == R.id.rl_interest) {
            // The interest and gesture rows need a login; without one, both open the login route
            // instead.
            if (AldatorApplication.isLogin()) {
                Intent intent = new Intent(SettingActivity.this, TagActivity.class);
                intent.putExtra("isFromMyHobbies", true);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
            } else {
                RouteNavigator.openLogin();
            }
        } else if (viewId == R.id.rl_bindphone) {
            bindphone();
        } else if (viewId == R.id.rl_gensture) {
            if (AldatorApplication.isLogin()) {
                gensture();
            } else {
                RouteNavigator.openLogin();
            }
        } else if (viewId == R.id.tv_share) {
            shareApp();
        } else if (viewId == R.id.iv_close) {
            // shareDialog cannot be null here, because iv_close exists only inside that dialog.
            shareDialog.dismiss();
        } else if (viewId == R.id.tv_share_qq) {
            shareToQQ("示例应用");
        } else if (viewId == R.id.tv_share_copy_link) {
            copeLink();
        } else if (viewId == R.id.tv_share_qzone) {
            shareToQzone("示例应用");
        } else if (viewId == R.id.tv_share_wechat) {
            shareToWechat("示例应用");
        } else if (viewId == R.id.tv_share_friend) {
            shareTowechatMoments("示例应用");
        } else if (viewId == R.id.tv_share_weibo) {
            shareToSinaWeibo("示例应用");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        setContentView(R.layout.setting);
        // Order matters: cacheService and the fund flag are set first, and initView assigns logout
        // and tv_bindphone, which showLoginSuccess and showUnLogin dereference, so the login check
        // must come after it.
        cacheService = new CacheService(getApplicationContext());
        isFundOpened = getIntent().getBooleanExtra("fund_is_opened", false);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initSubViews();
        initView();

        if (AldatorApplication.isLogin()) {
            showLoginSuccess();
        } else {
            showUnLogin();
        }
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the finished activity and goes on delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The name follows EventBus's convention for delivery on the main thread; recoverState also
     * calls it directly.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.logout_action) {
            PromptManager.dismissProgressDialog();
            PromptManager.showAppToast(SettingActivity.this, "你已成功退出登录");

            initSharedPreferences();
            showUnLogin();

            // This activity is still registered at this point, so the logout_success posted here
            // also comes back to this method and repeats the reset in the branch below.
            EventBus.getDefault().post(EventType.logout_success);
            finish();
        } else if (event == EventType.bindphone_success) {
            //绑定手机回调
            tv_bindphone.setText(AldatorApplication.getSharedPreferences("bind_phone"));
            // Once binding succeeds, the row no longer responds to taps.
            findViewById(R.id.rl_bindphone).setClickable(false);
        } else if (event == EventType.logout_success) {
            // finish only schedules the close; the resets after it still run on this instance.
            finish();
            initSharedPreferences();
            showUnLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean is_others_login = AldatorApplication.getSharedPreferencesBoolean("login_others");
        if (is_others_login) {
            String bind = AldatorApplication.getSharedPreferences("bind_phone");
            if (TextUtils.isEmpty(bind)) {
                findViewById(R.id.rl_modify_psw).setVisibility(View.GONE);
            } else {
                findViewById(R.id.rl_modify_psw).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.rl_modify_psw).setVisibility(View.VISIBLE);
        }
        // Measured again on each resume so the label reflects changes made while another screen
        // was showing.
        setCacheSizeText(cache_number);
    }


    /**
     * update dataCache
     */
    public void setCacheSizeText(TextView cacheSize) {
        // The log line uses CacheService's own figure, but the label shows the combined size of
        // the external cache directory and the image loader's cache directory, formatted by
        // FileCacheUtils; on any exception the label falls back to "0.0 M".
        AppLogger.log("cache_number" + cacheService.getCacheSizeText());
        try {

            File filesDir = StorageUtils.getCacheDirectory(getApplicationContext()).getAbsoluteFile();
            cacheSize.setText(FileCacheUtils.getCacheDirsSize(getExternalCacheDir(), filesDir));
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize.setText("0.0 M");
        }
    }
}
