/*
 * Shows one discussion group: a header with avatar, name and up to two assistants, a list of
 * sticky posts, a horizontal strip of latest topics, four tabbed post streams, and join, write and
 * bottom-bar buttons. The group comes either as a serialized GroupInfoExt in the launching intent
 * or as a bare id. requestGroupforId then fetches the group info and the sticky posts, caches each
 * as JSON under a key that ends in the group id, and fills the views; loadDataFromLocal redraws
 * from that cache. Group info reaches the header through an EventBus GroupInfoEvent that this
 * activity posts and also receives. App bar offsets decide when pull-to-refresh is allowed, and a
 * refresh is broadcast as EventType.refresh.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.adapter.GroupTopPostAdapter;
import com.aldator.adapter.GroupTopTopicAdapter;
import com.aldator.adapter.MyBaseAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.db.service.DraftService;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.Gender;
import com.aldator.domain.PostSortType;
import com.aldator.domain.UserStatus;
import com.aldator.domain.EventMessage;
import com.aldator.domain.GroupInfoEvent;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.fragment.GroupStreamAllFragment;
import com.aldator.fragment.GroupStreamTopicFragment;
import com.aldator.impl.TabFragmentImpl;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupService;
import com.aldator.network.service.GroupJoinService;
import com.aldator.utils.OtherUtil;
import app.util2.DisplayUtils;
import com.aldator.utils.PromptManager;
import app.util2.LinkRouter;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;
import com.aldator.view.GroupBottomPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * Acts as its own app bar offset, pager page and swipe-refresh listener, all registered in
 * findViews and initViewPager.
 */
