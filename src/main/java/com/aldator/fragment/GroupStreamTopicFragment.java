/*
 * Shows a group's topics in a recycler list that loads more pages at its end, filled first from a
 * cached first page and then from the network. groupId is read in onCreate and keys both the cache
 * and every request, so it must be set before any load runs. loadDataFromLocal and requestData
 * both end in setData, which builds the adapter on first data and afterwards refreshes or appends.
 * An EventBus refresh event triggers a reload while the fragment is visible, and scroll changes
 * post app bar expand or collapse events.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.GroupStreamTopicAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.impl.TabFragmentImpl;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.util2.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 小组主题列表fragment
 *
 */
public class GroupStreamTopicFragment extends BaseFragment implements
        EXRecyclerView_.OnRefreshListener, TabFragmentImpl {

    /**
     * Inflated once and reused on later onCreateView calls, so the list keeps its adapter and
     * scroll position when the view is recreated.
     */
    private View mView;
    private EXRecyclerView_ exRecyclerView;
    private TextView tv_stream_desc;
    public static final int LIMIT = 20;
    /**
     * Zero when the intent carries neither a groupInfo nor a groupId extra.
     */
    public long groupId;
    /**
     * Holds the previous scroll state so that a fling settling into idle can be detected.
     */
    public int lastState;// 记录上次滚动状态
    /**
     * Stays null until setData first runs. The placeholder adapter set in findViews is never
     * stored here.
     */
    public GroupStreamTopicAdapter adapter;
    /**
     * Offset sent with the next request. It stays at its last value while adapter is null, so it
     * is 0 before any data arrives.
     */
    private int start = 0;
    /**
     * Set when the cache is empty and cleared once setData completes a page. While set,
     * isFiristItemVisible reports true.
     */
    private boolean isNoCacheForListView; // 是否没有从缓存中读到数据
    public GroupInfoExt mGroupInfoExt;
    private int[] location = new int[2];

    private void findViews(View view) {
        exRecyclerView = (EXRecyclerView_) view.findViewById(R.id.page_recyclerView);
        tv_stream_desc = (TextView) view.findViewById(R.id.tv_stream_desc);
        exRecyclerView.setOnRefreshListener(this);
        exRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        // Gives the list an empty adapter (null list) so it has one before any data arrives.
        // setData swaps in the stored adapter later.
        exRecyclerView.setAdapter(new GroupStreamTopicAdapter(GroupPostActivity.getCurrentActivity(), null));
        exRecyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The cast assumes the recycler uses a LinearLayoutManager.
                        int firstVisibileItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        // Posts appbar_expand only when a fling comes to rest with position 1
                        // first visible. Every new fling posts appbar_unexpand.
                        if (lastState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibileItemPosition == 1) {
                            EventBus.getDefault().post(EventType.appbar_expand);
                        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            EventBus.getDefault().post(EventType.appbar_unexpand);
                        }
                        // Must be updated after the checks so the next callback compares against
                        // this state.
                        lastState = newState;
                    }
                });
    }

    /**
     * Every successful response for the first page overwrites this group's cached copy, so the
     * cache holds the latest first page received.
     */
    private void requestData(final boolean refresh) {
        if (adapter != null) {
            // Refresh restarts at offset 0, and loading more continues after the loaded items. For
            // example, with 40 items loaded the request asks for offset 40 and limit 20.
            start = refresh ? 0 : adapter.getItemCount();
        }
        // Captured before the async call so that the cache decision uses this request's offset,
        // not a later value of start.
        final boolean firstPage = start == 0;
        GroupApi.getGroupTopicPosts(groupId, start, LIMIT, new TypedCallback<TopicInfo>() {
            @Override
            public void onSuccess(int code, TopicInfo data) {
                String topicinfo = JSON.toJSONString(data);
                if (firstPage) {
                    CacheHelper.getInstance().putString("group_tabpage_topicinfo" + groupId, topicinfo);
                }
                setData(data, refresh);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // Ends the pull indicator on failure and passes true for the same flag that
                // setData derives from page size.
                exRecyclerView.onRefreshComplete(refresh, true);
            }
        });
    }

    private void setData(TopicInfo data, boolean isRefresh) {
        // Drops the page if no GroupPostActivity is current, because the adapter needs it as its
        // context.
        if (GroupPostActivity.getCurrentActivity() == null) return;
        List<TopicInfo> topics = data.getTopics();
        // The first data replaces the placeholder adapter. Later pages pass isRefresh so the
        // adapter can replace or append.
        if (adapter == null) {
            adapter = new GroupStreamTopicAdapter(GroupPostActivity.getCurrentActivity(), topics);
            exRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged(topics, isRefresh);
        }

        // An empty refreshed page shows tv_stream_desc instead of completing the refresh.
        if (topics.size() == 0 && isRefresh) {
            tv_stream_desc.setVisibility(View.VISIBLE);
        } else {
            // Data arrived, so the no-cache state no longer applies.
            isNoCacheForListView = false;
            // The second argument is true only for a full page. For example, 20 topics gives true
            // and 7 topics gives false.
            exRecyclerView.onRefreshComplete(isRefresh, topics.size() >= LIMIT);
        }
    }

    @Override
    public boolean isFiristItemVisible() {
        LinearLayoutManager manager = (LinearLayoutManager) exRecyclerView.getLayoutManager();
        int firstVisibileItemPosition = manager.findFirstVisibleItemPosition();
        // Also true when no cache was found, even if the list is scrolled.
        return firstVisibileItemPosition == 1 || isNoCacheForListView;
    }

    @Override
    public void loadDataFromLocal(final boolean refresh) {
        // The cache is read on the calling thread, and the view work is posted to handler.
        final String cacheJson = CacheHelper.getInstance().getString("group_tabpage_topicinfo" + groupId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Malformed cached JSON is only printed, and the list stays as it was.
                if (!TextUtils.isEmpty(cacheJson)) {
                    try {
                        TopicInfo data = JSON.parseObject(cacheJson, TopicInfo.class);
                        setData(data, refresh);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isNoCacheForListView = true;
                    // 缓存为空时，如果有网络先别显示空页面，等远程请求结果回来再说
                    if (!AppUtils.isNetworkConnected(getActivity())) {
                        // When offline with no cache, shows an empty list and ends the refresh
                        // with the flag false, since no response will come.
                        exRecyclerView.setAdapter(new GroupStreamTopicAdapter(GroupPostActivity.getCurrentActivity(), null));
                        exRecyclerView.onRefreshComplete(refresh, false);
                    }

                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // Runs the base class step before issuing the network request.
        super.loadDataFromRemote(refresh);
        requestData(refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment even
        // while its view is recreated.
        EventBus.getDefault().register(this);
        // A full groupInfo extra takes precedence and also fills mGroupInfoExt. Otherwise only the
        // id is read.
        Serializable serializable = getActivity().getIntent().getSerializableExtra("groupInfo");
        if (null != serializable) {
            mGroupInfoExt = (GroupInfoExt) serializable;
            groupId = mGroupInfoExt.getGroupId();
        } else {
            groupId = getActivity().getIntent().getLongExtra("groupId", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.recyclerview_group_stream, container, false);
            findViews(mView);
        }
        // Detaches the reused view from its old parent, since Android throws when a view that
        // already has a parent is added again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType type) {
        // Reloads only when this tab is visible to the user and the network is up, so hidden tabs
        // ignore the broadcast.
        if (type == EventType.refresh && getUserVisibleHint() && AppUtils.isNetworkConnected(getActivity())) {
            loadDataFromRemote(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Appends the next page, then records a statistics event that carries the group id.
        requestData(false);
        StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "view_post_more", "", "group_topic://" + groupId);
    }

    @Override
    public void onRefresh() {
        requestData(true);
    }

    @Override
    public void onPageSelect(int position) {

    }
}
