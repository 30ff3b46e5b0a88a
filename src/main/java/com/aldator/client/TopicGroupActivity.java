package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.TopicGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;


import aldator.db.cache.CacheHelper;
import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.TopicApi;
import app.util2.ViewUtils;
import app.util2.AppUtils;

import java.util.List;

/**
 * Kept only for existing callers; opened through invoke, which expects the group id under the
 * GROUPID extra.
 */
@Deprecated
public class TopicGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final String GROUPID = "GROUPID";

	/**
	 * context must be an Activity because of the cast; the request code is always 0.
	 */
	public static void invoke(Context context , long groupId){
		Intent intent = new Intent(context , TopicGroupActivity.class);
		intent.putExtra(GROUPID, groupId);
		((Activity)context).startActivityForResult(intent, 0);
	}
	
	private PullToRefreshListView topic_group_listview;
	private long groupId;
	private CommonTitleBar commonTitleBar;
	private GroupInfoExt info;
	private TopicGroupAdapter adapter;

	public void initView() {
		View header = View.inflate(this, R.layout.group_topic_header, null);
		topic_group_listview = (PullToRefreshListView)findViewById(R.id.topic_group_listview);
		topic_group_listview.getRefreshableView().addHeaderView(header);
		((TextView)header.findViewById(R.id.tv_group_from)).setText(info.getName() + " >");
		header.findViewById(R.id.group_from).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				GroupPostActivity.invoke(TopicGroupActivity.this , groupId);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		topic_group_listview.setMode(PullToRefreshBase.Mode.BOTH);
		topic_group_listview.setOnRefreshListener(this);
		topic_group_listview.setOnLastItemVisibleListener(this);
		topic_group_listview.setOnItemClickListener(this);
		commonTitleBar = (CommonTitleBar)findViewById(R.id.topic_group_title_bar);
		commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
			@Override
			public void onRightButtonClick(View view) {
			}
			@Override
			public void onMiddleSelect(View selectedView, int clickIndex) {
			}
			@Override
			public void onLeftButtonClick(View view) {
				finish();
			}
		});
		ViewUtils.showOverlayOnLayout(this, topic_group_listview, R.drawable.anim_loading, R.string.loading);
	}

	@Override
	public void loadDataFromLocal(final boolean more) {
		// The key is per group, e.g. groupId 42 gives "topic_group_list42"; loadDataFromRemote
		// writes the same key.
		String result = CacheHelper.getInstance().get("topic_group_list" + groupId);
		if(result != null){
			TopicInfo topicInfo = JSON.parseObject(result, TopicInfo.class);
			TopicListEvent event = new TopicListEvent(TopicInfoExt.convert(topicInfo.getTopics()), more);
			// A cached but empty list shows the no-network overlay only when offline; with no
			// cache entry at all nothing changes on screen.
			if(!event.topics.isEmpty()){
				EventBus.getDefault().post(event);
			}else{//缓存为空，此时需要判断是否无网络
				if(!AppUtils.isNetworkConnected(this)){
					ViewUtils.showOverlayOnLayout(this, topic_group_listview, R.drawable.no_network, R.string.prompt_check_network);
				}
			}
		}
	}

	@Override
	public void loadDataFromRemote(final boolean more) {
		// Pages hold 20 topics; page is the offset set by onPullUpToRefresh, or its current value
		// on a first load.
		TopicApi.getGroupTopics(groupId, page , 20, new TypedCallback<TopicInfo>() {
			@Override
			public void onSuccess(int code, TopicInfo e) {
				// A response without topics posts nothing and leaves the cache unchanged.
				if(e.getTopics() != null){
					List<TopicInfoExt> infos = TopicInfoExt.convert(e.getTopics());
					EventBus.getDefault().post(new TopicListEvent(infos, more));
					String result = JSON.toJSONString(e);
					// Every successful page overwrites the same key, so the cache holds only the
					// most recent response.
					CacheHelper.getInstance().put("topic_group_list" + groupId , result);
				}
			}
			@Override
			public void onFailure(int code, ErrorInfo info) {
				// Clears the loading overlay of the first load and ends a pull.
				ViewUtils.dismissOverlay(TopicGroupActivity.this);
				topic_group_listview.onRefreshComplete();
				PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
			}
			@Override
			public void onFinish() {
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A missing extra gives group 0.
		groupId = this.getIntent().getLongExtra(GROUPID, 0);
		setContentView(R.layout.topic_group);
		EventBus.getDefault().register(this);
		// info must be loaded before initView, which reads its name for the header.
		info = DataCache.getInstance(this).getGroupById(groupId);
		this.initView();
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * refresh true replaces the adapter's items; false appends them.
	 */
	public class TopicListEvent {
		public List<TopicInfoExt> topics;
		public boolean refresh;
		public TopicListEvent(List<TopicInfoExt> topics , boolean refresh) {
			this.topics = topics;
			this.refresh = refresh;
		}
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset is the number of topics already shown, e.g. 40 after two pages; false makes
		// the result append.
		page = adapter == null ? 0 : adapter.getCount();
		loadDataFromRemote(false);
	}
	
	public void onEventMainThread(TopicListEvent event){
		// The first event creates the adapter whatever its refresh flag; only later events
		// complete the pull indicator.
		if(adapter == null){
			adapter = new TopicGroupAdapter(this, event.topics);
			topic_group_listview.setAdapter(adapter);
		}else{
			if(event.refresh){
				adapter.setItemList(event.topics);
			}else{
				adapter.getItemList().addAll(event.topics);
			}
			topic_group_listview.onRefreshComplete();
			adapter.notifyDataSetChanged();
		}
		changeRefreshMode(topic_group_listview, null, event.topics, 0, 0);
		// Removes the loading overlay that initView shows.
		ViewUtils.dismissOverlay(this);
	}

	@SensorsDataInstrumented
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TopicDetailActivity.invoke(this, id);
		StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_topic", "topic://" + id, "topic_list" + groupId);
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}
}
