/*
 * Builds the discover tab: a pull-to-refresh list of popular topics whose header holds a
 * create-topic button and whose footer holds a grid of recommended groups and a list of latest
 * topics. loadHotContent fires three independent requests (popular topics, latest topics, groups);
 * each success posts its own event type and caches the raw JSON under its own key, and
 * loadDataFromLocal replays those caches through the same events. Each main-thread handler creates
 * its adapter on the first event and updates it afterwards. On login or logout, getCanCreateTopic
 * fetches whether topic creation is allowed and stores the answer in shared preferences, which the
 * click handler reads back.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.DiscoverGridVIewAdapter;
import com.aldator.adapter.DiscoverListViewAdapter;
import com.aldator.adapter.HomeDiscoverAdapter;
import com.aldator.adapter.PageAdapterTab;
import com.aldator.app.AldatorApplication;
import com.aldator.client.NewAllGroupActivity;
import com.aldator.client.R;
import com.aldator.client.TopicTypeSelectActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.IndexApi;
import app.api.TopicApi;
import app.util2.AppUtils;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

/**
 * 发现
 */

public class HomeTab3ListFragment extends BaseFragment {
    /**
     * Root view is kept across onCreateView calls so the list, footer and adapters survive the
     * view being detached and reattached.
     */
    private EXRecyclerView_ exRecyclerView;
    private View view;
    private GridView gridView;
    private ListView newTopicLstView;
    private int fragmentId;
    public HomeDiscoverAdapter adapter;
    public DiscoverGridVIewAdapter groupsAdapter;
    public DiscoverListViewAdapter newTopicAdapter;
    /**
     * Previous scroll state, used to detect a fling that has just come to rest.
     */
    public int lastState;
    /**
     * Overwritten from shared preferences on each tap of the create-topic button.
     */
    private boolean isCanCreate = true;
    private String createTopicTips = "";

