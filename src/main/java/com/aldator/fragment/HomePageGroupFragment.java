/*
 * Shows the home page's group grid, which lists the user's joined groups when logged in and
 * recommended groups otherwise. Cached lists from DataCache and server lists from UserApi or
 * GroupApi are never applied directly. Each is posted as a GroupListEvent on EventBus, and
 * onEventMainThread sets the title and count and swaps the adapter data. The last event to arrive
 * decides what is shown. Reloads are triggered by the fragment's own onResume and by group, login
 * and logout events from elsewhere, and each server result also rewrites the matching cache.
 */
package com.aldator.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.HomePageGridViewAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.JoinedGroupActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.view.MyGridView;

import de.greenrobot.event.EventBus;

import app.model.EventRecord;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.api.UserApi;
import app.util2.AppUtils;
import app.core.db.cache.DataCache;

import java.util.List;

public class HomePageGroupFragment extends BaseFragment {

    private MyGridView myGridView;
    private TextView group_grid_view_count;
    private View rootView;
    private HomePageGridViewAdapter adapter;
    private long preTime;
    private TextView gridViewTittle;

    /**
     * Builds the view once; onCreateView keeps the result in rootView. The transparent selector
     * hides the grid's default press highlight, and the "more" link is routed to this fragment's
     * onClick.
     */
    private View inflateView(LayoutInflater inflater) {
        View parent = inflater.inflate(R.layout.fragment_home_page_group, null, false);
        myGridView = (MyGridView) parent.findViewById(R.id.group_grid_view);
        group_grid_view_count = (TextView) parent.findViewById(R.id.group_grid_view_count);
        adapter = new HomePageGridViewAdapter(getActivity());
        myGridView.setAdapter(adapter);
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewTittle = (TextView) parent.findViewById(R.id.group_grid_view_tittle);
        View tv_checkmore = parent.findViewById(R.id.tv_more);
        tv_checkmore.setOnClickListener(this);
        return parent;
    }

    /**
     * 加载小组数据
     */
    private void loadGroupInfo() {
        // Cache first, then server, so the cached grid appears at once and the server's
        // GroupListEvent replaces it when the response arrives.
        loadDataFromLocal(true);
        loadDataFromRemote(true);
    }

