/*
 * Adds a coupon-selection row to the pay screen of a savings product, on top of PayNewImpl.
 * getAddShowItem inflates the row, registers this object as the coupon screen's static listener
 * and starts an asynchronous coupon fetch, whose result sets whether coupons exist, their count
 * and the lowest fulfill amount. Taps on the row check the entered amount against that minimum.
 * Callbacks from the coupon screen update the row text and the selected state. The row's TextViews
 * are assigned only in getAddShowItem, so the callbacks and reSetCoupon expect it to have run
 * first.
 */
package com.aldator.listener;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.impl.PayNewImpl;
import com.lanbelio.guihua.webservice.apibean.HoarderProductBean;
import com.lanbelio.guihua.webservice.apibean.ProductBaseBean;
import com.lanbelio.guihua.webservice.apibean.XinMiOrderBean;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.network.GHProductInfo;
import com.aldator.impl.OnCouponSelectListener;
import com.aldator.network.ResponseCallback;
import com.aldator.client.GHCouponsSelectActivity;
import com.aldator.talicaiclient_.R;
import app.api.TradeApi;
import app.util2.LinkRouter;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

public class GHPayNewCallback extends PayNewImpl implements View.OnClickListener, OnCouponSelectListener {

	TextView tv_use_coupon_content;

	/**
	 * %d takes the coupon count; both the fetch handler and reSetCoupon format it.
	 */
	String coupon_desc = "有%d张可用攒钱券";

	private TextView tv_use_coupon;

	/**
	 * Starts true, so a tap made before the fetch returns is not told that there are no coupons.
	 */
	private boolean isHasCoupon = true;

	HoarderProductBean productBaseBean;

	/**
	 * Stays 0 until a fetch succeeds with coupons, so before then any entered amount passes the
	 * check in onClick.
	 */
	private int startMoney;

	private boolean isSelectCoupon = false;

	private int couponsNum;

	private String helpUrl;

	private GHCouponsInfo mSelectCouponsInfo;

	public GHPayNewCallback(ProductBaseBean helper, String helpUrl) {
		// The cast requires a HoarderProductBean here; any other ProductBaseBean throws
		// ClassCastException.
		productBaseBean = (HoarderProductBean) helper;
		this.helpUrl = helpUrl;
	}

	@Override
	public HoarderProductBean getHoarderProductBean() {
		return productBaseBean;
	}

	@Override
	public String getHelpUrl() {
		return helpUrl;
	}

	@Override
	public ArrayList<View> getAddShowItem(Context context) {
		ArrayList<View> list = new ArrayList<View>();
		View view = View.inflate(context, R.layout.gh_layout_coupon_select_btn, null);
		tv_use_coupon_content = (TextView) view.findViewById(R.id.tv_use_coupon_content);
		tv_use_coupon = (TextView) view.findViewById(R.id.tv_use_coupon);
		// The listener slot is static, so only the most recently built row receives selection
		// callbacks.
		GHCouponsSelectActivity.setOnCouponSelectListener(this);
		view.setOnClickListener(this);
		list.add(view);
		// Runs after the TextViews are found, because the success handler writes into
		// tv_use_coupon_content.
		loadContent();
		return list;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Only shows prompts. With coupons available and none selected, it rejects an empty amount
		// or one below startMoney; in every other case with coupons it does nothing.
		if (isHasCoupon) {
			if (!isSelectCoupon) {
				if (TextUtils.isEmpty(getBuyMoney())) {
					PromptManager.showAppToast(v.getContext(), "请输入购买金额");
				} else if (Long.parseLong(getBuyMoney()) < startMoney) {
					PromptManager.showAppToast(v.getContext(), "金额大于" + startMoney + "才能使用攒钱券哟");
				}
			}
		} else {
			PromptManager.showAppToast(v.getContext(), "暂时没有可用的攒钱券");
		}

	}

	private void loadContent() {
		TradeApi.getGuihuaCoupons(TradeApi.CHANNEL_1000, 1, new ResponseCallback<GHCouponsInfo>() {

			@Override
			public void onSuccess(int statu, GHCouponsInfo t) {
				// A missing or empty wallet list marks no coupons and leaves the row text
				// unchanged; onError below changes no state.
				if (t.getWallets() == null || t.getWallets().size() == 0) {
					isHasCoupon = false;
				} else {
					// This cast additionally needs the product to be a
					// GHProductInfo.GHHoarderProductBean.
					if (!((GHProductInfo.GHHoarderProductBean) productBaseBean).isUse_coupon()) {
						isHasCoupon = false;
					} else {
						isHasCoupon = true;
						couponsNum = t.getWallets().size();
						setContentByDefaultColor(String.format(coupon_desc, couponsNum));
						// Reached only with a non-empty list, which getMinMoney needs for its
						// get(0).
						startMoney = getMinMoney(t.getWallets());
					}
				}
			}

			@Override
			public void onError(int statu, ErrorInfo errorInfo) {
			}
		});
	}

	@Override
	public void lessCouponFulfillAmount() {
		reSetCoupon();
	};

	// Smallest fulfill amount among the given coupons
	private int getMinMoney(List<GHCouponsInfo> t) {
		// Starts from the first coupon and keeps the smaller value. Fulfill amounts 100.0, 50.5
		// and 200.0 leave 50.5, which the int cast truncates to 50.
		double amount = t.get(0).kind.regulation.usage_requirement_dict.fulfill_amount;
		for (GHCouponsInfo info : t) {
			amount = amount >= info.kind.regulation.usage_requirement_dict.fulfill_amount ? info.kind.regulation.usage_requirement_dict.fulfill_amount : amount;
		}
		return (int) amount;
	}

	@Override
	public boolean payNewCallBack(Context context, XinMiOrderBean xinMiOrder) {
		// Returns true without doing anything with the order.
		return true;
	}

	@Override
	public void onCouponSelected(GHCouponsInfo info) {
		// The darker gray marks a chosen coupon, in contrast to the light default color set by
		// setContentByDefaultColor.
		tv_use_coupon_content.setText("￥" + info.getDeductQuota());
		tv_use_coupon_content.setTextColor(Color.parseColor("#6A6A6A"));
		mSelectCouponsInfo = info;
		isSelectCoupon = true;
	}

	@Override
	public void onCouponNoSelected() {
		reSetCoupon();
	}

	private void reSetCoupon() {
		// couponsNum is still 0 when no fetch has succeeded with coupons.
		if (couponsNum == 0) {
			setContentByDefaultColor("暂无可用攒钱券");
		} else
			setContentByDefaultColor(String.format(coupon_desc, couponsNum));
		isSelectCoupon = false;
		// Also clears the coupon held by the base class, so no discount stays applied.
		setDefalutCouponBean(null);
	}

	@Override
	public boolean isShowCoupon() {
		return super.isShowCoupon();
	}

	@Override
	public boolean isValidate() {
		return super.isValidate();
	}

	private void setContentByDefaultColor(String content) {
		tv_use_coupon_content.setText(content);
		tv_use_coupon_content.setTextColor(Color.parseColor("#ebebeb"));
	}

	@Override
	public boolean clickTitleRight(String title, String url) {
		LinkRouter.openUri(url, GHHelper.getScreenHelper().currentActivity());
		return true;
	}

}
