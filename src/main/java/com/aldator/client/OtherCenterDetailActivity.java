/*
 * Shows a user's profile screen: header counts, goal, avatar, follow and private-message buttons,
 * and a paged list of that user's posts. It works in two modes, chosen by comparing the intent's
 * user id with the stored "userId": the viewer's own profile or another user's. Network callbacks
 * from UserApi do not touch views directly. They post event objects or EventType values to the
 * default EventBus, and the onEventMainThread handlers update the UI. The activity must be
 * registered on the bus before the first request is sent, and it unregisters in onDestroy. The
 * isBackground flag, flipped in onPause and onResume, makes most of the list and other-user
 * handlers drop events while the screen is paused.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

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
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MineInviationAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.PostType;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorCode;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ActivityHelper;
import app.util2.ViewUtils;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.AppLogger;
import app.model.FlagWithTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, pull-to-refresh, last-item and list-item listener, so all of those
 * interactions end up in the methods of this class.
 */
@Deprecated
@SuppressLint("ResourceAsColor")
public class OtherCenterDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    /**
     * Portfolio badge in the header, shown or hidden on each other-user info event according to
     * isHasFundPortfolio.
     */
    private ImageView iv_has_portfolio;

    /**
     * Request code used whenever an action that needs a login sends the user to LoginActivity
     * instead of acting.
     */
    private final static int REQUEST_LOGIN = 10;
    /**
     * Avatar display options shared by both user-info handlers: the default photo is used while
     * loading, for an empty URI and on failure, and images are cached in memory and on disk.
     */
    private DisplayImageOptions build;
    private TextView mycenter_detail_post_count;
    private TextView mycenter_detail_following_count;
    private TextView mycenter_detail_concerned_count;
    private TextView mycenter_detail_post;
    private TextView mycenter_group_count;
    private CircleImageView mycenter_detail_alluser;
    private TextView tv_mycenter_fincial_goal;
    private MineInviationAdapter adapter;
    private PullToRefreshListView mycenter_listview_post;
    /**
     * Raw bean of the viewed user, set only when loadDataOthersInfo succeeds; it stays null until
     * then, which is why the click handlers check it before adding name and id extras.
     */
    private UserBean userInfoById;
    private Button mycenter_other_concerned;
    private Button mycenter_other_privateletter;
    private View headerView;
    private View detailHeaderView;
    /**
     * Id of the profile shown, read from the intent and 0 when the extra is missing; a value of 0
     * also blocks reporting and private messages.
     */
    private long user_id;
    private TextView tv_title;
    /**
     * Set only by loadDataMyPost: true when the server returned no posts while the adapter was
     * empty, false once posts arrive; the PostListEvent handler reads it to choose the
     * empty-profile header over the no-network header.
     */
    private boolean flags;
    private View noDataView;
    private View noNetworkView;
    private View allover;
    private ImageButton more;
    /**
     * True between onPause and onResume; the post-list and other-user handlers return early while
     * it is set, so their data and the overlay dismissal are skipped for events delivered during
     * that time.
     */
    private boolean isBackground;
    /**
     * Current follow state; it starts from the checkFollow result and is flipped only after a
     * follow or unfollow call succeeds, and change() uses it to pick which call to make.
     */
    private boolean isFollowed;
    private SelectPicPopupWindow menuWindow;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.othercenter_detail);

        //注册到事件中心
        EventBus.getDefault().register(this);

        // The default of 0 means no user was passed; 0 never equals a positive stored id, so the
        // screen then takes the other-user path.
        user_id = getIntent().getLongExtra("user_id", 0);
        // For another user the title comes from the optional "user_name" extra and is replaced
        // later by the name in OtherUserInfoEvent; for the own profile it is fixed to "我".
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("user_name"))) {
                setTitle(getIntent().getStringExtra("user_name"));
            }
        } else {
            setTitle("我");
        }

        // 创建一个DisplayImageOption对象
        build = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defaultphoto)
                .showImageForEmptyUri(R.drawable.defaultphoto)
                .showImageOnFail(R.drawable.defaultphoto).cacheInMemory(true)
                .cacheOnDisc(true).build();

        initSubViews();
        initView();
        initListerer();
        // The loading overlay stays until a post-list handler calls dismissOverlay, or until the
        // deleted-account path replaces it with its own overlay.
        ViewUtils.showOverlayOnLayout(OtherCenterDetailActivity.this, mycenter_listview_post, R.drawable.anim_loading, R.string.loading);
        // The follow status is requested for every profile, including the viewer's own, and the
        // result comes back as EventType.isFollwed or is_not_Followed.
        loadStatusData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Routes every listed view to this activity's onClick, which dispatches by view id.
     */
    private void initListerer() {

        findViewById(R.id.mycenter_detail_editinfo).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_concerened).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_following).setOnClickListener(this);
        findViewById(R.id.mycenter_detail_ll).setOnClickListener(this);
        mycenter_other_privateletter.setOnClickListener(this);
        mycenter_other_concerned.setOnClickListener(this);
    }

    /**
     * Other-user mode: hides the edit-profile entry and shows the follow/message block and the
     * report button.
     */
    private void initOtherView() {

        findViewById(R.id.mycenter_detail_editinfo).setVisibility(View.GONE);
        findViewById(R.id.mycenter_others).setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the list header. Only headerView is attached now. detailHeaderView and noNetworkView
     * are added later as extra headers, and only when a post handler finds the list empty.
     * noDataView is passed to changeRefreshMode.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);

        headerView = View.inflate(this, R.layout.othercenter_header, null);
        detailHeaderView = View.inflate(this, R.layout.mycenter_detail_headers, null);
        noNetworkView = View.inflate(this, R.layout.no_network_view, null);
        noNetworkView.setClickable(false);
        detailHeaderView.setClickable(false);
        noDataView = getLayoutInflater().inflate(R.layout.no_data, null);
        tv_mycenter_fincial_goal = (TextView) headerView.findViewById(R.id.tv_mycenter_fincial_goal);
        mycenter_group_count = (TextView) headerView.findViewById(R.id.mycenter_group_count);
        mycenter_other_concerned = (Button) headerView.findViewById(R.id.mycenter_other_concerned);
        mycenter_detail_post_count = (TextView) headerView.findViewById(R.id.mycenter_detail_post_count);
        mycenter_detail_post = (TextView) headerView.findViewById(R.id.mycenter_detail_post);
        mycenter_other_privateletter = (Button) headerView.findViewById(R.id.mycenter_other_privateletter);
        mycenter_detail_alluser = (CircleImageView) headerView.findViewById(R.id.mycenter_detail_alluser);
        mycenter_detail_concerned_count = (TextView) headerView.findViewById(R.id.mycente_detail_concerned_count);
        mycenter_detail_following_count = (TextView) headerView.findViewById(R.id.mycenter_detail_following_count);
        iv_has_portfolio = (ImageView) headerView.findViewById(R.id.iv_has_portfolio);

        mycenter_listview_post = (PullToRefreshListView) findViewById(R.id.mycenter_listview_post);
        // Zero divider height together with a null divider removes the separators between post
        // rows.
        mycenter_listview_post.getRefreshableView().setDividerHeight(0);
        mycenter_listview_post.getRefreshableView().setDivider(null);
        mycenter_listview_post.getRefreshableView().addHeaderView(headerView);
        allover = findViewById(R.id.allover);
        more = (ImageButton) findViewById(R.id.more);

        // Only pulling from the end is enabled, so onPullUpToRefresh, which appends the next page,
        // is the only refresh gesture here.
        mycenter_listview_post.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mycenter_listview_post.setOnRefreshListener(this);
        mycenter_listview_post.setOnLastItemVisibleListener(this);
        mycenter_listview_post.setOnItemClickListener(this);
        // The inherited listView field points at this list; the deleted-account overlay in
        // loadDataOthersPost is drawn over it.
        listView = mycenter_listview_post;
        more.setOnClickListener(this);
        //自己的页面没有发私信这个功能
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            initOtherView();
            // ll_1 is shown for other users, but the other-user post handler hides it again when
            // that user has no posts at all.
            headerView.findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mycenter_detail_editinfo://编辑资料
                ActivityHelper.startActivityWithSlide(this, PersionDataActivity.class);
                break;
            // When info has loaded, the other user's id and name are passed; before that the group
            // list opens with no extras.
            case R.id.mycenter_detail_ll: //我加入的群
                Intent groupListIntent = new Intent(this, GroupListActivity.class);
                if (userInfoById != null) {
                    groupListIntent.putExtra("others_userId", user_id);
                    groupListIntent.putExtra("others_userName", userInfoById.getName());
                }
                // Request codes 0 and -1 are used here; Android treats a negative request code
                // like a plain startActivity, so no result comes back for those launches.
                startActivityForResult(groupListIntent, 0);
                break;
            case R.id.mycenter_detail1_concerened://我关注的人
                Intent intentc = new Intent(this, ConcernedActivity.class);
                if (userInfoById != null) {
                    intentc.putExtra("othersName", userInfoById.getName());
                    // These extras take the id from the loaded bean, not from user_id, so they are
                    // present only after loadDataOthersInfo has succeeded.
                    intentc.putExtra("others_userId", userInfoById.getUserId());
                }
                startActivityForResult(intentc, -1);
                break;
            case R.id.mycenter_detail1_following://关注我的人
                Intent intentf = new Intent(this, FollowingActivity.class);
                if (userInfoById != null) {
                    intentf.putExtra("othersName_following", userInfoById.getName());
                    intentf.putExtra("others_userId_following", userInfoById.getUserId());
                }
                startActivityForResult(intentf, -1);
                break;
            case R.id.mycenter_other_privateletter://私信
                // A logged-in user on their own profile, or on a profile with user_id 0, gets no
                // reaction at all; a logged-out user is sent to login with REQUEST_LOGIN.
                if (AldatorApplication.isLogin()) {
                    Intent intent = new Intent(this, SessionActivity.class);
                    if (user_id != AldatorApplication.getSharedPreferencesLong("userId") && user_id != 0) {
                        intent.putExtra("receiver_id", user_id);
                        String nickName = userInfoById != null ? userInfoById.getName() : "";
                        intent.putExtra("user_nickname", nickName);
                        startActivityForResult(intent, -1);
                    }
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, REQUEST_LOGIN);
                }
                break;
            case R.id.mycenter_other_concerned://关注
                // Following needs a login. When logged in, change() flips the state based on
                // isFollowed; otherwise the login screen opens.
                if (AldatorApplication.isLogin()) {
                    change();
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, REQUEST_LOGIN);
                }
                break;
            case R.id.more:
                report();
                break;
        }
        // Runs after the switch, so every click is tracked, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the bottom popup. Only the btn_pick_photo button sends a report, with type 4; any
     * other button just dismisses the window. The listener reads menuWindow, which is assigned
     * before any click can happen.
     */
    private void report() {
        menuWindow = new SelectPicPopupWindow(OtherCenterDetailActivity.this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_pick_photo:
                        reportAction(4);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        }, 0, true);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * The guard skips reports for an unknown user (0) and for the viewer's own profile. The
     * outcome is posted as report_success or report_fail, and onEventMainThread turns that into a
     * toast.
     */
    private void reportAction(final int reportType) {
        if (user_id == 0 || user_id == AldatorApplication.getSharedPreferencesLong("userId")) {
            return;
        }
        UserApi.reportSpamSimple(user_id, reportType, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                EventBus.getDefault().post(EventType.report_success);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                EventBus.getDefault().post(EventType.report_fail);
            }
            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Inflates the shared prompt layout and shows the given string resource as the dialog text,
     * using this activity both as context and as the second argument.
     */
    private void showPromptDialog(int res) {
        View dialogView = View.inflate(this, R.layout.prompt_dialog, null);
        PromptManager.showSimplePromptDialog(this, this, dialogView, null, getString(res));
    }

    /**
     * 改变关注的状态
     */
    public void change() {
        // The network check returns early with a toast, so no request is sent while offline.
        // Example: isFollowed false leads to followUser; on success handler message 1 restyles the
        // button, isFollowed becomes true, concern_cuccess makes the event handler reload the user
        // info and log a "follow_user" event, and a FlagWithTime(user_id, true) is posted to other
        // subscribers. Failures change nothing, so the button keeps its old look.
        if (!AppUtils.isNetworkConnected(this)) {

            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            return;
        }
        if (isFollowed) {//取消关注
            UserApi.unfollowUser(user_id, new TypedCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean data) {
                    handler.sendEmptyMessage(0);
                    EventBus.getDefault().post(EventType.cancel_concern_success);
                    EventBus.getDefault().post(new FlagWithTime(user_id, false));
                    isFollowed = false;
                }
                @Override
                public void onFailure(int code, ErrorInfo error) {
                }
                @Override
                public void onFinish() {
                }
            });
        } else {//关注
            UserApi.followUser(user_id, new TypedCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean data) {
                    handler.sendEmptyMessage(1);
                    isFollowed = true;
                    EventBus.getDefault().post(EventType.concern_cuccess);
                    FlagWithTime flagWithTime = new FlagWithTime(user_id, true);
                    EventBus.getDefault().post(flagWithTime);
                }
                @Override
                public void onFailure(int code, ErrorInfo error) {
                }
                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Created with no looper argument while the activity is being built on the main thread, so
     * handleMessage runs there. Message 0 restores the unfollowed look, 1 sets the followed look,
     * each with a toast; any other code is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mycenter_other_concerned.setText("+关注");
                    mycenter_other_concerned.setTextColor(Color.WHITE);
                    mycenter_other_concerned.setBackgroundResource(R.drawable.concern_background);
                    PromptManager.showAppToast(OtherCenterDetailActivity.this, "取消关注成功");
                    break;
                case 1:
                    mycenter_other_concerned.setText("已关注");
                    mycenter_other_concerned.setTextColor(Color.parseColor("#FC8B3B"));
                    mycenter_other_concerned.setBackgroundResource(R.drawable.concerned_others);
                    PromptManager.showAppToast(OtherCenterDetailActivity.this, "关注成功");
                    break;
            }
        }

        ;
    };

    /**
     * 获取个人信息
     */
    private void loadDataMyInfo() {
        // Fetches the logged-in user, posts a UserInfoEvent for the header and saves the bean to
        // DataCache so loadDataFromLocal can show it later; failures are ignored.
        UserApi.getCurrentUser(new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                UserInfoExt userInfo = new UserInfoExt(data);
                EventBus.getDefault().post(new UserInfoEvent(userInfo));
                DataCache.getInstance(OtherCenterDetailActivity.this).saveUser(data);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 获取他人信息
     */
    private void loadDataOthersInfo() {
        // Keeps the raw bean for the click extras and posts the info tagged with user_id, so that
        // any other registered profile screen ignores info about a different user.
        UserApi.getUser(user_id, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                UserInfoExt userInfo = new UserInfoExt(data);
                userInfoById = data;
                EventBus.getDefault().post(new OtherUserInfoEvent(userInfo, user_id));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 加载咨询数据
     */
    private void loadDataMyPost(final Boolean refresh) {
        // Always asks for the stored logged-in user's posts, 20 per request, starting at the
        // inherited page value. An empty result posts an empty list only when nothing is listed
        // yet, so an empty later page leaves the list unchanged. Posts are cached as PUBLISH only
        // when this screen shows the own profile.
        UserApi.getUserPosts(AldatorApplication.getSharedPreferencesLong("userId"), null,
                page, 20, new TypedCallback<PostInfo>() {

                    @Override
                    public void onSuccess(int code, PostInfo postInfo) {
                        if (postInfo.getPosts() != null && postInfo.getPosts().size() > 0) {
                            List<PostInfoExt> list = MyPostInfo.convert(postInfo.getPosts());
                            EventBus.getDefault().post(new PostListEvent(list, refresh));
                            flags = false;
                            if (user_id == AldatorApplication.getSharedPreferencesLong("userId"))
                                DataCache.getInstance(OtherCenterDetailActivity.this).saveMyPosts(postInfo.getPosts(), PostType.PUBLISH, false);
                        } else {
                            if (adapter == null || adapter.getCount() == 0) {
                                flags = true;
                                EventBus.getDefault().post(new PostListEvent(MyPostInfo.convert(new ArrayList<>()), refresh));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // refreshComplate runs after success and failure alike.
                        refreshComplate();
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo error) {
                        networkError(OtherCenterDetailActivity.this);
                    }
                });
    }

    /**
     * 加载咨询数据
     */
    private void loadDataOthersPost(final boolean refresh) {
        // Same paging as loadDataMyPost but for user_id. A non-null empty list still goes through
        // the first branch, and a null list posts an empty event only if the adapter is empty. A
        // 400 status carrying ACCOUNT_STATE_EXCEPTION is treated as a deleted account: the
        // deleted-user overlay is shown and the report button is hidden. Any other failure goes to
        // networkError.
        UserApi.getUserPosts(user_id, null,
                page, 20, new TypedCallback<PostInfo>() {

                    @Override
                    public void onSuccess(int code, PostInfo postInfo) {
                        if (postInfo.getPosts() != null) {
                            List<PostInfoExt> list = MyPostInfo.convert(postInfo.getPosts());
                            EventBus.getDefault().post(new OtherPostListEvent(list, refresh, user_id));
                        } else {
                            /**
                             * 别人没有发布帖子时，也发送空列表以显示空页面
                             */
                            if (adapter == null || adapter.getCount() == 0) {
                                EventBus.getDefault().post(new OtherPostListEvent(MyPostInfo.convert(new ArrayList<>()), refresh, user_id));
                            }
                        }
                    }


                    @Override
                    public void onFinish() {
                        refreshComplate();
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo error) {
                        if (code == StatusCode.BAD_REQUEST.getValue() && error.getError_code() == ErrorCode.ACCOUNT_STATE_EXCEPTION.getValue()) {
                            ViewUtils.showOverlayOnLayout(OtherCenterDetailActivity.this, listView, R.drawable.no_network, R.string.user_has_been_deleted);
                            more.setVisibility(View.GONE);
                        } else {
                            networkError(OtherCenterDetailActivity.this);
                        }
                    }
                });
    }
    /**
     * Event for the own profile's posts; refresh true replaces the list and false appends to it.
     */
    public class PostListEvent {
        public List<PostInfoExt> posts;
        public boolean refresh;

        public PostListEvent(List<PostInfoExt> posts, boolean refresh) {
            this.posts = posts;
            this.refresh = refresh;
        }
    }
    /**
     * Carries the logged-in user's info to the own-profile header handler.
     */
    public static class UserInfoEvent {
        public UserInfoExt userInfo;

        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;
        }

        public static UserInfoExt getUserInfo(UserInfoEvent userInfoEvent) {
            return userInfoEvent.userInfo;
        }
    }

    /**
     * Carries another user's info together with the id it belongs to, which the handler compares
     * with user_id.
     */
    public static class OtherUserInfoEvent {
        public UserInfoExt userInfo;
        public long userId;

        public OtherUserInfoEvent(UserInfoExt userInfo, long userId) {
            this.userInfo = userInfo;
            this.userId = userId;
        }

        public static long getUserId(OtherUserInfoEvent event) {
            return event.userId;
        }

        public static UserInfoExt getUserInfo(OtherUserInfoEvent event) {
            return event.userInfo;
        }
    }

    /**
     * userId is a boxed Long. The handler compares it with the primitive user_id, so Java unboxes
     * it and compares the numeric values rather than references.
     */
    public static class OtherPostListEvent {

        public List<PostInfoExt> posts;
        public boolean refresh;
        public Long userId;

        public OtherPostListEvent(List<PostInfoExt> posts, boolean refresh, long userId) {
            this.posts = posts;
            this.refresh = refresh;
            this.userId = userId;
        }

        /**
         * Returns the list as a raw List, so callers get no element type check.
         */
        public static List getPosts(OtherPostListEvent event) {
            return event.posts;
        }
    }

    /**
     * Turns the follow check into EventType values so the button is restyled on the main thread;
     * failures leave the button with its layout default.
     */
    private void loadStatusData() {
        UserApi.checkFollow(user_id, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                isFollowed = data.getIs_following();
                if (isFollowed) {
                    EventBus.getDefault().post(EventType.isFollwed);
                } else {
                    EventBus.getDefault().post(EventType.is_not_Followed);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Main-thread handler for the plain EventType values. The follow and unfollow success events
     * reload the other user's info so the counts refresh. is_not_Followed only sets the text,
     * while isFollwed also sets the color and background. show_fund_chart reveals
     * fund_chat_container.
     */
    public void onEventMainThread(EventType event) {
        //接收到通知更改数据
        ifUpdate(event);

        if (event == EventType.concern_cuccess) {//关注成功
            loadDataOthersInfo();
            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "follow_user", "user://"+user_id, "user://"+user_id);
        } else if (event == EventType.cancel_concern_success) {//取消关注成功
            loadDataOthersInfo();
        } else if (event == EventType.modify_goal_sucess) {//修改理财目标
            loadDataMyInfo();

        } else if (event == EventType.modify_user_photo_success) {
            if (user_id == AldatorApplication.getSharedPreferencesLong("userId")) {
                loadDataMyInfo();
            }
        } else if (event == EventType.is_not_Followed) {
            mycenter_other_concerned.setText("+关注");
        } else if (event == EventType.isFollwed) {
            mycenter_other_concerned
                    .setTextColor(getResources().getColor(R.color.color_FC8B3B));
            mycenter_other_concerned
                    .setBackgroundResource(R.drawable.concerned_others);

            mycenter_other_concerned.setText("已关注");
        } else if (event == EventType.report_success) {
            PromptManager.showAppToast(this, "举报成功");
        } else if(event==EventType.report_fail){
            PromptManager.showAppToast(this, "举报失败");
        }else if(event ==EventType.show_fund_chart){
            findViewById(R.id.fund_chat_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later callbacks from reaching the handlers of a destroyed
        // screen through the bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first event creates the adapter; later ones stop the refresh spinner and then either
     * replace the items (refresh) or append them. For an empty list, flags true adds the
     * empty-profile header and disables pulling. Otherwise, when offline, the no-network header is
     * added instead. When posts are present, changeRefreshMode is given the list and noDataView.
     * The early return while paused also skips dismissOverlay.
     */
    public void onEventMainThread(PostListEvent event) {

        if (isBackground) return;

        if (adapter == null) {

            adapter = new MineInviationAdapter(event.posts, OtherCenterDetailActivity.this);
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
            changeRefreshMode(mycenter_listview_post, noDataView, event.posts, 0, 0);
        } else {
            if (flags) {
                mycenter_listview_post.getRefreshableView().addHeaderView(detailHeaderView);
                findViewById(R.id.fl_1).setBackgroundColor(getResources().getColor(R.color.white));
                mycenter_listview_post.setMode(PullToRefreshBase.Mode.DISABLED);
            } else if (!AppUtils.isNetworkConnected(this)) {
                mycenter_listview_post.getRefreshableView().addHeaderView(noNetworkView);
                mycenter_listview_post.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        ViewUtils.dismissOverlay(this);
    }

    /**
     * Applies only on the own profile. This handler has no isBackground check, so cached or
     * updated info is applied even while the screen is paused.
     */
    public void onEventMainThread(final UserInfoEvent event) {
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) return;

        if (!TextUtils.isEmpty(UserInfoEvent.getUserInfo(event).getAvatar())) {
            ImageLoader.getInstance().displayImage(UserInfoEvent.getUserInfo(event).getAvatar(), mycenter_detail_alluser, build);
        }

        if (!TextUtils.isEmpty(UserInfoEvent.getUserInfo(event).getGoal())) {
            tv_mycenter_fincial_goal.setText("理财目标：" + UserInfoEvent.getUserInfo(event).getGoal());
        } else {
            tv_mycenter_fincial_goal.setText("理财目标："
                    + getResources().getString(R.string.my_financial_goal));
        }
        tv_title.setText("我");
        mycenter_detail_post.setText("我发表的帖子");
        mycenter_detail_post_count.setText(String.valueOf(UserInfoEvent.getUserInfo(event).getPostCount()));
        mycenter_detail_concerned_count.setText(String.valueOf(UserInfoEvent.getUserInfo(event).getFollowingCount()));
        mycenter_group_count.setText(String.valueOf(UserInfoEvent.getUserInfo(event).getGroupCount()));
        mycenter_detail_following_count.setText(String.valueOf(UserInfoEvent.getUserInfo(event).getFollowedCount()));

    }


    /**
     * Fills the header for the profile being viewed. The goal falls back to a string resource when
     * empty. The "posts by" label uses the name only when the id is not the viewer's own. The
     * avatar is always requested, and empty URIs show the default photo.
     */
    public void onEventMainThread(final OtherUserInfoEvent event) {
        if (isBackground) return;
        if (OtherUserInfoEvent.getUserId(event) != user_id) return;
        if (!TextUtils.isEmpty(OtherUserInfoEvent.getUserInfo(event).getGoal())) {
            tv_mycenter_fincial_goal.setText("理财目标：" + OtherUserInfoEvent.getUserInfo(event).getGoal());
        } else {
            tv_mycenter_fincial_goal.setText("理财目标："
                    + getResources().getString(R.string.other_financial_goal));
        }
        String name = OtherUserInfoEvent.getUserInfo(event).getName();
        tv_title.setText(name);
        mycenter_group_count.setText(String.valueOf(OtherUserInfoEvent.getUserInfo(event).getGroupCount()));
        AppLogger.log("userInfo_others.userInfoById.getName()" + OtherUserInfoEvent.getUserInfo(event).getName());
        if (OtherUserInfoEvent.getUserId(event) != AldatorApplication.getSharedPreferencesLong("userId")) {
            mycenter_detail_post.setText(OtherUserInfoEvent.getUserInfo(event).getName() + "发表的帖子");
        }
        mycenter_detail_post_count.setText(String.valueOf(OtherUserInfoEvent.getUserInfo(event).getPostCount()));
        mycenter_detail_concerned_count.setText(String.valueOf(OtherUserInfoEvent.getUserInfo(event).getFollowingCount()));
        mycenter_detail_following_count.setText(String.valueOf(OtherUserInfoEvent.getUserInfo(event).getFollowedCount()));
        ImageLoader.getInstance().displayImage(OtherUserInfoEvent.getUserInfo(event).getAvatar(), mycenter_detail_alluser, build);

        // The indicator follows the latest user info, shown or hidden each time.
        if (OtherUserInfoEvent.getUserInfo(event).isHasFundPortfolio()) {
            iv_has_portfolio.setVisibility(View.VISIBLE);
        } else {
            iv_has_portfolio.setVisibility(View.GONE);
        }
        // Each info event builds a new chart fragment through ARouter and swaps it into
        // fl_chat_container. commitAllowingStateLoss allows the commit even after the activity
        // state has been saved, without throwing.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/user/portfolio/chart")
                .withString("user_name", name)
                .withLong("user_id", user_id)
                .navigation();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fr = fm.beginTransaction();
        fr.replace(R.id.fl_chat_container, fragment);
        fr.commitAllowingStateLoss();
    }

    /**
     * Same replace-or-append logic as the PostListEvent handler, but only for events whose userId
     * matches user_id.
     */
    public void onEventMainThread(OtherPostListEvent event) {
        if (isBackground) return;
        if (event.userId != user_id) return;
        if (adapter == null) {

            adapter = new MineInviationAdapter(OtherPostListEvent.getPosts(event), OtherCenterDetailActivity.this);
            mycenter_listview_post.setAdapter(adapter);
        } else {

            mycenter_listview_post.onRefreshComplete();
            if (event.refresh) {
                adapter.setItemList(OtherPostListEvent.getPosts(event));
            } else {
                adapter.getItemList().addAll(OtherPostListEvent.getPosts(event));
            }
            adapter.notifyDataSetChanged();
        }

        if (OtherPostListEvent.getPosts(event).isEmpty()) {

            /**
             * 该用户没有发布过帖子时显示“她还没有发布过帖子”
             */
            if(adapter.getItemList().size()<=0){

                TextView tv_posts = (TextView) detailHeaderView.findViewById(R.id.tv_mycenter_detail_posts);
                detailHeaderView.findViewById(R.id.tv_mycenter_detail_posts1).setVisibility(View.GONE);
                headerView.findViewById(R.id.ll_1).setVisibility(View.GONE);
                findViewById(R.id.fl_1).setBackgroundColor(getResources().getColor(R.color.white));
                tv_posts.setText("她还没有发布过帖子");
                mycenter_listview_post.getRefreshableView().addHeaderView(detailHeaderView);
                mycenter_listview_post.setMode(PullToRefreshBase.Mode.DISABLED);
            }

        } else {
            changeRefreshMode(mycenter_listview_post, noDataView, OtherPostListEvent.getPosts(event), 0, 0);
        }
        ViewUtils.dismissOverlay(this);
    }

    /**
     * Offline fallback. For another user nothing is cached, so it only reveals rl_no_network when
     * offline. For the own profile it posts the cached user and the cached page of 20 posts, or an
     * empty list when the cache returns null; flags is not touched.
     */
    @Override
    public void loadDataFromLocal(boolean refresh) {
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            if (!AppUtils.isNetworkConnected(this) && mycenter_listview_post != null) {
                findViewById(R.id.rl_no_network).setVisibility(View.VISIBLE);
            }
            return;
        }

        UserInfoExt cached = DataCache.getInstance(this).getCurrentUser();
        if (cached != null) {
            EventBus.getDefault().post(new UserInfoEvent(cached));
        }

        List<MyPostInfo> cachedPostInfos = DataCache.getInstance(this).getMyPosts(page, 20, PostType.PUBLISH);
        if (cachedPostInfos != null) {
            EventBus.getDefault().post(new PostListEvent(MyPostInfo.convert_(cachedPostInfos), refresh));
        } else {
            EventBus.getDefault().post(new PostListEvent(new ArrayList<>(), refresh));
        }
    }

    /**
     * Picks the own-profile or other-user requests by comparing user_id with the stored id; each
     * path sends an info request and a posts request.
     */
    @Override
    public void loadDataFromRemote(boolean refresh) {
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            loadDataOthersInfo();
            loadDataOthersPost(refresh);
        } else {
            loadDataMyInfo();
            loadDataMyPost(refresh);
        }
    }

    /**
     * Static entry point that opens a profile by id through LinkRouter, passing null for the name.
     */
    public static void invoke(Context context, long userId) {
        LinkRouter.openUserProfileNamed(context, userId, null);
    }

    /**
     * page is used as an item offset, not a page number. Example: with 40 posts listed, page
     * becomes 40 and the results are appended. The delayed onRefreshComplete stops the pull
     * indicator after 1000 ms even when no list event arrives, such as after a failure or an empty
     * later page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);

        mycenter_listview_post.postDelayed(new Runnable() {
            @Override
            public void run() {
                mycenter_listview_post.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && adapter.getItemList().size() > 0 && position >= 2) {
            Object o = adapter.getItem(position-2);
            PostInfoExt pi = (PostInfoExt) o;
            String url = String.format("post://%d?type=%d", pi.getPostId(), pi.getType());
            LinkRouter.openLink(this, url);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void ifUpdate(EventType event) {
        if (this.isBackground) {
            if(event != EventType.modify_goal_sucess && event != EventType.modify_user_photo_success) {
            }
        }
    }

    /**
     * Marks the screen as paused so the guarded handlers drop events from here on.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.isBackground = true;
    }

    /**
     * Clears the pause flag; events delivered while paused are not replayed, so the list shows
     * them only after a later load.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.isBackground = false;
    }
}
