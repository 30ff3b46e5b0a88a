/*
 * Shows a group's posts in two lists: sticky posts in a header list (mTopListview with topAdapter)
 * and latest posts in the main pull-to-refresh list (adapter). Cached data (loadDataFromLocal) and
 * network pages (loadDataFromRemote via requestData) both end as PostListEvent objects posted on
 * the EventBus. onEventMainThread(PostListEvent) is the single place that builds or updates the
 * adapters. Network results are also written to DataCache, which later local loads read.
 */
package com.aldator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aldator.adapter.GroupTopPostAdapter;
import com.aldator.adapter.PostAdapter;
import com.aldator.client.R;
import com.aldator.domain.PostSortType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;

import de.greenrobot.event.EventBus;

import app.api.GroupApi;
import app.model.GroupMembership;
import app.network.TypedCallback;
import app.util2.ViewUtils;
import app.core.db.cache.DataCache;

import java.util.List;

@Deprecated
public class FmRecentPost extends BaseGroupPostFragment {

    /**
     * Request code passed to the base-class helpers in onCreateView, onItemClick and
     * onActivityResult, so a result from the post detail screen can be matched to this list.
     */
    private static final int POST_DETAIL = 18;

    /**
     * Fetches one page of 20 posts for groupId at the current page, with the sort type sent as its
     * numeric value. Results reach the UI only through the posted event, never by touching the
     * adapters here.
     */
    private void requestData(final boolean replace, final PostSortType sortType) {
        GroupApi.getGroupPosts(groupId, page, 20, sortType.getValue(), new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo object) {
                List<PostInfoExt> posts = null;
                // An empty or missing page shows the "no records" overlay only when the matching
                // list has nothing yet, so a later empty page never hides posts already shown.
                if (object.getPosts() == null || object.getPosts().isEmpty()) {
                    if (sortType == PostSortType.LATEST) {
                        if (adapter == null || adapter.getCount() == 0) {
                            ViewUtils.showOverlayForClass(FmRecentPost.class, view, R.drawable.no_content, R.string.no_records);
                        }
                        // Only the latest list stops its refresh spinner and changes refresh mode
                        // here; the sticky list has no pull-to-refresh of its own.
                        listView.onRefreshComplete();
                        changeRefreshMode(listView, layout_2, 0, 0, 0);
                    } else if (sortType == PostSortType.STICKY){
                        if (topAdapter == null || topAdapter.getCount() == 0){
                            ViewUtils.showOverlayForClass(FmRecentPost.class, view, R.drawable.no_content, R.string.no_records);
                        }
                    }
                } else {
                    // The same converted list goes to the UI event and to the cache, keyed by sort
                    // type, with replace telling the cache whether to overwrite or add.
                    posts = PostInfoExt.convert(object.getPosts());
                    // 通知更新
                    EventBus.getDefault().post(new PostListEvent(posts, replace, sortType));
                    // 保存缓存
                    DataCache.getInstance(getActivity()).savePosts(sortType.getValue(), replace, posts);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Any failed request, sticky or latest, reports a network error under this
                // fragment's class.
                networkError(FmRecentPost.class);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void loadDataFromLocal(final boolean replace) {
        boolean isJoined = false;
        if (mGroupInfoExt != null) {
            isJoined = mGroupInfoExt.getIsJoined();
        }

        // Prefers the cached group and falls back to mGroupInfoExt; when both are null nothing is
        // posted and the lists stay as they are.
        GroupInfoExt groupInfoExt = DataCache.getInstance(getActivity()).getGroupById(groupId);
        if (groupInfoExt == null) {
            groupInfoExt = mGroupInfoExt;
        }
        if (groupInfoExt != null) {
            groupInfoExt.setIsJoined(isJoined);
            EventBus.getDefault().post(new GroupMembership(groupInfoExt));
            // 通知置顶数据更新
            EventBus.getDefault().post(new PostListEvent(groupInfoExt.getPostList(PostSortType.STICKY.getValue()), replace, PostSortType.STICKY));
            // 通知最新数据更新
            EventBus.getDefault().post(new PostListEvent(groupInfoExt.getPostList(PostSortType.LATEST.getValue()), replace, PostSortType.LATEST));
        }
    }

    @Override
    public void loadDataFromRemote(boolean replace) {
        // Sticky posts and group info are refetched only on a full replace (refresh); paging only
        // asks for more latest posts.
        if (replace) {
            requestData(replace, PostSortType.STICKY);
            requestGroupInfo(groupId);
        }
        requestData(replace, PostSortType.LATEST);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, POST_DETAIL);
    }

    /**
     * Runs on the main thread for every PostListEvent and is ignored once isStop is set. Events
     * with a null or empty list change nothing unless clear is true.
     */
    public void onEventMainThread(PostListEvent event) {
        if (isStop) return;
        // When clear is true, the sticky header list is removed from the main list and no adapter
        // is touched.
        if (event.clear) {
            listView.getRefreshableView().removeHeaderView(mTopListview);
        } else {
            if (event.posts == null || event.posts.isEmpty()) return;
            if (event.sortType == PostSortType.LATEST) {
                if (adapter == null) {
                    adapter = new PostAdapter(event.posts, getActivity());
                    listView.setAdapter(adapter);
                } else {
                    if (event.replace) {
                        adapter.setItemList(event.posts);
                    } else {
                        // When not replacing, the new page goes through dataDeduplication, and its
                        // result becomes the whole item list.
                        List<PostInfoExt> list = dataDeduplication(event.posts);
                        adapter.setItemList(list);
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
                ViewUtils.dismissOverlayForClass(getClass());
            } else if (event.sortType == PostSortType.STICKY) {
                if (topAdapter == null) {
                    topAdapter = new GroupTopPostAdapter(getActivity(), event.posts);
                    mTopListview.setAdapter(topAdapter);
                } else {
                    // Without replace, the sticky items are kept as they are and only redrawn.
                    if (event.replace) topAdapter.setItemList(event.posts);
                    topAdapter.notifyDataSetChanged();
                }
            }
            if (event.sortType == PostSortType.LATEST) {
                changeRefreshMode(this.listView, layout_2, event.posts, 0, 0);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gotoPostDetail(id, adapter, POST_DETAIL, "group_new://");
    }

    /**
     * 将帖子添加到列表第一条
     */
    public void onEventMainThread(PostInfo post) {
        // Puts a single post at the top of the latest list; it is dropped if the list has not been
        // built yet.
        if (adapter != null) {
            PostInfoExt ext = new PostInfoExt(post);
            adapter.getItemList().add(0, ext);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Event carrying one list of posts, the sort type it belongs to, whether it replaces the
     * current items (replace) and whether the sticky header should be removed (clear, false unless
     * set later).
     */
    public class PostListEvent {

        public List<PostInfoExt> posts;

        public boolean replace;

        public boolean clear;

        public PostSortType sortType;

        public PostListEvent(List<PostInfoExt> posts, boolean replace, PostSortType sortType) {
            this.posts = posts;
            this.replace = replace;
            this.sortType = sortType;
        }
    }
}
