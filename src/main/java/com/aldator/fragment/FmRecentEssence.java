/*
 * Deprecated group fragment that lists a group's featured posts. loadDataFromLocal reads the group
 * from DataCache and posts a PostListEvent; loadDataFromRemote fetches a page of 20 featured posts
 * from GroupApi, posts the converted page and then saves it to DataCache. Both paths meet in
 * onEventMainThread(PostListEvent), which fills the adapter on the main thread, while paging, list
 * and adapter state come from BaseGroupPostFragment.
 */
package com.aldator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aldator.adapter.PostAdapter;
import com.aldator.client.R;
import com.aldator.domain.PostSortType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.model.GroupMembership;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.util2.ViewUtils;

import java.util.List;

@Deprecated
public class FmRecentEssence extends BaseGroupPostFragment {
    /**
     * Request code for post details, passed to the base class in onCreateView, onActivityResult
     * and gotoPostDetail.
     */
    public static final int POST_DETAIL = 19;

    @Override
    public void loadDataFromLocal(boolean isExecuteLoadingWork) {
        // The joined flag comes from the in-memory group, defaulting to false, and overrides the
        // cached copy's flag; the cached group is preferred, with mGroupInfoExt as fallback.
        boolean isJoined = mGroupInfoExt != null ? mGroupInfoExt.getIsJoined() : false;
        GroupInfoExt groupInfoExt = DataCache.getInstance(getActivity()).getGroupById(groupId);
        groupInfoExt = groupInfoExt != null ? groupInfoExt : mGroupInfoExt;
        if (groupInfoExt != null) {
            groupInfoExt.setIsJoined(isJoined);
            EventBus.getDefault().post(new GroupMembership(groupInfoExt));

            // Local posts always count as a refresh, so they replace the adapter's list.
            List<PostInfoExt> posts = groupInfoExt.getPostList(PostSortType.FEATURED.getValue());
            PostListEvent event = new PostListEvent(posts, true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void loadDataFromRemote(final boolean isExecuteLoadingWork) {
        // Featured sort with a page size of 20; page comes from the base class.
        GroupApi.getGroupPosts(groupId, page, 20, PostSortType.FEATURED.getValue(), new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                networkError(FmRecentEssence.class);
            }

            @Override
            public void onSuccess(int code, PostInfo data) {
                // Posts are shown before being saved, so the list does not wait for the database
                // write.
                if (null != data.getPosts() && !data.getPosts().isEmpty()) {
                    List<PostInfoExt> posts = PostInfoExt.convert(data.getPosts());
                    PostListEvent event = new PostListEvent(posts, isExecuteLoadingWork);
                    EventBus.getDefault().post(event);

                    DataCache dataCache = DataCache.getInstance(getActivity());
                    dataCache.savePosts(PostSortType.FEATURED.getValue(), isExecuteLoadingWork, posts);
                } else {
                    // The no-records overlay appears only when nothing is shown yet; the refresh
                    // still completes either way.
                    if (null == adapter || adapter.getCount() == 0) {
                        ViewUtils.showOverlayForClass(FmRecentEssence.class, view, R.drawable.no_content, R.string.no_records);
                    }
                    listView.onRefreshComplete();
                    changeRefreshMode(listView, layout_2, 0, 0, 0);
                }
            }

            @Override
            public void onFinish() {
            }
        });

        // Issued right after the post request, without waiting for its response.
        requestGroupInfo(groupId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data, POST_DETAIL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, POST_DETAIL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载到精华帖子列表时的事件
     * @param event
     */
    public void onEventMainThread(PostListEvent event) {
        // Events arriving while stopped are dropped.
        if(isStop) return ;

        List<PostInfoExt> data = event.posts;
        // A null or empty page changes nothing, leaving any overlay in place.
        if(data == null || data.isEmpty()) {
            return;
        }

        if(adapter == null) {
            adapter = new PostAdapter(event.posts, getActivity());
            listView.setAdapter(adapter);
        } else {
            // A refresh replaces the list; a later page goes through dataDeduplication before
            // replacing it.
            if(event.refresh) {
                adapter.setItemList(event.posts);
            }else {
                List<PostInfoExt> newContentList = dataDeduplication(event.posts);
                adapter.setItemList(newContentList);
            }
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }

        ViewUtils.dismissOverlayForClass(getClass());
        changeRefreshMode(listView, layout_2, event.posts, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens details by row id with the featured-group prefix.
        gotoPostDetail(id, adapter, POST_DETAIL, "group_featured://");
    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * Inner event carrying a page of posts and whether it replaces the list.
     */
    public class PostListEvent {
        public List<PostInfoExt> posts;
        public boolean refresh;

        public PostListEvent(List<PostInfoExt> posts, boolean refresh) {
            this.posts = posts;
            this.refresh = refresh;
        }
    }
}
