/*
 * Shows the signed-in user's personal center: avatar, name, goal, following and follower counts,
 * points, an unread-message badge and rows that open other screens. Each onResume fetches the user
 * through UserApi and the points through PointsApi. A user result is written to shared preferences
 * and DataCache and then posted on EventBus as a UserInfoEvent, which this same activity receives
 * to fill its views. Points are kept in the info field, cached as JSON under "point_info" and
 * shown through setData; loadDataFromLocal replays both caches. EventType events from elsewhere
 * switch between the logged-in and logged-out panels or trigger a refetch.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.impl.ImageLoaderOption;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.core.db.cache.DataCache;
import app.model.NoticeTabPage;
import app.network.TypedCallback;
import app.api.PointsApi;
import app.api.UserApi;
import app.util2.ActivityHelper;
import app.util2.AppLogger;
import app.util2.FeedbackManager;
import app.util2.ViewUtils;

@Deprecated
public class MyCenterActivity extends BaseActivity {
    /**
     * Avatar view; reset to the no_login_default drawable whenever the user is found logged out
     * (onResume, changeNoLoginView).
     */
    private CircleImageView iv_mycenter;
    private TextView mycenter_username;
    private TextView mycenter_managecontent;
    private TextView mycenter_currency_integral_count;//当前积分数量
    private TextView mycenter_concern_count;//我的关注
    private TextView mycenter_follow_count;// 关注我的
    /**
     * Shown only when logged in, always toggled opposite to the mycenter_loginstate view.
     */
    private RelativeLayout mycenter_islogin;//已登录时
    /**
     * Last points result, from the network or the "point_info" cache; attached to
     * TlcGoldInfoActivity as "point_user" only when non-null.
     */
    private PointInfo info;
    /**
     * Feedback red dot; its visibility is also read on the settings click and passed on as
     * has_unread_notifition.
     */
    private View mIvRedDot;
    private View searchEntrance;
    private TextView tv_course_des;
    private TextView tv_msg_count;

    private static final int REQUEST_LOGIN =10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, otherwise every findViewById there returns null;
        // all views are bound before super.onCreate runs.
        setContentView(R.layout.mycenter);
        // Registered here and unregistered only in onDestroy, so events keep updating the views
        // while the activity is paused or stopped.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Points pushed from IntegralActivity replace the text that setData wrote, without a network
     * call.
     */
    public void onEventMainThread(IntegralActivity.TopDataEvent topDataEvent) {
        mycenter_currency_integral_count.setVisibility(View.VISIBLE);
        mycenter_currency_integral_count.setText(String.valueOf(topDataEvent.value));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so edits made on other screens are picked up
        // even without an event.
        loadDataFromRemote(true);
        loadIntegralData();
        // The course hint stays visible until the course row is opened, which stores false under
        // "my_course_show" (see onClick).
        if (AldatorApplication.getSharedPreferencesBoolean("my_course_show")) {
            tv_course_des.setVisibility(View.VISIBLE);
        }
        if (!AldatorApplication.isLogin()){
            iv_mycenter.setImageResource(R.drawable.no_login_default);
        }
        // Uses the app-wide count, so the badge reflects messages counted outside this screen.
        changMsgCount(AldatorApplication.mMsGCount);
    }

    public void onEventMainThread(Boolean flag) {
        if (flag){
            if (AldatorApplication.isLogin()){
            }
        }
    }

    /**
     * Receives the events this class posts itself from loadDataFromLocal and from the remote user
     * callback; an empty or null goal falls back to the my_financial_goal string.
     */
    public void onEventMainThread(UserInfoEvent event) {
        AppLogger.log("iv_mycenter" + event.userInfo.getAvatar());
        ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(), iv_mycenter, ImageLoaderOption.head_ptions);
        if (!TextUtils.isEmpty(event.userInfo.getGoal())) {
            mycenter_managecontent.setText(event.userInfo.getGoal());
        } else {
            mycenter_managecontent.setText(getResources().getString(R.string.my_financial_goal));
        }

        String name = event.userInfo.getName();
        mycenter_username.setText(name);
        mycenter_concern_count.setText(String.valueOf(event.userInfo.getFollowingCount()));
        mycenter_follow_count.setText(String.valueOf(event.userInfo.getFollowedCount()));
        ViewUtils.dismissOverlay(MyCenterActivity.this);
    }

    /**
     * login_success and regist_success switch to the logged-in panel and refetch; login_fail only
     * swaps panels without resetting avatar or points; logout_success runs the full reset; the
     * profile-edit, phone-bind and post-delete events only refetch; any other value is ignored.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.login_success) {
            mycenter_islogin.setVisibility(View.VISIBLE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.GONE);
            loadDataFromRemote(false);
        } else if (event == EventType.login_fail) {
            mycenter_islogin.setVisibility(View.GONE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.VISIBLE);
        } else if (event == EventType.regist_success) {
            mycenter_islogin.setVisibility(View.VISIBLE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.GONE);
            loadDataFromRemote(false);
        } else if (event == EventType.modify_goal_sucess) {
           loadDataFromRemote(false);
        } else if (event == EventType.modify_nickname_success) {
            loadDataFromRemote(false);
        } else if (event == EventType.modify_user_photo_success) {
            loadDataFromRemote(false);
        } else if (event == EventType.modify_user_info_success) {
            loadDataFromRemote(false);
        } else if (event == EventType.bindphone_user) {
            loadDataFromRemote(false);
        } else if (event == EventType.logout_success) {
            changeNoLoginView();
        }else if (event == EventType.delete_post_success) {
            loadDataFromRemote(false);
        }
    }

    /**
     * Posted by this class on the message-row click just before opening the notice screen;
     * INVISIBLE keeps the badge's space in the layout.
     */
    public void onEventMainThread(MessageType messageType) {
        if (messageType == MessageType.DISPEAR_REDDOT) {
            tv_msg_count.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(FeedbackManager.Stats feedbackStats) {
        if (mIvRedDot != null) {
            // Any positive feedback count shows the dot; zero or a negative count hides it and
            // frees its space.
            mIvRedDot.setVisibility(feedbackStats.count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新消息的数
     * @param event
     */
    public void onEventMainThread(NoticeTabPage event) {
        // For example pageIndex 0 and pageSize 0 give 0 and hide the badge, while 1 and 2 give 3
        // and show it.
        int totalCount = event.pageIndex + event.pageSize;
        changMsgCount(totalCount);
    }

    /**
     * The argument only decides visibility. The text shown is always AldatorApplication.mMsGCount,
     * so both must be kept in step by whoever posts.
     */
    private void changMsgCount(int totalCount) {
        // Counts of zero or below hide the badge.
        if (totalCount > 0) {
            tv_msg_count.setVisibility(View.VISIBLE);
            tv_msg_count.setText(String.valueOf(AldatorApplication.mMsGCount));
        } else {
            tv_msg_count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds the views, wires the search entrance to SearchActivity with its own listener, and
     * picks the login panel; the other rows route through onClick.
     */
    private void initView() {
        iv_mycenter = (CircleImageView) findViewById(R.id.iv_mycenter);
        mycenter_managecontent = (TextView) findViewById(R.id.mycenter_managecontent);
        mycenter_username = (TextView) findViewById(R.id.tv_mycenter_username);
        mycenter_islogin = (RelativeLayout) findViewById(R.id.mycenter_islogin);
        tv_msg_count = (TextView) findViewById(R.id.tv_msg_count);
        mycenter_currency_integral_count = (TextView) findViewById(R.id.mycenter_currency_integral_count);
        mycenter_concern_count = (TextView) findViewById(R.id.mycenter_concern_count);
        mycenter_follow_count = (TextView) findViewById(R.id.mycenter_follow_count);
        tv_course_des = (TextView) findViewById(R.id.tv_course_des);
        // The course row shares the activity's onClick, like the rows set in initListener.
        findViewById(R.id.mycenter_course).setOnClickListener(this);
        searchEntrance = findViewById(R.id.ll_search_entrance);
        searchEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SearchActivity.invoke(MyCenterActivity.this);
                // Reports the click to the analytics SDK after navigation starts, matching the end
                // of onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvRedDot = findViewById(R.id.iv_red_dot);
        showLoginState();
    }

    private void initListener() {
        findViewById(R.id.mycenter_todetail).setOnClickListener(this);
        findViewById(R.id.rl_goal).setOnClickListener(this);
        findViewById(R.id.mycenter_setting).setOnClickListener(this);
        findViewById(R.id.mycenter_publish_post_title).setOnClickListener(this);
        findViewById(R.id.mycenter_topic).setOnClickListener(this);
        findViewById(R.id.rl_my_msg).setOnClickListener(this);
        findViewById(R.id.rl_currency_integral).setOnClickListener(this);
    }

    /**
     * Only swaps the two panels; the logged-out avatar is set in onResume and changeNoLoginView.
     */
    private void showLoginState() {
        if (AldatorApplication.isLogin()) {
            mycenter_islogin.setVisibility(View.VISIBLE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.GONE);
        } else {
            mycenter_islogin.setVisibility(View.GONE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 未登录时
     */
    private void changeNoLoginView() {
        // Returns early if the views are not bound yet, since this is also reached from the
        // network failure callback.
        if(mycenter_currency_integral_count == null || mycenter_islogin == null || iv_mycenter == null) {
            return;
        }
        // Clears the points text rather than hiding the view, so it reappears empty until setData
        // runs again.
        mycenter_currency_integral_count.setText("");
        mycenter_islogin.setVisibility(View.GONE);
        iv_mycenter.setImageResource(R.drawable.no_login_default);
        findViewById(R.id.mycenter_loginstate).setVisibility(View.VISIBLE);
        // The goal view is checked separately because the early return does not cover it.
        if (mycenter_managecontent != null) {
            mycenter_managecontent.setText(getResources().getString(R.string.my_financial_goal));
        }
    }

    @Override
    public void loadDataFromLocal(boolean noNetwork) {
        // Logged-out users get nothing from either cache.
        if (!AldatorApplication.isLogin()) return;

        UserInfoExt userInfo = DataCache.getInstance(this).getCurrentUser();
        if (userInfo != null) {
            // Posts instead of filling views directly, so cached and fetched users go through the
            // same handler.
            EventBus.getDefault().post(new UserInfoEvent(userInfo));
        }

        String pointString = CacheHelper.getInstance().getString("point_info");
        if (!TextUtils.isEmpty(pointString)) {

            try {
                // The JSON here was written by loadIntegralData; on a parse error info and the
                // points view keep their previous state.
                info = JSON.parseObject(pointString, PointInfo.class);
                setData(info);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void loadDataFromRemote(final boolean showOverlay) {
        // The showOverlay flag is not read here; the overlay is dismissed both in onFinish and in
        // the UserInfoEvent handler.
        UserApi.getCurrentUser( new TypedCallback<UserBean>() {
            @Override
            public void onFinish() {
                ViewUtils.dismissOverlay(MyCenterActivity.this);
            }

            @Override
            public void onSuccess(int tag, UserBean data) {
                // Mirrors the profile fields into shared preferences under these keys before
                // broadcasting the new user.
                AldatorApplication.setSharedPreferences("bind_phone", data.getMobile());
                AldatorApplication.setSharedPreferencesInt("gender", data.getGender());
                AldatorApplication.setSharedPreferencesInt("status", data.getStatus());
                AldatorApplication.setSharedPreferences("isInWhiteList", data.isInWhiteList());
                AldatorApplication.setSharedPreferences("user_avatar", data.getAvatar());
                AldatorApplication.setSharedPreferences("is_support", data.isSupport());
                UserInfoExt userInfo = new UserInfoExt(data);
                EventBus.getDefault().post(new UserInfoEvent(userInfo));
                // Saved to DataCache, the store loadDataFromLocal reads the current user from.
                DataCache.getInstance(MyCenterActivity.this).saveUser(data);
            }

            @Override
            public void onFailure(int tag, ErrorInfo errorInfo) {
                // A 401 is treated as a lost session and resets the view to logged out; other
                // errors leave the screen unchanged.
                if (errorInfo.getError_code() == 401) {
                    changeNoLoginView();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every row except settings requires login; without it the same gotoLogin flow opens
        // instead.
        switch (v.getId()) {
            case R.id.mycenter_todetail:
            case R.id.rl_goal:
                if (AldatorApplication.isLogin()) {
                    // The profile route is keyed by the user id kept in shared preferences under
                    // "userId".
                    ARouter.getInstance()
                            .build("/path/user").withLong("id", AldatorApplication.getSharedPreferencesLong("userId"))
                            .navigation();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mycenter_setting:
                // Passes whether the feedback dot is currently shown so the settings screen can
                // show its own unread marker.
                ARouter.getInstance().build("/path/settings").
                        withBoolean("has_unread_notifition",mIvRedDot.getVisibility() == View.VISIBLE)
                        .navigation();
                break;
            case R.id.mycenter_publish_post_title:
                if (AldatorApplication.isLogin()) {
                    Intent intent = new Intent(MyCenterActivity.this, MyCenterPostActivity.class);
                    // The flag is passed as the string "0", not a number.
                    intent.putExtra("isTag","0");
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mycenter_topic:
                if (AldatorApplication.isLogin()) {
                    startActivity(new Intent(MyCenterActivity.this, MyCenterTopicActivity.class));
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);

                } else {
                    gotoLogin();
                }
                break;
            case R.id.mycenter_course:
                if (AldatorApplication.isLogin()) {
                    ActivityHelper.startActivityWithSlide(this, MyCourseLivingActivity.class);
                    // Hides the hint now and stores false so later onResume calls do not show it
                    // again.
                    tv_course_des.setVisibility(View.GONE);
                    AldatorApplication.setSharedPreferences("my_course_show", false);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.rl_my_msg:
                if (AldatorApplication.isLogin()) {
                    // This activity's own handler receives it and hides the message badge before
                    // the notice screen opens.
                    EventBus.getDefault().post(MessageType.DISPEAR_REDDOT);
                    ARouter.getInstance().build("/path/notice").navigation();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.rl_currency_integral:
                if (AldatorApplication.isLogin()) {
                    StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(),"view_my_invest","my_invest","my_homepage");
                    Intent intent_gold = new Intent(MyCenterActivity.this, TlcGoldInfoActivity.class);
                    // info stays null until the cache or the network has supplied points; the
                    // extras are then left out.
                    if (info != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("point_user", info);
                        intent_gold.putExtras(bundle);
                    }
                    startActivity(intent_gold);
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void gotoLogin() {
        // Opened for a result with request code 0 and the isHome flag set; login outcomes come
        // back as EventType events.
        Intent intent = new Intent(MyCenterActivity.this, LoginActivity.class);
        intent.putExtra("isHome", true);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    private void loadIntegralData() {

        // On success the points are stored in info, cached as JSON for loadDataFromLocal, and
        // shown; on failure nothing changes.
        PointsApi.getMyPoints(new TypedCallback<PointInfo>() {
            @Override
            public void onSuccess(int tag, PointInfo data) {
                MyCenterActivity.this.info = data;
                String jsonPointInfo = JSON.toJSONString(data);
                CacheHelper.getInstance().putString("point_info", jsonPointInfo);
                setData(data);
            }

            @Override
            public void onFailure(int tag, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 显示积分
     * @param info
     */
    private void setData(final PointInfo info) {
        // Posted to the UI thread because the callback thread is not fixed; when already on the UI
        // thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mycenter_currency_integral_count.setVisibility(View.VISIBLE);
                mycenter_currency_integral_count.setText(info.getTotal());

            }
        });
    }

    /**
     * Inner class, so each instance holds the enclosing activity; it is posted on the global
     * EventBus and carries the user to the main-thread handler.
     */
    public class UserInfoEvent {

        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfoExt userInfo;

    }
}
