/*
 * Hosts the service tab: a slide-out menu covering most of the screen, a day-of-month calendar
 * button, an event banner fed by PointService, and a routed fragment that fills the main
 * container. onCreate builds the views, starts the banner request and may show a one-time
 * gesture-password prompt; onResume may then show an activity popup. Both dialogs depend on a
 * per-user shared-preferences flag whose key is held in SERVICE_FIRSE_GUIDE. Clicks from the menu,
 * banner and calendar all arrive in onClick, which routes to other screens and sends logged-out
 * users to login, while EventBus events for login, logout, phone binding and profile changes
 * refresh the menu header.
 */
package com.aldator.talicaiclient_;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ImageEventInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.ActivityPopupDialog;
import com.aldator.network.service.PointService;
import com.aldator.utils.ActivityCollector;
import com.aldator.utils.ActivityUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import com.aldator.view.TLCDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 服务Activity
 */

public class ServiceTabActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used both as the help link opened from the menu and as the third argument passed to
     * BindPhoneActivity.invoke whenever a phone must be bound first.
     */
    public static final String SAVE_FAQ = "http://www.money-community.example/webview/save_faq";
    public static final String COUPON_INTRO = "http://www.money-community.example/webview/coupon_intro";
    public static final String PKG_WEIXIN = "com.tencent.mm";
    public static final String CLS_WEIXIN = "com.tencent.mm.ui.LauncherUI";
    public static final String ACTION_WEIXIN = "action://weixin";
    public static final String PKG_GH = "com.haoguihua.app";
    public static final String CLS_GH = "com.guihua.application.ghactivity.SplashActivity";
    public static final String URL_GH_DOWNLOAD = "https://www.wealth-app.example/app/download/2.8.0?dcs=app-download-android&dcm=money-community";

    public static final String PKG_TIMI = "com.aldator.timiclient";
    public static final String URL_TIMI_DOWNLOAD = "http://v.wealth-app.example/v1/download/timi?ch=money-community";
    public static final String CLS_TIMI = "com.aldator.timiclient.ui.SplashActivity";
    public static final String ACTION_TIMI = "action://timi";

    public static final String PKG_FUND = "com.jijindou.android.fund";
    public static final String URL_FUND_DOWNLOAD = "https://fund-app.example/get-android-app";

    public static final String CLS_FUND = "com.aldator.fund.activity.SplashActivity";
    private DrawerLayout drawerLayout;
    private LinearLayout drawerMenu;
    private ImageView user_head;
    private ImageEventInfo mEventInfo;

    private DisplayImageOptions mOptions;
    private TextView tv_nav_phone;
    private ImageView nav_head;
    private TextView tv_nav_bind_phone;
    private ImageView v_active;
    private TLCDialog mTlcDialog;
    private ErrorInfo mErrorInfo;
    /**
     * Cleared after the first activity popup so that later onResume calls in the same instance do
     * not show it again.
     */
    private boolean isFirst =true;
    /**
     * Preference key for the guide flag, made per user by appending the stored user id; because it
     * is static and computed once at class load, reSetConstants must rebuild it after a login
     * changes the user id.
     */
    private static String SERVICE_FIRSE_GUIDE = "service_firse_guide"+ AldatorApplication.getSharedPreferencesLong("user_id");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        EventBus.getDefault().register(this);
        // Built before initView because setUserAvatar, reached through initDrawerLayout, passes
        // mOptions to the image loader; the default header icon stands in while loading, for empty
        // URIs and on failure.
        mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.service_default_header_icon)
                .showImageForEmptyUri(R.drawable.service_default_header_icon)
                .showImageOnFail(R.drawable.service_default_header_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // The views must exist before loadData, since its callback writes to v_active.
        initView();
        loadData();
        // The gesture-password prompt is skipped when isBackGround is set, and the flag it would
        // write stays unset.
        if(!isBackGround){
            showFirstGuide();
        }

    }

   
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but showActivitiesDialog guards itself with isFirst, so the popup
        // appears at most once per activity instance.
        showActivitiesDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drawers close on pause unless AldatorApplication.currentTab is 2, in which case an open
        // drawer stays open.
        if (AldatorApplication.currentTab  != 2){
            drawerLayout.closeDrawers();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }



    private void initView() {
        // initDragView looks up v_active first, so that the banner view is already in place when
        // loadData's callback later uses it.
        initDragView();
        initDrawerLayout();
        setListener();
        initCalendar();
        initFragment();

    }

    private void initFragment() {
        Fragment serviceFragment = (Fragment) ARouter.getInstance().build("/main/service").navigation();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_service_container,serviceFragment);
        // commitAllowingStateLoss lets the fragment be placed even if the activity state has
        // already been saved, at the cost of the transaction not surviving a state restore.
        transaction.commitAllowingStateLoss();
    }

    private void initCalendar() {
        TextView calendar = (TextView) findViewById(R.id.ib_calendar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Impact.ttf");
        calendar.setTypeface(typeface);
        calendar.setOnClickListener(this);
        // Shows only today's day of month, so on the 7th the button reads 7; the text is set once
        // here and does not change while the activity stays alive.
        calendar.setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
    }


    @Override
    public void loadDataFromLocal(boolean showLoading) {

    }


    private void loadData() {
        //获取活动信息
        PointService.loadEventInfo(new ResponseCallback<ImageEventInfo>() {
            @Override
            public void onSuccess(int code, ImageEventInfo result) {
                // A null result leaves the banner unchanged; onError below does nothing, so a
                // failed request also keeps the banner in its current state.
                if (result != null){
                     v_active.setVisibility(result.isShow()? View.VISIBLE : View.GONE);
                     ImageLoader.getInstance().displayImage(result.getImgUrl(),v_active,options);
                     // Stored so that a tap on v_active can open the event's link; until this
                     // runs, onClick ignores banner taps.
                     mEventInfo = result;
                }
            }

            @Override
            public void onError(int code, ErrorInfo error) {

            }
        });
    }

    private void reSetConstants() {
        // Recomputes the per-user key with the user id stored after login, so the guide and popup
        // flags belong to the new account.
        SERVICE_FIRSE_GUIDE ="service_firse_guide"+ AldatorApplication.getSharedPreferencesLong("user_id");
    }

    /**
     * 初始化侧滑
     */
    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        // The alpha byte 0x19 is about 10 percent opacity, so the content behind the open drawer
        // is only lightly dimmed.
        drawerLayout.setScrimColor(Color.parseColor("#19000000"));
        drawerMenu = (LinearLayout) findViewById(R.id.ll_drawer_menu);
        ViewGroup.LayoutParams layoutParams = drawerMenu.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth();
        // Integer arithmetic truncates before Math.round is applied, so a 1080-pixel screen gives
        // 918 and a 1079-pixel screen gives 917.
        layoutParams.width = Math.round(screenWidth * 85 / 100);
        drawerMenu.setLayoutParams(layoutParams);
        setUserAvatar();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                slideAnim(drawerView,slideOffset);

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //每次手势拖动开始拦截一下啊
                if (newState == DrawerLayout.STATE_DRAGGING){
                    // When a logged-out user starts dragging, the login screen opens and the
                    // drawer is pushed closed, so the menu cannot be dragged open without a
                    // session.
                    if (!AldatorApplication.isLogin()){
                        LoginActivity.invoke(ServiceTabActivity.this);
                        drawerLayout.closeDrawers();
                    }
                }
            }
        });
    }

    private void setUserAvatar() {
        user_head = (ImageView) findViewById(R.id.user_head);
        // The small header image and the menu's own avatar both load from the stored user_avatar,
        // and this method runs again after login, logout and profile events to refresh them.
        ImageLoader.getInstance().displayImage(AldatorApplication.getSharedPreferences("user_avatar"), user_head, mOptions);
        nav_head = (ImageView) findViewById(R.id.nav_head);
        TextView tv_nav_username = (TextView) findViewById(R.id.tv_nav_username);
        tv_nav_phone = (TextView) findViewById(R.id.tv_nav_phone);
        tv_nav_bind_phone = (TextView) findViewById(R.id.tv_nav_bind_phone);
        tv_nav_bind_phone.setOnClickListener(this);
        nav_head.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(AldatorApplication.getSharedPreferences("user_avatar"), nav_head, options);
        tv_nav_username.setText(AldatorApplication.getSharedPreferences("usernickname"));
        setPhoneNumber();
    }

    private void setPhoneNumber(){
        String bind_phone =  AldatorApplication.getSharedPreferences("bind_phone");
        // TextUtils.isEmpty treats both null and an empty string as not bound, which swaps the
        // number line for the bind-phone prompt.
        if (TextUtils.isEmpty(bind_phone)){
            tv_nav_phone.setVisibility(View.GONE);
            tv_nav_bind_phone.setVisibility(View.VISIBLE);
        }else {
            tv_nav_phone.setText(bind_phone);
            tv_nav_phone.setVisibility(View.VISIBLE);
            tv_nav_bind_phone.setVisibility(View.GONE);
        }
    }

    private void initDragView() {
        v_active = (ImageView) findViewById(R.id.v_active);
        v_active.setOnClickListener(this);
    }

    /**
     * Returns true only if ActivityCollector.launch returns without throwing; any exception is
     * printed and reported as false instead of being passed on.
     */
    private boolean onLaunchAction(String actionWeixin, String data) {
        boolean success = false;
        try {
            ActivityCollector.launch(this, actionWeixin, data);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private void setListener() {
        findViewById(R.id.nav_record).setOnClickListener(this);
        findViewById(R.id.nav_fund).setOnClickListener(this);
        findViewById(R.id.nav_gesture).setOnClickListener(this);
        findViewById(R.id.bankacr_manager).setOnClickListener(this);
        findViewById(R.id.nav_help).setOnClickListener(this);
        findViewById(R.id.btn_toggle).setOnClickListener(this);
    }


    /**
     * 弹出窗口
     */
    private synchronized void showPromptDialog(int layoutId, int contentId, int navId, String detail) {
        // A new dialog replaces mTlcDialog on every call, and its OK and cancel callbacks do
        // nothing, so the dialog only shows the given layout and content.
        mTlcDialog = new TLCDialog(this, 0, layoutId, contentId,
                new TLCDialog.NavClickListener() {
                    @Override
                    public void onOk() {

                    }

                    @Override
                    public void onCancle() {

                    }
                });
        // The check is made on the dialog just created.
        if (!mTlcDialog.isShowing()) {
            mTlcDialog.show();
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // This first chain handles only the two ids below; the second chain that follows finds no
        // match for them and does nothing more.
        if (id == R.id.tv_open_weixin){
            if (AldatorApplication.isLogin()){
                SessionActivity.invoke(this);
            }else {
                LoginActivity.invoke(this);
            }
        }else
        if (id ==R.id.v_active){
            if (mEventInfo == null){
                return;
            }
            LinkUtils.open(mEventInfo.getLink(), this);
        }

        // The menu opens only for a logged-in user; otherwise the login screen is shown instead.
        if (id == R.id.btn_toggle) {
            //打开侧滑
            if (AldatorApplication.isLogin()){
                openDrawer();
            }else {
                LoginActivity.invoke(this);
            }
        } else if (id == R.id.tv_nav_bind_phone) {
            //绑定手机
            BindPhoneActivity.invoke(this, true, SAVE_FAQ);
        } else if (id == R.id.nav_head) {
            //本人主页
            MyCenterDetailActivity.invoke(this, AldatorApplication.getSharedPreferencesLong("user_id"));
        } else if (id == R.id.ib_calendar) {
            FinancialCalendarActivity.invoke(this);
        } else if (id == R.id.nav_record) {
            //交易记录
            if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
                //如果没有绑定手机
                BindPhoneActivity.invoke(this, true, SAVE_FAQ);
            } else {
                // A saved error is shown instead of the trade record, and the record route is
                // reached only when mErrorInfo is null.
                if (mErrorInfo != null) {
                    showErrorInfo(mErrorInfo);
                }else {
                    ARouter.getInstance().build("/trade/record").navigation();
                }

            }
        } else if (id == R.id.nav_gesture) {
            //手势密码
            ActivityNavigator.navigate(this, GenstureLockActivity.class);
        }  else if (id == R.id.bankacr_manager) {
            //银行卡管理
            if (AldatorApplication.isLogin()) {
                ARouter.getInstance().build("/card/manage").navigation();
            }else {
                LoginActivity.invoke(this);
            }
        } else if (id == R.id.nav_help) {
            //帮助
            LinkUtils.open(SAVE_FAQ,this);
        } else if (id == R.id.nav_fund){
            //基金
            ARouter.getInstance().build("/user/funds").navigation();
        }

    }


    private void openDrawer() {
        drawerLayout.openDrawer(drawerMenu);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }


    private void slideAnim(View drawerView, float slideOffset) {
        View _v = drawerLayout.getChildAt(0);

        // The factor simplifies to slideOffset, so the content moves in step with the drawer: at
        // offset 0.5 with a 600-pixel drawer it shifts 300 pixels, and at 1 it shifts the full
        // width.
        ViewHelper.setTranslationX(_v, (1 - (1 - slideOffset)) * drawerView.getMeasuredWidth());
        // The pivot is set to the left edge and vertical middle; only the translation above
        // changes here, since no scale or rotation is applied to the view.
        ViewHelper.setPivotX(_v, 0);
        ViewHelper.setPivotY(_v, _v.getMeasuredHeight() / 2);
    }


    @Override
    public void onRefresh() {

    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the view updates below
     * may touch the UI directly.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.login_success) {
            // The key is rebuilt before the header refresh, so any later flag reads and writes use
            // the newly logged-in user's id.
            reSetConstants();
            setUserAvatar();
        } else if (event == EventType.logout_success || event == EventType.logout_action) {
            setUserAvatar();
            // The drawer closes only if it is open, so a logout does not leave the menu showing
            // the previous account.
            if (drawerLayout.isDrawerOpen(drawerMenu)) {
                drawerLayout.closeDrawers();
            }
        } else if( event ==EventType.bindphone_success ) {
            setPhoneNumber();
        }

    }

    /**
     * Any profile update reloads the avatar, nickname and phone line from shared preferences.
     */
    public void onEventMainThread(MyCenterActivity.UserInfoEvent event) {
        //更新个人资料
        setUserAvatar();
    }
    /*
    * 显示活动弹窗
    * */
    private void showActivitiesDialog() {
        // The popup needs the guide flag already set, the activity in the foreground, and no
        // earlier popup in this instance; since the flag is written only by the guide dialog's
        // buttons, a user who never saw that dialog gets no popup.
        if (AldatorApplication.getSharedPreferencesBoolean(SERVICE_FIRSE_GUIDE) && !isBackGround && isFirst) {
            // The popup config is looked up under the key "3".
            new ActivityPopupDialog(ServiceTabActivity.this, AldatorApplication.mPopupConfig.get("3"));
            isFirst = false;
        }
    }
    private void showFirstGuide(){
        // The prompt appears only for a logged-in user whose per-user flag is not yet set and
        // whose stored gesture preference is empty.
        if (!AldatorApplication.getSharedPreferencesBoolean(SERVICE_FIRSE_GUIDE)&&AldatorApplication.isLogin()){
            if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("gesture"))){
                NormalDialog dialog = new NormalDialog(ServiceTabActivity.this);
                ((NormalDialog) dialog
                        .content("为了确保你的资金安全，建议开启手势密码").title("提示")
                        .style(1)
                        .btnText("取消","开启")
                        .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                        .btnTextSize(15f,15f))
                        .show();
                // Outside taps cannot dismiss the dialog, so it closes only through one of its two
                // buttons.
                dialog.setCanceledOnTouchOutside(false);

                dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
                    @Override
                    public void onRightBtnClick() {
                        ActivityNavigator.navigate(ServiceTabActivity.this,GenstureLockActivity.class);
                        // Either button sets the flag to true, so the prompt is not shown again
                        // for this user, and showActivitiesDialog may show its popup on a later
                        // resume.
                        AldatorApplication.setSharedPreferences(SERVICE_FIRSE_GUIDE,true);
                    }

                    @Override
                    public void onLeftBtnClick() {
                        AldatorApplication.setSharedPreferences(SERVICE_FIRSE_GUIDE,true);
                    }
                });
            }

        }
    }

}
