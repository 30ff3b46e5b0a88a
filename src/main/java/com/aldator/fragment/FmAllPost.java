/*
 * Loads a group's sticky posts and latest posts, from DataCache and from GroupApi, and sends every
 * result through EventBus as a PostEvent so that one main-thread handler fills both adapters.
 * Every remote load asks for the latest posts, but only a replacing load also asks for sticky
 * posts and group info. A non-empty response is posted first and then saved in the cache under its
 * sort type's value. Empty responses can show a no-content overlay or remove the sticky header
 * list. A published PostInfo event is put at the top of the latest list.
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
import com.aldator.domain.PostStatus;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.model.GroupMembership;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.api.SyncHelper;
import app.util2.ViewUtils;
import app.util2.AppLogger;

import java.util.List;

@Deprecated
public class FmAllPost extends BaseGroupPostFragment {

	/**
	 * Request code handed to the base class, both for opening a post detail and for matching its
	 * result in onActivityResult.
	 */
	private final static int POST_DETAIL = 17;

	/**
	 * Asks for page `page` of 20 posts of one sort type; the callback only posts an event, so the
	 * adapters are changed on the main thread in onEventMainThread, and replace tells that handler
	 * to overwrite rather than merge.
	 */
	private void requestData(final boolean replace,final PostSortType sortType) {
		GroupApi.getGroupPosts(groupId, page, 20, sortType.getValue(), new TypedCallback<PostInfo>() {
			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				networkError(FmAllPost.class);
			}

			@Override
			public void onSuccess(int statusCode, PostInfo postInfo) {
				AppLogger.log("-------+++posts+++------"+(postInfo.getPosts() == null ? 0 : postInfo.getPosts().size()));
				if(postInfo.getPosts() != null && !postInfo.getPosts().isEmpty()){
					final List<PostInfoExt> postList = PostInfoExt.convert(postInfo.getPosts());
					EventBus.getDefault().post(new PostEvent(postList,replace,sortType));
					DataCache.getInstance(getActivity()).savePosts(sortType.getValue(), replace, postList);
				}else{
					// An empty latest page shows the overlay only when nothing is displayed, so
					// paging past the last page keeps the posts on screen; the pull still has to
					// be completed here because no event follows.
					if(sortType == PostSortType.EXTRA_LATEST){
						if(adapter == null || adapter.getCount() == 0) {
							ViewUtils.showOverlayForClass(FmAllPost.class, view, R.drawable.no_content, R.string.no_records);
						}
						listView.onRefreshComplete();
						changeRefreshMode(listView, layout_2, 0, 0, 0);
					}else if(sortType == PostSortType.STICKY){
						// With no sticky posts shown, a clearTop event makes the handler remove
						// the sticky header list from the main list.
						if(topAdapter == null || topAdapter.getCount() == 0) {
							EventBus.getDefault().post(new PostEvent(true));
						}
					}
				}
			}

			@Override
			public void onFinish() {
			}
		});
	}

	@Override
	public void loadDataFromLocal(final boolean replace){
			final DataCache dataCache = DataCache.getInstance(getActivity());
			boolean isJoined = false;
			// The cached group takes the join flag from the in-memory group, or false when none is
			// loaded; if the group is not cached, nothing is posted.
			if(mGroupInfoExt != null){
				isJoined = mGroupInfoExt.getIsJoined();
			}
			//从本地获取置顶和最新
			GroupInfoExt groupInfo = dataCache.getGroupById(groupId);
			if(groupInfo != null){
				groupInfo.setIsJoined(isJoined);
				EventBus.getDefault().post(new GroupMembership(groupInfo));
				List<PostInfoExt> topPostList = groupInfo.getPostList(PostSortType.STICKY.getValue());
				EventBus.getDefault().post(new PostEvent(topPostList,replace,PostSortType.STICKY));
				List<PostInfoExt> latestPostList = groupInfo.getPostList(PostSortType.EXTRA_LATEST.getValue());
				EventBus.getDefault().post(new PostEvent(latestPostList,replace,PostSortType.EXTRA_LATEST));
			}
	}

	@Override
	public void loadDataFromRemote(boolean replace) {
		//置顶
		if(replace){
			requestData(replace,PostSortType.STICKY);
			requestGroupInfo(groupId);
		}
		//最新
		requestData(replace,PostSortType.EXTRA_LATEST);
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
		//同步用户加入的圈子
		SyncHelper.syncUserGroups();
		return super.onCreateView(inflater, container, savedInstanceState, POST_DETAIL);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holds either a page of posts with its sort type and replace flag, or only clearTop, in which
	 * case posts and sortType stay null.
	 */
	public class PostEvent{
		public List<PostInfoExt> posts;
		public boolean clearTop;
		public boolean replace;
		public PostSortType sortType;

		public PostEvent(List<PostInfoExt> posts, boolean replace,
				PostSortType sortType) {
			this.posts = posts;
			this.replace = replace;
			this.sortType = sortType;
		}

		public PostEvent(boolean clearTop) {
			this.clearTop = clearTop;
		}
	}


	public void onEventMainThread(PostEvent event) {
		// Events are dropped while the fragment is stopped, and list events with null or empty
		// posts are ignored.
		if(!isStop){
			if(event.clearTop){
				listView.getRefreshableView().removeHeaderView(mTopListview);
			}else{
				if(event.posts != null && !event.posts.isEmpty()){
					if(event.sortType == PostSortType.EXTRA_LATEST){
						if (adapter == null) {
							adapter = new PostAdapter(event.posts, getActivity(), true);
							listView.setAdapter(adapter);
						} else {
							if(event.replace){
								adapter.setItemList(event.posts);
							}else{
								//去掉重复项
								List<PostInfoExt> posts = dataDeduplication(event.posts);
								adapter.setItemList(posts);
							}
							adapter.notifyDataSetChanged();
							listView.onRefreshComplete();
						}
						ViewUtils.dismissOverlayForClass(getClass());
					}else if(event.sortType == PostSortType.STICKY){
						if(topAdapter == null){
							topAdapter = new GroupTopPostAdapter(getActivity(),event.posts);
							mTopListview.setAdapter(topAdapter);
						}else{
							// A non-replacing sticky event keeps the current sticky list and only
							// renotifies.
							if(event.replace){
								topAdapter.setItemList(event.posts);
							}
							topAdapter.notifyDataSetChanged();
						}
					}
					if(event.sortType == PostSortType.EXTRA_LATEST){
						// The refresh mode is recomputed from the incoming latest page only.
						changeRefreshMode(listView, layout_2, event.posts,0,0);
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		gotoPostDetail(id, adapter, POST_DETAIL, "group_all://");
	}

	/**
	 * 已发布的帖子添加到组内所有帖子列表的最前面
	 */
	public void onEventMainThread(PostInfo postInfo){
		// Only posts whose status equals PUBLISHED are shown; if the latest adapter does not exist
		// yet, the post is not added.
		if(postInfo.getStatus() == PostStatus.PUBLISHED.getValue()){
			//组内所有帖子列表存在，并且发帖成功时，添加到最新
			if (adapter != null) {
				adapter.getItemList().add(0,new PostInfoExt(postInfo));
				adapter.notifyDataSetChanged();
			}
		}
	}

}
