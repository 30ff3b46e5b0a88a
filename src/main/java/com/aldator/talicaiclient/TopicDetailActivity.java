/*
 * Shows one topic: a header with its group, name, summary, counts and avatar sits above a
 * pull-to-refresh list of its posts. Data arrives as TopicEvent and PostListEvent objects on the
 * default EventBus, which this activity joins in onCreate and leaves in onDestroy. onLoadFinish
 * posts such events from cached JSON, while loadTopicList and loadPosts query TopicService through
 * callback objects. The resumed flag gates both handlers: topic events outside onResume–onPause
 * are dropped and post events are queued, then replayed in onResume.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.data.local.CacheManager;
import com.aldator.data.local.CourseDao;
import com.aldator.adapter.BaseListAdapter;
import com.aldator.adapter.PostListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.service.ConfigService;
import com.aldator.network.service.TopicService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.PromptManager;

/**
 * 话题详情界面
 * 
 * 
 */
public class TopicDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		com.handmark.pulltorefresh.library.l<ListView> {
	/**
	 * Taken from the TOPIC_ID extra, and 0 when the extra is absent. It keys the cache lookups,
	 * the service calls and the tracking strings.
	 */
	protected long topicId;
	/**
	 * True only between onResume and onPause. Topic events arriving outside that window are dropped;
	 * post list events are queued until the next onResume.
	 */
	protected boolean resumed = false;
	/**
	 * Filled by the PostListEvent handler while paused, and drained in onResume.
	 */
	private final List<PostListEvent> pendingPostEvents = new ArrayList<PostListEvent>();
	/**
	 * The context is cast to Activity, so any other Context type throws ClassCastException; a
	 * negative request code means no result is delivered back.
	 */
	public static void start(Context context, long topicId) {
		Intent intent = new Intent(context, TopicDetailActivity.class);
		intent.putExtra("TOPIC_ID", topicId);
		((Activity) context).startActivityForResult(intent, -1);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_topic);
		topicId = getIntent().getLongExtra("TOPIC_ID", 0);

