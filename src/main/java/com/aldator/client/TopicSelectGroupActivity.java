/*
 * Lets the user pick the group a new topic is posted to, then creates the topic. Title, content,
 * type and origin arrive as extras from invoke and are read in onCreate. The group list comes from
 * the "match_group_topic" cache when present, and isFirst then stops loadDataFromRemote from
 * fetching it again. The choice arrives through SelectedGroup events and is saved under
 * "select_group_id", so a later visit preselects it. Tapping the finish button calls
 * createGroupTopic and, on success, routes onward, posts activity_finish and topic_create_success
 * and closes.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.TopicCreateAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectGroupView;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.TopicApi;
import app.util2.ViewUtils;

import java.util.List;
import app.core.analytics.Analytics;

public class TopicSelectGroupActivity extends BaseActivity {

	private EXRecyclerView_ mListView;
	private String data;
	/**
	 * Becomes true once a group list has been shown, from cache or network. It then suppresses
	 * further fetches and the failure overlay.
	 */
	public boolean isFirst;
	private TopicCreateAdapter adapter;
	/**
	 * -1 means no group has been chosen; onClick refuses to create a topic while it holds this
	 * value.
	 */
	private long mGroupId = -1;
	private TextView finish;
	private int mTopicFrom;
	private String mGroupName;
	private String topicTitle;
	private String topicContent;
	private int mTopicType;
	
	public static void invoke(Context context , String topicTitle , String topicContent , int topicType , int topicFrom){
		Intent intent =new Intent(context, TopicSelectGroupActivity.class);
		intent.putExtra("topicTitle", topicTitle);
		intent.putExtra("topicContent", topicContent);
		intent.putExtra("topicType", topicType);
		intent.putExtra("topicFrom", topicFrom);
		context.startActivity(intent);
	}
	
	private void setData(List<GroupInfo> list){
		if(adapter == null){
			adapter = new TopicCreateAdapter(this, list);
			// A stored id above 0 preselects that group; 0, written after a successful creation,
			// means no preselection.
			long selectedGroup = AldatorApplication.getSharedPreferencesLong("select_group_id");
			if(selectedGroup > 0){
				adapter.setCurrentSelectedGroup(selectedGroup);
				mGroupId = selectedGroup;
			}
			mListView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged(list);
		}
		mListView.onRefreshComplete(true, false);
	}
	
	@Override
	public void init() {
		mListView = (EXRecyclerView_)findViewById(R.id.listView);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		finish = (TextView)findViewById(R.id.finish);
		finish.setOnClickListener(this);
		finish.setText("创建");
		finish.setTextColor(Color.parseColor("#424251"));
		finish.setVisibility(View.VISIBLE);
		//先从本地取数据，如果有的话就先加载，如果没有的话，就加载网络
		data = CacheHelper.getInstance().get("match_group_topic");
		if(data != null){
			isFirst = true;
			setData(JSON.parseObject(data, GroupInfo.class).getGroups());
		}
	}

	@Override
	public void loadDataFromRemote(final boolean more) {
		if(!isFirst){
			ViewUtils.showOverlayOnLayout(this, findViewById(R.id.fl_container), R.drawable.anim_loading,
					R.string.prompt_loading);
			TopicApi.getTopicGroups(new TypedCallback<GroupInfo>() {
				@Override
				public void onSuccess(int code, GroupInfo e) {
					// If groups is null, success only removes the overlay, leaving the list empty
					// and isFirst false.
					List<GroupInfo> groups = e.getGroups();
					ViewUtils.dismissOverlay(TopicSelectGroupActivity.this);
					if(groups != null){
						setData(groups);
						CacheHelper.getInstance().put("match_group_topic" , JSON.toJSONString(e));
						isFirst = true;
					}
				}
				@Override
				public void onFailure(int code, ErrorInfo info) {
					if(!isFirst){
						ViewUtils.showOverlayOnLayout(TopicSelectGroupActivity.this, findViewById(R.id.fl_container), R.drawable.no_network,
								R.string.prompt_check_network);
					}
				}
			});
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.finish){
			// The early return skips the trackViewOnClick at the end of the method, so this branch
			// records the click itself.
			if(mGroupId == -1){
				PromptManager.showAppToast(this, "你还没有选择发布到的小组");
				track("你还没有选择发布到的小组");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			PromptManager.showLoadingDialog(this, false);
			TopicApi.createGroupTopic(mGroupId, topicTitle, topicContent, mTopicType, "", new TypedCallback<TopicInfo>() {
				@Override
				public void onSuccess(int code, TopicInfo info) {
					PromptManager.cancelLoadingDialog();
					long topicId = info.getTopicId();
					// Status 0 or 3 opens the audit screen with the created topic. Any other
					// status posts the topic on the EventBus when mTopicFrom is 1, and otherwise
					// opens its detail screen.
					if(info.getStatus() == 0 || info.getStatus() == 3){
						ARouter.getInstance().build("/topic/audit").withSerializable("topic_info" , info).navigation();
					}else{
						if(mTopicFrom == 1){
							EventBus.getDefault().post(info);
						}else{
							TopicDetailActivity.invoke(TopicSelectGroupActivity.this, topicId);
						}
					}
					// Clearing the saved group makes the next creation start without a
					// preselection. activity_finish also closes TopicTypeSelectActivity, which
					// listens for it.
					AldatorApplication.setSharedPreferencesLong("select_group_id", 0);
					EventBus.getDefault().post(EventType.activity_finish);
					EventBus.getDefault().post(EventType.topic_create_success);
					track(info);
					finish();
				}
				@Override
				public void onFailure(int code, ErrorInfo info) {
					PromptManager.cancelLoadingDialog();
					if(info != null) PromptManager.showAppToast(getApplicationContext(), info.getMessage());
					// The conditional has type String, so even a null message takes the String
					// overload and is recorded as a failure.
					track(info == null ? null : info.getMessage());
				}
			});
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTitle("选择相应小组");
		setContentView(R.layout.activity_select_topic_group);
		changeStyleToWhite();
		initSubViews();
		topicTitle = (String)this.getIntent().getExtras().get("topicTitle");
		topicContent = (String)this.getIntent().getExtras().get("topicContent");
		// These casts unbox Integer extras, so the intent must carry topicType and topicFrom, as
		// invoke does.
		mTopicType = (Integer)this.getIntent().getExtras().get("topicType");
		mTopicFrom = (Integer)this.getIntent().getExtras().get("topicFrom");
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public void onEventMainThread(SelectGroupView.SelectedGroup event){
		mGroupId = event.group.getGroupId();
		mGroupName = event.group.getName();
		// mGroupName is set only here, so a group restored from preferences is tracked with a null
		// name.
		AldatorApplication.setSharedPreferencesLong("select_group_id", mGroupId);
	}
	
	private void track(String errorMsg){
		Analytics.track("TopicCreate", "success" , false , "msg" , errorMsg , "topic_name" , topicTitle
				, "group_id" , String.valueOf(mGroupId) , "group_name" , mGroupName);
	}
	
	private void track(TopicInfo info){
		if(info == null){
			return ;
		}
		Analytics.track("TopicCreate", "topic_id" , String.valueOf(info.getTopicId()) , "topic_name" , info.getName()
				, "group_id" , String.valueOf(mGroupId) , "success" , true , "group_name" , mGroupName);
	}
}
