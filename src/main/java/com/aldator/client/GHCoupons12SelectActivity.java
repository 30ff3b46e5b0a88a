/*
 * Lets the user pick one coupon for a given purchase amount and product period, and reports the
 * choice through a static OnCouponSelectListener. onCreate reads the activity id, any previously
 * chosen coupon, the amount (as a string) and the period from the intent. Each load passes the
 * response through sort, which greys out unusable coupons and moves them last, and then through
 * setData, which builds the adapter and marks the earlier choice. A tap is checked against the
 * greyed state and the coupon's max amount, toggles the selection and closes the screen. finish
 * tells the listener whether a coupon was chosen; the opt-out button clears every selection first.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.adapter.GHCoupons12SelectAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.impl.OnCouponSelectListener;
import com.aldator.utils.PromptManager;

import app.api.TradeApi;
import app.network.TypedCallback;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GHCoupons12SelectActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

	private String mActivitiesId;
	private EXRecyclerView_ mRecyclerView;
	private GHCouponsInfo mCouponsInfo;
	private GHCouponsInfo mSelectCouponsInfo;
	private GHCoupons12SelectAdapter mGHCouponsAdapter;

	private String mBuyMoney;
	private int productPeriod;
	/**
	 * -1 means nothing is selected. It is seeded from the incoming coupon, so a tap on that same
	 * row toggles it rather than reselecting it.
	 */
	private int mSelectedPos = -1;
	private long mClickTime = -1;
	/**
	 * Static, so it is shared by every instance; callers set it with setOnCouponSelectListener
	 * before invoke, or nothing is notified.
	 */
	private static OnCouponSelectListener couponSelectlistener;

	/**
	 * For "RS" coupons the minimum amount is the first run of digits in coupon_desc; for example,
	 * a description containing 500 gives 500, and one with no digits gives 0. A run beyond int
	 * range throws NumberFormatException, which sort catches.
	 */
	private int getRSMinMoney(GHCouponsInfo bean) {
		return Integer.valueOf(getNumbers(bean.getCoupon_desc()));
	}

	/**
	 * Marks the wallet whose couponId equals the earlier choice. It must run before the adapter is
	 * built, so the first draw already shows the mark.
	 */
	private void initCouponsList(List<GHCouponsInfo> wallets) {

		if (mSelectCouponsInfo != null) {
			for (GHCouponsInfo bean : wallets) {
				if (bean.getCouponId().equals(mSelectCouponsInfo.getCouponId())) {
					bean.setSelected(true, mSelectCouponsInfo.getSelectedPosition());
				}
			}
		}
	}

	/**
	 * The buy amount travels as a string and is later parsed with Long.parseLong in sort and
	 * processClickEvent.
	 */
	public static void invoke(Context context, String activitiesId, GHCouponsInfo selectCouponsInfo, String mBuyMoney, int productPeriod) {
		Intent intent = new Intent(context,
				GHCoupons12SelectActivity.class);
		intent.putExtra("activitiesId", activitiesId);
		intent.putExtra("couponsInfo", selectCouponsInfo);
		intent.putExtra("buy_money", mBuyMoney);
		intent.putExtra("productPeriod", productPeriod);
		context.startActivity(intent);
	}

	/**
	 * Matches the period as a whole number in the requirement text. For example, period 6 matches "3,6,12".
	 */
	private boolean isCanUseCoupon(GHCouponsInfo mGHCouponsInfo) {
		return mGHCouponsInfo.requiresPeriod(String.valueOf(productPeriod));
	}

	/**
	 * Side effect: points mSelectCouponsInfo at the first selected item. When nothing is selected
	 * it returns false and leaves the field as it was.
	 */
	private boolean isSelectedCoupon() {
		if (mGHCouponsAdapter != null) {
			List<GHCouponsInfo> data = mGHCouponsAdapter.getData();
			for (GHCouponsInfo item : data) {
				if (item.isSelected()) {
					mSelectCouponsInfo = item;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ghcoupons_select_list);
		mBuyMoney = getIntent().getExtras().getString("buy_money");
		mActivitiesId = getIntent().getExtras().getString("activitiesId");
		productPeriod = getIntent().getExtras().getInt("productPeriod");
		// Read with get() and cast, because invoke may have stored null for this key.
		mSelectCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
		if (mSelectCouponsInfo != null) {
			mSelectedPos = mSelectCouponsInfo.getSelectedPosition();
		}
		super.onCreate(savedInstanceState);
		setTitle("选择福利券");
		initSubViews(false);

		findViewById(R.id.about_include).setBackgroundColor(Color.parseColor("#FF6074"));
	}

	/**
	 * Refresh and load-more both call this with identical request arguments; only
	 * isAlwaysShowLoading differs, and it decides how an empty result or a failure is shown.
	 */
	private void loadContent(final boolean isAlwaysShowLoading) {
		TradeApi.getGuihuaCoupons(mActivitiesId,1 ,new TypedCallback<GHCouponsInfo>() {

			@Override
			public void onSuccess(int code, GHCouponsInfo info) {
				ViewUtils.dismissOverlay(GHCoupons12SelectActivity.this);
				mCouponsInfo = info;
				// The loading overlay has already been dismissed, so a load-more that returns
				// nothing keeps the current list, while a refresh shows the no-data view.
				if (info == null || info.getWallets() == null) {
					if (isAlwaysShowLoading) {
						showNoData();
					}
					return;
				}
				sort(info.getWallets());
				setData(info,isAlwaysShowLoading);
			}

			@Override
			public void onFailure(int code, ErrorInfo error) {
				// A failed load-more with a list on screen only ends the pull and shows a toast;
				// otherwise the no-network overlay covers the list.
				if (!isAlwaysShowLoading && mGHCouponsAdapter != null) {
					mRecyclerView.onRefreshComplete(isAlwaysShowLoading, true);
					PromptManager.showAppToast(getApplicationContext(), getString(R.string.prompt_check_network));
					return;
				}
				ViewUtils.showOverlayOnLayout(GHCoupons12SelectActivity.this, findViewById(R.id.recyclerView), R.drawable.no_network, R.string.prompt_check_network);
			}
		});

	}

	/**
	 * A coupon is greyed when the amount is below its threshold or the period does not match. For
	 * example, amount "1000" against fulfill_amount 2000 is greyed. Collections.sort is stable, so
	 * each group keeps the server's order. If parsing or a missing field throws, the exception is
	 * swallowed: items already visited keep their new flags, and the list is not reordered.
	 */
	private void sort(List<GHCouponsInfo> wallets) {
		try {
			long buyMoney = Long.parseLong(mBuyMoney);
			for (GHCouponsInfo item : wallets) {
				boolean lessThanFalse;
				if (item.kind.name.equals("RS")) {
					lessThanFalse = (buyMoney < getRSMinMoney(item));
				} else {
					lessThanFalse = (buyMoney < item.kind.regulation.usage_requirement_dict.fulfill_amount);
				}

				if (lessThanFalse) {
					item.setShowGray(true);
					continue;
				}
				if (!isCanUseCoupon(item)) {
					item.setShowGray(true);
					continue;
				}
				item.setShowGray(false);
			}
			Collections.sort(wallets, new Comparator<GHCouponsInfo>() {
				@Override
				public int compare(GHCouponsInfo o1, GHCouponsInfo o2) {
					boolean isShowGray1 = o1.isShowGray();
					boolean isShowGray2 = o2.isShowGray();
					if (isShowGray1 && !isShowGray2) {
						return 1;
					} else if (!isShowGray1 && isShowGray2) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	public void init() {
		mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
		// Only pull-from-end is enabled, so the gesture triggers onLoadMore.
		mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
		mRecyclerView.setOnRefreshListener(this);
		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				processClickEvent(adapter, view, position);
			}
		});

		// The toolbar's "finish" view is reused as the opt-out button; its click lands in
		// onClick's R.id.finish branch.
		TextView mTvTips = (TextView) findViewById(R.id.finish);
		mTvTips.setText("不使用");
		mTvTips.setVisibility(View.VISIBLE);
		mTvTips.setOnClickListener(this);
		ViewUtils.showOverlayOnLayout(this, mRecyclerView, R.drawable.anim_loading,R.string.loading);
	}

	private void processClickEvent(BaseQuickAdapter adapter, View view, int position) {
		try {
			View tvCouponName = view.findViewById(R.id.tv_coupon_name);

			// the list has a header row, so adapter positions are shifted by one
			int selectedPos = position - 1;
			GHCouponsInfo mGHCouponsInfo = (GHCouponsInfo) adapter
					.getItem(selectedPos);
			// A row whose name view is in the selected state is treated as blocked. The toast
			// gives a period mismatch when isSupportProduct is false, and otherwise the threshold,
			// with fulfill_amount truncated to int.
			if (tvCouponName != null && tvCouponName.isSelected()) {
				if (!mGHCouponsInfo.isSupportProduct()) {
					PromptManager.showAppToast(getApplicationContext(), "选择的福利券和产品期限不符");
				} else {
					String text = String.format("持有金额不足%d元", (int)mGHCouponsInfo.kind.regulation.usage_requirement_dict.fulfill_amount);
					PromptManager.showAppToast(getApplicationContext(), text);
				}
				return;
			}

			// A max_amount of 0 means no cap. For example, amount 60000 against max 50000 shows
			// the toast and leaves the selection unchanged.
			if (Long.parseLong(mBuyMoney) > mGHCouponsInfo.getMax_amount() && mGHCouponsInfo.getMax_amount() != 0) {
				PromptManager.showAppToast(getApplicationContext(), "出借金额超过了" + mGHCouponsInfo.getMax_amount() + "元");
				return;
			}

			// After the toggle, the screen closes only if some item is still selected, so a tap
			// that deselects the current row keeps the list open.
			notifySelectItem(selectedPos);
			if (isSelectedCoupon()) {
				finish();
			}
			mClickTime = System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadDataFromLocal(boolean isAlwaysShowLoading) {
	}

	@Override
	public void loadDataFromRemote(boolean isAlwaysShowLoading) {
		loadContent(isAlwaysShowLoading);

	}

	/**
	 * A tap on the same position flips that item. Any other position clears every item and selects
	 * just that one, so at most one item is selected after a change here.
	 */
	private void notifySelectItem(int position) {
		if (mGHCouponsAdapter == null) {
			return;
		}
		List<GHCouponsInfo> data = mGHCouponsAdapter.getData();

		if (mSelectedPos == position) {
			data.get(position)
					.setSelected(!data.get(position).isSelected(), position);
		} else {
			for (GHCouponsInfo item : data) {
				item.setSelected(false, position);
			}
			data.get(position).setSelected(true, position);
		}
		mGHCouponsAdapter.notifyDataSetChanged();
		mSelectedPos = position;
	}

	/**
	 * The first load builds the adapter and applies the earlier choice, and shows no-data for an
	 * empty list. Later loads hand the new list to the existing adapter.
	 */
	private void setData(GHCouponsInfo couponsInfo, boolean isAlwaysShowLoading) {
		if (mGHCouponsAdapter == null) {
			if (couponsInfo.getWallets() == null
					|| couponsInfo.getWallets().size()<=0) {
				showNoData();
				return;
			}
			initCouponsList(couponsInfo.getWallets());
			mGHCouponsAdapter = new GHCoupons12SelectAdapter(couponsInfo.getWallets(), mBuyMoney, productPeriod,1001);
			mRecyclerView.setAdapter(mGHCouponsAdapter);
		}else{
			// Every answer is the whole list, so it replaces the shown one rather than adding to it.
			mGHCouponsAdapter.notifyDataSetChanged(couponsInfo.getWallets(), true);
		}
		// More pages are assumed only when the count is a multiple of 20; for example, 20 items
		// allow load-more and 13 do not.
		mRecyclerView.onRefreshComplete(isAlwaysShowLoading,
				mGHCouponsAdapter.getItemCount() % 20 == 0);
		// A short list gets a footer whose link opens the history screen with this response.
		if(couponsInfo.getWallets().size() < 20){
			mRecyclerView.hideFooter();
			View footer = View.inflate(GHCoupons12SelectActivity.this,
					R.layout.gh_layout_flows_list_hasdata_footer, null);
			TextView tv_coupons_history = (TextView)footer.findViewById(R.id.tv_coupons_history);
			tv_coupons_history.setOnClickListener(this);
			tv_coupons_history.setText("查看历史福利券");
			mRecyclerView.addFootView(footer);
			mRecyclerView.hideFooter();
		}
		ViewUtils.dismissOverlay(GHCoupons12SelectActivity.this);

	}

	public static void setOnCouponSelectListener(OnCouponSelectListener listener) {
		couponSelectlistener = listener;
	}

	private void showNoData() {
		findViewById(R.id.ll_nodata_container).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_nodata_container).setOnClickListener(this);
		findViewById(R.id.tv_coupons_history).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_coupons_history:
			RouteNavigator.openMonthlyCoupon(mCouponsInfo);
			break;
		case R.id.finish:
			if (mGHCouponsAdapter != null) {
				List<GHCouponsInfo> data = mGHCouponsAdapter.getData();
				for (GHCouponsInfo item : data) {
					// Clearing every selection, and nulling mSelectCouponsInfo below, makes finish
					// take the not-selected branch even before the list has loaded.
					item.setSelected(false, R.id.position);
				}
			}
			mSelectCouponsInfo = null;
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isOpenGenstureLock() {
		return true;
	}

	/**
	 * Returns the first run of digits as a string, or "0" when there is none; for example, a text
	 * containing 100 and then 10 yields "100".
	 */
	public String getNumbers(String content) {
		Pattern p = Pattern.compile("\\d+");
		Matcher m = p.matcher(content);
		if (m.find()) {
			return m.group(0);
		}
		return "0";
	}

	/**
	 * Every exit that goes through finish() notifies the listener, including the automatic close
	 * after a choice. Before the list has loaded, the coupon passed in is reported.
	 */
	@Override
	public void finish() {
		// isSelectedCoupon runs first and updates mSelectCouponsInfo, so once the list has loaded
		// the listener receives the item selected in the list rather than the one passed in.
		if (isSelectedCoupon() || (mGHCouponsAdapter == null && mSelectCouponsInfo != null)) {
			if (couponSelectlistener != null) {
				couponSelectlistener.onCouponSelected(mSelectCouponsInfo);
			}
		} else {
			if (couponSelectlistener != null) {
				couponSelectlistener.onCouponNoSelected();
			}
		}
		super.finish();
	}

	@Override
	public void onLoadMore() {
		loadDataFromRemote(false);
	}

	@Override
	public void onRefresh() {
		loadDataFromRemote(true);
	}
}