    /**
     * 加载我的小组
     */
    private void loadMyGroup(final boolean isRefresh) {
        // The user id comes from the "userId" preference, and the same key is used when saving the
        // joined list below.
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        UserApi.getUserGroups(userId, new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int statusCode, GroupInfo groupInfo) {
                // A response that arrived but lists no groups means the user has left every group.
                // The cached joined groups are deleted so loadDataFromLocal stops showing them,
                // and the grid falls back to recommended groups. When groupInfo itself is null,
                // the cache is kept.
                if (groupInfo == null || groupInfo.getGroups() == null || groupInfo.getGroups().isEmpty()) {
                    if (groupInfo != null) {
                        DataCache cache = DataCache.getInstance(getActivity());
                        for (GroupInfoExt group : cache.getJoinedGroupsByUser(userId)) {
                            cache.deleteJoinedGroup(group.getGroupId());
                        }
                    }
                    loadRecommendGroup(isRefresh);
                } else {
                    // Server groups carry no joined flag, so each is marked joined before posting
                    // (isRecommend false) and saving.
                    List<GroupInfoExt> groups = GroupInfoExt.convert(groupInfo.getGroups());
                    if (groups != null) {
                        for (GroupInfoExt groupInfoExt : groups) {
                            groupInfoExt.setIsJoined(true);//设置已加入
                        }
                        EventBus.getDefault().post(new GroupListEvent(groups, isRefresh, false));
                        //利用事件总线传送列表,然后保存
                        DataCache.getInstance(getActivity()).saveJoinedGroups(AldatorApplication.getSharedPreferencesLong("userId"), groups);
                    }
                }
            }

            // A failure changes nothing, and the grid keeps whatever was last posted.
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 加载所有推荐小组
     */
    private void loadRecommendGroup(final boolean isRefresh) {
        // Results are posted with isRecommend true and cached through saveType18Groups, the store
        // that loadRecommendGroupFromLocal reads back with getGroupsOfType18.
        GroupApi.getRecommendedGroups(new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int statusCode, GroupInfo groupInfo) {
                if (groupInfo != null && groupInfo.getGroups() != null) {
                    List<GroupInfoExt> list = GroupInfoExt.convert(groupInfo.getGroups());
                    EventBus.getDefault().post(new GroupListEvent(list, isRefresh, true));
                    DataCache.getInstance(getActivity()).saveType18Groups(list);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 从本地加载
     */
    private void loadRecommendGroupFromLocal(boolean isRefresh) {
        // A null or empty cache posts nothing, so the grid keeps its current contents.
        List<GroupInfoExt> list = DataCache.getInstance(getActivity()).getGroupsOfType18();
        if (list != null && !list.isEmpty()) {
            EventBus.getDefault().post(new GroupListEvent(list, isRefresh, true));
        }
    }


    @Override
    public void loadDataFromLocal(boolean refresh) {
        // Logged out shows only recommended groups. Logged in shows cached joined groups, or
        // cached recommended groups when the user has none.
        if (!AldatorApplication.isLogin()) {
            loadRecommendGroupFromLocal(refresh);
        } else {
            //已经加入小组
            List<GroupInfoExt> items = DataCache.getInstance(getActivity()).getJoinedGroupsByUser(AldatorApplication.getSharedPreferencesLong("userId"));
            if (items != null && !items.isEmpty()) {
                EventBus.getDefault().post(new GroupListEvent(items, refresh, false));
            } else {
                //加载推荐小组
                loadRecommendGroupFromLocal(refresh);
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // The login state chooses the request. loadMyGroup itself falls back to recommended groups
        // when the server returns none.
        if (!AldatorApplication.isLogin()) {
            loadRecommendGroup(refresh);
        } else {
            //已经加入小组
            loadMyGroup(refresh);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Only the "more" link has an action here. Tracking runs after the switch for every click.
        switch (v.getId()) {
            case R.id.tv_more:
                JoinedGroupActivity.invoke(getActivity());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so events are received for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is reused across view recreation. It must first be detached from its
        // old parent, because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflateView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(GroupListEvent event) {
        // Joined groups show a count, for example "(4)" for four groups. Recommended groups hide
        // the count.
        if (!event.isRecommend) {
            group_grid_view_count.setVisibility(View.VISIBLE);
            gridViewTittle.setText("我的小组");
            group_grid_view_count.setText("(" + event.groups.size() + ")");
        } else {
            gridViewTittle.setText("推荐小组");
            group_grid_view_count.setVisibility(View.GONE);
        }
        // The isRecommend flag is passed to the adapter along with the list.
        adapter.replaceDataAndNotify(event.groups, event.isRecommend);
    }


    @Override
    public void onResume() {
        super.onResume();
        // preTime is 0 only before the first resume, so the first onResume skips the refetch that
        // onCreate's load path already covers. Later resumes refetch only when the network is
        // connected.
        if (preTime != 0 && AppUtils.isNetworkConnected(getActivity())) {
            loadDataFromRemote(true);
        }
        preTime = System.currentTimeMillis();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventRecord event) {
        EventType type = event.type;
        // Quitting, joining or an explicit refresh changes the joined set, so the list is
        // refetched from the server.
        if (type == EventType.quit_group_success || type == EventType.joinGroup_success || type == EventType.refresh_group) {
            //刷新数据
            loadDataFromRemote(true);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventType eventType) {
        // Login and logout both reload, because AldatorApplication.isLogin decides whether joined
        // or recommended groups are loaded.
        if (eventType == EventType.login_success) {
            loadGroupInfo();
        } else if (eventType == EventType.logout_success) {
            loadGroupInfo();
        }
    }

    /**
     * Event payload carrying the group list and whether it is the recommended set.
     */
    public class GroupListEvent {

        public List<GroupInfoExt> groups;
        public boolean isRecommend;

        public GroupListEvent(List<GroupInfoExt> groups, boolean isRefresh, boolean isRecommend) {
            this.groups = groups;
            this.isRecommend = isRecommend;
        }
    }
}
