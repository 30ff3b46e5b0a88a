/*
 * Drives the assets screen. It loads a product list and an asset summary for display, and it
 * fetches recharge or withdraw URLs that the view then opens. Each of the four methods sends one
 * trade API request, unwraps the response with the RxTransformers schedulers and hands the result
 * to a single view method, with failures going through ErrorHandlingSubscriber. Only recharge and
 * withdraw show loading first; the two data loads do not.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TjfaeAssetsInfo;
import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class TjfaeAssetsPresenter extends BasePresenterImpl<TjfaeAssetsContract.View> implements TjfaeAssetsContract.Presenter{

	@Inject
	public TjfaeAssetsPresenter() {
	}

	@Override
	public void getProductsList() {
		// The product list is always requested with TradeService.ACTIVITY_1002 and the fixed
		// "tj" argument.
		addSubscribe(remoteDataSource.getTradeApiService().getProductsList(TradeService.ACTIVITY_1002, "tj")
				.compose(RxTransformers.<NewProductsBean>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<NewProductsBean>(view) {
					@Override
					public void onNext(NewProductsBean value) {
						showProducts(value);
					}

					private void showProducts(NewProductsBean data) {
						// The product bean goes to the view whole, with no null or empty check
						// here.
						view.setData(data);
					}
				}));
	}

	@Override
	public void getAssets() {
		addSubscribe(remoteDataSource.getTradeApiService().getTjfaeAssets()
				.compose(RxTransformers.<TjfaeAssetsInfo>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<TjfaeAssetsInfo>(view) {
					@Override
					public void onNext(TjfaeAssetsInfo value) {
						showAssets(value);
					}

					private void showAssets(TjfaeAssetsInfo data) {
						// The asset info goes to setAssetsData unchanged, with no check for
						// missing fields.
						view.setAssetsData(data);
					}
				}));
	}

	@Override
	public void tjfaeRecharge() {
		// Loading is shown before the request because the result navigates away instead of filling
		// the screen.
		view.showLoading();
		addSubscribe(remoteDataSource.getTradeApiService().getTjfaeRechargeUrl()
				.compose(RxTransformers.<TjfaeVerifyInfo>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<TjfaeVerifyInfo>(view) {
					@Override
					public void onNext(TjfaeVerifyInfo value) {
						openTjfaePage(value);
					}

					private void openTjfaePage(TjfaeVerifyInfo data) {
						// The view opens the URL from the response; recharge and withdraw differ
						// only in which endpoint supplies it.
						view.gotoTjfaePage(data.getUrl());
					}
				}));
	}

	@Override
	public void tjfaeWithdraw() {
		// Same flow as tjfaeRecharge, using the withdraw endpoint.
		view.showLoading();
		addSubscribe(remoteDataSource.getTradeApiService().getTjfaeWithdrawUrl()
				.compose(RxTransformers.<TjfaeVerifyInfo>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<TjfaeVerifyInfo>(view) {
					@Override
					public void onNext(TjfaeVerifyInfo value) {
						openTjfaePage(value);
					}

					private void openTjfaePage(TjfaeVerifyInfo data) {
						view.gotoTjfaePage(data.getUrl());
					}
				}));
	}
}
