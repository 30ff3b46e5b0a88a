/*
 * Shows one topic's detail screen: a collapsible header with the topic's name, group, description,
 * counts and icon; a pager of two topic-stream fragments; pull-to-refresh; and a panel of
 * recommended users to invite. Topic data comes either from a cached JSON string or from the
 * server, where the edit-permission check runs first. Both paths post a TopicInfoEvent on the
 * global EventBus, which this activity receives and renders through initData. Icon edits go
 * through image pick or camera capture, upload, and a modify call whose result is posted the same
 * way. The app bar's scroll offset controls whether refresh is enabled, slides the bottom join
 * bar, and switches the title bar text.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.adapter.TopicInviteUserAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.util.TabLayoutHelper;
import com.aldator.common.view.CommonTitleBar;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.fragment.TopicStreamFragment;
import com.aldator.impl.TabFragmentNestedImpl;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.TopicService;
import com.aldator.network.service.PhotoService;
import app.util2.DisplayUtils;
import com.aldator.utils.HtmlLinkHandler;
import com.aldator.utils.HtmlMovementMethod;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.CoursePopupWindow.ShareListener;
import com.aldator.view.NoUnderlineTextViewEx;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

public class TopicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which invoke stores the topic id and onCreate reads it back.
     */
    public static final String TOPIC_ID = "TOPIC_ID";
    /**
     * Topic status value that marks a deleted topic; compared against getStatus() of both network
     * and event data.
     */
    private static final int TOPIC_DELETED = 2;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * App bar offset from the previous onOffsetChanged call, used to tell the scroll direction.
     */
    private int oldOffset;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseTabAdapter mAdapter;
    private List<String> titles;
    private TopicStreamFragment groupStreamPage1;
    private TopicStreamFragment groupStreamPage2;
    /**
     * Static, so it is shared by every instance of this screen. It is true while the app bar is
     * not fully collapsed.
     */
    public static boolean isExpand = true;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private View progressBar;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy, exposed
     * through getCurrentActivity.
     */
    private static Activity mActivity;
    private ImageView iv_arrow;
    private ListView topic_invite_user_list;

    protected View ll_container_recommend;

    CoursePopupWindow newPopupWindow;
    private View ll_join_topic;
    /**
     * Formats the header title; a topic named "abc" shows as "#abc".
     */
    private static final String TOPIC_NAME_TEMPLATE = "#%s";
    /**
     * Formats the source-group label, e.g. "Books" becomes "Books  >".
     */
    private static final String TOPIC_FROM_TEMPLATE = "%s  >";
    /**
     * Takes the post count and then the comment count, so 12 and 5 produce "12篇帖子・5人参与讨论".
     */
    private static final String PATICIPATION_TEMPLATE = "%d篇帖子・%d人参与讨论";

    protected View no_data_footer;

    /**
     * Boxed flag set on every offset change: true when the app bar moved up since the last
     * callback. It stays null until the first callback.
     */
    private Boolean isFillingUp;
    protected View btn_topic_detail_invite;

    protected long topicId;
    protected TextView topic_detail_from;
    protected TextView topic_detail_topic_title;
    protected NoUnderlineTextViewEx topic_detail_topic_des;
    protected TextView topic_detail_topic_num;
    protected ImageView topic_detail_topic_icon;
    protected CommonTitleBar commonTitleBar;
    /**
     * Filled asynchronously by getCanDeleteTopic; moreAction reads it to choose the popup variant.
     */
    private boolean mCanDelete;
    /**
     * Tracks whether the long description is currently shown in full; toggled by the description
     * click in onClick.
     */
    public boolean topicDescIsExpand = false;
    /**
     * Set by getCanEditTopic before the remote detail loads, so initData and topicIconEdit see the
     * server's answer.
     */
    private boolean isCanEditTopic;
    /**
     * Set from the topic status or from error code 1003; while true, a group_request_end event no
     * longer dismisses the loading view.
     */
    private boolean mIsDeleted;
    protected TopicInfoExt mTopicInfoExt;
    private TopicInviteUserAdapter userAdapter;
    /**
     * Full description text, kept so a click can expand a truncated description.
     */
    private CharSequence expandSpan;
    /**
     * Truncated description with the colored suffix; assigned only when the text was long enough
     * to cut.
     */
    private SpannableStringBuilder contractSpan;
    /**
     * Page whose first-item visibility gates pull-to-refresh; starts as the first page and follows
     * onPageSelected.
     */
    TabFragmentNestedImpl currentPage;

    private View tv_invite_more;

    /**
     * True until the first recommended-user load succeeds; after that, the invite button only
     * toggles the panel.
     */
    private boolean isFirstInvite = true;
    private NestedScrollView nsv;
    private static final int REQUEST_IMG = 21;
    private static final int REQUEST_CAPTURE = 22;

    /**
     * The context must be an Activity, or the cast below throws. A negative request code such as
     * -1 makes startActivityForResult behave like startActivity, with no result delivered.
     */
    public static void invoke(Context context, long topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_detail_info);
        // Falls back to 0 when the extra is missing. Read before the permission request below,
        // which sends this id.
        topicId = getIntent().getLongExtra(TOPIC_ID, 0);
        setTitle("话题");
        // Registers for both onEventMainThread overloads, so TopicInfoEvent and EventType posts
        // reach this instance until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mActivity = this;
        // Starts the delete-permission request at once. Its answer is needed only when the user
        // opens the more-actions popup.
        getCanDeleteTopic();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Sets up the two tab titles before initViewPager and initTabLayout, which both read them.
        initSubViews();
        titles = new ArrayList<String>();
        titles.add("全部");
        titles.add("精选");
        findViews();
        initTitleBar();
        initViewPager();
        initTabLayout();
    }

    /**
     * Wires the title bar: left button closes the screen, right button opens the more-actions
     * popup, middle selection does nothing.
     */
    private void initTitleBar() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.topic_detail_title_bar);
        commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View v) {
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
                moreAction(v);
            }


            @Override
            public void onMiddleSelect(View v, int id) {

            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean forceRefresh) {
        getCanEditTopic();
    }

    /**
     * Second step of loading the invite panel: fetches ids already invited for this topic, marks
     * the given users, then shows them. When isRefresh is false, which is the invite-button path,
     * it also opens the panel and points the arrow up.
     */
    private void loadInviteUserId(final List<UserBean> users, final boolean isRefresh) {

        TopicService.getInvitedUserIds(topicId, new ResponseCallback<InviteApiBean>() {

            @Override
            public void onSuccess(int code, InviteApiBean response) {
                List<Long> ids = response.getInvited_ids();
                compareUserId(ids, users);
                setUserListData(users);
                progressBar.setVisibility(View.GONE);
                if (!isRefresh) {
                    ll_container_recommend.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.invite_arrow_up);
                }
                // From now on showInviteUser toggles the panel instead of reloading.
                isFirstInvite = false;
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showAppToast(TopicDetailActivity.this, error.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Marks each user as invited when its id appears in ids. When ids is null or empty, no user's
     * flag is touched, so earlier values stay.
     */
    private void compareUserId(List<Long> ids, List<UserBean> users) {
        if (ids != null && ids.size() > 0) {
            for (UserBean userBean : users) {
                if (ids.contains(userBean.getUserId())) {
                    userBean.setInvited(true);
                } else {
                    userBean.setInvited(false);
                }
            }
        }
    }

    /**
     * First step of loading the invite panel: asks for recommended users and, only when at least
     * one comes back, continues to loadInviteUserId with the same isRefresh flag. An empty or null
     * list ends the chain here.
     */
    private void loadRecomInviteUser(final boolean isRefresh) {

        TopicService.getRecommendInviteUsers(topicId, new ResponseCallback<InviteApiBean>() {

            @Override
            public void onSuccess(int code, InviteApiBean response) {
                List<UserBean> users = response.getUsers();
                if (users != null && users.size() > 0) {
                    loadInviteUserId(users, isRefresh);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                progressBar.setVisibility(View.GONE);
                if (error != null) {
                    PromptManager.showAppToast(TopicDetailActivity.this, error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean forceRefresh) {
        String json = CacheHelper.getInstance().getString("topic_detail" + topicId);
        if (!TextUtils.isEmpty(json)) {
            TopicInfo topicInfo = JSON.parseObject(json, TopicInfo.class);
            TopicInfoEvent topicInfoEvent = new TopicInfoEvent(new TopicInfoExt(topicInfo));
            topicInfoEvent.topicId = topicId;
            EventBus.getDefault().post(topicInfoEvent);
        } else {
            // With no cache and no network, the content area is replaced by a check-network tip;
            // with a network, the remote load fills the screen instead.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                LoadingUtils.showTip(TopicDetailActivity.this, findViewById(R.id.coordinatorLayout),
                        R.drawable.no_network, R.string.prompt_check_network);
            }
        }
    }

    /**
     * Fetches the topic, marks it deleted when its status equals TOPIC_DELETED, posts it for
     * rendering, and caches its JSON for the next loadDataFromLocal.
     */
    protected void loadTopicDetailFromRemote() {

        TopicService.getTopicDetail(topicId, new ResponseCallback<TopicInfo>() {
            @Override
            public void onSuccess(int code, TopicInfo response) {
                if (response != null) {
                    mIsDeleted = response.getStatus() == TOPIC_DELETED;
                    final boolean isCanEdit = isCanEditTopic;
                    TopicInfoEvent topicInfoEvent = new TopicInfoEvent(new TopicInfoExt(response));
                    topicInfoEvent.topicId = topicId;
                    EventBus.getDefault().post(topicInfoEvent);
                    String json = JSON.toJSONString(response);
                    CacheHelper.getInstance().putString("topic_detail" + topicId, json);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (error != null) {
                    // Error code 1003 is handled like a deleted topic: the flag is set and the
                    // deleted prompt replaces the content.
                    if (error.getError_code() == 1003) {
                        mIsDeleted = true;
                        LoadingUtils.showTip(TopicDetailActivity.this, findViewById(R.id.coordinatorLayout),
                                R.drawable.no_network, R.string.prompt_topic_deleted);
                    }
                    AppLogger.log(error.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * verticalOffset is 0 with the app bar fully expanded and -getTotalScrollRange() fully
     * collapsed.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Refresh is allowed only with the bar fully open, the current list at its first item, and
        // isExpand still true. This check uses the value left by the previous callback, because
        // isExpand is updated on the next statement.
        if (verticalOffset == 0 && currentPage.isFiristItemVisible() && isExpand) {
            mSwipeLayout.setEnabled(true);
        } else {
            mSwipeLayout.setEnabled(false);
        }

        // With a scroll range of 300, only an offset of exactly -300 makes this false.
        isExpand = verticalOffset != -mAppBarLayout.getTotalScrollRange();

        // Offset going from -100 to -120 gives 20 > 0, so the bar is moving up. Equal offsets give
        // false.
        isFillingUp = oldOffset - verticalOffset > 0 ? true : false;

        // Only while not fully collapsed: the join bar slides back in when the bar moves down or
        // holds still, and slides out by its own height when it moves up. Each slide is a 100 ms
        // animation.
        if (verticalOffset > -mAppBarLayout.getTotalScrollRange()) {
            if (!isFillingUp) {
                ViewCompat.animate(ll_join_topic).translationY(0)
                        .setDuration(100).start();
            } else {
                ViewCompat.animate(ll_join_topic).translationY(ll_join_topic.getHeight())
                        .setDuration(100).start();
            }

        }

        // Within 150 px of fully expanded the title bar shows the generic title. Further up it
        // shows the header title with every '#' removed, including any inside the name.
        if (verticalOffset > -150) {
            commonTitleBar.setTitle("话题");
        } else if (topic_detail_topic_title != null) {

            String title = topic_detail_topic_title.getText().toString();
            commonTitleBar.setTitle(title.replace("#", ""));
        }
        oldOffset = verticalOffset;
    }

    private void findViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // Refresh spinner travels to 50 dp below the top, converted to pixels for this screen.
        int progressViewEndTarget = DisplayUtils.dpToPx(getApplicationContext(), 50);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        mSwipeLayout.setProgressViewOffset(false, 0, progressViewEndTarget);
        mSwipeLayout.setOnRefreshListener(this);
        ll_join_topic = findViewById(R.id.ll_join_topic);
        // This activity's onClick handles the join bar, icon, invite button and "more" link by
        // view id.
        ll_join_topic.setOnClickListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        mAppBarLayout.addOnOffsetChangedListener(this);
        progressBar = findViewById(R.id.progressBar);

        topic_detail_from = (TextView) findViewById(R.id.topic_detail_from_2);
        // Tapping the source label opens the topic's group and records a view_group event with the
        // group and topic URIs. It does nothing until topic data with a group has arrived.
        topic_detail_from.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (mTopicInfoExt != null && mTopicInfoExt.getGroup() != null) {
                    long groupId = mTopicInfoExt.getGroup().getGroupId();
                    GroupPostActivity.invoke(TopicDetailActivity.this, groupId);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                            AldatorApplication.getStatSource(), "view_group", "group://" + groupId, "topic://" + topicId);
                }
            }
        });
        topic_detail_topic_title = (TextView) findViewById(R.id.topic_detail_topic_title);
        topic_detail_topic_des = (NoUnderlineTextViewEx) findViewById(R.id.topic_detail_topic_des);
        // Links in the description are routed through the handler built in getHtmlDeal.
        topic_detail_topic_des.setMovementMethod(getHtmlDeal());

        topic_detail_topic_num = (TextView) findViewById(R.id.topic_detail_topic_num);
        topic_detail_topic_icon = (ImageView) findViewById(R.id.topic_detail_topic_icon);
        topic_detail_topic_icon.setOnClickListener(this);
        // Inflated without a parent, so it is not attached anywhere by this line.
        no_data_footer = getLayoutInflater().inflate(R.layout.topic_detail_no_data, null);
        btn_topic_detail_invite = findViewById(R.id.btn_topic_detail_invite);
        btn_topic_detail_invite.setOnClickListener(this);
        ll_container_recommend = findViewById(R.id.ll_container_recommend);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        topic_invite_user_list = (ListView) findViewById(R.id.topic_invite_user_list);

        tv_invite_more = findViewById(R.id.tv_invite_more);
        tv_invite_more.setOnClickListener(this);
        // Covers the content with a loading tip while the first data loads.
        LoadingUtils.showTip(TopicDetailActivity.this, coordinatorLayout, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * Handles app-wide events. Each event matches at most one branch of the first chain, and the
     * refresh check below runs on its own.
     */
    public void onEventMainThread(EventType eventType) {
        if (!mIsDeleted && eventType == EventType.group_request_end) {
            LoadingUtils.dismissLoading(TopicDetailActivity.this);
        } else if (eventType == EventType.appbar_expand && !isFillingUp && isExpand) {
            mAppBarLayout.setExpanded(true);
        } else if (isFillingUp && eventType == EventType.appbar_unexpand) {
            mAppBarLayout.setExpanded(false);
        } else if (eventType == EventType.login_success || eventType == EventType.logout_success) {
            getCanEditTopic();
            getCanDeleteTopic();
        }
        // This is the event onRefresh posts. It is ignored when offline.
        if (eventType == EventType.refresh && NetworkUtils.isNetworkAvailable(TopicDetailActivity.this)) {
            //下拉刷新话题详情
            loadDataFromRemote(true);
            //请求推荐用户
            loadRecomInviteUser(true);
        }
    }

    /**
     * Shows at most the first three users. subList returns a view of the caller's list, not a
     * copy: 5 users give positions 0 to 2, and 2 users give both.
     */
    private void setUserListData(List<UserBean> users) {
        List<UserBean> cutUsers = null;

        if (users.size() > 3) {
            cutUsers = users.subList(0, 3);
        } else {
            cutUsers = users.subList(0, users.size());
        }

        // Creates the adapter on first use and afterwards swaps its items, so repeated loads reuse
        // one adapter.
        if (userAdapter == null) {
            userAdapter = new TopicInviteUserAdapter(TopicDetailActivity.this, cutUsers, topicId,
                    R.layout.item_topic_recom_user_invite);
            topic_invite_user_list.setAdapter(userAdapter);
        } else {
            userAdapter.setItemList(cutUsers);
            userAdapter.notifyDataSetChanged();
        }
    }

    private void initViewPager() {

        List<Fragment> fragments = new ArrayList<Fragment>();

        // Both pages are the same fragment type created with different arguments; their order
        // matches the tab titles.
        groupStreamPage1 = TopicStreamFragment.newInstance(0);
        groupStreamPage2 = TopicStreamFragment.newInstance(2);
        // Set here so onOffsetChanged has a page to query before any page is selected.
        currentPage = groupStreamPage1;
        fragments.add(groupStreamPage1);
        fragments.add(groupStreamPage2);
        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        // setupWithViewPager rebuilds the tab list from the pager adapter, replacing the two tabs
        // added just above.
        mTabLayout.setupWithViewPager(mViewPager);
        TabLayoutHelper.setIndicatorWidth(mTabLayout, DisplayUtils.dpToPx(this, 40));
    }

    /**
     * Posts a global refresh event and lets onEventMainThread do the reloading. The spinner is
     * stopped after a fixed 1200 ms, not when the requests finish.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                }
            }, 1200);
        } else {
            PromptManager.showNetworkToast(TopicDetailActivity.this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_topic_detail_invite:
                // Not logged in sends the user to login first; logged in but offline shows a
                // network toast instead of loading.
                if (!AldatorApplication.isLogin()) {
                    LoginActivity.invoke(this);
                } else if (NetworkUtils.isNetworkAvailable(TopicDetailActivity.this)) {
                    showInviteUser();
                } else {
                    PromptManager.showNetworkToast(TopicDetailActivity.this, R.string.prompt_check_network);
                }
                break;
            case R.id.topic_detail_topic_icon:
                // topicIconEdit also checks edit permission, so a logged-in user without it gets
                // no dialog.
                if (AldatorApplication.isLogin()) {
                    topicIconEdit();
                }
                break;

            case R.id.ll_join_topic:
                if (!AldatorApplication.isLogin()) {
                    LoginActivity.invoke(this);
                } else {
                    // Writing a post needs the loaded topic for its type, group id and name;
                    // before the topic loads, the tap does nothing.
                    if (mTopicInfoExt != null) {
                        WritePostActivity.invoke(this, mTopicInfoExt.getType(), mTopicInfoExt.getGroupId(), topicId,
                                mTopicInfoExt.getName());
                    }
                }
                break;
            case R.id.tv_invite_more:
                if (mTopicInfoExt != null) {
                    InviteUserActivity.invoke(this, topicId);
                }
                break;
            // Reached only after setSpanString set this activity as the description's listener.
            // Each click switches between the cut and full text.
            case R.id.topic_detail_topic_des:
                if (topicDescIsExpand) {
                    topic_detail_topic_des.setText(contractSpan);
                } else {
                    topic_detail_topic_des.setText(expandSpan);
                }
                topicDescIsExpand = !topicDescIsExpand;
                break;
        }
    }

    /**
     * First call starts the two-step network load and shows the progress bar. Later calls only
     * flip the panel and the arrow icon.
     */
    private void showInviteUser() {

        if (isFirstInvite) {
            loadRecomInviteUser(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // True when the panel is currently hidden, meaning the next state is visible.
            boolean isVisible = ll_container_recommend.getVisibility() == View.GONE;
            ll_container_recommend.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            iv_arrow.setImageResource(isVisible ? R.drawable.invite_arrow_up : R.drawable.invite_arrow_down);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 keep the previous page, which is then told about the
        // selection.
        switch (position) {
            case 0:
                currentPage = groupStreamPage1;
                break;
            case 1:
                currentPage = groupStreamPage2;
                break;
        }
        currentPage.onPageSelect(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed screen. The static
        // reference is cleared so it does not keep this activity.
        EventBus.getDefault().unregister(this);
        mActivity = null;
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The boolean passed to the popup comes from mCanDelete. The share and action callbacks are
     * attached only once the topic has loaded.
     */
    private void moreAction(View v) {
        if (mCanDelete) {
            newPopupWindow = new CoursePopupWindow(this, v, 211, true);
        } else {
            newPopupWindow = new CoursePopupWindow(this, v, 211, false);

        }
        newPopupWindow.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (mTopicInfoExt != null) {
            newPopupWindow.addClickCallback(new ShareListener() {

                // Built once when the listener is created, so the counts are those at the moment
                // the popup opened.
                String shareContent = String.format(
                        "#%s - %d篇帖子，%d人参与讨论", mTopicInfoExt.getName(), mTopicInfoExt.getPostsCount(),
                        mTopicInfoExt.getCommentsCount());

                public void onShareToWechat() {

                    shareToWechat(shareContent);
                }

                public void onShareToSinaWeibo() {
                    shareToSinaWeibo(shareContent);
                }

                public void onShareToQzone() {
                    shareToQzone(shareContent);
                }

                public void onShareToQQ() {
                    shareToQQ(shareContent);
                }

                public void onShareToWechatMoments() {
                    shareTowechatMoments(shareContent);
                }

                public void copeLink() {
                    if (mTopicInfoExt == null) {
                        PromptManager.showAppToast(getApplicationContext(), "复制失败");
                    } else {

                        // Copies the topic URL with a share_link location parameter appended.
                        StringUtils2.copyToClipboard(getApplicationContext(), mTopicInfoExt.getUrl() + "?location=share_link");
                        PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
                    }
                }

                @Override
                public void onDelete() {
                    // Deleting needs confirmation: only the dialog's right button calls
                    // deleteTopic.
                    final NormalDialog dialog = new NormalDialog(TopicDetailActivity.this);
                    dialog.content(getResources().getString(R.string.confirm_delete_topic))
                            .style(1)
                            .btnText("取消", "确认")
                            .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                            .btnTextSize(15f, 15f)
                            .show();

                    dialog.setOnBtnClickListener(new OnClickListenerAdapter() {

                        @Override
                        public void onRightBtnClick() {
                            //点击确认
                            deleteTopic();
                        }
                    });

                }

                @Override
                public void onReport() {
                    reportAction(ReportType.Report_Type_Topic);
                }

                @Override
                public void onEditIcon() {
                    topicIconEdit();
                }

                @Override
                public void onEditTopic() {
                    TopicEditActivity.invoke(TopicDetailActivity.this, topicId, mTopicInfoExt.getName(),
                            mTopicInfoExt.getSummary());
                }

            });
        }
    }

    /**
     * Renders topic data from any source. Events with no info are dropped, and events for another
     * topic are dropped unless their topicId is 0. A deleted topic shows the deleted prompt and
     * skips initData.
     */
    public void onEventMainThread(TopicInfoEvent topicInfoEvent) {
        if (topicInfoEvent != null) {
            if (topicInfoEvent.info == null) {
                return;
            }
            if (topicInfoEvent.topicId != 0 && topicInfoEvent.topicId != topicId) {
                return;
            }
            mIsDeleted = topicInfoEvent.info.getStatus() == TOPIC_DELETED;
            mTopicInfoExt = topicInfoEvent.info;
            if (mTopicInfoExt != null && mTopicInfoExt.getStatus() == TOPIC_DELETED) {
                LoadingUtils.showTip(TopicDetailActivity.this, coordinatorLayout,
                        R.drawable.no_network, R.string.prompt_topic_deleted);
                return;
            }
            initData(topicInfoEvent.info);

        }
    }

    static class TopicInfoEvent {

        TopicInfoExt info;
        long topicId;

        public TopicInfoEvent(TopicInfoExt info) {
            this.info = info;
        }
    }

    /**
     * Fills the header from the topic: group label, title, description, counts and icon. With no
     * description, editors get a clickable placeholder that opens the editor, and others get a
     * hidden description.
     */
    protected void initData(final TopicInfoExt topicDetail) {

        if (topicDetail != null) {
            if (topicDetail.getGroup() != null) {
                topic_detail_from.setText(getTopicFromStr(topicDetail.getGroup().getName()));
            }
            topic_detail_topic_title.setText(getTopicNameStr(topicDetail.getName()));
            if (TextUtils.isEmpty(topicDetail.getSummary())) {
                if (isCanEditTopic) {
                    topic_detail_topic_des.setVisibility(View.VISIBLE);
                    topic_detail_topic_des.setText("添加话题描述");
                    topic_detail_topic_des.setSelected(true);
                    topic_detail_topic_des.setClickable(true);
                    topic_detail_topic_des.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            String txt = topic_detail_topic_des.getText().toString();
                            // The click opens the editor only while the placeholder text is
                            // showing.
                            if (txt.equals("添加话题描述")) {
                                TopicEditActivity.invoke(TopicDetailActivity.this, topicId, topicDetail.getName(),
                                        topicDetail.getSummary());
                            }
                        }
                    });
                } else {
                    topic_detail_topic_des.setVisibility(View.GONE);
                }
            } else {
                // A non-empty summary is converted to HTML, parsed into spans, cut when long, and
                // inserted through insertGif.
                String parseText = StringUtils2.convertToHtml(topicDetail.getSummary());
                Spanned spanned = Html.fromHtml(parseText);
                topic_detail_topic_des.setSelected(false);
                topic_detail_topic_des.setClickable(false);
                topic_detail_topic_des.insertGif(setSpanString(spanned));
            }
            topic_detail_topic_num.setText(getParticipationStr(topicDetail.getPostsCount(),
                    topicDetail.getCommentsCount()));
            ImageLoader.getInstance().displayImage(topicDetail.getAvatar(), topic_detail_topic_icon, options);

            int postCount = topicDetail.getPostsCount();
            // A topic with no posts opens the invite panel on its own. Once the first load has
            // succeeded, a later call toggles the panel instead.
            if (postCount == 0) {
                showInviteUser();
            }
        }
    }

    // Long descriptions are cut to 39 characters with a "更多" suffix; the full text is kept for expanding
    private SpannableStringBuilder setSpanString(CharSequence expandSpan) {
        // The parameter shadows the field: the field keeps the full text, and the local is
        // reassigned to the cut. A 50-character text becomes its first 39 characters, then "...",
        // then a colored "更多", 44 characters in all. Text is cut only while the description is not
        // expanded.
        this.expandSpan = expandSpan;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (expandSpan.length() > 39 && !topicDescIsExpand) {
            // Routes description clicks to onClick so the reader can expand the cut text.
            topic_detail_topic_des.setOnClickListener(this);
            expandSpan = expandSpan.subSequence(0, 39);
            ssb.append(expandSpan + "...");
            int start = ssb.length();
            int end = start + "更多".length();
            ssb.append("更多");
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#E56C92")), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contractSpan = ssb;
        } else {
            ssb.append(expandSpan);
        }
        return ssb;
    }

    /**
     * Asks whether this topic may be deleted and stores the answer for moreAction. Failures leave
     * the earlier value, which starts as false.
     */
    protected void getCanDeleteTopic() {
        TopicService.checkCanDelete(topicId, new ResponseCallback<HashMap<String, Boolean>>() {

            @Override
            public void onSuccess(int code, HashMap<String, Boolean> response) {
                mCanDelete = response.get("can_delete");
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * Only for editors: offers the gallery, which answers to REQUEST_IMG, or the camera through
     * doTakePhoto, which answers to REQUEST_CAPTURE.
     */
    private void topicIconEdit() {
        if (isCanEditTopic) {
            ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"从手机相册中选择", "拍照"}, null);
            dialog.setTitleShow(false).cancelText("取消").show();
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_IMG);
                    } else {
                        doTakePhoto();
                    }
                }
            });
        }
    }

    /**
     * Both branches end in uploadPhoto with compressed bytes. Results without data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMG && data != null) {
            // The loading dialog opens before the checks, so each early return below has to cancel
            // it.
            PromptManager.showLoadingDialog(this, "正在上传...");
            Uri originUri = data.getData();
            if (originUri == null) {
                PromptManager.cancelLoadingDialog();
                return;
            }
            AppLogger.log(originUri.getPath() + "-----" + originUri.getLastPathSegment());
            // Decodes the picked image with a requested size of 200 by 200 before compressing.
            Bitmap bm = ImageUtils.decodeUri(this, originUri, 200, 200);
            if (bm == null) {
                AppLogger.log("bitmap is null");
                PromptManager.cancelLoadingDialog();
                return;
            }
            AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bm.getWidth() + "===" + bm.getHeight());
            uploadPhoto(ImageUtils.compressBitmap(bm));
        }
        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            // Without an output location, the camera app returns a small bitmap in the "data"
            // extra. The loading dialog is shown only once that bitmap is present.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Object obj = bundle.get("data");
                if (obj != null) {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap != null) {
                        PromptManager.showLoadingDialog(TopicDetailActivity.this, "正在上传...");
                        uploadPhoto(ImageUtils.compressBitmap(bitmap));
                    }
                }
            }
        }
    }

    /**
     * Uploads the bytes, then sends the returned key to modifyTopicInfo. On upload failure the
     * dialog is closed here, because modifyTopicInfo's onFinish is never reached.
     */
    private void uploadPhoto(byte[] bytes) {

        PhotoService.uploadImage(bytes, new ResponseCallback<QiNiuInfo>() {

            @Override
            public void onSuccess(int code, QiNiuInfo response) {
                modifyTopicInfo(null, null, response.getKey());
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.cancelLoadingDialog();
                PromptManager.showAppToast(getApplicationContext(), "修改失败");
            }
        });
    }

    /**
     * Sends the changed fields; the icon path passes only the avatar key, with name and summary
     * null. The returned topic is posted as a TopicInfoEvent, so the header refreshes through the
     * normal handler. onFinish closes the loading dialog on both outcomes.
     */
    private void modifyTopicInfo(String name, String summary, String avatarKey) {

        TopicService.modifyTopic(topicId, name, summary, avatarKey, new ResponseCallback<TopicInfo>() {

            @Override
            public void onSuccess(int code, TopicInfo response) {
                TopicInfoEvent topicInfoEvent = new TopicInfoEvent(new TopicInfoExt(response));
                topicInfoEvent.topicId = topicId;
                EventBus.getDefault().post(topicInfoEvent);
                PromptManager.showAppToast(getApplicationContext(), "修改成功");
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), "修改失败");
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    protected void doTakePhoto() {
        // Result comes back to onActivityResult as REQUEST_CAPTURE.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void deleteTopic() {

        // On success the screen closes. Failures show nothing.
        TopicService.deleteTopic(topicId, new ResponseCallback<TopicInfo>() {

            @Override
            public void onSuccess(int code, TopicInfo response) {
                PromptManager.showAppToast(getApplicationContext(), "删除话题成功");
                finish();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    private void reportAction(ReportType type) {
        // Sends the topic id with the report type's value; no result is handled.
        GroupJoinService.report(topicId, type.getValue());
    }

    /**
     * Ignores the prebuilt message and builds its own "#name" title with a separate counts line.
     */
    private void shareToQQ(String msg) {
        if (mTopicInfoExt != null) {
            String topicTitile = String.format("#%s", mTopicInfoExt.getName());
            String topicMsg = String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(),
                    mTopicInfoExt.getCommentsCount());
            ShareUtils.shareToQQ(this, topicTitile, mTopicInfoExt.getUrl(), null, topicMsg);
        }
    }

    /**
     * Uses the prebuilt message as the title and the summary as the description.
     */
    private void shareTowechatMoments(String msg) {
        if (mTopicInfoExt != null) {
            ShareUtils.shareToWechatMoments(this, msg, mTopicInfoExt.getUrl(), null, mTopicInfoExt.getSummary());
        }
    }

    private void shareToQzone(String msg) {
        if (mTopicInfoExt != null) {
            ShareUtils.shareToQzone(this, msg, mTopicInfoExt.getUrl(), null, mTopicInfoExt.getSummary());
        }
    }

    private void shareToSinaWeibo(String msg) {
        if (mTopicInfoExt != null) {
            // Unlike the other share targets, no summary is passed here.
            ShareUtils.shareToSinaWeibo(this, msg, mTopicInfoExt.getUrl(), null);
        }
    }

    /**
     * Ignores the prebuilt message and builds a title with the name and both counts, joined by a
     * dash.
     */
    private void shareToWechat(String msg) {
        if (mTopicInfoExt != null) {
            String topicTitile = String
                    .format("#%s — %d篇帖子，%d人参与讨论", mTopicInfoExt.getName(),
                            mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount());

            ShareUtils.shareToWechat(this, topicTitile, mTopicInfoExt.getUrl(), null, mTopicInfoExt.getSummary());
        }
    }

    /**
     * Takes the instance returned by getInstance and gives it a link handler bound to this
     * activity.
     */
    private HtmlMovementMethod getHtmlDeal() {
        HtmlMovementMethod htmlMovementMethod = (HtmlMovementMethod) HtmlMovementMethod.getInstance();
        HtmlLinkHandler htmlLinkHandler = new HtmlLinkHandler(this);
        htmlMovementMethod.setLinkHandler(htmlLinkHandler);
        return htmlMovementMethod;
    }

    /**
     * Loads the edit right first and then the topic detail, whether the check succeeds or fails.
     * On failure, isCanEditTopic keeps its earlier value.
     */
    private void getCanEditTopic() {

        TopicService.checkCanEdit(topicId, new ResponseCallback<HashMap<String, Boolean>>() {

            @Override
            public void onSuccess(int code, HashMap<String, Boolean> response) {
                isCanEditTopic = response.get("can_edit_name");
                loadTopicDetailFromRemote();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                loadTopicDetailFromRemote();
            }
        });
    }

    protected String getTopicNameStr(String name) {
        return String.format(TOPIC_NAME_TEMPLATE, name);
    }

    protected String getTopicFromStr(String name) {
        return String.format(TOPIC_FROM_TEMPLATE, name);
    }

    protected String getParticipationStr(int postCount, int commentsCount) {
        return String.format(PATICIPATION_TEMPLATE, postCount, commentsCount);
    }

    /**
     * Returns the instance stored in onCreate, or null after onDestroy has cleared it.
     */
    public static Activity getCurrentActivity() {
        return mActivity;
    }
}
