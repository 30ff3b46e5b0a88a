/*
 * Settings screen. onCreate registers for EventBus events, wires the click and switch listeners,
 * and then shows either the logged-in or the logged-out layout. Clicks are routed by view id to
 * handlers that open other activities, clear caches, toggle the Wi-Fi preference or ask the user
 * to confirm logout. Logout completes in the EventType handler, which wipes the stored login keys,
 * updates the layout, broadcasts logout_success and moves to LoginActivity. onResume recomputes
 * the account row visibility and the displayed cache size each time the screen returns.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.aldator.app.AppConfig;
import com.aldator.app.CacheHelper;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.network.HttpManager;
import com.aldator.network.service.UserService;
import com.aldator.utils.CacheManager;
import com.aldator.utils.IntentUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.utils.UnreadCountEvent;
import com.aldator.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.io.IOException;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity implements OnClickListener {
    private CacheManager cacheManager;
    private SwitchButton wifiSwitch;
    private SwitchButton autoUpdateSwitch;
    private TextView accountLayoutText;
    private TextView phoneText;
    private TextView cacheSizeText;
    private Button logoutButton;
    /**
     * Posted as an EventBus event after a successful registration result, which is request code 2
     * in onActivityResult.
     */
    public static final Integer MAX_CODE_PLACEHOLDER = 19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        setContentView(R.layout.setting);

        // Shared by clearCache and updateCacheSize.
        cacheManager = new CacheManager(getApplicationContext());
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar();
        // Must run before showLoggedInState or showLoggedOutState, because those write to the view
        // fields assigned here.
        initListeners();

        if (AldatorApplication.isLogin()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    private void initListeners() {
        findViewById(R.id.layout_account).setOnClickListener(this);
        findViewById(R.id.help_and_feedback).setOnClickListener(this);
        findViewById(R.id.open_source).setOnClickListener(this);
        findViewById(R.id.clean_cache).setOnClickListener(this);
        findViewById(R.id.txt_set_gesture_lock).setOnClickListener(this);
        accountLayoutText = (TextView) findViewById(R.id.account_layout_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        findViewById(R.id.btn_bind_phone).setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache);    // 清除缓存后显示 "0.0 MB"
        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);

        wifiSwitch = (SwitchButton) findViewById(R.id.switch_wifi);
        wifiSwitch.setOnCheckedChangeListener(new WifiSwitchListener(this));
        autoUpdateSwitch = (SwitchButton) findViewById(R.id.switch_auto_update);
        autoUpdateSwitch.setOnCheckedChangeListener(new AutoUpdateSwitchListener(this));
        // Initial states are read from storage: the saved sb_wifi_state flag and NetworkUtil's
        // auto-update setting.
        wifiSwitch.setChecked(AldatorApplication.getBoolean("sb_wifi_state"));
        autoUpdateSwitch.setChecked(NetworkUtil.isAutoUpdateEnabled());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_wifi:
                toggleWifiState();  // wifi
                break;
            case R.id.layout_account:
                modifyPassword();   // 修改密码
                break;
            case R.id.help_and_feedback:
                openFeedback();     // 意见反馈
                break;
            case R.id.open_source:
                openAbout();    // 关于我们
                break;
            case R.id.clean_cache:
                clearCache();
                break;
            case R.id.btn_logout:
                confirmLogout();
                break;
            case R.id.btn_bind_phone:
                bindPhone();
                break;
            case R.id.txt_set_gesture_lock:
                openGestureLock();  // 手势密码
                break;
            default:
                break;
        }
    }

    // 手势密码
    private void openGestureLock() {
        IntentUtils.startActivity(this, GenstureLockActivity.class);
    }

    // 点击绑定手机
    private void bindPhone() {
        String phone = AldatorApplication.getString("bind_phone");
        // Opens the binding screen only when no phone is stored; for an account with a bound phone
        // the tap does nothing.
        if (TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(SettingActivity.this, BindPhoneActivity.class);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.activity_open, 2131034136);  // 打开某一个Activity的动画
        }
    }

    private void toggleWifiState() {
        // Flips the switch, then stores the new state under sb_wifi_state, so initListeners
        // restores the same value the next time the screen opens.
        wifiSwitch.setChecked(!wifiSwitch.isChecked());     //SwitchButton:isChecked表示是否处于“开”状态
        AppLogger.log("sb_wifi_state:" + wifiSwitch.isChecked());
        AldatorApplication.putBoolean("sb_wifi_state", wifiSwitch.isChecked());
    }

    // 修改密码
    private void modifyPassword() {
        Intent intent = new Intent(SettingActivity.this, ModifyPasswordActivity.class);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.activity_open, 2131034136);
    }

    // 点击"退出按钮"
    private void confirmLogout() {
        View convertView = View.inflate(SettingActivity.this, R.layout.logout_dialog_layout, null);
        // Nothing is cleared here. The dialog's LogoutConfirmListener decides what follows, and
        // the actual cleanup runs when a logout_action event arrives.
        PromptManager.showSimplePromptDialog(new LogoutConfirmListener(this), this, convertView, "提示", "你确定退出吗？");
    }

    protected void setupWindowInsets() {
        // 重置未读数量
        EventBus.getDefault().post(new UnreadCountEvent(0, 0));
    }

    public void fetchUserInfo() {
        // The result comes back through UserInfoCallback.
        UserService.getUserInfo(new UserInfoCallback(this));
    }

    protected void signOffProfile() {   // 友盟登出会话
        MobclickAgent.onProfileSignOff();
    }

    // 退出账户成功
    public void onEventMainThread(EventType event) {
        // Stored login data is cleared before logout_success is posted, so other subscribers see
        // the cleared values. Because this activity is still registered, posting logout_success
        // also runs its own logout_success branch, which repeats the same clearing.
        if (event == EventType.logout_action) {
            PromptManager.cancelPromptDialog();
            PromptManager.showAppToast(this, "你已成功退出登录");
            // 清除账户的登录数据
            clearLoginData();
            showLoggedOutState();
            EventBus.getDefault().post(EventType.logout_success);
            IntentUtils.startActivity(SettingActivity.this, LoginActivity.class);
            finish();
        } else if (event == EventType.bindphone_success) {   //绑定手机成功
            // Shows the newly bound number and makes the bind button unclickable.
            phoneText.setText(AldatorApplication.getString("bind_phone"));
            findViewById(R.id.btn_bind_phone).setClickable(false);
        } else if (event == EventType.logout_success) {
            finish();
            clearLoginData();
            showLoggedOutState();
        }
    }

    /**
     * Resets the tokens and both user id keys, user_id and userId, to empty or 0, sets the
     * louout_login flag to true, and sets the remaining flags to false.
     */
    private void clearLoginData() { // 清除各种登录数据
        // clear data
        AldatorApplication.putBoolean("louout_login", true);
        AldatorApplication.putString("token", "");
        AldatorApplication.putString("token_type", "");
        AldatorApplication.putString("refresh_token", "");
        AldatorApplication.putLong("user_id", 0L);
        AldatorApplication.putLong("userId", 0L);
        AldatorApplication.putString("bind_phone", "");
        AldatorApplication.putBoolean("login_others", false);
        AldatorApplication.putBoolean("invested_guide", false);
    }

    private void clearCache() {     // 清除缓存
        // Clears cacheManager, then the image-loader cache directory, AppConfig.CACHE_PATH and the
        // app cache directory through CacheHelper, then the HTTP client cache. An IOException
        // skips the remaining steps, but the finally block still shows 0.0 MB and the success
        // toast.
        try {
            cacheManager.clear();
            File cacheDirectory = StorageUtils.getCacheDirectory(getApplicationContext());
            String ownCacheDir = cacheDirectory.getAbsolutePath();
            CacheHelper.cleanCache(getApplicationContext(), AppConfig.CACHE_PATH, ownCacheDir, AldatorApplication.appContext.getCacheDir().getAbsolutePath());
            HttpManager.getInstance().getClient().getCache().clear();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            cacheSizeText.setText("0.0 MB");
            PromptManager.showAppToast(this, "清除成功");
        }
    }

    public void openFeedback() {
        new FeedbackAgent(this).startFeedbackActivity();
        overridePendingTransition(R.anim.activity_open, 2131034136);
    }

    public void openAbout() {
        startActivityForResult(new Intent(SettingActivity.this, AboutActivity.class), 0);
        overridePendingTransition(R.anim.activity_open, 2131034136);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request code 1 is treated as a login and 2 as a registration;
        // both switch to the logged-in layout, but they post different events.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {        // 登录成功
                Toast.makeText(SettingActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                showLoggedInState();
                EventBus.getDefault().post(EventType.login_success);
            } else if (requestCode == 2) {
                Toast.makeText(SettingActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                showLoggedInState();
                EventBus.getDefault().post(MAX_CODE_PLACEHOLDER);
            }
        }
    }

    private void showLoggedOutState() { // 显示注销状态
        // Hides the logout button and the phone binding row (8 is the value of View.GONE), and
        // stores my_course_show as false.
        logoutButton.setVisibility(View.GONE);
        findViewById(R.id.bind_phone_layout).setVisibility(8);
        AldatorApplication.putBoolean("my_course_show", false);
    }

    private void showLoggedInState() {
        // The stored phone is shown only when one is bound. The account row is hidden for accounts
        // flagged login_others.
        String phoneNumber = AldatorApplication.getString("bind_phone");
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneText.setText(AldatorApplication.getString("bind_phone"));
        }
        accountLayoutText.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.VISIBLE);
        if (AldatorApplication.getBoolean("login_others")) {
            findViewById(R.id.layout_account).setVisibility(View.GONE);
        }
    }

    public void updateCacheSize(final TextView cacheSizeText) { // 更新缓存大小
        // Builds the label with CacheHelper from the external cache directory and the image-loader
        // cache directory. Any exception prints the stack trace and shows 0.0 M.
        AppLogger.log("cache_number" + cacheManager.getCount());
        try {
            File fileDirectory = StorageUtils.getCacheDirectory(getApplicationContext()).getAbsoluteFile();
            String sizeLabel = CacheHelper.getCacheSize(SettingActivity.this.getExternalCacheDir(), fileDirectory);
            cacheSizeText.setText(sizeLabel);
        } catch (Exception e) {
            e.printStackTrace();
            cacheSizeText.setText("0.0 M");
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the account row visibility and the cache size are
        // recomputed instead of being kept from onCreate.
        super.onResume();
        if (AldatorApplication.getBoolean("login_others")) {
            findViewById(R.id.layout_account).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_account).setVisibility(View.VISIBLE);
        }
        updateCacheSize(cacheSizeText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
