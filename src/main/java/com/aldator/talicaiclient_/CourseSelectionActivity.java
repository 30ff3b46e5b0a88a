/*
 * Lists recommended items loaded from local draft storage; tapping an item opens a post detail,
 * and the "all" link opens a group's post list. init builds the views with an empty adapter, and
 * loadDataFromLocal posts a CourseListEvent. onEventMainThread, registered in init and
 * unregistered in onDestroy, puts the event's list into the adapter and keeps it for click lookup.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseSelectionListAdapter;
import com.aldator.db.service.DraftService;
import com.aldator.domain.gen.RecommendInfo;
import app.util2.AppLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

@Deprecated
public class CourseSelectionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView lv_source;
	private TextView tv_all_source;
	
	private CourseSelectionListAdapter courseSelectionListAdapter;
	
	private List<RecommendInfo>  recommendInfoList;		
	

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}


	/**
	 * The adapter from initData starts with a null list and stays empty until a CourseListEvent
	 * arrives.
	 */
	@Override
	public void init() {
		super.init();
		EventBus.getDefault().register(this);
		setContentView(R.layout.course_selection_activity);
		setTitle(R.string.course_selection);
		initSubViews();
		initView();
		initListener();
		initData();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	

	private void initView() {
		lv_source = (PullToRefreshListView) findViewById(R.id.lv_source);	
		tv_all_source = (TextView) findViewById(R.id.tv_all_source);
		
	}

	public void initListener() {
		tv_all_source.setOnClickListener(this);
	}
	
	@Override
	public void loadDataFromRemote(boolean isRefresh) {
	}
	
	/**
	 * Posts only a non-empty list, so an empty or missing one leaves the adapter as it was;
	 * isRefresh travels in the event's fromLocal field.
	 */
	@Override
	public void loadDataFromLocal(boolean isRefresh) {
		List<RecommendInfo> recommendInfos = DraftService.getInstance(this).getRecommendInfos();
		if(recommendInfos != null && recommendInfos.size() > 0) {
			EventBus.getDefault().post(new CourseListEvent(recommendInfos, isRefresh));
		}
	}
	
	private void initData() {
		courseSelectionListAdapter = new CourseSelectionListAdapter(this, null);
		lv_source.setAdapter(courseSelectionListAdapter);
		lv_source.setOnItemClickListener(this);
	}
	
	public static void StartCourseSelectionActivity(Activity activity) {
		Intent intent = new Intent(activity, CourseSelectionActivity.class);
		activity.startActivityForResult(intent, 0); 
	}
	
	//进行显示
	public void onEventMainThread(CourseListEvent event) {
		// A null list is ignored; otherwise the adapter is created if absent or given the new
		// list, and the list is kept for onItemClick.
		recommendInfoList = event.recommendInfos;
		if(recommendInfoList != null) {
			AppLogger.log("= = =CourseListEvent Show");
			if(courseSelectionListAdapter == null) {
				courseSelectionListAdapter = new CourseSelectionListAdapter(this, event.recommendInfos);	
				lv_source.setAdapter(courseSelectionListAdapter);
			}
			else {
				courseSelectionListAdapter.setList(event.recommendInfos);
			}
		}	
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		AppLogger.log("= = =postion"+position);
		if(recommendInfoList != null) {
			// 列表第一行不是推荐内容，因此下标减一
			if(position>0){
				// The post id is the text after "://" in the item's link, trimmed, so a link
				// ending in "://123" gives 123.
				Long postid = Long.valueOf(recommendInfoList.get(position-1).getLink().split("://")[1].trim());
				Intent intent = new Intent(this, PostDetailActivity.class);
				intent.putExtra("postId", postid);
				startActivityForResult(intent, 0);
			}
		}
	}
	
	public static class CourseListEvent {
		List<RecommendInfo> recommendInfos;
		boolean fromLocal;
		
		 public CourseListEvent(List<RecommendInfo> recommendInfos, boolean fromLocal) {
			 this.recommendInfos = recommendInfos;
			 this.fromLocal = fromLocal;
		 }
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		super.onClick(v);
		if(v.getId() == R.id.tv_all_source){
			Intent intent = new Intent(this,GroupPostActivity.class);
			// Declared as long so the extra is stored as a long rather than an int.
			long l = 72;
			intent.putExtra("groupId", l);
			startActivityForResult(intent, 0);
		}
	}

}