    public HomeTab3ListFragment() {
        this.setFragmentId(PageAdapterTab.PAGE_TAB1.fragmentId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The not-logged-in path returns early and so calls the tracking helper itself; every
        // other path reaches the trailing call once.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_topic_up: {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Values come from the preferences written by getCanCreateTopic, not from the
                // in-memory fields.
                isCanCreate = AldatorApplication.getSharedPreferencesBoolean("isCanCreateTopic");
                createTopicTips = AldatorApplication.getSharedPreferences("createTopicTips");
                if (isCanCreate) {
                    createTopic();
                } else {
                    PromptManager.showAppToast(getActivity(), createTopicTips);
                }
                break;
            }
            case R.id.tv_more: {
                NewAllGroupActivity.invoke(getActivity());
                // Records a group-list view event tagged with the discover recommendation source.
                StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "view_grouplist", "group_list", "discovery_rec_group");
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 创建话题列表
     */
    private void createTopic() {
        Intent intent = new Intent(getActivity(), TopicTypeSelectActivity.class);
        startActivity(intent);
    }

    private void findViews(View view) {
        exRecyclerView = (EXRecyclerView_) view.findViewById(R.id.page_discover_recyclerView);
        // Header and footer are inflated only when onCreateView first builds the root view.
        View headerView = View.inflate(getContext(), R.layout.layout_home3_header, null);
        headerView.findViewById(R.id.tv_topic_up).setOnClickListener(this);
        View footView = View.inflate(getContext(), R.layout.discover_footer, null);
        gridView = (GridView) footView.findViewById(R.id.page_discover_groups);
        newTopicLstView = (ListView) footView.findViewById(R.id.lv_discover_newlist);
        footView.findViewById(R.id.tv_more).setOnClickListener(this);
        exRecyclerView.setMode(EXRecyclerView_.Mode.DISABLED);
        exRecyclerView.addHeaderView(headerView);
        exRecyclerView.addFootView(footView);
        exRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Example: a fling that settles to idle with position 1 as the first visible item
                // posts appbar_expand; a drag released straight to idle does not, since the
                // previous state was not SETTLING.
                if (lastState == RecyclerView.SCROLL_STATE_SETTLING
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && firstVisiblePosition == 1) {
                    EventBus.getDefault().post(EventType.appbar_expand);
                }
                // Updated after the check so the comparison always sees the previous state.
                lastState = newState;
            }
        });
    }

    /**
     * 获取当前用户是否可以创建话题，并保存结果
     */
    private void getCanCreateTopic() {
        TopicApi.checkCreateTopic(new TypedCallback<CreateTopicNew>() {
            @Override
            public void onSuccess(int statusCode, CreateTopicNew createTopicNew) {
                // Success stores both values in the fields and preferences; a failure leaves the
                // previously stored values unchanged.
                isCanCreate = createTopicNew.isResult();
                createTopicTips = createTopicNew.getMessage();
                AldatorApplication.setSharedPreferences("isCanCreateTopic", isCanCreate);
                AldatorApplication.setSharedPreferences("createTopicTips", createTopicTips);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; the handlers below receive events only while
        // registered.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflation, wiring and the loading overlay happen only the first time; later calls reuse
        // the cached view.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_home_discover, null);
            findViews(view);
            ViewUtils.showOverlayForClass(getClass(), exRecyclerView, R.drawable.anim_loading, R.string.loading);
        }
        // A view can have only one parent, so the cached root is detached from the old container
        // before it is returned again; otherwise adding it throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        // no_data_refresh reloads only when visible and the topic list is empty or missing;
        // refresh reloads whether or not the tab is visible; both need a network connection.
        if (eventType == EventType.no_data_refresh && this.getUserVisibleHint()) {
            if (adapter == null || adapter.getItemCount() <= 0) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    this.loadDataFromRemote(true);
                }
            }
        } else if (eventType == EventType.refresh) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                this.loadDataFromRemote(true);
            }
        } else if (eventType == EventType.go_top) {
            // 跳转到顶部
            exRecyclerView.scrollToPosition(0);
        } else if (eventType == EventType.login_success || eventType == EventType.logout_success) {
            // A login change re-queries whether this user may create topics.
            getCanCreateTopic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline with no topics shown yet: the loading overlay from onCreateView is removed and a
        // network toast is shown.
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext) && adapter == null) {
            ViewUtils.dismissOverlayForClass(HomeTab3ListFragment.class);
            PromptManager.showNetworkToast(getContext(), R.string.prompt_check_network);
        }
    }

    @Override
    public void loadDataFromLocal(boolean attempt) {
        // The three caches are replayed independently; a missing key skips only that section.
        String cachedData = CacheHelper.getInstance().get("home_discover_topic");
        if (!TextUtils.isEmpty(cachedData)) {
            final TopicInfo logInfoData = JSON.parseObject(cachedData, TopicInfo.class);
            // Popular topics are converted to TopicInfoExt as in the network path, while latest
            // topics below are posted as raw TopicInfo.
            EventBus.getDefault().post(new DiscoverTopicEvent(TopicInfoExt.convert(logInfoData.getTopics()), attempt));
        }
        String groupData = CacheHelper.getInstance().get("home_discover_groups");
        if (!TextUtils.isEmpty(groupData)) {
            final GroupInfo logInfoData = JSON.parseObject(groupData, GroupInfo.class);
            EventBus.getDefault().post(new GroupEvent(GroupInfoExt.convert(logInfoData.getGroups()), attempt));
        }

        String newTopicData = CacheHelper.getInstance().get("home_new_topic");
        if (!TextUtils.isEmpty(newTopicData)) {
            final TopicInfo logInfoData = JSON.parseObject(newTopicData, TopicInfo.class);
            EventBus.getDefault().post(new NewTopicEvent(logInfoData.getTopics(), attempt));
        }
    }

    @Override
    public void loadDataFromRemote(boolean attempt) {
        loadHotContent(attempt);
    }

    private void loadHotContent(final boolean attempt) {

        // The three requests are not chained, so their events may arrive in any order.
        IndexApi.getPopularTopics(new TypedCallback<TopicInfo>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                // Failure of the popular-topics request removes the loading overlay.
                ViewUtils.dismissOverlayForClass(HomeTab3ListFragment.class);
                if (HomeTab3ListFragment.this.isAdded()) {
                    PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
                }
            }

            @Override
            public void onSuccess(int statusCode, TopicInfo topicInfoList) {
                if (topicInfoList.getTopics() != null) {
                    final List<TopicInfoExt> hotList = TopicInfoExt.convert(topicInfoList.getTopics());
                    EventBus.getDefault().post(new DiscoverTopicEvent(hotList, attempt));
                    // The whole response is cached, so loadDataFromLocal parses it back as
                    // TopicInfo.
                    String strJson = JSON.toJSONString(topicInfoList);
                    CacheHelper.getInstance().put("home_discover_topic", strJson);
                } else {
                    // A null topic list still removes the loading overlay.
                    ViewUtils.dismissOverlayForClass(HomeTab3ListFragment.class);
                }
            }
        });
        IndexApi.getLatestTopics(new TypedCallback<TopicInfo>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
            }

            @Override
            public void onSuccess(int statusCode, TopicInfo topicInfoList) {
                if (topicInfoList.getTopics() != null) {
                    EventBus.getDefault().post(new NewTopicEvent(topicInfoList.getTopics(), attempt));
                    String strJson = JSON.toJSONString(topicInfoList);
                    CacheHelper.getInstance().put("home_new_topic", strJson);
                }
            }
        });
        IndexApi.getRecommendGroups(new TypedCallback<GroupInfo>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                refreshComplate();
            }

            @Override
            public void onSuccess(int statusCode, GroupInfo groupList) {
                // A null group list posts nothing and leaves the cache unchanged.
                if (groupList.getGroups() != null) {
                    final List<GroupInfoExt> hotList = GroupInfoExt.convert(groupList.getGroups());
                    EventBus.getDefault().post(new GroupEvent(hotList, attempt));
                    String strJson = JSON.toJSONString(groupList);
                    CacheHelper.getInstance().put("home_discover_groups", strJson);
                }
            }
        });

    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public void onEventMainThread(DiscoverTopicEvent event) {
        // The first event creates the adapter and attaches it; later events pass the refresh flag
        // to the existing adapter.
        if (adapter == null) {
            adapter = new HomeDiscoverAdapter(getActivity(), event.topics);
            exRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged(event.topics, event.refresh);
        }
        // Ends the refresh state and removes the loading overlay after a delay, for cached and
        // network data alike.
        exRecyclerView.onRefreshComplete(event.refresh);
        ViewUtils.dismissOverlayDelayed(getActivity(), getClass());
    }

    public void onEventMainThread(GroupEvent event) {
        if (groupsAdapter == null) {
            groupsAdapter = new DiscoverGridVIewAdapter(getActivity(), event.groups);
            gridView.setAdapter(groupsAdapter);
        } else {
            // A refresh replaces the group list; otherwise the groups are appended in place, e.g.
            // 6 shown plus an event with 6 gives 12.
            if (event.refresh) {
                groupsAdapter.setItemList(event.groups);
            } else {
                groupsAdapter.getItemList().addAll(event.groups);
            }
        }
        // Runs on both branches, including just after the adapter is created.
        groupsAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NewTopicEvent event) {
        if (newTopicAdapter == null) {
            newTopicAdapter = new DiscoverListViewAdapter(getActivity(), event.topics);
            newTopicLstView.setAdapter(newTopicAdapter);
        } else {
            // Latest topics always replace the whole list, whatever the event's refresh argument.
            newTopicAdapter.setItemList(event.topics);
            newTopicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner event classes, matched by type to the onEventMainThread overloads above.
     */
    public class DiscoverTopicEvent {
        public List<TopicInfoExt> topics;
        public boolean refresh;

        public DiscoverTopicEvent(List<TopicInfoExt> items, boolean refresh) {
            topics = items;
            this.refresh = refresh;
        }
    }

    public class GroupEvent {
        public List<GroupInfoExt> groups;
        public boolean refresh;

        public GroupEvent(List<GroupInfoExt> items, boolean refresh) {
            groups = items;
            this.refresh = refresh;
        }
    }

    public class NewTopicEvent {
        /**
         * Raw TopicInfo items, unlike the converted TopicInfoExt list in DiscoverTopicEvent.
         */
        public List<TopicInfo> topics;

        public NewTopicEvent(List<TopicInfo> items, boolean refresh) {
            topics = items;
        }
    }
}
