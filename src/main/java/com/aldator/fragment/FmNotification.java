/*
 * Shows the logged-in user's notices in a pull-to-refresh list, taking pages of 20 from DataCache
 * or from NoticeApi. Both sources post a NoticeEvent on EventBus. The fragment registers for
 * EventBus in onCreate and unregisters in onDestroy. Its main-thread handler creates or updates
 * the adapter, sets the pull modes and switches the prompt container. MessageType events trigger a
 * local reload for a new notice or a remote reload for a refresh, and onResume reloads only when
 * the user is logged in.
 */
package com.aldator.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.NotificationAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.MessageType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.NoticeInfo;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.dao.session.Notice;
import app.network.TypedCallback;
import app.api.NoticeApi;
import app.util2.AppLogger;

import java.util.List;

public class FmNotification extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,PullToRefreshBase.OnLastItemVisibleListener{
	
	private NotificationAdapter adapter;
	
	private View view;
	
	private View no_more_data_view;

	/**
	 * createTime of the oldest notice shown, used as the cursor for the next local page; 0 means
	 * the first page.
	 */
	private long lastTime;
	
	private View rlyNoContent;

	private ImageView iv_image;

	private TextView tv_prompt_content;
	
	private PullToRefreshListView lv_private_letter;

	/**
	 * Each view is null-checked because iv_image is bound only when the user was logged in at
	 * view creation.
	 */
	private void updatePromptContainer(int visibility, int iconRes, int textRes) {
		if(rlyNoContent != null) {
			rlyNoContent.setVisibility(visibility);
		}

		if(iv_image != null) {
			iv_image.setImageResource(iconRes);
		}

		if(tv_prompt_content != null) {
			tv_prompt_content.setText(textRes);
		}
	}
	
