/*
 * Shows the topics of one group in a pull-to-refresh list, with a clickable header naming the
 * group. The group id comes in through the intent extra written by launch. The group record is
 * read before the views are built because the header needs its name. Topics reach the list only as
 * TopicListEvent posts handled in onEventMainThread: onLoadFinish posts cached topics, and
 * setLoading asks TopicService for a page of 20. Registration on the default EventBus in onCreate
 * is undone in onDestroy.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.TopicListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.data.local.CacheManager;
import com.aldator.data.local.CourseDao;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.service.TopicService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class TopicGroupActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	long groupId;

	/**
	 * The context is cast to Activity, so callers must pass an activity. The "GROUPID" key must
	 * match the one read in onCreate.
	 */
	public static void launch(Context context,long groupId){
		Intent intent = new Intent(context,TopicGroupActivity.class);
		intent.putExtra("GROUPID", groupId);
		((Activity)context).startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		// Without the extra the id is 0.
		groupId = getIntent().getLongExtra("GROUPID", 0L);
		setContentView(R.layout.activity_topic_group);
		EventBus.getDefault().register(this);
		// Must run before setupWindowInsets, which calls getName on this record; a null record
		// would throw there.
		groupInfo = CourseDao.getInstance(this).getGroupInfo(groupId);
		setupWindowInsets();
		super.onCreate(paramBundle);
	}

	private PullToRefreshListView pullListView;
	private GroupInfoExt groupInfo;
	private TopicListAdapter topicAdapter;

	public void setupWindowInsets() {

		View headView = View
				.inflate(this, R.layout.topic_group_header, null);
		pullListView = (PullToRefreshListView) findViewById(R.id.topic_list_content);
		((ListView) pullListView.getRefreshableView()).addHeaderView(headView);
		TextView groupTextView = (TextView) headView.findViewById(R.id.group_name);
		groupTextView.setText(groupInfo.getName()+" >");
		headView.findViewById(R.id.group_header).setOnClickListener(new GroupHeaderClickListener(this));

		// Pulling up at the end of the list is served by onPullUpToRefresh.
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnRefreshListener(this);
		pullListView.setOnLastItemVisibleListener(this);
		pullListView.setOnItemClickListener(this);
		
		titleBar = (CommonTitleBar) findViewById(R.id.topic_list_header);
		titleBar.setEventListener(new TitleBarListener(this));
		// This empty state stays until onEventMainThread hides it or onLoadFinish swaps it for the
		// no-network state.
		EmptyStateHelper.show(this, pullListView,
				R.drawable.pic_nologin_course,
				R.string.none_course_content);
	}

	public void onEventMainThread(TopicListEvent paramTopicListEvent) {
		// The first event creates the adapter with its list. Later events either replace the items
		// or append them in place to the adapter's own list, so 20 rows plus a page of 20 gives
		// 40.
		if (topicAdapter == null) {
			topicAdapter = new TopicListAdapter(this,
					paramTopicListEvent.items);
			pullListView.setAdapter(topicAdapter);
		} else {
			if (paramTopicListEvent.replace) {
				topicAdapter.setItems(paramTopicListEvent.items);
			} else {
				List<TopicInfoExt> localList = topicAdapter.getItems();
				localList.addAll(paramTopicListEvent.items);
			}
			pullListView.j();
			topicAdapter.notifyDataSetChanged();
		}
		// Only this event's items are passed, not the whole list.
		updateFooterWithList(pullListView, null,
				paramTopicListEvent.items, 0, 0);
		EmptyStateHelper.hide(this);
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		TopicDetailActivity.start(this, paramLong);
		StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getSessionId(), "view_topic", "topic://"+paramLong,
				"topic_list"+groupId);
	}
	
	// shows the cached topic list of this group
	@Override
	public void onLoadFinish(boolean delayMode) {
		// For group 7 the key is "topic_group_list7".
		String cacheKey = "topic_group_list"+groupId;
		String topiclist = CacheManager.getInstance().get(cacheKey);
		if (topiclist != null) {
			TopicInfo localTopicInfo = JSON.parseObject(topiclist,
					TopicInfo.class);
			TopicListEvent localTopicListEvent = new TopicListEvent(
					this, TopicInfoExt.convert(localTopicInfo
							.getTopics()), delayMode);
			// A non-empty cache is posted. An empty one shows the no-network state only when
			// offline, and a missing cache changes nothing.
			if (!localTopicListEvent.items.isEmpty()) {
				EventBus.getDefault().post(localTopicListEvent);
			} else if (!NetworkUtil.isConnected(this)){
				EmptyStateHelper.show(this, pullListView,
						R.drawable.cry, R.string.no_network);
			}
		}
	}
	
	@Override
	public void setLoading(boolean paramBoolean) {
		// Requests a page of 20 starting at offset itemCount, and hands the flag to the callback.
		TopicService.getGroupTopics(groupId, itemCount, 20, new TopicListCallback(this, paramBoolean));
	}

	private CommonTitleBar titleBar;

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> paramPullToRefreshBase) {
		// The offset is the number of rows already loaded. For example, 40 loaded rows request
		// topics 40 to 59. Before the first TopicListEvent there is no adapter, so the offset is 0.
		itemCount = this.topicAdapter == null ? 0 : this.topicAdapter.getCount();
		setLoading(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters, so events posted after the activity is destroyed are not delivered to it.
		EventBus.getDefault().unregister(this);
	}
}
