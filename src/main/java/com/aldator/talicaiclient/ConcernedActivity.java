/*
 * Lists the users a given user follows, in pages of 20, with pull-to-refresh at both ends. The
 * user is the "others_userId" extra, falling back to the logged-in user. setLoading requests a
 * page starting at itemCount, and each FollowingEvent for that user creates the adapter, replaces
 * its data on refresh or appends to it. Tapping a row opens that user's page, and onResume reloads
 * from the start once an adapter exists.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.FollowingAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.network.service.UserService;
import com.aldator.utils.EmptyStateHelper;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.UrlUtils;

import de.greenrobot.event.EventBus;

public class ConcernedActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, com.handmark.pulltorefresh.library.i,
		com.handmark.pulltorefresh.library.l<ListView> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_concerned_list);
		EventBus.getDefault().register(this);
		userId = getIntent().getLongExtra("others_userId", 0);
		// A missing extra gives 0, which means the logged-in user's own list.
		if(userId==0){
			userId = AldatorApplication.getLongValue("userId");
		}
		if(userId!=AldatorApplication.getLongValue("userId")){
			setTitle(getIntent().getStringExtra("othersName")+"的关注");
		}else{
			setTitle("我的关注");
		}
		// This assigns listView3, so it must run before setEmptyView and initListView receive the
		// list.
		setupWindowInsets();
		initTitleBar();
		if (!NetworkUtil.isConnected(this)) {
			EmptyStateHelper
					.showNetworkError(this);
		} else {
			EmptyStateHelper.setEmptyView(this, listView3,
					R.drawable.ic_no_follower, R.string.txt_no_follower);
		}

		super.initListView(savedInstanceState, listView3);
	}

	private void setupWindowInsets() {
		listView3 = (PullToRefreshListView) findViewById(R.id.activity_pull_refresh_list);
		listView3.setMode(PullToRefreshBase$Mode.BOTH);
		listView3.setOnRefreshListener(this);
		listView3.setOnLastItemVisibleListener(this);
		listView3.setOnItemClickListener(this);
		emptyView = getLayoutInflater().inflate(R.layout.feedback_empty_view,
				null);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The first resume comes before any FollowingEvent has built the adapter, so only later
		// resumes trigger a refresh.
		if(adapter!=null){
			setLoading(true);
		}
	}

	@Override
	public void setLoading(boolean isRefresh) {
		   if(userId==AldatorApplication.getLongValue("userId")){
		      userId=AldatorApplication.getLongValue("userId");   
		   }
		// A refresh restarts at offset 0; otherwise the request continues from itemCount.
		if (isRefresh) {
			itemCount = 0;
		}
		UserService.getFollowings(userId, itemCount,
				20,
				new FollowingCallback(this, isRefresh));
	}
     
	public void onEventMainThread(FollowingEvent event) {


		//如果查看的是同一个查看者
		if (event.userId == userId) {
			//动态做适配
			if (adapter == null) {
				// The first result creates the adapter; after that a refresh replaces the data and
				// a later page appends to it.
				adapter = new FollowingAdapter(event.followings, this,true);
				listView3.setAdapter(adapter);
				
			} else {
				//第一次加载第一页数据
				if (event.isRefresh) {
					adapter.setData(event.followings);
					AppLogger.log("followingType.isRefresh"+event.isRefresh);
					AppLogger.log("followingType.followingListByUserId"+event.followings.size());
				} else {
				 adapter.getData().addAll(event.followings);
				}
				//通知数据发生变化
				adapter.notifyDataSetChanged();
				//加载完数据后，加载frame还原底部
				listView3.onRefreshComplete();
		}
			listView3.onRefreshComplete();
			listView.setMode(PullToRefreshBase$Mode.BOTH);
			updateFooterWithList(listView, emptyView, event.followings, 0, 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of adapter indices, so position 1 opens the user at index
		// 0.
		UrlUtils.openUserPage(this, adapter.getItemId(position - 1),
				(String) adapter.getItem(position - 1));

	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

    PullToRefreshListView listView3;
    FollowingAdapter adapter;
	long userId;
	View emptyView;
}
