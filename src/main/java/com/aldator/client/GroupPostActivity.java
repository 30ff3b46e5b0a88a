/*
 * Shows one group's page: a header with name, avatar, assistants and join state, a list of pinned
 * posts, a horizontal strip of latest topics, and below them a four-tab pager of post streams.
 * Group info and pinned posts are first drawn from the cache by loadDataFromLocal, then fetched by
 * requestGroupforId, which writes each response back to the cache under keys built from the group
 * id. Both paths go through setTopicData, which posts a GroupMembership event that this activity
 * itself receives to fill the header. Join and quit results arrive later as EventRecord events.
 * The app bar offset and the current tab decide when pull-to-refresh is enabled, and a refresh
 * broadcasts EventType.refresh, which reloads the remote data here.
 */
package com.aldator.client;
import app.core.analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.adapter.GroupTopPostAdapter;
import com.aldator.adapter.GroupTopTopicAdapter;
import com.aldator.adapter.MyBaseAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.EventType;
import com.aldator.domain.Gender;
import com.aldator.domain.PostSortType;
import com.aldator.domain.UserStatus;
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
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;
import com.aldator.view.GroupBottomPopupWindow;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.model.GroupMembership;
import app.api.GroupApi;
import app.api.SyncHelper;
import app.network.TypedCallback;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/group")
public class GroupPostActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Request code handed to gotoTopPostDetail when a pinned post is clicked.
     */
    private static final int POST_DETAIL = 17;

    /**
     * Set to this instance in onCreate and cleared in onDestroy; read through getCurrentActivity.
     */
    private static Activity mActivity;
    public ListView mTopListview;  //话题视图的顶部listView
    private RecyclerView topic_listView;  //话题视图的底部listView
    private AppBarLayout mAppBarLayout;
    private TabLayout mTabLayout;
    private TextView mTitleView;
    private ViewPager mViewPager;
    private BaseTabAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tvGroupName;
    private TextView tvGroupLeader;
    private View ib_join_group_arrow;
    private CircleImageView iv_group_head_portrait;
    private AttentionTextView ibJoinGroup;

    private List<String> titles;
    /**
     * Pages opened by the left bottom button: INSURANCE_BASE for group 32 and SAVE_MONEY_BASE for
     * group 12.
     */
    public static final String INSURANCE_BASE = "https://www.aldator.com/post/557985";
    public static final String SAVE_MONEY_BASE = "https://www.aldator.com/post/474308";

    /**
     * Overwritten in onCreate, either from the "groupInfo" extra or from the "id" long extra,
     * which defaults to 0.
     */
    @Autowired(name = "id")
    public long mGroupId;

    /**
     * Read from the intent only when there is no "groupInfo" extra, and forwarded when group 32 is
     * redirected.
     */
    @Autowired
    public int tab; // 点击哪个tab过来的

    /**
     * Sent with the GroupView analytics event and forwarded on the group 32 redirect.
     */
    @Autowired
    public String source;

    /**
     * The four pages in pager order; onPageSelected maps positions 0 to 3 onto these fields, and
     * the order must match titles.
     */
    private GroupStreamAllFragment groupStreamPage1; // all
    private GroupStreamAllFragment groupStreamPage2; // latest
    private GroupStreamAllFragment groupStreamPage3; // featured
    private GroupStreamTopicFragment groupStreamPage4; // topic

    /**
     * Starts as the first page and follows onPageSelected; onOffsetChanged asks it whether its
     * first item is visible.
     */
    public TabFragmentImpl currentPage;// 当前tab
    /**
     * Filled from the intent extra, from a remote response or from a GroupMembership event;
     * groupIntroductions does nothing while it is null.
     */
    private GroupInfoExt mGroupInfoExt;

    private int lastPosition = -1;

    /**
     * Created on the first pinned-post list and reused for later lists, so a reload only swaps its
     * items.
     */
    private GroupTopPostAdapter topAdapter;
    /**
     * Null until the first GroupMembership event; passed to WritePostActivity as the group name.
     */
    private String groupName;

    /**
     * Looks up the main views and routes their clicks to onClick; the bottom bar is shown only for
     * groups 12, 32 and 57.
     */
    private void findViews() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        findViewById(R.id.ib_join_group).setOnClickListener(this);

        // The 50dp end offset makes the refresh spinner stop 50dp below the top instead of at the
        // very edge.
        int offset = DisplayUtils.dpToPx(getApplicationContext(), 50);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setProgressViewOffset(false, 0, offset);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        mAppBarLayout.addOnOffsetChangedListener(this);

        findViewById(R.id.group_write).setOnClickListener(this);

        // Groups 12 and 32 share one bottom bar layout; each label and the right icon are chosen
        // by id, with 32 getting one set and 12 the other.
        if (mGroupId == 12 || mGroupId == 32) {
            findViewById(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_left_btn).setOnClickListener(this);
            findViewById(R.id.bottom_right_btn).setOnClickListener(this);
            TextView tv_ritht_btn = (TextView) findViewById(R.id.tv_ritht_btn);
            tv_ritht_btn.setText(mGroupId == 32 ? "保险精选" : "攒钱服务");
            TextView tv_left_btn = (TextView) findViewById(R.id.tv_left_btn);
            tv_left_btn.setText(mGroupId == 32 ? "保险入门" : "攒钱入门");
            ImageView iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
            iv_right_icon.setImageResource(mGroupId == 32 ? R.drawable.group_insurance_icon : R.drawable.group_save_money_icon);
        }
        // Group 57 gets the same bottom bar with its own labels and icon; onClick handles its
        // buttons by id as well.
        if (mGroupId == 57) {
            findViewById(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_left_btn).setOnClickListener(this);
            findViewById(R.id.bottom_right_btn).setOnClickListener(this);
            TextView tv_ritht_btn = (TextView) findViewById(R.id.tv_ritht_btn);
            tv_ritht_btn.setText("基金服务");
            TextView tv_left_btn = (TextView) findViewById(R.id.tv_left_btn);
            tv_left_btn.setText("基金入门");
            ImageView iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
            iv_right_icon.setImageResource(R.drawable.group_fund_icon);
        }
    }

    public static Activity getCurrentActivity() {
        return mActivity;
    }

    /**
     * 跳转到热评详情
     */
    private void gotoTopPostDetail(long id, MyBaseAdapter<?> myBaseAdapter, int requestCode) {
        PostInfoExt item = (PostInfoExt) myBaseAdapter.getItem((int) id);
        LinkRouter.openLink(this, String.format("post://%d?type=%d&source=小组页", item.getPostId(), item.getType()));
    }

    /**
     * Needs titles to hold at least four entries and the pager adapter to be set already, so init
     * fills titles and runs initViewPager first.
     */
    private void initTabLayout() {
        //为TabLayout添加tab名称
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(3)));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Finds the header views and sets up the pinned-post list and the latest-topics strip, along
     * with their click handlers.
     */
    private void initTopView() {

        iv_group_head_portrait = (CircleImageView) findViewById(R.id.iv_group_head_portrait);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvGroupLeader = (TextView) findViewById(R.id.group_leader);
        ib_join_group_arrow = findViewById(R.id.ib_join_group_arrow);
        ibJoinGroup = (AttentionTextView) findViewById(R.id.ib_join_group);
        ibJoinGroup.setOnClickListener(this);
        findViewById(R.id.group_introduction).setOnClickListener(this);
        /** 话题视图顶部数据 */
        mTopListview = (ListView) findViewById(R.id.group_detail_listview_item); // 热评区域

        topic_listView = (RecyclerView) findViewById(R.id.topic_listView); // 底部区域
        // Lays the latest topics out as a horizontal row.
        topic_listView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL));
        topic_listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    TopicInfo item = (TopicInfo) adapter.getItem(position);
                    LinkRouter.handleLink(GroupPostActivity.this, String.format("topic://%d", item.getTopicId()),"小组页");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mTopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click that reports id -1 opens nothing; any other id opens the pinned post.
                // The click is tracked in both cases.
                if (id != -1) {
                    // 点击话题评论跳转
                    gotoTopPostDetail(id, topAdapter, POST_DETAIL);
                }
                SensorsDataAutoTrackHelper.trackListView( parent,  view, position);
            }
        });
    }

    /**
     * Builds three stream fragments sorted EXTRA_LATEST, LATEST and FEATURED, plus a topic
     * fragment, and hands them with titles to the tab adapter.
     */
    private void initViewPager() {
        List<TabFragmentImpl> pages = new ArrayList<TabFragmentImpl>();

        groupStreamPage1 = GroupStreamAllFragment.newInstance(PostSortType.EXTRA_LATEST.getValue());
        groupStreamPage2 = GroupStreamAllFragment.newInstance(PostSortType.LATEST.getValue());
        groupStreamPage3 = GroupStreamAllFragment.newInstance(PostSortType.FEATURED.getValue());
        groupStreamPage4 = new GroupStreamTopicFragment();
        pages.add(groupStreamPage1);
        pages.add(groupStreamPage2);
        pages.add(groupStreamPage3);
        pages.add(groupStreamPage4);
        currentPage = groupStreamPage1;

        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), (List) pages, titles);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * The context must be an Activity, or the cast throws; Android returns no result for a
     * negative request code such as -1, so this works like a plain start.
     */
    public static void invoke(Context context, long id) {
        Intent intent = new Intent(context, GroupPostActivity.class);
        intent.putExtra("id", id);
        ( (Activity)context ).startActivityForResult(intent, -1);
    }

    /**
     * Sends two independent requests: one for the group's info and one for its sticky posts.
     * Either can succeed without the other, and each updates its own part of the page.
     */
    private void requestGroupforId(final long groupId, final boolean isRequestData) {
        // request group Request data
        GroupApi.getGroup(groupId, new TypedCallback<GroupInfo>() {

            @Override
            public void onSuccess(int code, GroupInfo response) {
                // An empty response leaves the page as it is, whether that is the cached content
                // or nothing.
                if (response == null) {
                    return;
                }
                String jsongroup = JSON.toJSONString(response);
                // Cached as JSON under the same key that loadDataFromLocal reads on the next
                // visit.
                CacheHelper.getInstance().put("group_topicview_groupinfo" + groupId, jsongroup);
                GroupInfoExt ext = new GroupInfoExt(response);
                mGroupInfoExt = ext;
                // The wrapped info is stored back on the intent under "groupInfo", the extra that
                // onCreate reads.
                getIntent().putExtra("groupInfo",ext);
                setTopicData(response, ext);
                track(response);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
            }
        });

        // 加载话题视图的顶部数据
        GroupApi.getGroupPosts(groupId, page, 20, PostSortType.STICKY.getValue(),
                               new TypedCallback<PostInfo>() {
                                   @Override
                                   public void onSuccess(int code, PostInfo response) {
                                       if (response != null) {
                                           String jsonpost = JSON.toJSONString(response);
                                           // Cached under the key that loadDataFromLocal pairs
                                           // with the group-info entry.
                                           CacheHelper.getInstance().put("group_topicview_listinfo" + groupId, jsonpost);
                                           setTopicViewListData(response);
                                       }
                                   }

                                   @Override
                                   public void onFailure(int errorCode, ErrorInfo error) {

                                   }
                               });

    }

    /**
     * 设置加入按钮的icon
     */
    private void setJoinIcon(boolean isJoin) {
        // A joined group shows the selected, unclickable state with the arrow visible and the join
        // button hidden; a group not joined shows the reverse.
        ibJoinGroup.setSelected(isJoin);
        ibJoinGroup.setClickable(!isJoin);

        int visibleIcon = isJoin ? View.VISIBLE : View.GONE;
        ib_join_group_arrow.setVisibility(visibleIcon);
        ibJoinGroup.setVisibility(isJoin ? View.GONE : View.VISIBLE);

    }

    /**
     * 设置话题视图的数据（基本信息）
     */
    private void setTopicData(GroupInfo data, GroupInfoExt ext) {
        // The cache path passes null for ext, so the wrapper is built here from the raw data.
        if (ext == null) {
            ext = new GroupInfoExt(data);
        }
        mTitleView.setText(data.getName());
        setTopicViewFooter(data);
        // This activity also subscribes to GroupMembership, so the post comes back to
        // onEventMainThread, which fills in the header.
        EventBus.getDefault().post(new GroupMembership(ext));
    }

    /**
     * 设置话题视图底部的最新话题
     */
    private void setTopicViewFooter(GroupInfo data) {
        // When the group has no latest topics, the strip keeps its earlier adapter, if it had one.
        List<TopicInfo> list = data.getLatestTopics();
        if (data.getLatestTopics() == null) {
            return;
        }

        topic_listView.setAdapter(new GroupTopTopicAdapter(list));
    }

    private void setTopicViewListData(PostInfo info) {

        List<PostInfoExt> list = PostInfoExt.convert(info.getPosts());

        // The first list creates the adapter; later lists replace its items and refresh the
        // ListView.
        if (topAdapter == null) {
            topAdapter = new GroupTopPostAdapter(this, list);
            mTopListview.setAdapter(topAdapter);
        } else {
            topAdapter.setItemList(list);
            topAdapter.notifyDataSetChanged();
        }
        // An empty list hides the divider under the pinned area; nothing here makes it visible
        // again.
        if (list.size() == 0 || list == null) {
            findViewById(R.id.top_line).setVisibility(View.GONE);
        }
    }

    /**
     * Choosing the first item opens the bind-mobile route with from_guihua set to true; any item
     * choice closes the dialog.
     */
    private void showBindPhoneNumDialog() {
        final NormalListDialog dialog = new NormalListDialog(this, new String[]{"去绑定手机号", "取消"});
        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
              .titleBgColor(Color.parseColor("#ffffff")).titleSingleLine(false)
              .titleTextSize(15).titleTextColor(getResources().getColor(R.color.color_030303))
              .itemTextColor(getResources().getColor(R.color.color_007AFF)).itemContentGravity(
                Gravity.CENTER)
              .itemTextSize(16).cornerRadius(3).widthScale(0.6f).show();
        dialog.setOnItemClickListener(new com.aldator.common.dialog.OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                }
                dialog.dismiss();
            }
        });
    }

    //统计
    private void track(GroupInfo post) {
        // A null group is ignored; otherwise a GroupView event is sent with the group id, the name
        // and the source.
        if (post == null) return;

        Analytics.track("GroupView",
                    "group_id", String.valueOf(post.getGroupId()),
                    "group_name", post.getName(),
                    "source", source);
    }

    //简介
    public void groupIntroductions() {

        // Copies the join state from the button's selected flag into the info before passing it,
        // so the intro page sees the current state.
        if (mGroupInfoExt != null && ibJoinGroup != null) {
            Intent introintent = new Intent(this, GroupIntroductionsActivity.class);
            mGroupInfoExt.setIsJoined(ibJoinGroup.isSelected());
            introintent.putExtra("groupInfo", mGroupInfoExt);
            startActivityForResult(introintent, 0);
        }
    }

    /**
     * Order matters here: titles must exist before initViewPager and initTabLayout read them, and
     * findViews must find the pager before initViewPager sets its adapter.
     */
    @Override
    public void init() {
        // 显示加载提示
        ViewUtils.showOverlayOnLayout(this, findViewById(R.id.coordinatorLayout),
                                      R.drawable.anim_loading, R.string.prompt_loading);
        // 初始化视图
        initSubViews();
        // 初始化页面标题
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("最新");
        titles.add("精华");
        titles.add("话题");

        // Stores the group page as the shared "source" preference.
        AldatorApplication.setSharedPreferences("source", "小组页");

        findViews();
        initTopView();
        initViewPager();
        initTabLayout();
        // When the intent carried group info, its name fills the title before any data has loaded.
        if (mGroupInfoExt != null) {
            mTitleView.setText(mGroupInfoExt.getName());
        }
    }

    /** 加入小组 */
    public void joinGroup(long groupId) {
        // The result is not returned here; it arrives later as an EventRecord event.
        SyncHelper.joinGroup(groupId);
    }

    @Override
    public void loadDataFromLocal(boolean isRequestData) {
        // Uses the cache only when both entries exist; the JSON is parsed on the calling thread
        // and the views are updated in a posted Runnable.
        String group = CacheHelper.getInstance().get("group_topicview_groupinfo" + mGroupId);
        String post = CacheHelper.getInstance().get("group_topicview_listinfo" + mGroupId);

        if ( ! TextUtils.isEmpty(group) && ! TextUtils.isEmpty(post)) {
            final GroupInfo groupInfo = JSON.parseObject(group, GroupInfo.class);
            final PostInfo postInfo = JSON.parseObject(post, PostInfo.class);
            handler.post(new Runnable() {
                @Override
                public void run() {

                    setTopicData(groupInfo, null);
                    setTopicViewListData(postInfo);
                }
            });
        } else {
            // With nothing cached and no connection, a no-network overlay is shown; with a
            // connection, the remote load fills the page.
            if ( ! AppUtils.isNetworkConnected(this)) {
                ViewUtils.showOverlayOnLayout(this, findViewById(R.id.coordinatorLayout),
                                              R.drawable.no_network, R.string.prompt_no_network);
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRequestData) {
        // Group 32 never loads here, since onCreate redirects it to another route and finishes.
        if(this.mGroupId == 32) return;
        requestGroupforId(mGroupId, isRequestData);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_introduction:
                groupIntroductions();
                break;
            case R.id.ib_join_group:
                // Joining requires a logged-in user; otherwise the login screen opens.
                if (AldatorApplication.isLogin()) {
                    joinGroup(mGroupId);
                } else {
                    goToLogin();
                }
                break;
            case R.id.group_write:
                write();
                break;
            case R.id.bottom_right_btn:
                // The popup sits at a quarter of the screen width from the left and 52dp plus the
                // navigation bar height above the bottom, e.g. x = 270px on a 1080px-wide screen.
                GroupBottomPopupWindow window = new GroupBottomPopupWindow(this, mGroupId);
                int width = DisplayUtils.getScreenWidth() / 4;
                int y = DisplayUtils.dpToPx(this, 52) + OtherUtil.getNavigationBarSize(this).y;
                window.showAtLocation((View) findViewById(R.id.coordinatorLayout),
                                      Gravity.BOTTOM, width, y);
                break;
            case R.id.bottom_left_btn:
                // Groups 12 and 32 open their guide page, group 57 opens CourseTopicActivity, and
                // any other id does nothing.
                if (mGroupId == 12) {
                    LinkRouter.openUri(SAVE_MONEY_BASE, this);
                }else if (mGroupId == 32) {
                    LinkRouter.openUri(INSURANCE_BASE, this);
                }
                else if (mGroupId == 57) {

                    CourseTopicActivity.invoke(this, 10010);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and the event registration come before super.onCreate, and mGroupId is
        // resolved from the intent before it runs.
        setContentView(R.layout.activity_group_posts);
        EventBus.getDefault().register(this);
        final GroupInfoExt serializable = (GroupInfoExt) getIntent().getSerializableExtra("groupInfo");
        // A "groupInfo" extra takes priority over the plain "id" extra and sets both the info and
        // the id.
        if (serializable != null) {
            mGroupInfoExt = serializable;
            mGroupId = serializable.getGroupId();
        } else {
            mGroupId = getIntent().getLongExtra("id", 0);
            tab = getIntent().getIntExtra("tab", 0);
        }
        // Group 32 is forwarded to the "/path/group" route with its id, tab and source, and this
        // activity finishes; the rest of onCreate still runs.
        if (mGroupId == 32) {
            ARouter.getInstance().build("/path/group").withLong("id", mGroupId).withInt("tab", tab).withString("source", source).navigation();
            finish();
        }
        mActivity = this;
        super.onCreate(savedInstanceState);

        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);

    }

    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        mActivity = null;
        super.onDestroy();
    }

    /**
     * True when the last app bar offset change moved it toward collapsed; the expand and collapse
     * events check it.
     */
    private Boolean isFillingUp = false;
    private int oldOffset; // appbarlayout  offset

    /** 和其他页面交互的事件：appBarLayout的伸缩、隐藏加载遮罩蒙版、刷新 */
    public void onEventMainThread(EventType event) {
        // An expand request is honored only when the bar is not collapsing, and a collapse request
        // only when it is, so neither fights the user's scroll.
        if (event == EventType.appbar_expand && ! isFillingUp) {
            mAppBarLayout.setExpanded(true);
        } else if (isFillingUp && event == EventType.appbar_unexpand) {
            mAppBarLayout.setExpanded(false);
        }else if(event == EventType.group_request_end){
            //隐藏蒙版
            ViewUtils.dismissOverlay(GroupPostActivity.this);
        }
        // This is checked on its own, not in the chain above; onRefresh posts this event, so a
        // pull reloads the remote data here when there is a connection.
        if (event == EventType.refresh) {
            if (AppUtils.isNetworkConnected(this)) {
                loadDataFromRemote(true);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // 下拉刷新仅在完全展开且列表首项可见时可用
        if (offset == 0 && currentPage.isFiristItemVisible()) {
            mSwipeLayout.setEnabled(true);
        } else {
            mSwipeLayout.setEnabled(false);
        }

        // Offsets grow more negative as the bar collapses, e.g. old 0 and new -30 give 30 > 0, so
        // isFillingUp becomes true.
        isFillingUp = (oldOffset - offset) > 0;
        oldOffset = offset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position outside 0 to 3 keeps the previous page, which is still notified.
        switch (position) {
            case 0:
                currentPage = groupStreamPage1;
                break;
            case 1:
                currentPage = groupStreamPage2;
                break;
            case 2:
                currentPage = groupStreamPage3;
                break;
            case 3:
                currentPage = groupStreamPage4;
                break;
            default:
                break;
        }
        currentPage.onPageSelect(position);
    }

    @Override
    public void onRefresh() {
        // Broadcasts the refresh and hides the spinner after 1200ms, whether or not the reload has
        // finished.
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                }
            }, 1200);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

    public void write() {
        // The checks run in order and the first one that matches wins: login, gender, muted
        // status, pending verification, then a missing bound phone; only a user who passes all of
        // them reaches WritePostActivity.
        if (AldatorApplication.isLogin()) {
            DataCache.getInstance(getApplicationContext()).isGroupJoined(mGroupId);
            // Any gender other than FEMALE only gets a prompt.
            if (AldatorApplication.getSharedPreferencesInt("gender") != Gender.FEMALE.getValue()) {
                PromptManager.showNetworkToast(this, R.string.dont_comment_prompt);
            }
            else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.GAG.getValue()) {
                PromptManager.showNetworkToast(this, R.string.dont_gag_prompt);
            }
            else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.NEED_VERIFY.getValue())  {
                // Users awaiting verification are sent to BindPhoneActivity, which opens with
                // fromsetting set to false.
                Intent i = new Intent(this, BindPhoneActivity.class);
                i.putExtra("fromsetting", false);
                startActivityForResult(i, 0);
            }
            else if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
                showBindPhoneNumDialog();
            } else {
                WritePostActivity.invoke(this,mGroupId,groupName,0,null);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * 加入、退出小组结果的处理
     */
    public void onEventMainThread(EventRecord record) {
        // Quitting clears both the button state and the stored info's joined flag; a successful
        // join only updates the button.
        if (record.type == EventType.quit_group_success) {
            setJoinIcon(false);
            mGroupInfoExt.setIsJoined(false);
        } else if (record.type == EventType.joinGroup_success) {
            setJoinIcon(true);
        } else if (record.type == EventType.joinGroup_fail) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    public void onEventMainThread(GroupMembership record) {
        // Stores the event's group as the current info and sets the button from its joined flag.
        setJoinIcon((mGroupInfoExt = record.group).getIsJoined());
        ibJoinGroup.setClickable(!ibJoinGroup.isSelected());
        List<UserInfoExt> assitarts = record.group.getAssistant();
        StringBuffer buffer = new StringBuffer();
        // Lists at most the first two assistants, each followed by two spaces, e.g. A, B and C
        // give the prefix string then "A  B  ".
        for (int i = 0; i < assitarts.size() && i < 2; i++) {
            UserInfoExt userInfoExt = assitarts.get(i);
            buffer.append(userInfoExt.getName() + "  ");
        }
        // With no assistants the leader line keeps its previous text.
        if (buffer.length() > 0) {
            buffer.insert(0, getResources().getString(R.string.group_smallleader));
            tvGroupLeader.setText(buffer.toString());
        }
        groupName = record.group.getName();
        tvGroupName.setText(groupName);
        ImageLoader.getInstance().displayImage(record.group.getAvatar(), iv_group_head_portrait, options);
    }

}
