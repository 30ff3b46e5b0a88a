package com.aldator.talicaiclient_;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.update.UpdateUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.readystatesoftware.viewbadger.BadgeView;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageEvent.MsgCountEvent;
import com.aldator.domain.MessageType;
import com.aldator.listener.ListenerManager;
import com.aldator.network.service.MsgService;
import com.aldator.utils.ActivityUtils;
import app.util2.DisplayUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class MainTabActivity extends TabActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RadioButton rbHomePage;
    private TabHost mTabHost;
    private Intent mHomePageIntent, mCourseIntent, mServiceIntent, mMessageIntent, mCenterIntent;
    private RadioButton rbMine;
    private RadioButton rbService;
    private RadioButton rbCourse;
    private BadgeView badgeView;
    private RadioButton rbMessage;
    private boolean channel;
    private long preTimeMillis;
    private ImageView dynic_update;
    private long[] hits = new long[2];

    private boolean mIsCheckedChanged;

    /***
     * 进入TaskActivity的动画
     **/
    private static int enterAnim;

    /***
     * 离开TaskActivity的动画
     **/
    private static int exitAnim;

    public static void set(int enterAnim, int exitAnim) {
        MainTabActivity.enterAnim = enterAnim;
        MainTabActivity.exitAnim = exitAnim;
    }

    private static void clear() {
        enterAnim = 0;
        exitAnim = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_tab);
        EventBus.getDefault().register(this);

        mHomePageIntent = new Intent(this, HomePageActivity.class);
        mCourseIntent = new Intent(this, CourseTabActivity.class);
        mServiceIntent = new Intent(this, ServiceTabActivity.class);
        mMessageIntent = new Intent(this, MessageCenterActivity.class);
        mCenterIntent = new Intent(this, MyCenterActivity.class);

        rbHomePage = (RadioButton) findViewById(R.id.rb_home_page);
        setCompoundDrawables(rbHomePage, 26);
        rbHomePage.setOnCheckedChangeListener(this);
        rbHomePage.setOnClickListener(this);
        rbCourse = (RadioButton) findViewById(R.id.rb_course);
        setCompoundDrawables(rbCourse, 26);
        rbCourse.setOnCheckedChangeListener(this);

        rbService = (RadioButton) findViewById(R.id.rb_service);
        setCompoundDrawables(rbService, 26);
        rbService.setOnCheckedChangeListener(this);

        rbMessage = (RadioButton) findViewById(R.id.rb_myMessage);
        setCompoundDrawables(rbMessage, 26);
        //小红点
        badgeView = new BadgeView(this, findViewById(R.id.button));
        badgeView.setGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin(DisplayUtils.dpToPx(this, 14), 0);
        badgeView.setTextSize(12);
        badgeView.setVisibility(View.GONE);
        rbMessage.setOnCheckedChangeListener(this);

        rbMine = (RadioButton) findViewById(R.id.rb_myMore);
        setCompoundDrawables(rbMine, 26);
        rbMine.setOnCheckedChangeListener(this);

        dynic_update = (ImageView) findViewById(R.id.dynic_update);

        setupIntent();

        channel = false;
        if (getIntent().getBooleanExtra("isMessage", false)) {
            rbMessage.setChecked(true);
        } else if (channel) {
            rbCourse.setChecked(true);
        } else {
            rbHomePage.setChecked(true);
        }
        updateVersion();
        updatePushState();
    }

    public static void invoke(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * 首次启动新用户引导登录
     */
    private void guideLogin() {
        getIntent().getBooleanExtra("isJump", false);

        String selectedTagIds = AldatorApplication.selectedTagIds;
        boolean isLogout = AldatorApplication.getSharedPreferencesBoolean("isLogout");

        if (!isLogout && !TextUtils.isEmpty(selectedTagIds) && !AldatorApplication.isLogin()) {
            findViewById(R.id.ll_login_regist).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_login).setOnClickListener(this);
            findViewById(R.id.ll_regist).setOnClickListener(this);
        }
    }

    /***
     * 检测用户是否打开过推送功能，若没有打开过默认打开推送功能
     **/
    private void updatePushState() {
        boolean has_opened_before = AldatorApplication.getSharedPreferencesBoolean("has_opened_before");
        if (!has_opened_before) {
            AldatorApplication.setSharedPreferences("has_opened_before", true);
            NetworkUtils.setPushEnabled(true);
        } else {
            NetworkUtils.setPushEnabled(NetworkUtils.isPushEnabled());
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        if (isChecked) {
            switch (buttonView.getId()) {
                case (R.id.rb_home_page):
                    AldatorApplication.currentTab = 0;
                    mIsCheckedChanged = true;
                    mTabHost.setCurrentTabByTag("HomePage_TAB");
                    break;
                case (R.id.rb_course):
                    if (AldatorApplication.currentTab != 1) {
                        EventBus.getDefault().post(EventType.refresh_course);
                    }
                    AldatorApplication.currentTab = 1;
                    mTabHost.setCurrentTabByTag("Course_TAB");
                    break;
                case (R.id.rb_service):
                    if (AldatorApplication.isLogin()) {
                        if (AldatorApplication.getSharedPreferencesBoolean("gensture_lock") && AldatorApplication.getSharedPreferencesBoolean("unclock")) {
                            ActivityNavigator.startActivity(MainTabActivity.this, GestureVerifyServerActivity.class);
                            return;
                        } else {
                            AldatorApplication.currentTab = 2;
                            mTabHost.setCurrentTabByTag("Service_TAB");
                        }
                    } else {
                        AldatorApplication.currentTab = 2;
                        mTabHost.setCurrentTabByTag("Service_TAB");
                    }
                    break;
                case (R.id.rb_myMessage):
                    if (!AldatorApplication.isLogin()) {
                        gotoLogin();
                    } else {
                        AldatorApplication.currentTab = 3;
                        mTabHost.setCurrentTabByTag("Message_TAB");
                    }
                    break;
                case (R.id.rb_myMore):
                    EventBus.getDefault().post(true);
                    AldatorApplication.currentTab = 4;
                    mTabHost.setCurrentTabByTag("MyMore_TAB");
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void gotoLogin() {
        LoginActivity.invoke(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent().getBooleanExtra("islogin_home", false)) {
            AldatorApplication.setSharedPreferences("islogin_home", false);
            getIntent().putExtra("islogin_home", false);
            rbHomePage.setChecked(true);
        } else if (getIntent().getBooleanExtra("isMessage", false) || AldatorApplication.getSharedPreferencesBoolean("isMessage")) {
            AldatorApplication.setSharedPreferences("isMessage", false);
            getIntent().putExtra("isMessage", false);
            rbMessage.setChecked(true);
        } else {
            if (AldatorApplication.currentTab == 2) {
                mTabHost.setCurrentTabByTag("Service_TAB");
                rbService.setChecked(true);
            } else if (AldatorApplication.currentTab == 0) {
                rbHomePage.setChecked(true);
            } else if (AldatorApplication.currentTab == 1) {
                rbCourse.setChecked(true);
            } else if (AldatorApplication.currentTab == 3) {
                rbMessage.setChecked(true);
            } else {
                rbMine.setChecked(true);
            }
            refreshHomePage();
        }
    }

    /**
     * Description:每隔30分钟自动刷新
     */
    private void refreshHomePage() {
        if (AldatorApplication.currentTab == 0) {
            if (preTimeMillis > 0) {
                if (System.currentTimeMillis() - preTimeMillis >= 1000 * 60 * 30) {
                    EventBus.getDefault().post(EventType.refresh);
                    preTimeMillis = System.currentTimeMillis();
                }
            } else {
                preTimeMillis = System.currentTimeMillis();
            }
        }
    }

    private void setupIntent() {
        this.mTabHost = getTabHost();

        // 首页
        this.mTabHost.addTab(buildTabSpec("HomePage_TAB", R.string.group, 0, mHomePageIntent));
        // 金融课堂
        this.mTabHost.addTab(buildTabSpec("Course_TAB", R.string.course, 0, mCourseIntent));
        // 智能投顾
        this.mTabHost.addTab(buildTabSpec("Service_TAB", R.string.service, 0, mServiceIntent));
        // 消息
        this.mTabHost.addTab(buildTabSpec("Message_TAB", R.string.my_message, 0, mMessageIntent));
        // 更多
        this.mTabHost.addTab(buildTabSpec("MyMore_TAB", R.string.my_more, 0, mCenterIntent));

        this.mTabHost.setCurrentTabByTag("HomePage_TAB");
    }

    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, final Intent content) {
        return this.mTabHost.newTabSpec(tag).setIndicator(getString(resLabel), resIcon == 0 ? null : getResources().getDrawable(resIcon)).setContent(content);
    }

    /**
     * 监听返回键,实现再按一次返回键退出
     *
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (exitShowTost()) {
                return false;
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 显示RadioButton划词上的图片
     */
    public void setCompoundDrawables(Button txt_status, int leftDrawable) {
        Drawable[] drawables = txt_status.getCompoundDrawables();
        int drawableSize = DisplayUtils.dpToPx(getApplicationContext(), leftDrawable);
        Rect rect = new Rect(0, 0, drawableSize, drawableSize);
        drawables[1].setBounds(rect);
        txt_status.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private boolean exitShowTost() {
        if (AldatorApplication.isHasLaunched) {
            AldatorApplication.isHasLaunched = false;
        } else {
            System.arraycopy(hits, 1, hits, 0, 1);
            hits[1] = System.currentTimeMillis();
            if (hits[0] >= (hits[1] - 1000)) {
                stopService(new Intent(this, MsgService.class));
                AldatorApplication.currentTab = 0;
                finish();
            } else {
                PromptManager.showNetworkToast(this, R.string.exit);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        if (0 != enterAnim && 0 != exitAnim) {
            MainTabActivity.super.overridePendingTransition(enterAnim, exitAnim);
            clear();
        }
        super.onPause();
    }

    /***
     * 检查更新
     */
    private void updateVersion() {
        UpdateUtils.checkUpdate(this, PackerNg.getMarket(this),null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("exit");
        EventBus.getDefault().unregister(this);
        ListenerManager.getInstance().clear();
    }

    public void onEventMainThread(MsgCountEvent event) {
        int msgNum = event.unReadMessageNum + event.unReadNotifceNum;
        if (msgNum > 0) {
            badgeView.setVisibility(View.VISIBLE);
            if (msgNum > 99) {
                badgeView.setText("99");
            } else {
                badgeView.setText(msgNum + "");
            }
            badgeView.show();
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success || eventType == EventType.regist_success_three || eventType == EventType.regist_success) {
            findViewById(R.id.ll_login_regist).setVisibility(View.GONE);
        } else if (eventType == EventType.logout_success) {
            rbHomePage.setChecked(true);
        } else if (eventType == EventType.dispear_reddot) {
            dynic_update.setVisibility(View.GONE);
        } else if (eventType == EventType.newuser_giftbag_click) {
            //新用户引导登录个人中心领取礼品卡按钮选中
            if (!rbMessage.isChecked()) {
                rbMessage.setChecked(true);
                EventBus.getDefault().post(EventType.newuser_giftbag_click);
            }
        }
    }

    public void onEventMainThread(MessageType messageType) {
        if (messageType == MessageType.NEW_STATUS) {
            dynic_update.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rb_home_page:
                if (mIsCheckedChanged || AldatorApplication.currentTab != 0) {
                    mIsCheckedChanged = false;
                    return;
                }

                if (System.currentTimeMillis() - preTimeMillis >= 1000 * 5) {
                    EventBus.getDefault().post(EventType.refresh);
                    preTimeMillis = System.currentTimeMillis();
                }
                break;
            case R.id.tv_login:
                LoginActivity.invoke(this);
                break;
            case R.id.ll_regist:
                RegistActivity.invoke(this);
                break;
        }
    }
}