public class GroupPostActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Opened by the bottom-left button when the group id is 32.
     */
    public static final String INSURANCE_BASE = "https://www.aldator.com/post/557985";
    /**
     * 设置ViewPager
     */
    private ViewPager mViewPager;
    /**
     * Tab labels: All, Latest, Featured, Topics. The order must match the fragment order in
     * initViewPager and the cases in onPageSelected.
     */
    private List<String> titles;
    /**
     * 题目布局
     */
    private TextView mTitleView;
    /**
     * 标签
     */
    private TabLayout mTabLayout;
    /**
     * 全部
     */
    private GroupStreamAllFragment groupStreamPage1;
    /**
     * 最新
     */
    private GroupStreamAllFragment groupStreamPage2;
    /**
     * 精华
     */
    private GroupStreamAllFragment groupStreamPage3;
    /**
     * 话题
     */
    private GroupStreamTopicFragment groupStreamPage4;
    /**
     * 当前页面
     */
    TabFragmentImpl currentPage;


    /**
     * 布局
     */
    private AppBarLayout mAppBarLayout;
    /**
     * 记录移动的偏移量
     */
    private int oldOffset;
    /**
     * Set in onOffsetChanged; true when the last offset change collapsed the app bar further, that
     * is, when the offset decreased.
     */
    private Boolean isFillingUp;

    /**
     * Holds the most recently created instance; assigned in onCreate, cleared in onDestroy, and
     * read through getCurrentActivity.
     */
    private static Activity mActivity;
    private BaseTabAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private CircleImageView iv_group_head_portrait;
    private TextView tvGroupName;
    private TextView tvGroupLeader;
    private AttentionTextView ibJoinGroup;

    /**
     * 帖子详情请求码
     */
    private static final int POST_DETAIL = 17;
    private String groupName;
    /**
     * Comes from the intent extra or from the first successful info request, and is replaced
     * whenever a GroupInfoEvent arrives.
     */
    private GroupInfoExt mGroupInfoExt;
    public ListView mTopListview;

    /**
     * Boxed id; it is 0 when neither a groupInfo nor a groupId extra was supplied.
     */
    private Long mGroupId;

    private View ib_join_group_arrow;
    private int lastPosition = -1;

    /**
     * 打开小组页面
     *
     * @param groupId
     */

    public static void invoke(Context context, long groupId) {
        // The context is cast to Activity, so callers must pass an Activity. A negative request
        // code makes startActivityForResult deliver no result, so this behaves like startActivity.
        Intent intent = new Intent(context, GroupPostActivity.class);
        intent.putExtra("groupId", groupId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and group id are resolved before super.onCreate, which is called last.
        setContentView(R.layout.activity_group_posts);
        EventBus.getDefault().register(this);
        // With a full groupInfo extra no request starts here. With only an id, the info and
        // sticky-post requests start at once.
        mGroupInfoExt = (GroupInfoExt) getIntent().getSerializableExtra("groupInfo");
        if (mGroupInfoExt != null) {
            mGroupId = mGroupInfoExt.getGroupId();
        } else {
            mGroupId = getIntent().getLongExtra("groupId", 0);
            requestGroupforId(mGroupId, true);
        }
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // The loading overlay covers the coordinator layout until an EventType.group_request_end
        // event dismisses it.
        LoadingUtils.show(this, findViewById(R.id.coordinatorLayout), R.drawable.anim_loading, R.string.prompt_loading);
        initSubViews();

        // titles must exist before initViewPager and initTabLayout, which both read it.
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("最新");
        titles.add("精华");
        titles.add("话题");

        // Order matters: findViews and initTopView assign the views used later, and initViewPager
        // sets currentPage, which onOffsetChanged dereferences.
        findViews();
        initTopView();
        initViewPager();
        initTabLayout();
        // When the group came in the intent, the title is shown without waiting for the network.
        if (mGroupInfoExt != null) {
            mTitleView.setText(mGroupInfoExt.getName());
        }

    }

    /**
     * 加载远程服务
     */
    @Override
    public void loadDataFromRemote(boolean hasCache) {
        // hasCache is passed through as the unused init argument; both requests run regardless.
        requestGroupforId(mGroupId, hasCache);
    }

    /**
     * 用户无网的时候，从本地缓存获取
     */
    @Override
    public void loadDataFromLocal(boolean hasCache) {
        // Keys match those written in requestGroupforId; for group 57 the info key is
        // "group_topicview_groupinfo57".
        String group_topicview_data = CacheHelper.getInstance().getString("group_topicview_groupinfo" + mGroupId);
        String groupTopPost = CacheHelper.getInstance().getString("group_topicview_listinfo" + mGroupId);
        // Both cached strings must be present; otherwise nothing is drawn from cache, and the
        // no-network prompt replaces the loading one only when the network is actually down.
        if (!TextUtils.isEmpty(group_topicview_data) && !TextUtils.isEmpty(groupTopPost)) {
            final GroupInfo topicInfo = JSON.parseObject(group_topicview_data, GroupInfo.class);
            final PostInfo postInfo = JSON.parseObject(groupTopPost, PostInfo.class);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null ext makes setTopicData build one from the cached GroupInfo.
                    setTopicData(topicInfo, null);
                    setTopicViewListData(postInfo);
                }
            });
        } else {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                LoadingUtils.show(this, findViewById(R.id.coordinatorLayout), R.drawable.no_network, R.string.prompt_no_network);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //判断用户滑动的方向
        if (verticalOffset == 0 && currentPage.isFiristItemVisible()) {
            mSwipeLayout.setEnabled(true);
        } else {
            mSwipeLayout.setEnabled(false);
        }
        // Offsets are 0 when expanded and negative while collapsing. With old -10 and new -30, the
        // difference 20 > 0 gives true; with old -30 and new -10, -20 gives false.
        isFillingUp = ((oldOffset - verticalOffset) <= 0) ? false : true;
        oldOffset = verticalOffset;
    }

    private void findViews() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        findViewById(R.id.ib_join_group).setOnClickListener(this);
        // A 50dp offset in pixels, so the refresh spinner settles 50dp below the top.
        int startOffset = DisplayUtils.dpToPx(getApplicationContext(), 50);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setProgressViewOffset(false, 0, startOffset);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        mAppBarLayout.addOnOffsetChangedListener(this);
        findViewById(R.id.group_write).setOnClickListener(this);

        // Only group ids 12, 32 and 57 get the bottom bar with their own labels and right icon;
        // for any other id the bar keeps its layout visibility and has no click listeners.
        if (mGroupId == 12 || mGroupId == 32) {
            findViewById(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_left_btn).setOnClickListener(this);
            findViewById(R.id.bottom_right_btn).setOnClickListener(this);
            ((TextView) findViewById(R.id.tv_ritht_btn)).setText(mGroupId == 32 ? "保险精选" : "攒钱服务");
            ((TextView) findViewById(R.id.tv_left_btn)).setText(mGroupId == 32 ? "保险入门" : "攒钱入门");
            ((ImageView) findViewById(R.id.iv_right_icon)).setImageResource(mGroupId == 32 ? R.drawable.group_insurance_icon : R.drawable.group_save_money_icon);
        } else if (mGroupId == 57) {
            findViewById(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_left_btn).setOnClickListener(this);
            findViewById(R.id.bottom_right_btn).setOnClickListener(this);
            ((TextView) findViewById(R.id.tv_ritht_btn)).setText("基金服务");
            ((TextView) findViewById(R.id.tv_left_btn)).setText("基金入门");
            ((ImageView) findViewById(R.id.iv_right_icon)).setImageResource(R.drawable.group_fund_icon);
        }
    }

    public void onEventMainThread(EventType event) {
        // The expand and collapse requests are honored only when they agree with the current
        // scroll direction. The refresh check is a separate if, so it runs even when an earlier
        // branch matched.
        if (event == EventType.appbar_expand && !isFillingUp) {
            mAppBarLayout.setExpanded(true);
        } else if (isFillingUp && event == EventType.appbar_unexpand) {
            mAppBarLayout.setExpanded(false);
        } else if (event == EventType.group_request_end) {
            LoadingUtils.dismiss(this);
        }
        if (event == EventType.refresh) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadDataFromRemote(true);
            }
        }
    }

    /**
     * Two independent requests are sent: the group info, and one page of 20 posts in STICKY order
     * using the page field. Failures are ignored, so the views keep whatever they already show.
     */
    private void requestGroupforId(final long groupId, boolean init) {
        GroupService.getGroupInfo(groupId, new ResponseCallback<GroupInfo>() {
            @Override
            public void onSuccess(int statusCode, final GroupInfo result) {
                // Every non-null response is cached as JSON before it is used, so
                // loadDataFromLocal can replay it later.
                if (result != null) {
                    String groupDetailInfo = JSON.toJSONString(result);
                    CacheHelper.getInstance().put("group_topicview_groupinfo" + groupId, groupDetailInfo);
                }
                if (result == null) return;
                GroupInfoExt groupInfo = new GroupInfoExt(result);
                mGroupInfoExt = groupInfo;
                // The built ext is written back into the activity's intent under "groupInfo", so
                // later reads of that extra find it.
                getIntent().putExtra("groupInfo", mGroupInfoExt);
                setTopicData(result, groupInfo);

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }
        });

        GroupService.getGroupPosts(groupId, page, 20, PostSortType.STICKY.getValue(), new ResponseCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo result) {
                if (result != null) {
                    String groupTopPost = JSON.toJSONString(result);
                    CacheHelper.getInstance().put("group_topicview_listinfo" + groupId, groupTopPost);
                }
                if (result == null) return;

                setTopicViewListData(result);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * The parameter shadows the field. On the cache path it is null and a local ext is built; the
     * field is then set when this activity receives the posted GroupInfoEvent.
     */
    private void setTopicData(GroupInfo result, GroupInfoExt mGroupInfoExt) {
        if (mGroupInfoExt == null) {
            mGroupInfoExt = new GroupInfoExt(result);
        }
        mTitleView.setText(result.getName());
        setTopicViewFooter(result);
        EventBus.getDefault().post(new GroupInfoEvent(mGroupInfoExt));
    }

    private GroupTopPostAdapter topAdapter;

    /**
     * The adapter is created once; later results replace its list and trigger a redraw.
     */
    private void setTopicViewListData(PostInfo result) {
        List<PostInfoExt> listItemList = PostInfoExt.convert(result.getPosts());
        if (topAdapter == null) {
            topAdapter = new GroupTopPostAdapter(this, listItemList);
            mTopListview.setAdapter(topAdapter);
        } else {
            topAdapter.setItemList(listItemList);
            topAdapter.notifyDataSetChanged();
        }
        // The divider above the sticky list is hidden when no sticky posts come back.
        if (listItemList.size() == 0 || listItemList == null) {
            findViewById(R.id.top_line).setVisibility(View.GONE);
        }
    }

    private RecyclerView topic_listView;

    private void initTopView() {
        iv_group_head_portrait = (CircleImageView) findViewById(R.id.iv_group_head_portrait);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvGroupLeader = (TextView) findViewById(R.id.group_leader);
        ib_join_group_arrow = findViewById(R.id.ib_join_group_arrow);
        ibJoinGroup = (AttentionTextView) findViewById(R.id.ib_join_group);
        ibJoinGroup.setOnClickListener(this);
        findViewById(R.id.group_introduction).setOnClickListener(this);
        mTopListview = (ListView) findViewById(R.id.group_detail_listview_item);
        topic_listView = (RecyclerView) findViewById(R.id.topic_listView);
        // The latest topics are laid out as a horizontal strip.
        topic_listView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL));
        // Each item is cast to TopicInfo and opens its topic. Any exception from the cast or the
        // launch is caught and printed instead of crashing.
        topic_listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    TopicInfo data = (TopicInfo) adapter.getItem(position);
                    TopicDetailActivity.invoke(GroupPostActivity.this, data.getTopicId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Rows with id -1 are ignored; any other id is treated as an adapter position by
        // gotoTopPostDetail.
        mTopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (id != -1) {
                    gotoTopPostDetail(id, topAdapter, POST_DETAIL);
                }
            }
        });
    }

    /**
     * A null topic list leaves the previous adapter in place; a non-null one always gets a fresh
     * adapter.
     */
    private void setTopicViewFooter(final GroupInfo result) {
        List<TopicInfo> latestTopicList = result.getLatestTopics();
        if (result.getLatestTopics() != null) {
            GroupTopTopicAdapter listViewTopicAdapter = new GroupTopTopicAdapter(latestTopicList);
            topic_listView.setAdapter(listViewTopicAdapter);
        }
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        //初始化每个界面
        groupStreamPage1 = GroupStreamAllFragment.newInstance(PostSortType.EXTRA_LATEST.getValue());
        groupStreamPage2 = GroupStreamAllFragment.newInstance(PostSortType.LATEST.getValue());
        groupStreamPage3 = GroupStreamAllFragment.newInstance(PostSortType.FEATURED.getValue());
        groupStreamPage4 = new GroupStreamTopicFragment();
        currentPage = groupStreamPage1;


        fragmentList.add(groupStreamPage1);
        fragmentList.add(groupStreamPage2);
        fragmentList.add(groupStreamPage3);
        fragmentList.add(groupStreamPage4);
        //设置适配器
        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 设置TabLayout（标签布局）
     */
    private void initTabLayout() {
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * These are join and quit results. Quitting also clears the ext's joined flag. A successful
     * join only flips the button, and groupIntroductions copies the button's selected state into
     * the ext before using it.
     */
    public void onEventMainThread(EventMessage mode) {
        if (mode.type == EventType.quit_group_success) {
            setJoinIcon(false);
            mGroupInfoExt.setIsJoined(false);
        } else if (mode.type == EventType.joinGroup_success) {
            setJoinIcon(true);
        } else if (mode.type == EventType.joinGroup_fail) {
            ToastUtils.show(GroupPostActivity.this, R.string.prompt_check_network);
        }
    }

    /**
     * Also receives the event posted by setTopicData in this activity, so every info load passes
     * through here to fill the header.
     */
    public void onEventMainThread(GroupInfoEvent groupInfoEvent) {
        this.mGroupInfoExt = groupInfoEvent.groupInfo;
        setJoinIcon(groupInfoEvent.groupInfo.getIsJoined());
        ibJoinGroup.setClickable(!ibJoinGroup.isSelected());
        List<UserInfoExt> assistant = groupInfoEvent.groupInfo.getAssistant();
        // At most the first two assistants are listed, each followed by two spaces; with three
        // assistants only the first two names appear. With none, the leader text is left
        // unchanged.
        StringBuffer leaderList = new StringBuffer();
        for (int i = 0; i < assistant.size(); i++) {
            if (i >= 2) {
                break;
            }
            leaderList.append(assistant.get(i).getName() + "  ");
        }
        if (leaderList.length() > 0) {
            leaderList.insert(0, getResources().getString(R.string.group_smallleader));
            tvGroupLeader.setText(leaderList.toString());
        }
        groupName = groupInfoEvent.groupInfo.getName();
        tvGroupName.setText(groupName);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().
                displayImage(groupInfoEvent.groupInfo.getAvatar(), iv_group_head_portrait, options);
    }

    /**
     * Joined: the join button is selected, unclickable and hidden, and the arrow is shown. Not
     * joined: the reverse.
     */
    private void setJoinIcon(boolean isAttentioned) {
        ibJoinGroup.setSelected(isAttentioned);
        ibJoinGroup.setClickable(!isAttentioned);
        ib_join_group_arrow.setVisibility(isAttentioned ? View.VISIBLE : View.GONE);
        ibJoinGroup.setVisibility(isAttentioned ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onRefresh() {
        // The refresh event also reaches onEventMainThread(EventType) here, which reloads from
        // remote. The spinner is stopped after a fixed 1200 ms whether or not the requests have
        // finished.
        if (NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                }
            }, 1200);
        } else {
            ToastUtils.show(GroupPostActivity.this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The view id decides the action.
        int i = view.getId();
        if (i == R.id.group_introduction) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "join_group", "group://" + mGroupId, "group://" + mGroupId);
            groupIntroductions();
        } else if (i == R.id.ib_join_group) {
            if (AldatorApplication.isLogin()) {
                joinGroup(mGroupId);
            } else {
                goToLogin();
            }
        } else if (i == R.id.group_write) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "post_post", "post_edit_page", "group://" + mGroupId);
            write();
        } else if (i == R.id.bottom_right_btn) {
            GroupBottomPopupWindow groupBottomPopupWindow = new GroupBottomPopupWindow(this, mGroupId);
            View contentView = findViewById(R.id.coordinatorLayout);
            // Horizontal offset is a quarter of the screen width (270 px on a 1080 px screen).
            // Vertical offset is the screen height plus 52dp. Gravity 80 is Gravity.BOTTOM.
            int xOffset = (DisplayUtils.getScreenWidth()) / 4;
            Point displaySize = OtherUtil.getScreenSize(this);
            int yOffset = (displaySize).y + DisplayUtils.dpToPx(this, 52);
            // GroupBottomPopupWindow is assignable to PopupWindow, so the popup is shown through
            // VdsAgent.showAtLocation.
            if (groupBottomPopupWindow instanceof PopupWindow) {
                PopupWindow popupWindow = groupBottomPopupWindow;
                VdsAgent.showAtLocation(popupWindow, contentView, 80, xOffset, yOffset);
            } else {
                groupBottomPopupWindow.showAtLocation(contentView, 80, xOffset, yOffset);
            }
        } else if (i == R.id.bottom_left_btn) {
            // Groups 12 and 32 open fixed links through LinkRouter; group 57 opens the course
            // topic page with a fixed id.
            if (mGroupId == 12)
                LinkRouter.openUri(SAVE_MONEY_BASE, this);
            else if (mGroupId == 32)
                LinkRouter.openUri(INSURANCE_BASE, this);
            else if (mGroupId == 57) {
                CourseTopicActivity.invoke(this, 10010L);
            }
        }
    }

    /**
     * Checks run in order: login; then the draft is tagged with this group; then the stored gender
     * must be FEMALE; then a gagged status blocks posting; then NEED_VERIFY sends the user to
     * phone binding. Only when all of these pass does the post editor open.
     */
    public void write() {
        if (AldatorApplication.isLogin()) {
            DraftService.getInstance(getApplicationContext()).markGroup(mGroupId);
            if (AldatorApplication.getSharedPreferencesInt("gender") != Gender.FEMALE.getValue()) {
                ToastUtils.show(GroupPostActivity.this, R.string.dont_comment_prompt);
            } else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.GAG.getValue()) {
                ToastUtils.show(GroupPostActivity.this, R.string.dont_gag_prompt);
            } else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.NEED_VERIFY.getValue()) {
                Intent intent = new Intent(GroupPostActivity.this, BindPhoneActivity.class);
                intent.putExtra("fromsetting", false);
                startActivityForResult(intent, 0);
            } else {
                WritePostActivity.invoke(this, mGroupId, 0, null);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * 切换ViewPager的界面时的回调函数
     *
     * @param position 选中界面下标
     */

    @Override
    public void onPageSelected(int position) {
        // Each position selects its fragment and records a tab-click event. A position outside 0–3
        // keeps the previous currentPage, which is still notified.
        switch (position) {
            case 0:
                currentPage = groupStreamPage1;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_group_all", "group_all://" + mGroupId, "group://" + mGroupId);
                break;
            case 1:
                currentPage = groupStreamPage2;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_group_new", "group_new://" + mGroupId, "group://" + mGroupId);
                break;
            case 2:
                currentPage = groupStreamPage3;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_group_featured", "group_featured://" + mGroupId, "group://" + mGroupId);
                break;
            case 3:
                currentPage = groupStreamPage4;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_group_topic", "group_topic" + mGroupId, "group://" + mGroupId);
                break;
        }
        currentPage.onPageSelect(position);
    }


    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        mActivity = null;
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 跳转至帖子详情
     *
     * @param position
     * @param myBaseAdapter
     */
    private void gotoTopPostDetail(long position, MyBaseAdapter myBaseAdapter, int requestCode) {
        // The row id is narrowed to int and used as the adapter position, so the item must be a
        // PostInfoExt. The post id and group id are passed along with the given request code.
        PostInfoExt item = (PostInfoExt) myBaseAdapter.getItem((int) position);
        Intent intent = new Intent(GroupPostActivity.this, PostDetailActivity.class);
        intent.putExtra("postId", item.getPostId());
        intent.putExtra("groupId", mGroupId);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 小组简介
     */
    public void groupIntroductions() {
        // Does nothing until group info exists, for example while an id-only launch is still
        // loading. The joined flag is synced from the button before the ext is passed on.
        if (mGroupInfoExt != null && ibJoinGroup != null) {
            Intent intent = new Intent(GroupPostActivity.this, GroupIntroductionsActivity.class);
            mGroupInfoExt.setIsJoined(ibJoinGroup.isSelected());
            intent.putExtra("groupInfo", mGroupInfoExt);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 加入小组
     */
    public void joinGroup(long groupId) {
        // The click is tracked first. The join outcome comes back as an EventMessage handled by
        // onEventMainThread(EventMessage).
        StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "join_group", "group://" + groupId, "group://" + groupId);
        GroupJoinService.joinGroup(groupId);
    }

    /**
     * Opened by the bottom-left button when the group id is 12.
     */
    public static final String SAVE_MONEY_BASE = "https://www.aldator.com/post/474308";

    /**
     * Returns the latest created instance, or null once that instance has been destroyed.
     */
    public static Activity getCurrentActivity() {
        return mActivity;
    }

}