	@Override
	public void loadDataFromLocal(boolean replace) {
		// Paging reads the createTime of the last item, so a non-replacing call needs an adapter
		// that holds at least one notice; an empty or null page posts nothing.
		if (replace) {
			lastTime = 0;
		} else {
			lastTime = adapter.getItemList().get(adapter.getItemList().size()-1).getCreateTime();
		}
		List<Notice> arrayList = DataCache.getInstance(getActivity()).getNoticePage(lastTime,20);
		if(arrayList != null && !arrayList.isEmpty()){
			EventBus.getDefault().post(new NoticeEvent(arrayList,replace));
		}
	}
	@Override
	public void loadDataFromRemote(final boolean replace) {
		if(replace){
			lastTime = 0;
		} else {
			lastTime = adapter.getItemList().get(adapter.getItemList().size()-1).getCreateTime();
		}
		NoticeApi.getNotices(page, 20, new TypedCallback<NoticeInfo>() {
			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				// The no-network prompt appears only when no notices are shown, but the pull is
				// completed either way so the refresh indicator stops.
				if(adapter == null || adapter.getCount() == 0){
					updatePromptContainer(View.VISIBLE, R.drawable.no_network, R.string.prompt_check_network);
				}
				lv_private_letter.onRefreshComplete();
			}

			@Override
			public void onSuccess(int statusCode, NoticeInfo noticeInfo) {
				if(noticeInfo.getNotifications() != null){
					// Converted notices are posted for display first and then saved in the cache.
					List<Notice> noticeList = Notice.toNotices(noticeInfo.getNotifications());
					AppLogger.log("noticeList:"+noticeList);
					EventBus.getDefault().post(new NoticeEvent(noticeList,replace));
					  DataCache.getInstance(getActivity()).saveNotices(noticeList, null);
				}
			}

			@Override
			public void onFinish() {
			}
		});
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		lastTime = 0;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls and built once; on reuse it is
		// detached from its old parent, because Android refuses to add a view that already has a
		// parent.
		if (view == null) {
			view = inflater.inflate(R.layout.fm_listview, container, false);
			rlyNoContent = view.findViewById(R.id.rl_prompt_container);
			rlyNoContent.setVisibility(View.VISIBLE);
			tv_prompt_content = (TextView) view.findViewById(R.id.tv_prompt_content);
			// The loading animation and text are set only for a logged-in user; otherwise the
			// prompt keeps its layout defaults until onResume changes the text.
			if(AldatorApplication.isLogin()){
				iv_image = (ImageView) view.findViewById(R.id.iv_image);
				Drawable rotation = iv_image.getDrawable();
				if(rotation instanceof AnimationDrawable){
					((AnimationDrawable)rotation).start();
				}
				tv_prompt_content.setText(R.string.loading);
			}

			lv_private_letter = (PullToRefreshListView) view.findViewById(R.id.lv_private_letter);
			lv_private_letter.setOnRefreshListener(this); 
			lv_private_letter.setOnLastItemVisibleListener(this);
			lv_private_letter.setBackgroundResource(R.color.color_EEEEEE);
			lv_private_letter.getRefreshableView().setDividerHeight(0);
			// Footer shown when no more data exists; it is inflated without a parent so that it
			// can be added and removed as a list footer.
			no_more_data_view = inflater.inflate(R.layout.no_data, null, false);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		isNotRequest = true;
		super.onCreateView(inflater, container, savedInstanceState,lv_private_letter, view);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onLastItemVisible() {
		
	}
	
	/** 
	 * 消息类型 
	 */   
	public void onEventMainThread(MessageType messageType){
		if(messageType == MessageType.NEW_NOTICE){
			loadDataFromLocal(true);
		}else if(messageType == MessageType.REFRESH){
			loadDataFromRemote(true);
		}
	}
	
	@Override
	public void onResume() {
		// The value of isStop from before super.onResume picks the reload: a fragment coming back
		// from stop refreshes from the network, otherwise loadData(true) runs.
		boolean stop = isStop;
		super.onResume();
		// A logged-out user gets the no-content prompt and no request is made.
		if(!AldatorApplication.isLogin()){
			rlyNoContent.setVisibility(View.VISIBLE);
			if (tv_prompt_content != null) {
				tv_prompt_content.setText(R.string.fm_public_no_content);
			}
			return;
		}
		if(stop){
			loadDataFromRemote(true);
		}else{
			loadData(true);
		}
		// Only the visibility matters here; the icon and text passed are simply set on the hidden
		// prompt.
		if(adapter != null && adapter.getCount() > 0){
			updatePromptContainer(View.GONE, R.drawable.no_network, R.string.prompt_check_network);
		}
	}
	 
	public class NoticeEvent{
		public List<Notice> notices;
		public boolean replace;
		
		public NoticeEvent(List<Notice> posts,boolean replace){
			this.notices = posts;
			this.replace = replace;
		}
	}
	
	public void onEventMainThread(NoticeEvent event){
		// The first event creates the adapter around its list; later events replace the list or
		// append to it, and only those later events complete the pull.
		if (adapter == null) {
			adapter = new NotificationAdapter(getActivity(), event.notices);
			lv_private_letter.setAdapter(adapter);
		} else {
			if(event.replace){
				adapter.setItemList(event.notices);
			}else{
				adapter.getItemList().addAll(event.notices);
			}
			adapter.notifyDataSetChanged();
			lv_private_letter.onRefreshComplete();
		}
		// The mode depends on the total item count: 15 notices allow only pull-down refresh, while
		// 20 + 20 = 40 allows BOTH, so pulling up can load another page.
		if (adapter.getItemList().size() < 20) {
			lv_private_letter.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			lv_private_letter.setMode(PullToRefreshBase.Mode.BOTH);
		}
		if(adapter.getItemList() == null || adapter.getItemList().size() == 0){
			updatePromptContainer(View.VISIBLE, R.drawable.no_content, R.string.fm_public_no_content);
		}else{
			rlyNoContent.setVisibility(View.GONE);
			// The no-more-data footer is removed only when it is attached to this list's ListView.
			if (lv_private_letter.getRefreshableView() == no_more_data_view.getParent()) {
				lv_private_letter.getRefreshableView().removeFooterView(no_more_data_view);
			}
		}
	}
}
