/*
 * Profile screen of the current user. It shows avatar, name, goal, post, comment, collect and
 * follow counts, a points summary and badges. Taps route to detail, settings, timeline, post-list,
 * course and points screens, and signed-out users go to LoginActivity for most entries.
 * setLoading, whatever its flag, requests user info through UserService. onLoadFinish reads the
 * cached user from CourseDao and cached point JSON from CacheManager, posting the user as a
 * UserInfoEvent2 that this activity itself handles to fill the views. Login, logout, registration
 * and profile-edit events from EventBus switch the visible layouts and trigger a fresh request.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.data.local.CacheManager;
import com.aldator.data.local.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.PointInfo;
import com.aldator.network.service.PointService;
import com.aldator.network.service.UserService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.IntentUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

public class MyCenterActivity extends BaseActivity {

    /**
     * Container shown while logged in; hidden again on login_fail and logout_success.
     */
    private RelativeLayout loggedInLayout;
    private TextView nameView;
    private TextView postCountView, commentCountView, collectCountView;
    private View refreshView;
    private TextView followingCountView, followedCountView;
    /**
     * New-status dot: shown on MessageType.NEW_STATUS, hidden on EventType.dispear_reddot.
     */
    private TextView reddotView;
    /**
     * Shown on resume when the my_course_show preference is true; hidden only by opening the
     * course screen.
     */
    private TextView courseBadgeView;
    TextView unreadCountView;
    /**
     * Last point data parsed from cache in onLoadFinish; null until then, and passed on to
     * IntegralActivity when set.
     */
    PointInfo pointInfo;
    private CircleImageView avatarView;
    private TextView goalView;
    public DisplayImageOptions avatarOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The registration lasts until onDestroy; every onEventMainThread handler below depends on
        // it.
        EventBus.getDefault().register(this);
        setTitle("我");
        setContentView(R.layout.fragment_mine);
        setupWindowInsets();
        setClickListeners();
        // Covers the root view with a no-network placeholder; onEventMainThread(UserInfoEvent2)
        // removes it once user data is shown, so the screen stays covered until such an event
        // arrives.
        EmptyStateHelper.showEmptyState(
                MyCenterActivity.this, findViewById(R.id.my_center_activity), R.drawable.no_net, R.string.error_refresh);
        super.initActivity(savedInstanceState, false);
    }

    private void setupWindowInsets() {
        avatarView = (CircleImageView) findViewById(R.id.iv_mycenter);
        goalView = (TextView) findViewById(R.id.tv_financial);
        nameView = (TextView) findViewById(R.id.tv_nickname);
        loggedInLayout = (RelativeLayout) findViewById(R.id.tv_first_fragment);
        reddotView = (TextView) findViewById(R.id.tv_timeline_dot);
        unreadCountView = (TextView) findViewById(R.id.tv_unread_count);
        postCountView = (TextView) findViewById(R.id.tv_post);
        commentCountView = (TextView) findViewById(R.id.tv_comment);
        collectCountView = (TextView) findViewById(R.id.tv_collect);
        followingCountView = (TextView) findViewById(R.id.tv_gz);
        followedCountView = (TextView) findViewById(R.id.tv_group);
        courseBadgeView = (TextView) findViewById(R.id.tv_course_badge);
        // The course entry and the views wired in setClickListeners share the onClick below, which
        // dispatches by view id.
        findViewById(R.id.tv_course).setOnClickListener(this);
        refreshView = findViewById(R.id.iv_refresh);
        refreshView.setOnClickListener(new ProfileRefreshListener(this));
        // Sets the first login-dependent visibility before any network result arrives.
        updateLoginViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests both user info and point info again.
        setLoading(true); //请求覆盖用户信息
        fetchPointInfo();
        // Only shows the badge; a false preference leaves the view's current visibility unchanged.
        if (AldatorApplication.getBooleanPreference("my_course_show")) {
            courseBadgeView.setVisibility(View.VISIBLE);
        }
    }

    private void fetchPointInfo() {
        // Only starts the request; PointCallback handles the answer.
        PointService.fetchPointInfo(new PointCallback(this));
    }


    private void showPointInfo(final PointInfo pointInfo) {
        // Posts to the UI thread, so it can be called from a background callback.
        runOnUiThread(new PointUpdateRunnable(this, pointInfo));
    }

    public void onEventMainThread(IntegralRefreshEvent event) {
        // Shows the count carried by the event; no handler here hides it again.
        unreadCountView.setVisibility(View.VISIBLE);
        unreadCountView.setText(String.valueOf(event.count));
    }

    private void updateLoginViews() {
        if (AldatorApplication.isLoggedIn()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_login_false).setVisibility(View.GONE);
            findViewById(R.id.rl_nologin).setVisibility(View.GONE);
            postCountView.setVisibility(View.VISIBLE);
            commentCountView.setVisibility(View.VISIBLE);
            collectCountView.setVisibility(View.VISIBLE);
        } else {
            // The signed-out branch only hides the avatar and shows the login prompt; the count
            // views and layouts keep their XML visibility.
            avatarView.setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_login_false).setVisibility(View.VISIBLE);
        }
    }

    private void setClickListeners() {
        findViewById(R.id.rl_mycenter_header).setOnClickListener(this);
        findViewById(R.id.rl_setting).setOnClickListener(this);
        findViewById(R.id.tv_positon).setOnClickListener(this);
        findViewById(R.id.tv_quit).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_reddot).setOnClickListener(this);
        findViewById(R.id.iv_title_invest).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Signed-out taps on the header, posts, comments, collects and course entries all open
        // LoginActivity with isHome true and request code 0.
        switch (v.getId()) {
            case R.id.rl_mycenter_header:
                if (AldatorApplication.isLoggedIn()) {
                    Intent intentDetail = new Intent(MyCenterActivity.this,
                            MyCenterDetailActivity.class);//我的资料
                    // The stored userId preference is passed as a long.
                    intentDetail.putExtra("user_id", AldatorApplication.getLongPreference("userId"));
                    startActivityForResult(intentDetail, 0);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "click_my_detailpage", "my_detailpage", "my_homepage");
                    // Called right after starting the activity so the right-to-left slide applies
                    // to that transition.
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(MyCenterActivity.this,
                            LoginActivity.class);
                    intent.putExtra("isHome", true);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
                break;
            case R.id.rl_setting:
                Intent intent1 = new Intent(MyCenterActivity.this,
                        SettingActivity.class);
                // A negative request code means no result comes back to onActivityResult, as with
                // startActivity; the comments and collects entries use the same code.
                startActivityForResult(intent1, -1);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            case R.id.tv_reddot: {//新通知的小红点
                // The dispear_reddot event, which this activity handles by hiding the dot, is
                // posted only with a network connection; offline the dot stays but StatusActivity
                // still opens.
                if (NetworkUtil.isNetworkAvailable(MyCenterActivity.this)) {
                    EventBus.getDefault().post(EventType.dispear_reddot);
                }
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "click_my_timeline", "my_timeline", "my_homepage");
                startActivityForResult(new Intent(
                        MyCenterActivity.this, StatusActivity.class), 0);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
            break;
            case R.id.tv_positon: {//我的帖子
                if (AldatorApplication.isLoggedIn()) {
                    Intent intent2 = new Intent(MyCenterActivity.this,
                            MyCenterPostActivity.class);
                    // Posts, comments and collects all open MyCenterPostActivity and differ only
                    // by isTag "0", "1" or "2" and the request code.
                    intent2.putExtra("isTag", "0");
                    startActivityForResult(intent2, 0);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "my_posts", "my_posts", "my_homepage");
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(MyCenterActivity.this,
                            LoginActivity.class);
                    intent.putExtra("isHome", true);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
            }
            break;
            case R.id.tv_quit: {//我的评论
                if (AldatorApplication.isLoggedIn()) {
                    Intent intent3 = new Intent(MyCenterActivity.this,
                            MyCenterPostActivity.class);
                    intent3.putExtra("isTag", "1");
                    startActivityForResult(intent3, -1);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "view_my_comments", "my_comments", "my_homepage");
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(MyCenterActivity.this,
                            LoginActivity.class);
                    intent.putExtra("isHome", true);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
            }
            break;
            case R.id.tv_share: {//我的收藏
                if (AldatorApplication.isLoggedIn()) {
                    Intent intent3 = new Intent(MyCenterActivity.this,
                            MyCenterPostActivity.class);
                    intent3.putExtra("isTag", "2");
                    startActivityForResult(intent3, -1);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "view_my_collects", "my_collects", "my_homepage");
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(MyCenterActivity.this,
                            LoginActivity.class);
                    intent.putExtra("isHome", true);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
            }
            break;
            case R.id.tv_course: {
                if (AldatorApplication.isLoggedIn()) {
                    IntentUtils.openActivity(this, MyCourseLivingActivity.class);
                    // Hides the badge and turns the preference off, so the next onResume leaves it
                    // hidden.
                    courseBadgeView.setVisibility(View.GONE);
                    AldatorApplication.setBooleanPreference("my_course_show", false);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "view_my_course", "my_course", "my_homepage");
                } else {
                    Intent intent = new Intent(MyCenterActivity.this,
                            LoginActivity.class);
                    intent.putExtra("isHome", true);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
            }
            break;
            case R.id.iv_title_invest: {
                StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getCurrentUserId(), "view_my_invest", "my_invest", "my_homepage");
                Intent intent = new Intent(this, IntegralActivity.class);
                // This entry has no login check; the point data is attached only when a cache
                // parse has set pointInfo, otherwise IntegralActivity gets no extras.
                if (pointInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("point_user", pointInfo);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
            break;
        }
    }

    public void onEventMainThread(Boolean isRefresh) {
        // Only a true value while logged in triggers a new user-info request.
        if (isRefresh) {
            if (AldatorApplication.isLoggedIn()) {
                setLoading(false);
            }
        }
    }

    public void onEventMainThread(UserInfoEvent2 event) {//通知更新
        // User data implies a signed-in state, so the login prompt is hidden and the avatar shown
        // here as well.
        findViewById(R.id.rl_login_false).setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        AppLogger.log("iv_mycenter" + event.userInfo.getAvatar());
        // The avatar URL is loaded by the shared ImageLoader into avatarView using avatarOptions.
        ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(), avatarView, avatarOptions);
        // An empty or null goal shows the gj_financial string instead.
        if (!TextUtils.isEmpty(event.userInfo.getGoal())) {
            goalView.setText(event.userInfo.getGoal());
        } else {
            goalView.setText(getResources().getString(R.string.gj_financial));
        }
        nameView.setText(event.userInfo.getName());
        postCountView.setText(String.valueOf(event.userInfo.getPostCount()));
        commentCountView.setText(String.valueOf(event.userInfo.getCommentCount()));
        collectCountView.setText(String.valueOf(event.userInfo.getCollectCount()));
        followingCountView.setText(String.valueOf(event.userInfo.getFollowingCount()));
        followedCountView.setText(String.valueOf(event.userInfo.getFollowedCount()));
        // Removes the placeholder shown in onCreate.
        EmptyStateHelper.hideEmptyState(this);
    }

    public void onEventMainThread(EventType event) {
        // login_success and regist_success show the signed-in views and request user info;
        // login_fail and logout_success hide them; the profile-edit, bindphone_user and
        // delete_post_success events only request user info again.
        if (event == EventType.login_success) {//通知更新
            loggedInLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_mycenter).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_login_false).setVisibility(View.GONE);
            findViewById(R.id.rl_nologin).setVisibility(View.GONE);
            postCountView.setVisibility(View.VISIBLE);
            commentCountView.setVisibility(View.VISIBLE);
            collectCountView.setVisibility(View.VISIBLE);
            setLoading(false);
        } else if (event == EventType.login_fail) {
            loggedInLayout.setVisibility(View.GONE);
            postCountView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
            collectCountView.setVisibility(View.GONE);
            findViewById(R.id.rl_nologin).setVisibility(View.VISIBLE);
        } else if (event == EventType.regist_success) {//通知更新
            // Unlike login_success, this branch leaves the avatar and the login prompt alone; the
            // UserInfoEvent2 handler is what changes them.
            loggedInLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_nologin).setVisibility(View.GONE);
            postCountView.setVisibility(View.VISIBLE);
            commentCountView.setVisibility(View.VISIBLE);
            collectCountView.setVisibility(View.VISIBLE);
            setLoading(false);
        } else if (event == EventType.modify_goal_sucess) {
            setLoading(false);
        } else if (event == EventType.modify_nickname_success) {//通知更新
            setLoading(false);
        } else if (event == EventType.modify_user_photo_success) {//通知更新
            setLoading(false);
        } else if (event == EventType.modify_user_info_success) {//通知更新
            setLoading(false);
        } else if (event == EventType.bindphone_user) {//通知更新
            setLoading(false);
        } else if (event == EventType.logout_success) {
            // Logout returns to the full signed-out layout, showing both the login prompt and the
            // no-login block.
            loggedInLayout.setVisibility(View.GONE);
            postCountView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
            collectCountView.setVisibility(View.GONE);
            findViewById(R.id.rl_login_false).setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_nologin).setVisibility(View.VISIBLE);
        } else if (event == EventType.delete_post_success) {
            setLoading(false);
        } else if (event == EventType.dispear_reddot) {
            reddotView.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(MessageType messageType) {
        // Other message types are ignored.
        if (messageType == MessageType.NEW_STATUS) {
            reddotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The isLoading argument is not read: true and false both start the same user-info request
     * with UserInfoCallback3.
     */
    @Override
    public void setLoading(boolean isLoading) {
        //用户信息
        UserService.fetchUserInfo(new UserInfoCallback3(this));
    }

    /**
     * The success flag is not consulted; user and point data both come from local caches.
     */
    @Override
    public void onLoadFinish(boolean success) {
        //用户信息
        UserInfoExt userInfoExt = CourseDao.getInstance(MyCenterActivity.this).loadCurrentUser();
        if (userInfoExt != null) {
            // The user is posted rather than drawn here, so the view update runs in the
            // UserInfoEvent2 handler on the main thread; nothing is posted when no current user is
            // stored.
            EventBus.getDefault().post(new UserInfoEvent2(MyCenterActivity.this, userInfoExt));
        }
        //积分信息
        String json = CacheManager.getInstance().getString("pointInfo");
        if (!TextUtils.isEmpty(json)) {
            // An unparsable entry is ignored, and pointInfo keeps its previous value.
            try {
                pointInfo = JSON.parseObject(json, PointInfo.class);
                showPointInfo(pointInfo);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
