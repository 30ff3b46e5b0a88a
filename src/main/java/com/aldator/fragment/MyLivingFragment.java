/*
 * Shows the user's joined audio courses in a pull-to-refresh list, filled from a per-user JSON
 * cache and from the server in pages of 20. Both sources post a CourseListEvent on EventBus, and
 * onEventMainThread is the one place that builds or updates the adapter, so the fragment must be
 * registered before any load posts. A pull-up sends the current item count as the offset and
 * appends the result. A load that replaces the list also rewrites the cache entry, and an empty
 * response with nothing shown clears the cache and turns off pulling.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MyLivingAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseIntroduceActivity;
import com.aldator.client.R;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.AppUtils;

import java.util.List;

public class MyLivingFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	public MyLivingAdapter adapter;
	/**
	 * Passed to the adapter when it is first created.
	 */
	public boolean isLiveCourse;
	public PullToRefreshListView my_living_listview;
	public TextView tv_course;
	/**
	 * Chooses the source label sent with the item-click statistics event.
	 */
	public boolean isLineCourse;
	private long userId;
	
	/**
	 * 空数据展示样式
	 */
	private View noDataLayout;
	
	
	/**
	 * Carries one batch of courses to onEventMainThread; replace true swaps the adapter's list,
	 * false adds to its end.
	 */
	public class CourseListEvent {
		public List<CourseInfo> courses;
		public boolean replace;
		
		public CourseListEvent(List<CourseInfo> courses, boolean replace) {
			this.courses = courses;
			this.replace = replace;
		}
		
	}
	
	@Override
	public void loadDataFromLocal(boolean append) {
		//read json from cache, then convert it to event
		String json = CacheHelper.getInstance().getString("joined_live_course" + userId);
		// A missing, empty or unparsable cache entry is ignored and the list is left to the remote
		// load; a cached list always replaces what is shown.
		if (!TextUtils.isEmpty(json)) {
			try {
				List<CourseInfo> courses = JSON.parseArray(json, CourseInfo.class);
				if (courses != null && !courses.isEmpty()){
					EventBus.getDefault().post(new CourseListEvent(courses, true));
				}
			} catch (Exception e) {
				
			}
		}
		
	}

	@Override
	public void loadDataFromRemote(final boolean append) {
	  // The flag is forwarded as the event's replace value, so true replaces the list and false
	  // appends; page is the offset that onPullUpToRefresh sets to the item count.
	  UserApi.getAudioCourses(page, 20,userId, new TypedCallback<CourseInfo>(){

			@Override
			public void onFailure(int code, ErrorInfo error) {
				// Only the overlay and the refresh spinner are cleared; the list keeps what it
				// already showed.
				Class<?> cls = MyLivingFragment.class;
				ViewUtils.dismissOverlayForClass(cls);
				my_living_listview.onRefreshComplete();
			}

			@Override
			public void onSuccess(int code, CourseInfo data) {
				Class<?> cls =  MyLivingFragment.class;
				ViewUtils.dismissOverlayForClass(cls);
				if (data.getCourses() != null && data.getCourses().size() > 0) {
					EventBus.getDefault().post(new CourseListEvent(data.getCourses(), append));
					//生成json，同时缓存到本地
					String json = JSON.toJSONString(data.getCourses());
					// Only a first-page response is cached, so a pull-up load keeps the cached
					// first page.
					if (append) {
						CacheHelper.getInstance().putString("joined_live_course" + userId, json);
					}
				}else{
					my_living_listview.onRefreshComplete();
					// With nothing shown, the stale cache is dropped and the empty course panel
					// appears with pulling disabled; if items exist, an empty page means the end,
					// so only pull-down stays on.
					if (adapter == null || adapter.getCount() == 0) {
						CacheHelper.getInstance().remove("joined_live_course" + userId);
						View rlCourse = view.findViewById(R.id.rl_course);
						rlCourse.setVisibility(View.VISIBLE);
						tv_course.setText(R.string.my_living);
						my_living_listview.setMode(PullToRefreshBase.Mode.DISABLED);
					}else{
						my_living_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
			}
	  });
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registering here and unregistering in onDestroy keeps the subscription for the
		// fragment's whole life, across view recreation.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_course, null);
		noDataLayout = getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
        my_living_listview = (PullToRefreshListView) view.findViewById(R.id.my_course_listview);
        my_living_listview.setMode(PullToRefreshBase.Mode.BOTH);
	    tv_course = (TextView) view.findViewById(R.id.tv_course);
        my_living_listview.setOnRefreshListener(this);
        my_living_listview.setOnItemClickListener(this);
        my_living_listview.setOnLastItemVisibleListener(this);
       
        // The overlay covers the list until a callback or onEventMainThread dismisses it by class.
        if (!AppUtils.isNetworkConnected(getActivity())) {
        	ViewUtils.showOverlayForClass(getClass(), my_living_listview, R.drawable.no_network, R.string.prompt_check_network);
        }else{
        	ViewUtils.showOverlayForClass(getClass(), my_living_listview, R.drawable.anim_loading, R.string.loading);
        }
        // The cache key and the remote request both depend on this id.
        userId = AldatorApplication.getSharedPreferencesLong("user_id");
        super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls this on the main thread because of its method name, so the adapter is only
	 * touched on the UI thread.
	 */
	public void onEventMainThread(CourseListEvent event) {
		// The first event builds the adapter from its list whatever replace says; later events end
		// the refresh, then replace or append.
		if (adapter == null) {
			adapter = new MyLivingAdapter(getActivity(), event.courses, isLiveCourse);
			my_living_listview.setAdapter(adapter);
		}else {
			my_living_listview.onRefreshComplete();
			if (event.replace) {
				adapter.setItemList(event.courses);
			}else {
				adapter.getItemList().addAll(event.courses);
			}
			adapter.notifyDataSetChanged();
		}
		changeRefreshMode(my_living_listview, noDataLayout, event.courses, 0, 0);
		Class<?> cls =  getClass();
		ViewUtils.dismissOverlayForClass(cls);
	}

	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the source label differs: audio_list when isLineCourse is set, my_course otherwise;
		// id is the adapter's row id for the clicked item.
		if (isLineCourse) {
			StatisticsTracker.getInstance(getActivity().getApplicationContext()).trackEvent(
					AldatorApplication.getStatSource(), "view_audio",
					"audio://" + id, "audio_list");
		} else {
			StatisticsTracker.getInstance(getActivity().getApplicationContext()).trackEvent(
					AldatorApplication.getStatSource(), "view_audio",
					"audio://" + id, "my_course");
		}
		CourseIntroduceActivity.invoke(getActivity(), id);
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

 @Override
   public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	    super.onPullDownToRefresh(refreshView);
   }
   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
       // This is an offset, not a page number: with 20 items shown, page becomes 20 and the next
       // 20 are requested; passing false appends them and skips the cache.
       page = adapter == null ? 0 : adapter.getCount();
       loadDataFromRemote(false);
   }
    
   
 
}