		// Registering makes the onEventMainThread methods receive events; onDestroy balances this
		// with unregister.
		de.greenrobot.event.EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// resumed is set before the replay so that each replayed event passes the check instead of
		// being queued again. The queue is copied and cleared first, so the loop walks a snapshot.
		resumed = true;
		super.onResume();
		List<PostListEvent> queued = new ArrayList<PostListEvent>(pendingPostEvents);
		pendingPostEvents.clear();
		for (PostListEvent queuedEvent : queued) {
			onEventMainThread(queuedEvent);
		}
	}

	@Override
	protected void onPause() {
		this.resumed = false;
		super.onPause();
	}
	/* (non-Javadoc)
	 * @see com.aldator.talicaiclient.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	protected PostListAdapter adapter;

	protected PullToRefreshListView listView12;// 显示的列表UI
	protected TopicInfoExt topicInfo;
	protected CommonTitleBar titleBar;
	@Override
	public void initData() {
		// Builds displayOptions2 before any bindTopic call can use it.
		setupWindowInsets();
		titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
		titleBar.setEventListener(new TitleBarEventListener(this));
        listView12 = (PullToRefreshListView) findViewById(R.id.listView);

		View header = getLayoutInflater().inflate(
				R.layout.view_topic_header, null, false);
		 final ListView actualListView = listView12.getRefreshableView();
		 // The header is added before setAdapter, which older ListView versions require.
		 actualListView.addHeaderView(header);
		 adapter = new PostListAdapter(this, true);
		 listView12.setAdapter(adapter);
		 // BOTH enables pull-down and pull-up gestures; pull-up loads the next page of posts.
		 listView12.setMode(Mode.BOTH);
		 listView12.setOnRefreshListener(this);
		 actualListView.setOnItemClickListener(this); 
		groupText = (TextView) findViewById(R.id.topic_group_name);
		groupText.setOnClickListener(new TopicTextClickListener(this));
		nameText = (TextView) findViewById(R.id.topic_name);
		summaryText = (TextView) findViewById(R.id.topic_summary);
		statsText = (TextView) findViewById(R.id.topic_stats);
		avatarView = (ImageView) findViewById(R.id.topic_avatar);
		// Inflated here but not attached; pull-down removes it, and updateFooterWithList receives
		// it after each post batch.
		footerView = getLayoutInflater().inflate(R.layout.view_topic_footer,
                null);
        EmptyStateHelper.setLoadingLayout(TopicDetailActivity.this, listView12, R.drawable.page_loading_dragdown, R.string.holder_no_more);
	}

	//跳转写post页面
	final void writePost() {
		// Without loaded topic data and its group there is nothing to post into, so the method
		// quietly returns.
		if(topicInfo==null || topicInfo.getGroup() == null)	{
			return;
		}
		if(AldatorApplication.isLoggedIn()) {
			CourseDao.getInstance(getApplicationContext()).queryGroup(topicInfo.getGroupId());
			// Checks run in order: the gender rule first, then the gag status, then the
			// phone-binding requirement, and only when all pass does the write-post screen open.
			if (AldatorApplication.getInt("gender") != Gender.FEMALE.getValue()) {
				ToastUtils.show(this,
						R.string.no_female_limit);
			} else if (AldatorApplication.getInt("status") == UserStatus.GAG
					.getValue()) {
				ToastUtils.show(this,
						R.string.please_do_not_speak);
			} else if (AldatorApplication.getInt("status") == UserStatus.NEED_VERIFY.getValue()) {
				// Accounts needing verification are sent to bind a phone, with fromsetting false.
				Intent intent = new Intent(this, BindPhoneActivity.class);
				intent.putExtra("fromsetting",false);
				startActivityForResult(intent, 0);
			}else {
				WritePostActivity.start(this, topicInfo.getGroup().getGroupId(),topicId, topicInfo.getName());
				
				StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "post_post", "post_edit_page://"+topicId, "topic://"+topicId);
			}
		}else
		{
			// Logged-out users go to login instead of posting.
			goToLogin();
		}
		
	}
	
	protected TextView groupText;
	protected TextView nameText;
	protected TextView summaryText;
	protected TextView statsText;

	protected ImageView avatarView;

	protected View footerView;

	/**
	 * 图片异步加载
	 * DisplayImageOptions.Builder
	 * showStubImage显示在加载过程中的默认背景图 
	 * showImageForEmptyUri:uri为空时显示的图片 
	 * showImageOnFail:图片加载失败时的显示图片 
	 * cacheInMemory:设置下载的图片是否缓存在内存中
	 * cacheOnDisc:设置下载的图片是否缓存在SD卡中 
	 * build：返回DisplayImageOptions对象
	 */
	DisplayImageOptions displayOptions2;
	protected void bindTopic(TopicInfoExt info) {
		if (info == null)
			return;
		if (info.getGroup() != null) {
			// The group line is only updated when a group is present; for example,
			// formatGroupName("Moms") yields "Moms  >".
			groupText.setText(formatGroupName(info.getGroup().getName()));
		}
		nameText.setText(formatTag(info.getName()));
		summaryText.setText(info.getSummary());
		// formatCounts(12, 30) yields "12篇帖子  30人参与讨论".
		int posts = info.getPostsCount();
		int discusses = info.getCommentsCount();
		statsText.setText(formatCounts(posts, discusses));

		ImageLoader.getInstance().displayImage(info.getAvatar(), avatarView,
				displayOptions2);
	}
	protected void setupWindowInsets() {
		 displayOptions2 = new DisplayImageOptions
				.Builder()
				.showStubImage(R.drawable.default_img)//显示在加载过程中的默认背景图 
				.showImageForEmptyUri(R.drawable.default_img)//uri为空时显示的图片 
				.showImageOnFail(R.drawable.default_img)//图片加载失败时的显示图片 
				.cacheInMemory(true)  //设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)  //设置下载的图片是否缓存在SD卡中 
				.build();
	}


	// del footer
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		try {
			// Removing a footer that is not attached may throw; any exception is swallowed so the
			// refresh still proceeds.
			refreshView.getRefreshableView().removeFooterView(footerView);
		}catch(Exception e){
		}
		super.onPullDownToRefresh(refreshView);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		setLoading(false);
	}
	
	@Override
	public void setLoading(boolean refresh) {
		// Each call fetches a page of posts and also re-fetches the topic details.
		loadPosts(refresh);
		loadTopicList();
	}


	public void setupPullLabels() {
        // Swaps the loading layout from the initial drag-down image to the pull-to-refresh
        // drawable and label.
        EmptyStateHelper.setLoadingLayout(TopicDetailActivity.this, listView12, R.drawable.pull_to_refresh_drawable, R.string.pull_to_refresh_pull_label);
	}

	// 先用缓存中的话题和帖子填充页面
	@Override
	public void onLoadFinish(boolean isEmpty) {
		// isEmpty is ignored; both cache entries are always checked.
		String cachedData = null;
		// Cache keys append the topic id, so topic 42 reads "topic_detail42" and then
		// "topic_list42".
		cachedData = CacheManager.getInstance().get("topic_detail" + topicId);

		if ((cachedData != null)) {
			TopicInfo data;
			data = JSON.parseObject(cachedData, TopicInfo.class);
			de.greenrobot.event.EventBus.getDefault().post(
					new TopicEvent(this,
							new TopicInfoExt(data)));
		}

		cachedData = CacheManager.getInstance().get("topic_list" + topicId);

		if ((cachedData != null)) {
			PostInfo data;
			data = JSON.parseObject(cachedData, PostInfo.class);
			if(data.getPosts()!=null) {
				if(!data.getPosts().isEmpty()) {
					// Cached posts are sent as a refresh batch, so they replace the list contents;
					// an empty or missing cached list posts nothing.
					de.greenrobot.event.EventBus.getDefault().post(new PostListEvent(this, PostInfoExt.convert(data.getPosts()),true));
				}
			}
		}
	}

	protected void loadTopicList() {
		TopicService.getTopicDetail(topicId, 
				new TopicDataCallback(this));
	}


	protected void loadPosts(final boolean refresh2) {
		if(refresh2){
			// A refresh restarts at offset 0; otherwise the offset is the number of posts already
			// shown, so with 40 loaded the next request starts at 40.
			itemCount = 0;
		} else {
			itemCount = adapter.getCount();
		}

		// Each request asks for 20 posts starting at itemCount.
		TopicService.getTopicPosts(topicId, itemCount, 20, 
				new PostPageCallback(this, refresh2)
		);
	}


	public void onEventMainThread(PostListEvent event) {
		// While paused, the event is queued and replayed by onResume rather than lost.
		if (!this.resumed) {
			pendingPostEvents.add(event);
			return;
		}
		// Refresh batches replace the adapter data and others append to it; an empty batch leaves
		// the list unchanged but still updates the footer.
		if (event != null && event.posts != null) {
			if (!event.posts.isEmpty()) {
				if (event.refresh) {
					adapter.setData(event.posts);
				} else {
					adapter.appendData(event.posts);
				}
				
			}
			updateFooterWithList(listView12, footerView, event.posts, 0, 0);
		}

		listView12.j();
		// The loading indicator is hidden even for a null event or a null post list.
		EmptyStateHelper.hideLoading(TopicDetailActivity.this);
	}

	public void onEventMainThread(TopicEvent event) {
		// Unlike post events, topic events arriving while paused are discarded.
		if (!this.resumed)
			return;
		if (event == null || event.topic == null)
			return;
		// Stored so that writePost and the follow click can use the topic's group.
		topicInfo = event.topic;
		bindTopic(event.topic);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		openPost(id, adapter);
	}

	private void openPost(long id, BaseListAdapter<?> mAdapter) {
		// id is treated as an index into the adapter; out-of-range ids are ignored.
		if (id < 0 || id >= mAdapter.getCount())
			return;
		PostInfoExt postInfoExt = (PostInfoExt) mAdapter.getItem((int) id);   
		StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "view_post", "post://"+postInfoExt.getPostId(), "topic://"+topicId);
			Intent intent = new Intent(this,
					PostDetailActivity.class);
			Bundle bundle = new Bundle();
			// The post is passed both serialized inside a Bundle and as separate id, position and
			// group extras.
			bundle.putSerializable("postInfo", postInfoExt);
			intent.putExtra("postInfo", bundle);
			intent.putExtra("postId", postInfoExt.getPostId());
			intent.putExtra("position", (int) id);
			intent.putExtra("groupId", postInfoExt.getGroupId());
			startActivityForResult(intent, 0);
	}
    protected String formatTag(String string) {
		return String.format("#%s", string);
	}
	
	protected String formatGroupName(String string) {
		// The format string concatenates to "%s  >", with two spaces before the arrow.
		return String.format("%s " + " >", string);
	}

	protected String formatCounts(int posts, int discusses) {
		return String
				.format("%d篇帖子" + "  " + "%d人参与讨论" ,posts, discusses);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.followMgr:
			// Acts only when the view carries a tag and topic data has loaded; it then shows a
			// loading toast, joins the topic's group and tracks the event.
			if(view.getTag()!=null){
		        if(topicInfo!=null){
					ToastUtils.showLoading();
		        	Long group_id = topicInfo.getGroupId();
		        	ConfigService.joinGroup(group_id);
		            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getUserId(), "join_group", "group://"+group_id, "topic_edit_post://"+topicId);
		        }
			}
			break;
		}
	}

}
