/*
 * Shows a header whose text and image depend on guide_type, above a grid of recommended groups.
 * The grid adapter is created empty in onCreateView. loadDataFromLocal, which reads a marked
 * section of guide_group.json, and loadDataFromRemote, which calls GuideApi, both feed it through
 * updateData. A failed request shows a toast, and the grid keeps whatever it had.
 */
package com.aldator.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.HomePageGridViewAdapter;
import com.aldator.client.R;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.MyGridView;

import app.network.TypedCallback;
import app.api.GuideApi;
import app.util2.FileUtils;

import java.util.List;

public class GuideGroupFragment extends BaseFragment {
	private static final String FILE_NAME = "guide_group.json";
	/**
	 * Section markers, indexed by guide_type as in loadDataFromLocal.
	 */
	private String[] types = { "", "A", "B", "C", "D" };
	private HomePageGridViewAdapter adapter;
	private MyGridView mGridView;
	private int guide_type;
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// -1 when the intent lacks the extra.
		guide_type = activity.getIntent().getIntExtra("guide_type", -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_group,null,false);
		
		ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
		TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
		TextView tv_type_des = (TextView) view.findViewById(R.id.tv_type_des);
		
		// Only guide_type 3 gets the second header. Every other value, including -1, gets the
		// first.
		if(guide_type != 3){
			tv_type_name.setText("攒钱助手");
			tv_type_des.setText("18万财女信赖之选， 年利率高达9.3%");
			iv_image.setBackgroundResource(R.drawable.assistant);
		}else{
			tv_type_name.setText("理财规划");
			tv_type_des.setText("为每位财女私人定制");	
			iv_image.setBackgroundResource(R.drawable.licai_guihua);
		}
		
		//Set up GridView
		mGridView = (MyGridView) view.findViewById(R.id.group_grid_view);
		// Starts with no items, so the grid is empty until updateData runs.
		adapter = new HomePageGridViewAdapter(getActivity(), false);
		mGridView.setAdapter(adapter);
		// A transparent selector removes the pressed highlight from grid cells.
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent != null){
			parent.removeView(view);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	
	private void updateData(GroupInfo data){
		// Replaces the adapter's list in place rather than creating a new adapter, then redraws
		// the grid.
		List<GroupInfoExt> list = GroupInfoExt.convert(data.getGroups());
		adapter.setItemList(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadDataFromLocal(boolean isRefresh) {
		// A negative type uses index 0, and other values wrap modulo 5. For example, 6 maps to
		// index 1, "A".
		String fileTypes = types[guide_type < 0 ? 0 : guide_type % types.length];
		String result = FileUtils.readSectionAfterMarker(getActivity(),
				FILE_NAME, fileTypes);
		
		// An empty or missing section leaves the grid as it was.
		if (!TextUtils.isEmpty(result)) {
			GroupInfo data = JSON.parseObject(result,GroupInfo.class);
			updateData(data);
		}
	}

	@Override
	public void loadDataFromRemote(boolean isRefresh) {
		GuideApi.getGuideGroup(guide_type, new TypedCallback<GroupInfo>() {
			
			@Override
			public void onSuccess(int code, GroupInfo data) {
				updateData(data);
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure(int code, ErrorInfo error) {
				PromptManager.showAppToast(getActivity(), "网络异常");			
			}
		});
	}
}
