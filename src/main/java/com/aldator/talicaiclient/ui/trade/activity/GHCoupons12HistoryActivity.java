/*
 * Shows coupon history entries that arrive in the launching intent, so no network request is made.
 * onCreate reads the GHCouponsInfo extra, and its getOthers() list feeds a list adapter. Both
 * pull-to-refresh and load-more go through loadDataFromRemote. That method either shows an
 * empty-state overlay or passes the list to setData, which creates or updates the adapter.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.client.BaseActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.trade.adapter.CouponNewHistoryAdapter;

import app.util2.ViewUtils;

@Route(path = "/path/monthlycoupon")
public class GHCoupons12HistoryActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {
	private GHCouponsInfo mCouponsInfo;
	private CouponNewHistoryAdapter mGHCouponsAdapter;
	private EXRecyclerView_ mRecyclerView;

	/**
	 * The info is stored under "couponsInfo", the same key onCreate reads. putExtra accepts it
	 * only because GHCouponsInfo is Serializable or Parcelable.
	 */
	public static void invoke(Context context, GHCouponsInfo couponsInfo) {
		Intent intent = new Intent(context, GHCoupons12HistoryActivity.class);
		intent.putExtra("couponsInfo", couponsInfo);
		context.startActivity(intent);
	}

	/**
	 * The first call creates the adapter and attaches it. Later calls give the same list to the
	 * existing adapter along with the pull flag.
	 */
	private void setData(boolean isPullRefresh) {
		if(mGHCouponsAdapter == null) {
			mGHCouponsAdapter = new CouponNewHistoryAdapter(mCouponsInfo.getOthers());
			mRecyclerView.setAdapter(mGHCouponsAdapter);
		} else {
			mGHCouponsAdapter.notifyDataSetChanged(mCouponsInfo.getOthers(), isPullRefresh);
		}
		// The second argument is true when the item count is a multiple of 20. For example, 40
		// items gives true and 37 gives false. setData only runs with a non-empty list, so a count
		// of 0 does not reach this line.
		mRecyclerView.onRefreshComplete(isPullRefresh, mGHCouponsAdapter.getItemCount() % 20 == 0);
		// This removes any empty-state overlay that showNoData laid over the list earlier.
		ViewUtils.dismissOverlay(this);
	}

	private void showNoData() {
		ViewUtils.showOverlayOnLayout(this, mRecyclerView, R.drawable.no_content, R.string.gh_coupon12_no_history);
	}

	@Override
	public void init() {
		mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
		mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
		mRecyclerView.setOnRefreshListener(this);
		mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// item child clicks are not handled
			}
		});
	}

	@Override
	public void loadDataFromLocal(boolean isPullRefresh) {

	}

	@Override
	public void loadDataFromRemote(boolean isPullRefresh) {
		// A null info object, a null list and an empty list all lead to the same empty-state
		// overlay.
		if (mCouponsInfo == null || mCouponsInfo.getOthers() == null || mCouponsInfo.getOthers().size() == 0) {
			showNoData();
		} else {
			// setData always receives true here, whatever isPullRefresh is. So onLoadMore hands
			// the adapter the same list, flagged exactly as a refresh would.
			setData(true);
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ghcoupons_history_list);
		// The extra is read before super.onCreate and before initSubViews, so mCouponsInfo is
		// already set by then.
		mCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
		super.onCreate(savedInstanceState);
		setTitle("历史福利券");
		initSubViews();
		findViewById(R.id.about_include).setBackgroundColor(Color.parseColor("#FF6074"));
	}

	@Override
	public void onLoadMore() {
		loadDataFromRemote(false);
	}

	@Override
	public void onRefresh() {
		loadDataFromRemote(true);
	}

	@Override
	public boolean isOpenGenstureLock() {
		return true;
	}
}
