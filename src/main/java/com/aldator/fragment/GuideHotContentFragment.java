/*
 * Shows guide posts for the intent's guide_type in a list under a header that displays how many
 * users share that choice. Data comes from a marked section of guide_hot_content.json in
 * loadDataFromLocal or from GuideApi in loadDataFromRemote. Either result goes to updateData,
 * which sets a new adapter and the header count.
 */
package com.aldator.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.GuidePostAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GuideHotContent;
import com.aldator.utils.PromptManager;

import app.network.TypedCallback;
import app.api.GuideApi;
import app.util2.FileUtils;

public class GuideHotContentFragment extends BaseFragment {
	private ListView listView;
	private int guide_type;
	private static final String FILE_NAME = "guide_hot_content.json";
	/**
	 * Section markers, indexed by guide_type.
	 */
	private String[] types = { "", "A", "B", "C", "D" };
	private TextView tv_guide_post;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// -1 when the intent has no guide_type.
		guide_type = activity.getIntent().getIntExtra("guide_type", -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview, null, false);
		listView = (ListView) view.findViewById(R.id.lv_container);
		View guide_user_header = inflater.inflate(R.layout.guide_user_header,
				null);
		// The header is added before updateData sets any adapter, which ListView requires on older
		// Android versions.
		listView.addHeaderView(guide_user_header);
		tv_guide_post = (TextView)guide_user_header.findViewById(R.id.tv_guide_post);
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent != null){
			parent.removeView(view);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	
	private void updateData(GuideHotContent data){
		listView.setAdapter(new GuidePostAdapter(getActivity(), data.getPosts()));
		// The total is prefixed to the fixed text. For example, 120 gives "120位财女和你一样".
		tv_guide_post.setText(data.getTotal()+"位财女和你一样");
	}

	@Override
	public void loadDataFromLocal(boolean isRefresh) {
		// A negative type uses index 0, and other values wrap modulo 5. For example, 4 gives "D".
		String fileTypes = types[guide_type < 0 ? 0 : guide_type % types.length];
		String result = FileUtils.readSectionAfterMarker(getActivity(),
				FILE_NAME, fileTypes);
		 // No matching section leaves the list without an adapter, showing only the header.
		 if (!TextUtils.isEmpty(result)) {
			 GuideHotContent data = JSON.parseObject(result,GuideHotContent.class);
			 updateData(data);
		 }
		
	}

	@Override
	public void loadDataFromRemote(boolean isRefresh) {
		GuideApi.getGuideChoice(guide_type, new TypedCallback<GuideHotContent>() {
			@Override
			public void onSuccess(int code, GuideHotContent data) {
				updateData(data);
			}
			
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int code, ErrorInfo error) {
				// Uses the application context, so the toast can show even if the fragment has
				// detached.
				PromptManager.showAppToast(AldatorApplication.appContext, "网络异常");
			}
		});
	}
}
