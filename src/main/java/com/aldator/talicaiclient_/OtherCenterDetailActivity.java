/*
 * Shows a user's profile center: a header with counts, goal and avatar sits above a paged list of
 * that user's posts. The mode is chosen by comparing the user_id extra with the stored signed-in
 * userId. Every load is asynchronous: UserService callbacks post events on the default EventBus,
 * and the onEventMainThread handlers apply them to the views, dropping most of them while the
 * activity is paused. Another user's center loads profile and posts from the server and offers
 * follow, private message and report actions, while the own center also reads and writes a
 * DraftService cache. The bus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.MineInviationAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.FollowChangeEvent;
import com.aldator.domain.PostType;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorCode;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityUtils;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * 个人中心-用户
 *
 */

@SuppressLint("ResourceAsColor")
public class OtherCenterDetailActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Pull-to-refresh list that holds the profile header and the posts; it only pulls from the
     * end, so a pull loads the next page.
     */
    private PullToRefreshListView mycenter_listview_post;
    private TextView mycenter_group_count;
    private TextView mycenter_detail_post_count;
    private TextView mycenter_detail_following_count;
    private TextView mycenter_detail_concerned_count;
    private CircleImageView mycenter_detail_alluser;
    /**
     * Avatar display options: the default photo shows while loading, for an empty URI and on
     * failure, with memory and disc caching.
     */
    private DisplayImageOptions build;
    // 发布的帖子
    private TextView mycenter_detail_post;
    private MineInviationAdapter adapter;
    /**
     * view is the profile header inflated in initView and added as a list header; most header
     * widgets below are looked up inside it, not in the activity layout.
     */
    private View view;
    /**
     * view1 is the "no posts" header and view2 the "no network" header; each is only added to the
     * list when a page arrives empty.
     */
    private View view1;
    private View view2;
    /**
     * layout_2 is handed to the inherited changeRefreshMode whenever a non-empty page arrives.
     */
    private View layout_2;
    private ImageButton more;
    private TextView tv_mycenter_fincial_goal;
    private View allover;
    /**
     * True when the last own-post request returned no posts while the list was still empty; the
     * PostListEvent handler uses it to pick the no-posts header over the no-network header.
     */
    private boolean flags;
    /**
     * Set in onPause and cleared in onResume; the event handlers return early while it is true, so
     * results arriving in the background are dropped.
     */
    private boolean isBackground;
    private TextView tv_title;
    /**
     * Follow state of the viewed user, set by loadStatusData and by follow or unfollow success.
     * change() reads it to pick the request, so a tap made before the status reply arrives finds
     * false and follows.
     */
    private boolean isFollowed;
    /**
     * Request code for the login screen opened when a signed-out user taps private message or
     * follow.
     */
    private static final int REQUEST_LOGIN = 10;
    /**
     * Viewed user's id from the intent, 0 when the extra is missing; compared with the stored
     * userId throughout to choose own or other mode.
     */
    private long user_id;
    /**
     * Raw profile from loadDataOthersInfo; null until that reply arrives, and onClick then
     * launches the list screens without user extras.
     */
    private UserBean userInfoById;
    private Button mycenter_other_privateletter;
    private Button mycenter_other_concerned;
    private ImageView iv_has_portfolio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.othercenter_detail);
        EventBus.getDefault().register(this);

        // 其他人个人中心
        user_id = getIntent().getLongExtra("user_id", 0);
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {

            if (!TextUtils.isEmpty(getIntent().getStringExtra("user_name"))) {

                setTitle(getIntent().getStringExtra("user_name"));
            }
        } else {

            setTitle("我");

        }

        build = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defaultphoto)
                .showImageForEmptyUri(R.drawable.defaultphoto)
                .showImageOnFail(R.drawable.defaultphoto).cacheInMemory(true)
                .cacheOnDisc(true).build();

        initSubViews();
        initView();
        initListerer();
        LoadingUtils.showStatusView(this, mycenter_listview_post,
                R.drawable.anim_loading, R.string.loading);
        loadStatusData();

        super.onCreate(savedInstanceState);
    }

    public static void invoke(Context mContext, long user_id) {
        LinkUtils.openUserCenter(mContext, user_id, null);
    }

    /**
     * Swaps the edit-info button for the other-user action row and shows the report button; it
     * reads more, so it can only run after initView has found that button.
     */
    private void initOtherView() {
        findViewById(R.id.mycenter_detail_editinfo).setVisibility(View.GONE);
        findViewById(R.id.mycenter_others).setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
    }

    private void initView() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        view = View.inflate(this, R.layout.othercenter_header, null);
        view1 = View.inflate(this, R.layout.mycenter_detail_headers, null);
        view2 = View.inflate(this, R.layout.no_network_view, null);
        view2.setClickable(false);
        view1.setClickable(false);
        layout_2 = this.getLayoutInflater().inflate(R.layout.no_data, null);
        tv_mycenter_fincial_goal = (TextView) view
                .findViewById(R.id.tv_mycenter_fincial_goal);
        // 进入分组界面
        mycenter_group_count = (TextView) view
                .findViewById(R.id.mycenter_group_count);
        mycenter_other_concerned = (Button) view
                .findViewById(R.id.mycenter_other_concerned);// 关注
        mycenter_detail_post_count = (TextView) view
                .findViewById(R.id.mycenter_detail_post_count);
        mycenter_detail_post = (TextView) view
                .findViewById(R.id.mycenter_detail_post);
        mycenter_other_privateletter = (Button) view
                .findViewById(R.id.mycenter_other_privateletter);// 私信
        mycenter_detail_alluser = (CircleImageView) view
                .findViewById(R.id.mycenter_detail_alluser);

        mycenter_detail_concerned_count = (TextView) view
                .findViewById(R.id.mycente_detail_concerned_count);
        mycenter_detail_following_count = (TextView) view
                .findViewById(R.id.mycenter_detail_following_count);
        iv_has_portfolio = (ImageView) view.findViewById(R.id.iv_has_portfolio);

        mycenter_listview_post = (PullToRefreshListView) findViewById(R.id.mycenter_listview_post);
        mycenter_listview_post.getRefreshableView().setDividerHeight(0);
        mycenter_listview_post.getRefreshableView().setDivider(null);
        // The profile header is added as a list header so it scrolls with the posts; this shifts
        // item positions, which onItemClick offsets.
        mycenter_listview_post.getRefreshableView().addHeaderView(view);
        allover = findViewById(R.id.allover);

        more = (ImageButton) findViewById(R.id.more);

        // Only pull-up is enabled, which drives onPullUpToRefresh to fetch the next page.
        mycenter_listview_post.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mycenter_listview_post.setOnRefreshListener(this);
        mycenter_listview_post.setOnLastItemVisibleListener(this);
        mycenter_listview_post.setOnItemClickListener(this);
        // Shares the list with the inherited listView field, which loadDataOthersPost targets when
        // it shows the deleted-account status.
        listView = mycenter_listview_post;

        more.setOnClickListener(this);
        // Other-user mode: show the action row and the ll_1 section of the header.
        if (user_id != AldatorApplication
                .getSharedPreferencesLong("userId")) {

            initOtherView();
            view.findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
        }
    }

    private void initListerer() {

        findViewById(R.id.mycenter_detail_editinfo).setOnClickListener(this);

        findViewById(R.id.mycenter_detail1_concerened).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_following).setOnClickListener(this);
        findViewById(R.id.mycenter_detail_ll).setOnClickListener(this);
        mycenter_other_privateletter.setOnClickListener(this);
        mycenter_other_concerned.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Each click is reported to the GrowingIO agent first, then dispatched by view id. The
        // group, following and follower screens get the viewed user's name and id only once
        // userInfoById has loaded; otherwise they open with no extras.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.mycenter_detail_ll) {
            // 进入分组界面
            Intent intenr = new Intent(this, GroupListActivity.class);
            if (null != userInfoById) {

                intenr.putExtra("others_userId", user_id);
                intenr.putExtra("others_userName", userInfoById.getName());
            }
            startActivityForResult(intenr, 0);
        } else if (id == R.id.mycenter_detail_editinfo) {
            // 编辑个人信息只能本人使用
            ActivityNavigator.launch(this, PersionDataActivity.class);
        } else if (id == R.id.mycenter_detail1_concerened) {
            Intent intent_concerened = new Intent(this,
                    ConcernedActivity.class);
            if (null != userInfoById) {

                intent_concerened
                        .putExtra("othersName", userInfoById.getName());
                intent_concerened.putExtra("others_userId",
                        userInfoById.getUserId());
            }
            startActivityForResult(intent_concerened, -1);
        } else if (id == R.id.mycenter_detail1_following) {
            Intent intent_following = new Intent(this,
                    FollowingActivity.class);
            if (null != userInfoById) {

                intent_following.putExtra("othersName_following",
                        userInfoById.getName());
                intent_following.putExtra("others_userId_following",
                        userInfoById.getUserId());
            }
            startActivityForResult(intent_following, -1);
        } else if (id == R.id.mycenter_other_privateletter) {

            if (AldatorApplication.isLogin()) {

                Intent intent_privateletter = new Intent(this,
                        SessionActivity.class);
                MainTabActivity.set(R.anim.push_right_in,
                        R.anim.push_right_out);
                // A message screen opens only for a known other user; a zero id or the signed-in
                // user's own id does nothing.
                if (user_id != AldatorApplication
                        .getSharedPreferencesLong("userId")
                        && user_id != 0) {
                    intent_privateletter.putExtra("receiver_id", user_id);
                    intent_privateletter.putExtra("user_nickname",
                            userInfoById != null ? userInfoById.getName() : "");

                    startActivityForResult(intent_privateletter, -1);

                }
            } else {

                // Signed-out users go to login with REQUEST_LOGIN instead; the follow button below
                // does the same.
                Intent intent_privateletter = new Intent(this,
                        LoginActivity.class);
                MainTabActivity.set(R.anim.push_right_in,
                        R.anim.push_right_out);
                startActivityForResult(intent_privateletter, REQUEST_LOGIN);
            }
        } else if (id == R.id.mycenter_other_concerned) {

            if (AldatorApplication.isLogin()) {

                change();
            } else {

                Intent intent_concerened_1 = new Intent(this,
                        LoginActivity.class);
                MainTabActivity.set(R.anim.push_right_in,
                        R.anim.push_right_out);
                startActivityForResult(intent_concerened_1, REQUEST_LOGIN);
            }

        } else if (id == R.id.more) {
            report();
        }

    }

    /**
     * Kept in a field so the item listener inside report() can dismiss it.
     */
    private SelectPicPopupWindow menuWindow;

    /**
     * Builds a bottom menu whose btn_pick_photo item acts as the report entry and passes the value
     * 4 to reportAction. A PopupWindow instance is shown through VdsAgent so the agent sees it,
     * otherwise it is shown directly; either way it sits at the bottom centre of the container
     * view.
     */
    private void report() {
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                menuWindow.dismiss();
                // 举报
                if (v.getId() == R.id.btn_pick_photo) {
                    reportAction(4);
                }
            }

        }, 0, true);
        // 显示窗口
        View container = OtherCenterDetailActivity.this.findViewById(R.id.container);
        if (!(menuWindow instanceof PopupWindow)) {
            menuWindow.showAtLocation(container,
                    Gravity.CENTER | Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        } else {
            VdsAgent.showAtLocation((PopupWindow) menuWindow, container,
                    Gravity.CENTER | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Sends nothing for a zero id or the signed-in user's own id. The outcome is posted as
     * report_success or report_fail, and the EventType handler turns it into a toast on the main
     * thread.
     */
    private void reportAction(int value) {
        if (user_id == 0 || user_id == AldatorApplication
                .getSharedPreferencesLong("userId"))
            return;
        UserService.reportUser(user_id, value, new ResponseCallback<UserBean>() {

            @Override
            public void onSuccess(int statusCode, UserBean object) {
                EventBus.getDefault().post(EventType.report_success);
            }

            @Override
            public void onError(int errorCode, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.report_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadStatusData() {
        // Asks whether the signed-in user follows user_id, stores the answer and posts isFollwed
        // or is_not_Followed so the handler restyles the button. On error nothing changes and the
        // button keeps its layout state.
        UserService.getFollowStatus(user_id, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                isFollowed = bean.getIs_following();
                if (isFollowed) {
                    EventBus.getDefault().post(EventType.isFollwed);
                } else {
                    EventBus.getDefault().post(EventType.is_not_Followed);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int errorCode, ErrorInfo errorInfo) {

            }
        });

    }

    /**
     * Toggles following after a network check. Unfollow success sends handler message 0 and follow
     * success message 1 to restyle the button. Each also posts an EventType, which reloads the
     * profile counts here, and a FollowChangeEvent carrying user_id and the new state for other
     * subscribers. Errors are ignored, so isFollowed changes only on success.
     */
    public void change() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            return;
        }
        if (isFollowed) {
            UserService.unfollowUser(user_id, new ResponseCallback<UserBean>() {
                @Override
                public void onSuccess(int statusCode, UserBean bean) {
                    handler.sendEmptyMessage(0);
                    EventBus.getDefault().post(EventType.cancel_concern_success);
                    EventBus.getDefault().post(new FollowChangeEvent(user_id, false));
                    isFollowed = false;
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError(int errorCode, ErrorInfo errorInfo) {

                }
            });
        } else {
            UserService.followUser(user_id, new ResponseCallback<UserBean>() {
                @Override
                public void onSuccess(int statusCode, UserBean bean) {
                    handler.sendEmptyMessage(1);
                    isFollowed = true;
                    EventBus.getDefault().post(EventType.concern_cuccess);
                    EventBus.getDefault().post(new FollowChangeEvent(user_id, true));
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError(int errorCode, ErrorInfo errorInfo) {

                }
            });
        }
    }

    private void showPromptDialog(int msgId) {
        View contentView = View.inflate(this, R.layout.prompt_dialog, null);
        PromptManager.showSimplePromptDialog(this, this, contentView, null, getString(msgId));
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        VdsAgent.onItemClick(this, arg0, arg1, position, id);

        // The first two list positions are treated as header rows, the profile header among them,
        // so position 2 maps to post index 0; for example, tapping position 5 opens adapter item
        // 3. Taps on headers, past the last post, or before the first page has created the adapter
        // do nothing.
        if (adapter != null && position - 2 >= 0
                && position - 2 < adapter.getItemList().size()) {
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("postId", adapter.getItemId(position - 2));
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Created with the activity, so follow-button changes requested from callbacks run on the
     * thread that built it. Message 0 shows the "+关注" style and toast after unfollow, 1 the
     * followed style; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 取消关注
                case 0:
                    mycenter_other_concerned.setText("+关注");
                    mycenter_other_concerned.setTextColor(Color.WHITE);
                    mycenter_other_concerned
                            .setBackgroundResource(R.drawable.concern_background);
                    PromptManager.showAppToast(OtherCenterDetailActivity.this, "取消关注成功");
                    break;
                // 成功关注
                case 1:
                    mycenter_other_concerned.setText("已关注");
                    mycenter_other_concerned
                            .setTextColor(Color.parseColor("#FC8B3B"));
                    mycenter_other_concerned
                            .setBackgroundResource(R.drawable.concerned_others);
                    PromptManager.showAppToast(OtherCenterDetailActivity.this, "关注成功");

                    break;

            }
        }
    };

    public void onEventMainThread(EventType type) {
        ifUpdate(type);// 在后台activity中加入判断
        if (type == EventType.concern_cuccess) {
            loadDataOthersInfo();
            StatisticsTracker.getInstance(OtherCenterDetailActivity.this)
                    .trackEvent(AldatorApplication.getStatSource(),
                            "follow_user",
                            "user://" + user_id,
                            "user://" + user_id
                    );
        } else if (type == EventType.cancel_concern_success) {
            loadDataOthersInfo();
        } else if (type == EventType.modify_goal_sucess && user_id == AldatorApplication
                .getSharedPreferencesLong("userId")) {
            loadDataMyInfo();
        } else if (type == EventType.modify_user_photo_success) {
            loadDataFromRemote(false);
        } else if (type == EventType.is_not_Followed) {
            // Only the label is reset here; colour and background stay as they are.
            mycenter_other_concerned.setText("+关注");
        } else if (type == EventType.isFollwed) {
            mycenter_other_concerned.setTextColor(getResources().getColor(R.color.color_FC8B3B));
            mycenter_other_concerned.setBackgroundResource(R.drawable.concerned_others);
            mycenter_other_concerned.setText("已关注");
        } else if (type == EventType.report_success) {
            PromptManager.showAppToast(OtherCenterDetailActivity.this, "举报成功");
        } else if (type == EventType.report_fail) {
            PromptManager.showAppToast(OtherCenterDetailActivity.this, "举报失败");
        } else if (type == EventType.show_fund_chart) {
            findViewById(R.id.fund_chat_container).setVisibility(View.VISIBLE);
        }

    }

    public void onEventMainThread(OtherUserInfoEvent othersInfo) {
        // Every registered instance of this activity receives this event from the default bus, so
        // it is ignored unless it carries this screen's user_id, and while paused.
        if (isBackground || othersInfo.userId != user_id) {
            return;
        }
        // An empty goal falls back to the other_financial_goal text after the same prefix.
        if (!TextUtils.isEmpty(othersInfo.userInfo.getGoal())) {

            tv_mycenter_fincial_goal.setText("理财目标："
                    + othersInfo.userInfo.getGoal());
        } else {
            tv_mycenter_fincial_goal
                    .setText("理财目标："
                            + getResources().getString(
                            R.string.other_financial_goal));

        }
        String userName = othersInfo.userInfo.getName();
        tv_title.setText(userName);
        mycenter_group_count.setText(String.valueOf(othersInfo.userInfo
                .getGroupCount()));
        AppLogger.log("userInfo_others.userInfoById.getName()"
                + othersInfo.userInfo.getName());
        if (othersInfo.userId != AldatorApplication
                .getSharedPreferencesLong("userId")) {
            // The post heading is personalised only for another user; own mode sets "我发表的帖子" in
            // the UserInfoEvent handler.
            mycenter_detail_post.setText(othersInfo.userInfo.getName() + "发表的帖子");
        }

        mycenter_detail_post_count.setText(String.valueOf(othersInfo.userInfo
                .getPostCount()));
        mycenter_detail_concerned_count.setText(String
                .valueOf(othersInfo.userInfo.getFollowingCount()));
        mycenter_detail_following_count.setText(String
                .valueOf(othersInfo.userInfo.getFollowedCount()));

        // An empty avatar URI shows the default photo through the options in build.
        ImageLoader.getInstance().displayImage(othersInfo.userInfo.getAvatar(),
                mycenter_detail_alluser, build);

        // The portfolio badge is only ever made visible here, never hidden again.
        if (othersInfo.userInfo.isHasFundPortfolio())
            iv_has_portfolio.setVisibility(View.VISIBLE);

        // Builds the portfolio chart fragment through the ARouter path with the user's name and
        // id, then replaces whatever fills fl_chat_container, so each profile reload swaps in a
        // fresh chart. commitAllowingStateLoss keeps the commit from throwing when it runs after
        // the activity state has been saved.
        Fragment chart = (Fragment) ARouter.getInstance().build("/user/portfolio/chart")
                .withString("user_name", userName)
                .withLong("user_id", user_id)
                .navigation();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_chat_container, chart);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Carries another user's profile with the id it was fetched for, so each instance's handler
     * can filter by its own user_id.
     */
    class OtherUserInfoEvent {
        private UserInfoExt userInfo;
        private long userId;

        public OtherUserInfoEvent(UserInfoExt info, long userId) {
            super();
            this.userInfo = info;
            this.userId = userId;
        }
    }

    /**
     * Requests up to 20 of the viewed user's posts from the inherited page value. A non-null list
     * is posted as a PostPageEvent. A null list posts an empty page only while nothing is shown
     * yet, so a reply past the last page leaves the list as is. onFinish ends the pull refresh
     * through the inherited refreshComplate.
     */
    private void loadDataOthersPost(final boolean refresh) {
        UserService.getUserPosts(user_id, page, 20,
                new ResponseCallback<PostInfo>() {
                    @Override
                    public void onSuccess(int statusCode, PostInfo postList) {
                        if (postList.getPosts() != null) {
                            List<PostInfoExt> list = MyPostInfo
                                    .convert(postList.getPosts());
                            EventBus.getDefault().post(
                                    new PostPageEvent(list, refresh, user_id));
                        } else if (adapter == null || adapter.getCount() == 0) {
                            EventBus.getDefault().post(
                                    new PostPageEvent(MyPostInfo
                                            .convert(new ArrayList<>()),
                                            refresh, user_id));
                        }

                    }

                    @Override
                    public void onFinish() {
                        refreshComplate();
                    }

                    @Override
                    public void onError(int errorCode, ErrorInfo errorInfo) {
                        // A bad-request status with the account-state error code shows the
                        // deleted-user status on the list and hides the report button. Any other
                        // error goes to the inherited networkError.
                        if (errorCode == StatusCode.BAD_REQUEST.getValue()
                                && errorInfo.getError_code() == ErrorCode.ACCOUNT_STATE_EXCEPTION
                                .getValue()) {
                            LoadingUtils.showStatusView(OtherCenterDetailActivity.this,
                                    listView, R.drawable.no_network,
                                    R.string.user_has_been_deleted);
                            more.setVisibility(View.GONE);
                        } else {
                            networkError(OtherCenterDetailActivity.this);
                        }

                    }
                });
    }

    /**
     * A page of another user's posts: refresh picks replace over append, and the boxed userId is
     * unboxed when compared with the long user_id in the handler.
     */
    class PostPageEvent {
        private List<PostInfoExt> posts;
        boolean refresh;
        Long userId;

        public PostPageEvent(List<PostInfoExt> posts2, boolean refresh,
                             long userId) {
            super();
            this.posts = posts2;
            this.refresh = refresh;
            this.userId = userId;
        }
    }

    public void onEventMainThread(PostPageEvent pageEvents) {
        // Pages meant for another instance, or arriving while paused, are dropped.
        if (isBackground || pageEvents.userId != user_id) {

            return;
        }

        // The first page creates the adapter. Later pages replace the items when refresh is true
        // and append otherwise, then notify the list.
        if (adapter == null) {
            adapter = new MineInviationAdapter(pageEvents.posts, this);
            mycenter_listview_post.setAdapter(adapter);
        } else {
            mycenter_listview_post.onRefreshComplete();
            if (pageEvents.refresh) {
                adapter.setItemList(pageEvents.posts);
            } else {
                adapter.getItemList().addAll(pageEvents.posts);
            }
            adapter.notifyDataSetChanged();
        }
        // An empty page while the list is also empty adds the no-posts header view1, hides ll_1
        // and disables pulling, so no further page is requested. A non-empty page lets the
        // inherited changeRefreshMode adjust the pull state. The loading view shown in onCreate is
        // hidden on every path past the filter.
        if (pageEvents.posts.isEmpty()) {
            if (adapter.getItemList().size() <= 0) {
                // 无数据布局
                TextView post_husband = (TextView) view1
                        .findViewById(R.id.tv_mycenter_detail_posts);
                view1.findViewById(R.id.tv_mycenter_detail_posts1)
                        .setVisibility(View.GONE);// 隐藏第二个tv

                view.findViewById(R.id.ll_1).setVisibility(View.GONE);

                findViewById(R.id.fl_1).setBackgroundColor(
                        getResources().getColor(R.color.white));

                post_husband.setText("她还没有发布过帖子");
                mycenter_listview_post.getRefreshableView()
                        .addHeaderView(view1);

                mycenter_listview_post.setMode(PullToRefreshBase.Mode.DISABLED);
            }

        } else {
            changeRefreshMode(mycenter_listview_post, layout_2,
                    pageEvents.posts, 0, 0);
        }

        LoadingUtils.hideStatusView(this);
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        if (user_id != AldatorApplication
                .getSharedPreferencesLong("userId")) {
            loadDataOthersInfo();
            loadDataOthersPost(refresh);
        } else {
            loadDataMyInfo();
            loadDataMyPost(refresh);
        }
    }

    /**
     * Own-mode counterpart of the PostPageEvent handler, fed by loadDataMyPost and
     * loadDataFromLocal; it carries no user id, so only the pause check filters it.
     */
    public void onEventMainThread(PostListEvent event) {
        if (isBackground) {
            return;
        }
        if (adapter == null) {
            adapter = new MineInviationAdapter(event.posts, this);
            mycenter_listview_post.setAdapter(adapter);
        } else {
            mycenter_listview_post.onRefreshComplete();
            if (event.refresh) {
                adapter.setItemList(event.posts);
            } else {
                adapter.getItemList().addAll(event.posts);
            }
            adapter.notifyDataSetChanged();
        }

        if (!event.posts.isEmpty()) {
            changeRefreshMode(mycenter_listview_post, layout_2, event.posts, 0,
                    0);
        } else {
            // flags set means the server confirmed there are no posts: view1 is added once, with
            // its parent check preventing a second add, and pulling is disabled. Otherwise the
            // no-network header view2 is added only when the device is offline; online, the list
            // stays as is.
            if (flags) {
                // 没有帖子
                if (view1.getParent() == null) {
                    mycenter_listview_post.getRefreshableView().addHeaderView(view1);
                }

                findViewById(R.id.fl_1).setBackgroundColor(
                        getResources().getColor(R.color.white));
                mycenter_listview_post
                        .setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                } else {
                    mycenter_listview_post.getRefreshableView().addHeaderView(
                            view2);

                    mycenter_listview_post
                            .setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        }

        LoadingUtils.hideStatusView(this);
    }

    // 我发布的post
    private void loadDataMyPost(final Boolean refresh) {
        // Fetches 20 of the signed-in user's posts from page. A non-empty result is posted, clears
        // flags and is saved to DraftService as PUBLISH posts, which loadDataFromLocal reads back.
        // An empty or null result sets flags and posts an empty page only while nothing is shown;
        // with posts already shown it posts nothing and leaves flags unchanged. Errors go to the
        // inherited networkError.
        UserService.getUserPosts(AldatorApplication.getSharedPreferencesLong("userId"), page, 20, new ResponseCallback<PostInfo>() {

            @Override
            public void onSuccess(int statusCode, PostInfo object) {
                if (object.getPosts() != null && object.getPosts().size() > 0) {
                    List<PostInfoExt> list = MyPostInfo
                            .convert(object.getPosts());
                    EventBus.getDefault().post(new PostListEvent(list, refresh));
                    flags = false;
                    if (user_id == AldatorApplication
                            .getSharedPreferencesLong("userId")) {
                        DraftService.getInstance(OtherCenterDetailActivity.this)
                                .savePosts(object.getPosts(), PostType.PUBLISH, false);
                    }
                } else if (adapter == null || adapter.getCount() == 0) {
                    // 没数据
                    flags = true;

                    List<PostInfoExt> list = MyPostInfo.convert(new ArrayList<>());
                    EventBus.getDefault().post(new PostListEvent(list, refresh));
                }
            }

            @Override
            public void onFinish() {
                refreshComplate();
            }

            @Override
            public void onError(int errorCode, ErrorInfo errorInfo) {
                networkError(OtherCenterDetailActivity.this);
            }
        });
    }

    // 获取当前用户的用户信息
    private void loadDataMyInfo() {
        // Fetches the signed-in user's profile, posts it as a UserInfoEvent and caches it with
        // saveUser so loadDataFromLocal can post it from DraftService. Errors are ignored.
        UserService.getMyInfo(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                UserInfoExt info = new UserInfoExt(bean);
                EventBus.getDefault().post(new UserInfoEvent(info));
                DraftService.getInstance(OtherCenterDetailActivity.this).saveUser(bean);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int errorCode, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Own-profile event; it has no id because its handler checks own mode instead.
     */
    class UserInfoEvent {
        private UserInfoExt userInfo;

        public UserInfoEvent(UserInfoExt info) {
            super();
            this.userInfo = info;
        }
    }

    /**
     * A page of the signed-in user's posts with the replace-or-append flag.
     */
    class PostListEvent {
        List<PostInfoExt> posts;
        boolean refresh;

        public PostListEvent(List<PostInfoExt> info, boolean refresh) {
            super();
            this.posts = info;
            this.refresh = refresh;
        }
    }

    public void onEventMainThread(UserInfoEvent userInfoEvents) {
        // Applies only in own mode, so the event is ignored on another user's center.
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            return;
        }
        // Unlike the other-user handler, an empty avatar leaves the current image instead of
        // loading the default. An empty goal falls back to my_financial_goal.
        if (!TextUtils.isEmpty((userInfoEvents.userInfo.getAvatar()))) {
            ImageLoader.getInstance().displayImage(
                    userInfoEvents.userInfo.getAvatar(), mycenter_detail_alluser,
                    build);
        }
        if (!TextUtils.isEmpty(userInfoEvents.userInfo
                .getGoal())) {

            tv_mycenter_fincial_goal.setText("理财目标："
                    + userInfoEvents.userInfo.getGoal());
        } else {
            tv_mycenter_fincial_goal.setText("理财目标："
                    + getResources().getString(R.string.my_financial_goal));
        }
        tv_title.setText("我");
        mycenter_detail_post.setText("我发表的帖子");
        mycenter_detail_post_count.setText(String
                .valueOf(userInfoEvents.userInfo.getPostCount()));

        mycenter_detail_concerned_count.setText(String
                .valueOf(userInfoEvents.userInfo.getFollowingCount()));
        mycenter_group_count.setText(String.valueOf(userInfoEvents.userInfo
                .getGroupCount()));
        mycenter_detail_following_count.setText(String
                .valueOf(userInfoEvents.userInfo.getFollowedCount()));

    }

    private void loadDataOthersInfo() {
        // Fetches the viewed user's profile, keeps the raw bean for onClick's extras, and posts
        // the wrapped info tagged with user_id.
        UserService.getUserInfo(user_id, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean bean) {
                UserInfoExt info = new UserInfoExt(bean);
                userInfoById = bean;
                EventBus.getDefault().post(new OtherUserInfoEvent(info, user_id));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int errorCode, ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        // For another user this method reads no cache; it only reveals the no-network banner when
        // offline. In own mode the cached profile is posted if present. The cached PUBLISH posts
        // at page, 20 per page, are posted next, or an empty list when the cache returns null, so
        // the list handler still runs and hides the loading view.
        if (user_id != AldatorApplication
                .getSharedPreferencesLong("userId")) {
            if (!NetworkUtils.isNetworkAvailable(this)
                    && mycenter_listview_post != null) {
                findViewById(R.id.rl_no_network).setVisibility(
                        View.VISIBLE);
            }
        } else {
            UserInfoExt draftUser = DraftService.getInstance(this)
                    .getUser();
            if (draftUser != null) {
                EventBus.getDefault().post(new UserInfoEvent(draftUser));
            }

            List<MyPostInfo> posts = DraftService.getInstance(this).getPosts(page, 20,
                    PostType.PUBLISH);
            if (posts != null) {
                EventBus.getDefault().post(
                        new PostListEvent(MyPostInfo.convert_(posts), refresh));
            } else {
                EventBus.getDefault().post(
                        new PostListEvent(new ArrayList<PostInfoExt>(), refresh));
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the number of loaded posts as the next page value: with 20 shown, page becomes 20
        // and the reply is appended. Without an adapter it restarts at 0.
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);
        // Closes the pull indicator after one second whether or not the reply has arrived.
        mycenter_listview_post.postDelayed(new Runnable() {

            @Override
            public void run() {
                mycenter_listview_post.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Event handlers apply incoming results to the views again.
        isBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here the event handlers drop incoming results until onResume.
        isBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus registered in onCreate, so events no longer reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void ifUpdate(EventType feed) {
        if (isBackground) {
            if (feed == EventType.modify_goal_sucess
                    || feed == EventType.modify_user_photo_success) {

            }
        }
    }

}
