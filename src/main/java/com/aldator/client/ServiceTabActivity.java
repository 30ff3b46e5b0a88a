/*
 * Hosts the service tab: a fragment resolved through the ARouter route "/main/service" fills the
 * main container, and a side drawer shows the user's avatar, nickname, bound phone and navigation
 * entries. Creation wires the views, then may offer a one-time gesture-password suggestion; each
 * resume may then show activity popups once that suggestion has been answered. Both steps read the
 * per-user preference key SERVICE_FIRSE_GUIDE, and isFirst limits the popups to once until logout.
 * EventBus events for login, logout, phone binding, user info and nav visibility refresh the
 * drawer in place, and one onClick handles every tap.
 */
package com.aldator.client;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ImageEventInfo;
import com.aldator.network.service.PopupsService;
import com.aldator.view.TLCDialog;

import de.greenrobot.event.EventBus;

import com.nineoldandroids.view.ViewHelper;
import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.ActivityHelper;
import app.util2.ActivityStack;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.dialog.DialogClickAdapter;

import java.util.Calendar;

/***
 * 这个已经没用的类 看注释 Deprecated
 * 
 */
@Deprecated
public class ServiceTabActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Event telling the drawer which entries to show; a false flag hides that entry with GONE
     * rather than INVISIBLE, so it takes no space.
     */
    public static class NavVisibilityEvent {
        public boolean showRecord;
        public boolean showFund;
    }

    private LinearLayout drawerMenu;
    private DrawerLayout drawerLayout;
    private ImageView user_head, nav_head;

    /**
     * Uses the default header icon as the placeholder, empty-URI and failure image, with memory
     * and disk caching; it is applied to user_head only.
     */
    private DisplayImageOptions mOptions;

    /**
     * Allows the activity popups at most once; logout sets it back to true so they can appear
     * again for the next user.
     */
    private boolean isFirst = true;
    private TLCDialog mTlcDialog;
    private ImageEventInfo mEventInfo;
    /**
     * When non-null, tapping the record entry shows this error instead of opening the records
     * screen.
     */
    private ErrorInfo mErrorInfo;
    private ImageView v_active;
    /**
     * Per-user flag key: the prefix is joined with the stored user_id, so user 42 gives
     * "service_firse_guide42". It is static and computed when the class loads, so reSetConstants
     * must rebuild it after a login or it keeps the earlier user's id.
     */
    private static String SERVICE_FIRSE_GUIDE = "service_firse_guide"
            + AldatorApplication.getSharedPreferencesLong("user_id");

    private View mNav_record;
    private View mNav_fund;
    private TextView tv_nav_bind_phone;
    private TextView tv_nav_phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int defaultIcon = R.drawable.service_default_header_icon;
        mOptions = builder.showStubImage(defaultIcon).showImageForEmptyUri(defaultIcon)
                .showImageOnFail(defaultIcon).cacheInMemory(true).cacheOnDisc(true).build();

        initView();

        // The guide is offered only when the activity is not flagged as in the background.
        if (!isBackGround)
            showFirstGuide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so views can be touched directly. On login the key
     * is rebuilt before the avatar refresh, so later guide and popup checks read the new user's
     * flag.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.login_success) {
            reSetConstants();
            setUserAvatar();
        } else if (type == EventType.logout_success || type == EventType.logout_action) {
            isFirst = true;
            setUserAvatar();

            // A logout closes an open drawer so a signed-out user is not left looking at account
            // entries.
            if (drawerLayout.isDrawerOpen(drawerMenu)) {
                drawerLayout.closeDrawers();
            }
        } else if (type == EventType.bindphone_success) {
            setPhoneNumber();
        }
    }

    private void reSetConstants() {
        SERVICE_FIRSE_GUIDE = "service_firse_guide"
                + AldatorApplication.getSharedPreferencesLong("user_id");
    }

    /**
     * Shown only while the flag is unset, the user is logged in and no "gesture" preference is
     * stored. Either button sets the flag, so the dialog appears at most once per user key, and
     * outside taps cannot dismiss it.
     */
    private void showFirstGuide() {
        if (!AldatorApplication.getSharedPreferencesBoolean(SERVICE_FIRSE_GUIDE)
                && AldatorApplication.isLogin() && TextUtils.isEmpty(AldatorApplication.getSharedPreferences("gesture"))) {
            NormalDialog dialog = new NormalDialog(this);

            dialog.content("为了确保你的资金安全，建议开启手势密码").title("提示").style(
                    1).btnText("取消", "开启").btnTextColor(Color.parseColor("#A8A8B7"),
                    Color.parseColor("#4A90E2")).btnTextSize(15.0f, 15.0f).show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnBtnClickListener(new DialogClickAdapter() {

                @Override
                public void onLeftBtnClick() {
                    AldatorApplication.setSharedPreferences(SERVICE_FIRSE_GUIDE, true);
                }

                @Override
                public void onRightBtnClick() {
                    ActivityHelper.startActivityWithSlide(ServiceTabActivity.this,
                            GenstureLockActivity.class);
                    AldatorApplication.setSharedPreferences(SERVICE_FIRSE_GUIDE, true);
                }

            });
        }
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActivitiesDialog();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The drawer stays open only when AldatorApplication.currentTab equals 2; any other value
        // closes it on pause.
        if (AldatorApplication.currentTab != 2) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Runs on every resume but fires at most once per session: only after the gesture guide has
     * been answered and only while isFirst is true.
     */
    private void showActivitiesDialog() {
        if (AldatorApplication.getSharedPreferencesBoolean(SERVICE_FIRSE_GUIDE) && !isBackGround
                && isFirst) {
            // Constructing PopupsService with this activity and 3 is the whole request; clearing
            // isFirst straight after keeps later resumes from repeating it.
            new PopupsService(this, 3);
            isFirst = false;
        }
    }

    /**
     * setUserAvatar runs inside initDrawerLayout and binds tv_nav_phone and tv_nav_bind_phone,
     * which setPhoneNumber needs, so the drawer must be set up before anything refreshes the phone
     * number.
     */
    private void initView() {
        initDragView();
        initDrawerLayout();
        setListener();
        initCalendar();
        initFragment();
    }

    private void initFragment() {
        Fragment fragment=(Fragment) ARouter.getInstance().build("/main/service").navigation();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_service_container, fragment);
        // Allowing state loss keeps the commit from throwing if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    private void initCalendar() {
        TextView ib_calendar = (TextView) findViewById(R.id.ib_calendar);
        ib_calendar.setOnClickListener(this);

        // Shows today's day of month from the device calendar, set once at creation and not
        // refreshed here.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        ib_calendar.setText(String.valueOf(day));
    }

    private void initDragView() {
        v_active = (ImageView) findViewById(R.id.v_active);
        v_active.setOnClickListener(this);
    }

    /**
     * On success the banner image is shown or hidden by isShow and its image loaded; a null result
     * or a failure leaves the banner unchanged.
     */
    private void loadData() {
        PointsApi.getGuihuaEvents(new TypedCallback<ImageEventInfo>() {

            @Override
            public void onSuccess(int code, ImageEventInfo result) {
                if (result != null) {
                    v_active.setVisibility(result.isShow() ? View.VISIBLE : View.GONE);
                    ImageLoader.getInstance().displayImage(result.getImgUrl(), v_active, options);

                    mEventInfo = result;
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {}
        });
    }

    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        // A mostly transparent black scrim dims the content while the drawer is open.
        drawerLayout.setScrimColor(Color.parseColor("#19000000"));

        int width = DisplayUtils.getScreenWidth();
        // Integer arithmetic sets the drawer to 85 percent of the screen: a 1080-pixel screen
        // gives 918.
        int dw = width * 85 / 100;

        drawerMenu = (LinearLayout) findViewById(R.id.ll_drawer_menu);
        ViewGroup.LayoutParams params = drawerMenu.getLayoutParams();
        params.width = Math.round(dw);
        drawerMenu.setLayoutParams(params);

        setUserAvatar();

        // The listener forwards slides to slideAnim and reports open and close to analytics.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
                // Dragging the drawer while logged
                // out sends the user to login and snaps the drawer shut.
                if (newState == DrawerLayout.STATE_DRAGGING && !AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    drawerLayout.closeDrawers();
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                slideAnim(drawerView, slideOffset);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerOpened(View drawerView) {
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(View drawerView) {
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }
        });
    }

    private void openDrawer() {
        drawerLayout.openDrawer(drawerMenu);
    }

    /**
     * leftScale and rightScale cancel out, so the first child of the drawer layout moves right by
     * drawer width times slideOffset: with a 918-pixel drawer, offset 0.5 shifts it 459 and offset
     * 1 shifts it 918. The pivots sit at the left edge and vertical centre; nothing here scales or
     * rotates the view.
     */
    private void slideAnim(View drawerView, float slideOffset) {
        View menu = drawerLayout.getChildAt(0);

        float scale = slideOffset;

        float mw = drawerView.getMeasuredWidth();

        float leftScale = 1 - scale;
        float rightScale = 1 - leftScale;

        ViewHelper.setTranslationX(menu, mw * rightScale);
        ViewHelper.setPivotX(menu, 0);
        ViewHelper.setPivotY(menu, menu.getMeasuredHeight() / 2);

    }

    /**
     * The activity is the click listener for every entry; nav_record and nav_fund are kept in
     * fields so NavVisibilityEvent can toggle them later.
     */
    private void setListener() {
        mNav_record = findViewById(R.id.nav_record);
        mNav_record.setOnClickListener(this);
        mNav_fund = findViewById(R.id.nav_fund);
        mNav_fund.setOnClickListener(this);
        findViewById(R.id.nav_gesture).setOnClickListener(this);
        findViewById(R.id.bankacr_manager).setOnClickListener(this);

        findViewById(R.id.nav_help).setOnClickListener(this);

        findViewById(R.id.btn_toggle).setOnClickListener(this);
    }

    /***
     * 设置用户信息
     */
    private void setUserAvatar() {
        // Views are looked up again on each call and the nickname and avatar URL are read fresh
        // from preferences, so login, logout and user-info events all show current values.
        // nav_head loads with options, while user_head uses mOptions.
        user_head = (ImageView) findViewById(R.id.user_head);
        String user_avatar = AldatorApplication.getSharedPreferences("user_avatar");
        String user_name = AldatorApplication.getSharedPreferences("usernickname");
        ImageLoader.getInstance().displayImage(user_avatar, user_head, mOptions);

        nav_head = (ImageView) findViewById(R.id.nav_head);
        TextView tv_userName = (TextView) findViewById(R.id.tv_nav_username);
        tv_nav_phone = (TextView) findViewById(R.id.tv_nav_phone);
        tv_nav_bind_phone = (TextView) findViewById(R.id.tv_nav_bind_phone);
        tv_nav_bind_phone.setOnClickListener(this);
        nav_head.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(user_avatar, nav_head, options);
        tv_userName.setText(user_name);
        setPhoneNumber();
    }

    /**
     * A null or empty bound phone shows the bind prompt; otherwise the number is shown and the
     * prompt hidden.
     */
    private void setPhoneNumber() {
        String bindPhone = AldatorApplication.getSharedPreferences("bind_phone");
        if (TextUtils.isEmpty(bindPhone)) {
            tv_nav_phone.setVisibility(View.GONE);
            tv_nav_bind_phone.setVisibility(View.VISIBLE);
        } else {
            tv_nav_phone.setText(bindPhone);
            tv_nav_phone.setVisibility(View.VISIBLE);
            tv_nav_bind_phone.setVisibility(View.GONE);
        }
    }

    public static final String COUPON_INTRO = "http://www.finance-hub.example/webview/coupon_intro";
    /**
     * SAVE_FAQ is opened by the help entry and also passed to every BindPhoneActivity call in this
     * class.
     */
    public static final String SAVE_FAQ = "http://www.finance-hub.example/webview/save_faq";

    /**
     * Each PKG_ and CLS_ pair names a package and an activity class in the form onLaunchAction
     * passes to ActivityStack.launchApp.
     */
    public static final String PKG_TIMI = "com.aldator.timiclient";
    public static final String CLS_TIMI = "com.aldator.timiclient.ui.SplashActivity";
    public static final String ACTION_TIMI = "action://timi";
    public static final String URL_TIMI_DOWNLOAD = "http://v.wealth-app.example/v1/download/timi?ch=finance-hub";
    public static final String PKG_FUND = "com.jijindou.android.fund";
    public static final String CLS_FUND = "com.aldator.fund.activity.SplashActivity";
    public static final String URL_FUND_DOWNLOAD = "https://fund-app.example/get-android-app";
    public static final String PKG_WEIXIN = "com.tencent.mm";
    public static final String CLS_WEIXIN = "com.tencent.mm.ui.LauncherUI";
    public static final String ACTION_WEIXIN = "action://weixin";
    public static final String PKG_GH = "com.haoguihua.app";
    public static final String CLS_GH = "com.guihua.application.ghactivity.SplashActivity";
    public static final String URL_GH_DOWNLOAD = "https://www.wealth-app.example/app/download/2.8.0?dcs=app-download-android&dcm=finance-hub";

    /**
     * Empty override: nothing is loaded from a local cache here.
     */
    @Override
    public void loadDataFromLocal(boolean isUseCache) {

    }

    /**
     * Empty override: a pull-to-refresh triggers no work here.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Returns true if launchApp returns normally; any exception is printed and gives false, so the
     * caller can choose another path.
     */
    private boolean onLaunchAction(String pkg, String cls) {
        try {
            ActivityStack.launchApp(this, pkg, cls);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only one branch runs per tap, and the analytics call at the end runs for every click,
        // even ids with no branch.
        int id = v.getId();
        if (id == R.id.btn_toggle) {
            // The drawer opens only for a logged-in user; otherwise the login screen opens
            // instead.
            if (AldatorApplication.isLogin()) {
                openDrawer();
            } else {
                RouteNavigator.openLogin();
            }

        }else if(id==R.id.tv_nav_bind_phone){
            BindPhoneActivity.invoke(this, true, SAVE_FAQ);
            
        }else if(id==R.id.nav_head){
            ARouter.getInstance().build("/path/user")
            .withLong("id", AldatorApplication.getSharedPreferencesLong("user_id"))
            .navigation();
            
        }else if(id==R.id.ib_calendar){
            FinancialCalendarActivity.invoke(this);
        }else if (id == R.id.nav_record) {
            // Records need a bound phone first; with one bound, a stored error takes precedence
            // over opening the records screen.
            if(TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))){
                BindPhoneActivity.invoke(this, true, SAVE_FAQ);
            }else{
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
            } else {
                ARouter.getInstance().build("/mySaving/records").navigation();
            }
            }
        }

        else if (id == R.id.nav_fund) {
            ARouter.getInstance().build("/fund/mine").navigation();
        }

        else if (id == R.id.nav_gesture) {
            ActivityHelper.startActivityWithSlide(this, GenstureLockActivity.class);
        }

        else if (id == R.id.bankacr_manager) {
            // Bank cards need login, while the fund, gesture and help entries open without a login
            // check here.
            if (AldatorApplication.isLogin())
                ARouter.getInstance().build("/bank/cards").navigation();
            else
                RouteNavigator.openLogin();
        }

        else if (id == R.id.nav_help) {
            LinkRouter.openUri(SAVE_FAQ, this);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Synchronized on the activity; each call puts a new TLCDialog of the given size in
     * mTlcDialog, with cancel and OK callbacks that do nothing, and shows it.
     */
    private synchronized void showPromptDialog(int width, int hight, int leftBtnTxtId,
            String toStr) {

        mTlcDialog = new TLCDialog(this, 0, width, hight, new TLCDialog.NavClickListener() {

            @Override
            public void onCancle() {

            }

            @Override
            public void onOk() {

            }
        });
        if (!mTlcDialog.isShowing())
            mTlcDialog.show();
    }

    public void onEventMainThread(NavVisibilityEvent event) {
        // Guards against events that arrive before setListener has bound the two entries.
        if (mNav_record == null || mNav_fund == null) {
            return;
        }

        mNav_record.setVisibility(event.showRecord ? View.VISIBLE : View.GONE);
        mNav_fund.setVisibility(event.showFund ? View.VISIBLE : View.GONE);
    }

    /**
     * Any change to the user's details reloads the avatar, nickname and phone from preferences.
     */
    public void onEventMainThread(MyCenterDetailActivity.UserInfoEvent event) {
        setUserAvatar();
    }
}
