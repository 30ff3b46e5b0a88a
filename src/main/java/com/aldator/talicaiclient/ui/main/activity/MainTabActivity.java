/*
 * Hosts the app's five-tab main screen: onCreate builds one Intent per tab, adds them to the
 * TabHost under fixed tags, and wires five radio buttons whose check changes switch tabs and
 * record the choice in AldatorApplication.currentTab. onResume reads that shared number (or a
 * one-shot index from the intent) back to re-check the matching button, so the mapping 0 home, 1
 * service, 2 fund, 3 message, 4 mine must agree between onCheckedChanged and onResume. The fund,
 * service and mine tabs may open gesture-password verification instead of switching. EventBus
 * events, registered in onCreate and unregistered in onDestroy, drive the login bar, red dot,
 * notice popup, refresh flags, window dimming and tab jumps. Startup also sets push state,
 * requests phone-state permission, sends install tracking and checks for updates and grayscale
 * mode.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.Manifest;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanbelio.feedback.CustService;
import com.lanbelio.feedback.CustServiceEventBean;
import com.lanbelio.update.UpdateUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GestureVerifyServerActivity;
import com.aldator.client.RegistActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.domain.network.NoticeTabInfo;
import com.aldator.domain.temporary.NotificationBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCActivityLifecycleCallbacks;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceActivity;
import com.aldator.talicaiclient.widget.MsgPromptPopup;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.model.NoticeTabPage;
import app.config.AppPaths;
import app.cache.RealmDbHelper;
import app.di.activity.ActivityComponentImpl;
import app.di.module.ActivityModule;
import app.screenshot.ScreenShotObserver;
import app.ui.common.ActivityTracker;
import app.util2.ActivityHelper;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.FeedbackManager;
import app.util2.RouteNavigator;
import app.util2.StatusBarUtil;

import io.realm.Realm;

import java.util.List;

import org.json.JSONObject;
import com.aldator.utils.ShareHelper;
import app.core.analytics.Analytics;
import app.events.RxBus;

@Route(path = "/main/homepage")
public class MainTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * -1 means no tab was requested; onResume copies any other value into
     * AldatorApplication.currentTab and resets it to -1, so a requested tab is applied only once.
     */
    @Autowired
    public int index = -1;
    /**
     * Home-page sub-tab to remember; saveHomeTabIndex persists it as home_tab_index only when it
     * is above 0.
     */
    @Autowired
    public int child_tab;
    public RealmDbHelper mRealmHelper;
    public boolean isSecondBackGround;
    private BadgeView badgeView;
    /**
     * Set by the show_refresh event and cleared by dispear_refresh; while true, tapping the
     * already selected home button posts refresh_home at once instead of the 5-second throttled
     * refresh.
     */
    private boolean isCanRefresh;
    private TabHost mTabHost;
    /**
     * One Intent per tab, created in onCreate and handed to the TabHost as tab content by
     * setupIntent.
     */
    private Intent mHomePageIntent;
    private Intent mDiscoveryIntent;
    private Intent mServiceIntent;
    private Intent mMessageIntent;
    private Intent mCenterIntent;
    private RadioButton rbHomePage;
    private RadioButton rbFund;
    private RadioButton rbService;
    private RadioButton rbMine;
    private RadioButton rbMessage;
    /**
     * Set when the home button becomes checked, so the click that accompanies that check only
     * clears it instead of refreshing.
     */
    private boolean mIsCheckedChanged;
    private ImageView dynic_update;
    /**
     * Times of the last two back-key releases, oldest first, used to detect a double press within
     * one second.
     */
    private long[] hits = new long[2];
    /**
     * Time of the last home refresh posted here; 0 until refreshHomePage first records it.
     */
    private long preTimeMillis;
    private boolean channel;
    /**
     * True until the first NoticeTabPage event reaches the main thread, which decides between
     * popup and red dot.
     */
    private boolean isFirstLaunch;

    /**
     * Label comes from the string resource and the icon is left out when resIcon is 0; mTabHost
     * must already be set, as setupIntent does.
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, Intent intent) {
        return mTabHost.newTabSpec(tag)
                .setIndicator(getString(resLabel),
                        resIcon == 0 ? null : getResources().getDrawable(resIcon))
                .setContent(intent);
    }

    private void changeTheme() {
        // White or gray depending on API level, then dark status-bar icons are applied.
        setStatusBar();
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    /**
     * Returns true when the release is handled here (flag cleared or activity finishing) and false
     * when only the exit toast was shown; dispatchKeyEvent returns the negation.
     */
    private boolean exitShowTost() {
        boolean isDirectFromRegist = AldatorApplication.isHasLaunched;
        // When this flag is set, the first back press only clears it: no toast, no exit.
        if (isDirectFromRegist) {
            AldatorApplication.isHasLaunched = false;
            return true;
        }

        // 1秒内连按两次返回键才退出
        System.arraycopy(hits, 1, hits, 0, 1);
        hits[1] = System.currentTimeMillis();
        if (hits[0] >= (hits[1] - 1000)) {
            // Resets the shared tab to home so a later onResume selects the home button.
            AldatorApplication.currentTab = 0;
            finish();
            return true;
        } else {
            PromptManager.showNetworkToast(this, R.string.exit);
            return false;
        }
    }

    /**
     * 是否引导登录
     */
    private void guideLogin() {
        Intent intent = getIntent();
        boolean isJump = intent.getBooleanExtra("isJump", false);
        String userId = AldatorApplication.selectedTagIds;
        // The login/register bar is shown only when the user has not explicitly logged out,
        // AldatorApplication.selectedTagIds is non-empty and nobody is logged in; login or
        // registration success events hide it again.
        if (!AldatorApplication.getSharedPreferencesBoolean("isLogout")
                && !TextUtils.isEmpty(userId) && !AldatorApplication.isLogin()) {
            findViewById(R.id.ll_login_regist).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_login).setOnClickListener(this);
            findViewById(R.id.ll_regist).setOnClickListener(this);
        }
    }

    private void handRefresh() {
        EventBus.getDefault().post(EventType.refresh_home);
    }

    /**
     * Builds the activity component from the app component plus an ActivityModule bound to this
     * activity, then injects this activity's fields.
     */
    private void injectComponent() {
        ActivityComponentImpl.Builder builderComponent = ActivityComponentImpl.builder();
        builderComponent.appComponent(TLCApp.getAppComponent());
        builderComponent.activityModule(new ActivityModule(this));
        builderComponent.build().inject(this);
    }

    public static void invoke(Context cxt) {
        Intent it = new Intent(cxt, MainTabActivity.class);
        cxt.startActivity(it);
    }

    /**
     * 通知客服模块加载未读通知和消息
     */
    private void loadUnReadMsg() {
        // Nothing is sent without a registered listener; otherwise the same bean is delivered
        // twice, first as a new-notice event and then, after its type is changed, as a new-message
        // event.
        if (CustService.getInstance(AldatorApplication.appContext).listener != null) {
            CustServiceEventBean bean = new CustServiceEventBean();
            bean.setMsgType("event_new_notice");
            CustService.getInstance(AldatorApplication.appContext).listener.onEventReceived(bean);

            bean.setMsgType("event_new_msg");
            CustService.getInstance(AldatorApplication.appContext).listener.onEventReceived(bean);
        }
    }

    /**
     * 停留在首页时，距上次刷新超过30分钟则刷新首页
     */
    private void refreshHomePage() {
        // Acts only on the home tab: the first call just records the time, later calls post
        // EventType.refresh once at least 1,800,000 ms (30 minutes) have passed, e.g. resuming 31
        // minutes after the last refresh posts one and restarts the clock.
        if (AldatorApplication.currentTab == 0) {
            if (preTimeMillis > 0) {
                long duration = System.currentTimeMillis() - preTimeMillis;
                if (duration >= 1 * 30 * 60 * 1000) {
                    EventBus.getDefault().post(EventType.refresh);
                    preTimeMillis = System.currentTimeMillis();
                }
            } else {
                preTimeMillis = System.currentTimeMillis();
            }
        }
    }

    private void saveHomeTabIndex() {
        // 记录返回首页点击的tab ，当子tab>0
        if (child_tab > 0) {
            AldatorApplication.setSharedPreferencesInt("home_tab_index", child_tab);
        }
    }

    private void saveNoticeTabs(List<NoticeTabInfo> noticeInfos) {
        mRealmHelper.insertOrUpdate(noticeInfos);
    }

    private void saveNotices(final List<NotificationBean> noticeBeans) {
        // NEW_NOTICE is posted from the success callback, so subscribers see it only after the
        // Realm write has finished.
        mRealmHelper.insertOrUpdate(noticeBeans, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(MessageType.NEW_NOTICE);
            }
        });
    }

    private void setHomeTabState(boolean isCanRefresh) {
    }

    private void setStatusBar() {
        // White status bar from API 23 (M) up, gray below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColorRes(this, R.color.white);
        } else {
            StatusBarUtil.setStatusBarColorRes(this, R.color.gray);
        }
    }

    /**
     * Adds the tabs in the order home, fund, service, message, mine under the tags that
     * onCheckedChanged and onResume switch by; the tab Intents must exist first, and home is
     * selected at the end.
     */
    private void setupIntent() {
        this.mTabHost = getTabHost();

        TabHost.TabSpec home_page = buildTabSpec("HomePage_TAB", R.string.group,
                0, mHomePageIntent);
        mTabHost.addTab(home_page);

        TabHost.TabSpec fund_page = buildTabSpec("Fund_TAB", R.string.discovery,
                0, mDiscoveryIntent);
        mTabHost.addTab(fund_page);

        TabHost.TabSpec service_page = buildTabSpec("Service_TAB", R.string.service,
                0, mServiceIntent);
        mTabHost.addTab(service_page);

        TabHost.TabSpec msg_page = buildTabSpec("Message_TAB", R.string.my_message,
                0, mMessageIntent);
        mTabHost.addTab(msg_page);

        TabHost.TabSpec my_page = buildTabSpec("MyMore_TAB", R.string.my_more,
                0, mCenterIntent);
        mTabHost.addTab(my_page);

        mTabHost.setCurrentTabByTag("HomePage_TAB");
    }

    private void showMsgPromptPopup(int count) {
        MsgPromptPopup msgPromptPopup = new MsgPromptPopup(this, count);
        // Anchors the popup below the mine button, shifted 4 dp to the right.
        msgPromptPopup.showAsDropDown(rbMine, DisplayUtils.dpToPx(getApplicationContext(), 4.0F), 0);
    }

    /**
     * Sends an install event tagged with the market channel as DownloadChannel; any exception from
     * building the JSON or from the SDK is printed and swallowed.
     */
    private void trackAppInstall() {
        String market = AldatorApplication.instance.getMarket();
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", market);
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePushState() {
        // On the very first run the app is marked as opened and push alerts are switched on; on
        // later runs the stored push-alert setting is re-applied.
        boolean hasOpenedBefore = AldatorApplication.getSharedPreferencesBoolean("has_opened_before");
        // 是否第一次启动
        if (!hasOpenedBefore) {
            AldatorApplication.setSharedPreferences("has_opened_before", true);
            AppUtils.setPushAlertEnabled(true);
        } else {
            AppUtils.setPushAlertEnabled(AppUtils.isPushAlertEnabled());
        }
    }

    /**
     * 服务端控制更新dialog
     */
    private void updateVersion() {
        UpdateUtils.checkUpdate(this, AldatorApplication.instance.getMarket(), new UpdateUtils.OnCheckUpdate() {
            @Override
            public void onFinish(int apiStatus) {
                // Status 10001 or 1000 turns AppPaths.isCacheEnabled on, any other status turns it
                // off; review_result is posted in both cases.
                AppPaths.isCacheEnabled = (apiStatus == 10001 || apiStatus == 1000);
                EventBus.getDefault().post(EventType.review_result);
            }

            @Override
            public boolean onUpdate(String newVersion, String updateDescription) {
                // Returns true for every offered version and description.
                return true;
            }
        });
    }

    /**
     * 判断是否进入手势密码
     */
    private boolean verifyOpenGestureCodePage() {
        // 距上次离开不足10秒时不验证手势
        if ((System.currentTimeMillis() - TLCActivityLifecycleCallbacks.preTime) < 10 * 1000) {
            // Coming back within 10,000 ms of TLCActivityLifecycleCallbacks.preTime skips
            // verification and also clears tag_open_hand_code, so later calls skip it too until
            // that flag is set true again.
            AldatorApplication.setSharedPreferences("tag_open_hand_code", false);
            return false;
        }

        // 判断是否已经登录 && 是否开启手势密码 && 是否默认开启手势密码
        if (AldatorApplication.isLogin() && AldatorApplication.getSharedPreferencesBoolean("gensture_lock") && AldatorApplication.getSharedPreferencesBoolean("tag_open_hand_code")) {
            // Returning true makes the tab handlers leave the TabHost on its current tab.
            ActivityHelper.startActivityWithSlide(this, GestureVerifyServerActivity.class);
            return true;
        }
        return false;
    }

    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha 1表示不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Called with 0.5f while a popup is shown and 1f when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key ACTION_UP is acted on. Back ACTION_DOWN is reported as consumed, and every
        // other key event is passed to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {//如果是抬起动作
                // Back ACTION_DOWN is consumed, so only the release reaches exitShowTost.
                return !(exitShowTost());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecks do nothing but tracking; each checked button stores its tab number in
        // AldatorApplication.currentTab before switching, which onResume maps back.
        if (isChecked) {
            StatusBarUtil.setStatusBarColorRes(this, R.color.color_DA5C83);
            StatusBarUtil.restoreStatusBar(this, StatusBarUtil.applyDarkStatusBarMode(this));
            switch (compoundButton.getId()) {
                case R.id.rb_home_page:
                    AldatorApplication.currentTab = 0;
                    mIsCheckedChanged = true;
                    mTabHost.setCurrentTabByTag("HomePage_TAB");
                    changeTheme();
                    break;
                case R.id.rb_fund:
                    AldatorApplication.currentTab = 2;
                    // currentTab is already set, so when the gesture page opens instead, a later
                    // onResume switches the TabHost to this tab.
                    if (!verifyOpenGestureCodePage()) {
                        mTabHost.setCurrentTabByTag("Fund_TAB");
                    }
                    changeTheme();
                    trackViewScreen("基金页");
                    break;
                case R.id.rb_service:
                    AldatorApplication.currentTab = 1;
                    if (!verifyOpenGestureCodePage()) {
                        mTabHost.setCurrentTabByTag("Service_TAB");
                    }
                    changeTheme();
                    trackViewScreen("服务页");
                    break;
                case R.id.rb_myMessage:
                    AldatorApplication.currentTab = 3;
                    mTabHost.setCurrentTabByTag("Message_TAB");
                    changeTheme();
                    trackViewScreen("保险页");
                    break;
                case R.id.rb_myMore:
                    EventBus.getDefault().post(Boolean.TRUE);
                    AldatorApplication.currentTab = 4;
                    if (!verifyOpenGestureCodePage()) {
                        mTabHost.setCurrentTabByTag("MyMore_TAB");
                    }
                    changeTheme();
                    trackViewScreen("我的页");
                    break;
                default:
                    break;
            }
            if (isCanRefresh) {
                setHomeTabState(compoundButton.getId() == R.id.rb_home_page);
            }
        }
        // Tracking runs for both checks and unchecks.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home_page:
                // 刚切换到首页时只复位标记，不触发刷新
                if (mIsCheckedChanged || AldatorApplication.currentTab != 0) {
                    // CompoundButton toggles before calling the click listener, so on the tap that
                    // switches to home mIsCheckedChanged is already true here and only gets
                    // cleared.
                    mIsCheckedChanged = false;
                } else {
                    if (isCanRefresh) {
                        handRefresh();
                    } else {
                        // Without the refresh flag, repeated home taps refresh at most once per
                        // 5,000 ms; e.g. a tap 3 s after the last refresh is ignored, while
                        // preTimeMillis of 0 always refreshes.
                        long duration = System.currentTimeMillis() - preTimeMillis;
                        if (duration >= 5 * 1000) {
                            EventBus.getDefault().post(EventType.refresh);
                            preTimeMillis = System.currentTimeMillis();
                        }
                    }
                }
                break;
            case R.id.tv_login:
                RouteNavigator.openLogin();
                break;
            case R.id.ll_regist:
                RegistActivity.invoke(this);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: the tab Intents must exist before setupIntent, and setupIntent must set
     * mTabHost before rbHomePage.setChecked fires onCheckedChanged, which switches tabs through
     * it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_tab);
        changeTheme();
        EventBus.getDefault().register(this);
        this.mHomePageIntent = new Intent(this, HomePageActivity.class);
        this.mDiscoveryIntent = new Intent(this, FundServiceActivity.class);
        this.mServiceIntent = new Intent(this, ServiceTabNewActivity.class);
        this.mMessageIntent = new Intent(this, InsuranceActivity.class);
        this.mCenterIntent = new Intent(this, MyCenterActivity.class);

        rbHomePage = (RadioButton) findViewById(R.id.rb_home_page);
        // Each button's top icon is sized to 26 dp square.
        setCompoundDrawables(rbHomePage, 26);
        rbHomePage.setOnCheckedChangeListener(this);
        rbHomePage.setOnClickListener(this);

        rbFund = (RadioButton) findViewById(R.id.rb_fund);
        setCompoundDrawables(rbFund, 26);
        rbFund.setOnCheckedChangeListener(this);

        rbService = (RadioButton) findViewById(R.id.rb_service);
        setCompoundDrawables(rbService, 26);
        rbService.setOnCheckedChangeListener(this);

        rbMessage = (RadioButton) findViewById(R.id.rb_myMessage);
        setCompoundDrawables(rbMessage, 26);
        rbMessage.setOnCheckedChangeListener(this);

        rbMine = (RadioButton) findViewById(R.id.rb_myMore);
        setCompoundDrawables(rbMine, 26);
        rbMine.setOnCheckedChangeListener(this);

        View more_button = findViewById(R.id.btn_my_center);
        // The badge is attached to btn_my_center, sits top-right with a 14 dp horizontal margin
        // and starts hidden.
        badgeView = new BadgeView(this, more_button);
        badgeView.setGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin(DisplayUtils.dpToPx(this, 14.0F), 0);
        badgeView.setTextSize(12);
        badgeView.setVisibility(View.GONE);

        dynic_update = (ImageView) findViewById(R.id.dynic_update);
        guideLogin();

        // 添加各个tab
        setupIntent();

        channel = false;
        isFirstLaunch = true;
        // Fires onCheckedChanged, setting currentTab to 0 and mIsCheckedChanged to true.
        rbHomePage.setChecked(true);

        // 设置首页点击tab的位置
        saveHomeTabIndex();
        // 更新推送状态
        updatePushState();
        setHomeTabState(false);
        // 先加载未读消息
        loadUnReadMsg();
        injectComponent();

        // 统计激活
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 此处为动态申请权限时的处理逻辑
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            // Without READ_PHONE_STATE the permission is requested only once (home_phone_request
            // flag); install tracking then happens in onRequestPermissionsResult for request code
            // 100, and on later launches directly.
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                if (!AldatorApplication.getSharedPreferencesBoolean("home_phone_request")) {
                    // 动态申请READ_PHONE_STATE权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                    // 标记已经进行过动态权限申请
                    AldatorApplication.setSharedPreferences("home_phone_request", true);
                } else {
                    trackAppInstall();
                }
            } else {
                trackAppInstall();
            }
        } else {
            trackAppInstall();
        }

        checkGray();

        updateVersion();
        ShareHelper.configurePlatforms();

        String pushInfo = "getRegistrationID:" + JPushInterface.getRegistrationID(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts "exit" to other subscribers before this activity stops receiving events.
        EventBus.getDefault().post("exit");
        EventBus.getDefault().unregister(this);
        ScreenShotObserver.getInstance().unregister();
    }

    /**
     * Runs on an EventBus background thread and hands the Realm write to the UI thread; nothing is
     * stored when mRealmHelper is not set or the event carries no tabs.
     */
    public void onEventBackgroundThread(NoticeTabPage event) {
        //存储到数据库
        if (mRealmHelper != null && event.tabs != null) {
            final List<NoticeTabInfo> noticeTabInfos = event.tabs;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveNoticeTabs(noticeTabInfos);
                }
            });
        }
    }

    /**
     * 首次收到时弹窗显示新通知的数量，之后只显示红点
     */
    public void onEventMainThread(NoticeTabPage event) {
        // The count is pageIndex plus pageSize, e.g. 2 and 3 give 5, and is kept in
        // AldatorApplication.mMsGCount.
        int all = event.pageIndex + event.pageSize;
        AldatorApplication.mMsGCount = all;
        if (all > 0) {
            if (isFirstLaunch) {
                showMsgPromptPopup(all);
            } else {
                EventBus.getDefault().post(MessageType.SHOW_REDDOT);
            }
        } else {
            // A count of zero or less hides the red dot even on the first event.
            EventBus.getDefault().post(MessageType.DISPEAR_REDDOT);
        }
        // Cleared even when the first count is zero, so the popup can only appear for the very
        // first event.
        isFirstLaunch = false;
    }

    /**
     * Shows or hides the dynic_update view for the red-dot messages, including those posted by the
     * notice handler above.
     */
    public void onEventMainThread(MessageType event) {
        if (MessageType.DISPEAR_REDDOT == event) {
            dynic_update.setVisibility(View.GONE);
        } else if (MessageType.SHOW_REDDOT == event) {
            dynic_update.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(EventType eventType) {
        // Login or registration success hides the login bar and reloads unread counts; only login
        // success also starts a new feedback session.
        if ((eventType == EventType.login_success) || (eventType == EventType.regist_success_three) || (eventType == EventType.regist_success)) {
            findViewById(R.id.ll_login_regist).setVisibility(View.GONE);
            // 刷新联系客服未读信息
            if (eventType == EventType.login_success) {
                // 登录成功后，开启新一轮的客服聊天session
                FeedbackManager.getInstance().startSession();
            }
            loadUnReadMsg();
        } else if (eventType == EventType.logout_success) {
            // Logout hides the red dot, returns to the home tab through onCheckedChanged and
            // starts a new feedback session.
            dynic_update.setVisibility(View.GONE);
            rbHomePage.setChecked(true);
            FeedbackManager.getInstance().startSession();
        } else if (eventType == EventType.newuser_giftbag_click) {
            // Switches to the message tab and re-posts the event so the tab's content can receive
            // it; this activity receives the re-post too, and the isChecked test stops it from
            // repeating.
            if (!rbMessage.isChecked()) {
                rbMessage.setChecked(true);
                EventBus.getDefault().post(EventType.newuser_giftbag_click);
            }
        } else if (eventType == EventType.goto_home_discover) {
            rbFund.setChecked(true);
        } else if (eventType == EventType.drataren_popup_show) {
            backgroundAlpha(0.5f);
        } else if (eventType == EventType.drataren_popup_dissmiss) {
            backgroundAlpha(1f);
        }
        // The refresh flags are checked separately from the chain above.
        if (eventType == EventType.show_refresh) {
            isCanRefresh = true;
            setHomeTabState(true);
        } else if (eventType == EventType.dispear_refresh) {
            isCanRefresh = false;
            setHomeTabState(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in onResume, see the new extras;
        // missing extras reset index to -1 and child_tab to 0.
        setIntent(intent);

        // 设置首页点击tab的位置
        index = getIntent().getIntExtra("index", -1);
        child_tab = getIntent().getIntExtra("child_tab", 0);

        // 记录返回首页点击的tab ，当子tab>0
        saveHomeTabIndex();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 动态申请READ_PHONE_STATE权限后续处理
        if (requestCode == 100) {
            trackAppInstall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //如果使用intent直接传递了就加载
        if (index != -1) {
            AldatorApplication.currentTab = index;
            index = -1;
        }
        boolean isLogin = getIntent().getBooleanExtra("islogin_home", false);
        // islogin_home and isQuickLogin are consumed by overwriting them in the intent so a later
        // resume does not repeat them; both paths go to home without calling refreshHomePage.
        if (isLogin) {
            AldatorApplication.setSharedPreferences("islogin_home", false);
            getIntent().putExtra("islogin_home", false);
            rbHomePage.setChecked(true);
        } else if (getIntent().getIntExtra("isQuickLogin", 0) == 1) {
            getIntent().putExtra("isQuickLogin", 0);
            RxBus.getInstance().post(1);
            rbHomePage.setChecked(true);
        } else {
            if (AldatorApplication.currentTab == 0) {
                rbHomePage.setChecked(true);
            } else if (AldatorApplication.currentTab == 1) {
                // Verification runs here only when the button is already checked, because
                // otherwise setChecked below fires onCheckedChanged, which verifies on its own.
                if (rbService.isChecked()) {
                    verifyOpenGestureCodePage();
                }
                mTabHost.setCurrentTabByTag("Service_TAB");
                rbService.setChecked(true);
            } else if (AldatorApplication.currentTab == 2) {
                if (rbFund.isChecked()) {
                    verifyOpenGestureCodePage();
                }
                mTabHost.setCurrentTabByTag("Fund_TAB");
                rbFund.setChecked(true);
            } else if (AldatorApplication.currentTab == 3) {
                rbMessage.setChecked(true);
            } else {
                // Any other stored value, including 4, selects the mine tab.
                if (rbMine.isChecked()) {
                    verifyOpenGestureCodePage();
                }
                mTabHost.setCurrentTabByTag("MyMore_TAB");
                rbMine.setChecked(true);
            }

            // 设置切换tab更新策略
            refreshHomePage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this activity to ActivityTracker on every start.
        ActivityTracker.getInstance().onActivityCreated(this);
    }

    /**
     * Only the top drawable (index 1) is resized, to resID dp square; the button must have a top
     * compound drawable.
     */
    public void setCompoundDrawables(Button tv, int resID) {
        Drawable[] compoundDrawables = tv.getCompoundDrawables();
        int size = DisplayUtils.dpToPx(getApplicationContext(), resID);
        Rect rect = new Rect(0, 0, size, size);
        compoundDrawables[1].setBounds(rect);
        tv.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2],
                compoundDrawables[3]);
    }

    /**
     * SensorsAnalysis页面浏览日志
     *
     * @param title 页面标题
     */
    public void trackViewScreen(String title) {
        // Sends a page-view event with the given title and this class name as screen name, with
        // the source property set to null.
        Analytics.track("$AppViewScreen", "$title", title, "$screen_name", this.getClass().getName(), "source", null);
    }

    /**
     * 灰色状态
     */
    private void checkGray() {
        UpdateUtils.checkGlobalGrayStatus("tlc", new UpdateUtils.onGrayStatusListener() {
            @Override
            public boolean onChangeGrayStatus(boolean isGray) {
                // The saved gray state defaults to the new flag when nothing is stored yet.
                boolean appIsGray = AldatorApplication.getSharedPreferencesBoolean("app_is_gray", isGray);
                // Full color is restored only when the server says not gray and the saved state
                // was gray; gray sets saturation 0 on the whole window; the new flag is then saved
                // as app_is_gray.
                if (!isGray && appIsGray) {
                    Paint paint = new Paint();
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(1);
                    paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                } else if (isGray) {
                    Paint paint = new Paint();
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }

                //设置sp，让其他地方可以判断当前的灰色状态
                AldatorApplication.setSharedPreferences("app_is_gray", isGray);
                return false;
            }
        });
    }
}
