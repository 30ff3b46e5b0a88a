/*
 * Lists the guide courses for the guide_type passed in the launching intent. loadDataFromLocal
 * takes them from the section of guide_course.json that follows a marker chosen by guide_type, and
 * loadDataFromRemote asks GuideApi. Both hand the result to updateData, which replaces the list's
 * adapter each time.
 */
package com.aldator.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.GuideCourseAdapter;
import com.aldator.client.R;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import app.network.TypedCallback;
import app.api.GuideApi;
import app.util2.FileUtils;

import java.util.List;

public class GuideCourseFragment extends BaseFragment {
	private ListView listView;
	private static final String FILE_NAME = "guide_course.json";
	/**
	 * Section markers, indexed by guide_type.
	 */
	private String[] types = { "", "A", "B", "C", "D" };
	private int guide_type;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read in onAttach so it is known before any load. It is -1 when the extra is missing.
		guide_type = activity.getIntent().getIntExtra("guide_type", -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout is attached only when the returned view is
		// added.
		View view = inflater.inflate(R.layout.fragment_listview, null, false);
		listView = (ListView) view.findViewById(R.id.lv_container);
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent != null){
			parent.removeView(view);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	
	private void updateData(CourseInfo data){
		// Null data leaves the current list unchanged. Non-null data replaces the whole adapter.
		if (data != null) {
			List<CourseInfoExt> itemList = CourseInfoExt.convert(data.getCourses());
			listView.setAdapter(new GuideCourseAdapter(this.getActivity(), itemList));
		}
	}

	@Override
	public void loadDataFromLocal(boolean isRefresh) {
		// A negative type uses index 0, and other values wrap around. For example, 7 % 5 = 2 gives
		// "B", and 3 gives "C".
		String fileTypes = types[guide_type < 0 ? 0 : guide_type % types.length];
		String result = FileUtils.readSectionAfterMarker(getActivity(),
				FILE_NAME, fileTypes);
		// No matching section leaves the list empty.
		if (!TextUtils.isEmpty(result)) {
			CourseInfo data = JSON.parseObject(result,CourseInfo.class);
			updateData(data);
		}
	}

	@Override
	public void loadDataFromRemote(boolean isRefresh) {
		GuideApi.getGuideCourse(guide_type, new TypedCallback<CourseInfo>() {
			@Override
			public void onSuccess(int code, CourseInfo data) {
				updateData(data);
			}
			@Override
			public void onFinish() {
			}
			@Override
			public void onFailure(int code, ErrorInfo error) {
				Activity activity = getActivity();
				// Returns when the fragment is no longer attached, so no toast is shown without an
				// activity.
				if (activity == null) {
					return;
				}
				PromptManager.showAppToast(activity
						.getApplicationContext(), "网络异常");
			}
			
		});
		
		
	}
}
