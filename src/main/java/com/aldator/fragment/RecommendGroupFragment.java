/*
 * Shows recommended groups in a list, filled from DataCache's type-18 groups or from GroupApi.
 * Both sources post a GroupListBundle on EventBus. onEventMainThread(GroupListBundle) builds the
 * adapter from the first bundle and can replace its items on later ones. Remote results are also
 * written back through cacheData, so the next local load returns them. Join and quit records
 * change the matching item's joined flag in place.
 */
package com.aldator.fragment;

import android.os.Bundle;

import com.aldator.adapter.AllGroupAdapter;
import com.aldator.adapter.RecommendGroupAdapter_;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.model.GroupListBundle;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.util2.AppLogger;

import java.util.List;

public class RecommendGroupFragment extends MyGroupFragment {

    /**
     * Created by the first GroupListBundle and null until then, so every other method checks it
     * before use.
     */
    private AllGroupAdapter mAdapter;

    /**
     * 从本地读取数据
     */
    private void loadRecommendGroupFromLocal(boolean isRefresh) {
        List<GroupInfoExt> groups = DataCache.getInstance(getActivity()).getGroupsOfType18();
        // A null or empty cache posts nothing, and the list stays as it was until a remote load
        // delivers.
        if (groups != null && !groups.isEmpty()) {
            EventBus.getDefault().post(new GroupListBundle(groups, isRefresh));
        }
    }

    public static RecommendGroupFragment newInstance() {
        RecommendGroupFragment fragment = new RecommendGroupFragment();

        return fragment;
    }

    @Override
    public <T> void cacheData(T data) {
        // Unchecked cast, so callers must pass a List<GroupInfoExt> like the one built in
        // loadDataFromRemote.
        List<GroupInfoExt> groupInfos = (List<GroupInfoExt>) data;
        DataCache.getInstance(getActivity()).saveType18Groups(groupInfos);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        loadRecommendGroupFromLocal(isRefresh);
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
        GroupApi.getRecommendedGroups(new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int what, GroupInfo entity) {
                // A null entity or group list skips both posting and caching, which leaves the
                // previous cache in place.
                if(entity!=null && entity.getGroups()!=null){
                    final List<GroupInfoExt> groups = GroupInfoExt.convert(entity.getGroups());
                    EventBus.getDefault().post(new GroupListBundle(groups, isRefresh));
                    cacheData(groups);
                }

            }

            @Override
            public void onFailure(int what, ErrorInfo error) {
                networkError(MyGroupFragment.class);
            }

            @Override
            public void onFinish() {
                refreshComplate();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            EventBus.getDefault().unregister(mAdapter);
        }
    }


    public void onEventMainThread(GroupListBundle groupListBundle) {
        if (mAdapter == null) {
            listView.setAdapter(mAdapter = new RecommendGroupAdapter_(getActivity(), groupListBundle.groups));
        } else if (groupListBundle.expanded) {
            // A later bundle changes the items only when its expanded flag is set; otherwise the
            // current items stay.
            mAdapter.replaceDataAndNotify(groupListBundle.groups);
            listView.onRefreshComplete();
        }
        // Runs for every bundle, including the one that created the adapter.
        sendMessage(MyGroupFragment.class, 1);
    }

    /**
     * 更新对应圈子的 关注状态
     */
    public void updateGroupJoinState(long groupId, boolean isJoined) {
        // Id 0 and a missing or empty adapter are ignored. Only the first item with the id is
        // changed, and the list is redrawn even when no item matched.
        if (groupId != 0 && mAdapter != null && mAdapter.getCount() > 0) {
            for (GroupInfoExt ext : mAdapter.getItemList()) {
                if (ext.getGroupId() == groupId) {
                    AppLogger.log("+++++++++"+groupId);
                    ext.setIsJoined(isJoined);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 退圈或加圈成功
     */
    @Override
    public void onEventMainThread(EventRecord eventRecord) {
        if (eventRecord.type == EventType.quit_group_success) {
            // The record's timestamp value is passed as the group id.
            updateGroupJoinState(eventRecord.timestamp, false);
        } else if (eventRecord.type == EventType.joinGroup_success) {
            updateGroupJoinState(eventRecord.timestamp, true);
        }
    }

}
