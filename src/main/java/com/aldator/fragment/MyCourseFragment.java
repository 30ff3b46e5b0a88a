/*
 * Shows the signed-in user's joined courses in a pull-to-refresh list and lets a long press leave
 * a course. Data comes from a per-user JSON cache or from paged server requests. Both paths post a
 * CourseListEvent, and the EventBus handler on the main thread builds or updates the adapter.
 * Leave results and the study_end event arrive as EventType posts on the same bus, which is why
 * the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MyCourseAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseDetailActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.AppUtils;

import java.util.List;

/**
 * Listens for taps and long presses on list rows itself; the refresh and last-item listeners come
 * from BaseFragment.
 */
public class MyCourseFragment extends BaseFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	private MyCourseAdapter adapter;
	private PullToRefreshListView my_course_listview;
	private long userId;
	private View noDataView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_course, null);
		noDataView = getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
		my_course_listview = (PullToRefreshListView) view.findViewById(R.id.my_course_listview);
		my_course_listview.setMode(PullToRefreshBase.Mode.BOTH);
		my_course_listview.setOnRefreshListener(this);
		my_course_listview.setOnLastItemVisibleListener(this);
		my_course_listview.setOnItemClickListener(this);
		my_course_listview.getRefreshableView().setOnItemLongClickListener(this);
		// Cache keys are built from this id, so it must be read before loadDataFromLocal runs.
		userId = AldatorApplication.getSharedPreferencesLong("user_id");
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		return view;
	}
	
	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is used directly as the course id, both in the tracked target and for opening
		// the detail screen.
		StatisticsTracker.getInstance(getActivity().getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_course", "course://" + id, "my_course");
	    CourseDetailActivity.invoke(getActivity(),id);
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		// The position passed to the inner list's listener counts a header row, so one is
		// subtracted to index the adapter; e.g. position 1 is adapter item 0.
		long courseId = adapter.getItemId(position - 1);
		deleteCourse(courseId);
		return true;
	}
	
	public void deleteCourse(final long courseId){

		
		// Asks for confirmation first; the request is sent only when the OK button is pressed.
		View courseDeleteView = View.inflate(getActivity(), R.layout.logout_suggest, null);
		View.OnClickListener listener = new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// The dialog closes on any button, so cancelling simply dismisses it.
						PromptManager.cancelPromptDialog();
						switch (v.getId()) {
						case R.id.bt_ok:
							deleteMyCourseRequest(courseId);
							break;
						default:
							break;
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				};
				PromptManager.showSimplePromptDialog(listener, getActivity(), courseDeleteView, "确定退出吗？", "退出课程将删除你在该课程的学习进度");
	}
	
	public void deleteMyCourseRequest(long courseId){
		// The outcome is not handled here but posted as an EventType, which
		// onEventMainThread(EventType) then handles on the main thread.
		CourseApi.leaveCourse(courseId, new TypedCallback<Object>() {
			@Override
			public void onFailure(int code, ErrorInfo error) {
				EventBus.getDefault().post(EventType.delete_myCourse_fail);
			}

			@Override
			public void onSuccess(int code, Object data) {
				// updateCourseTab is posted for other subscribers; this fragment does not react to
				// it.
				EventBus.getDefault().post(EventType.updateCourseTab);
				EventBus.getDefault().post(EventType.delete_myCourse_success);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	public void onEventMainThread(EventType eventType){
		if(eventType==EventType.delete_myCourse_success){
			// A size of 1 means the deleted course was the last row, so the empty layout is shown
			// and pulling is disabled instead of reloading.
			if(adapter.getItemList().size()==1){
				view.findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
				my_course_listview.setMode(PullToRefreshBase.Mode.DISABLED);
			}else{
				// Otherwise the first page is fetched again, replacing the adapter's list.
				loadDataFromRemote(true);
			}
		}else if(eventType==EventType.delete_myCourse_fail){
			PromptManager.showAppToast(getActivity(), "删除失败");
		}else if (eventType==EventType.study_end){
			loadDataFromRemote(true);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void loadDataFromLocal(boolean isRefresh) {
		// Reads only from the cache; with an empty cache and a network connection, nothing is
		// shown here.
		String joinedCoursesString = CacheHelper.getInstance().getString("joined_course" + userId);
		List<CourseInfoExt> list = JSON.parseArray(joinedCoursesString, CourseInfoExt.class);
		if(list != null && list.size() > 0) {
			EventBus.getDefault().post(new CourseListEvent(list, isRefresh));
		} else if(!AppUtils.isNetworkConnected(getActivity())){
			ViewUtils.showOverlayOnLayout(getActivity(), this.my_course_listview, R.drawable.no_network, R.string.prompt_check_network);
		}
	}

	@Override
	public void loadDataFromRemote(final boolean isRefresh) {
		long currUid = AldatorApplication.getSharedPreferencesLong("userId");
		// The second argument is 0 on a refresh and otherwise the item count set in
		// onPullUpToRefresh; e.g. after 20 courses, a pull-up asks for 20 more starting at 20.
		UserApi.getUserCourses(currUid, isRefresh ? 0 : page, 20, new TypedCallback<CourseInfo>() {
			@Override
			public void onSuccess(int code, CourseInfo data) {
				ViewUtils.dismissOverlay(getActivity());
				if (null == data.getCourses() || data.getCourses().size() <= 0) {
					// An empty reply with rows already shown means there are no more pages, so
					// only pull-down stays enabled; with no rows at all, the empty layout is shown
					// and the cache is cleared.
					if (adapter != null && adapter.getCount() != 0) {
						my_course_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						view.findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
						my_course_listview.setMode(PullToRefreshBase.Mode.DISABLED);
						CacheHelper.getInstance().remove("joined_course" + userId);
					}
					my_course_listview.onRefreshComplete();
					return;
				}
				List<CourseInfoExt> courses = CourseInfoExt.convert(data.getCourses());
				// The list is not changed here; it is posted so that
				// onEventMainThread(CourseListEvent) applies it on the main thread.
				EventBus.getDefault().post(new CourseListEvent(courses, isRefresh));
				String joinedCoursesString = JSON.toJSONString(courses);
				// The cache is overwritten with just this reply, so after a pull-up it holds only
				// the most recent page.
				CacheHelper.getInstance().putString("joined_course" + userId, joinedCoursesString);
			}

			@Override
			public void onFailure(int code, ErrorInfo error) {
				my_course_listview.onRefreshComplete();
				PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * Carries one fetched batch and whether it replaces the shown list (true) or is appended to it
	 * (false).
	 */
	public class CourseListEvent{
		public List<CourseInfoExt> courses;
		public boolean refresh;
		
		public CourseListEvent(List<CourseInfoExt> courses, boolean refresh){
			this.courses = courses;
			this.refresh = refresh;
		}
	}
	
	public void onEventMainThread(CourseListEvent event){
		// The first batch creates the adapter and ignores the refresh flag; later batches replace
		// or append according to it.
		if(adapter==null){
			adapter = new MyCourseAdapter(getActivity(), event.courses);
			my_course_listview.setAdapter(adapter);
		} else {
			my_course_listview.onRefreshComplete();
			if(event.refresh) {
				adapter.setItemList(event.courses);
			} else {
				List<CourseInfoExt> dataList = adapter.getItemList();
				dataList.addAll(event.courses);
			}
			adapter.notifyDataSetChanged();
		}
		changeRefreshMode(my_course_listview, noDataView, event.courses, 0, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next request starts after the rows already loaded, or at 0 if no adapter exists yet.
		page = (adapter==null) ? 0 : adapter.getCount();
		loadDataFromRemote(false);
	}
}
