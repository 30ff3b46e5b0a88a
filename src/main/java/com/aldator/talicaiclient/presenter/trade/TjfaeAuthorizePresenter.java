/*
 * Asks the trade API for a purchase URL for one product, identified by its id, after showing
 * loading. It then sends the view to that URL, and failures go to ErrorHandlingSubscriber.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class TjfaeAuthorizePresenter extends BasePresenterImpl<TjfaeAuthorizeContract.View> implements TjfaeAuthorizeContract.Presenter {

	@Inject
	public TjfaeAuthorizePresenter() {
	}

	@Override
	public void getTjfaeProduct(String productId) {
		view.showLoading();
		// productId is passed to the API unchanged; it is not checked for null or empty values
		// here.
		addSubscribe(remoteDataSource.getTradeApiService().getTjfaeProductBuyUrl(productId)
				.compose(RxTransformers.<TjfaeVerifyInfo>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<TjfaeVerifyInfo>(view) {
					@Override
					public void onNext(TjfaeVerifyInfo value) {
						openProductPage(value);
					}

					private void openProductPage(TjfaeVerifyInfo data) {
						// Only the URL from the response is used; other fields of TjfaeVerifyInfo
						// are ignored.
						view.gotoTjfaePage(data.getUrl());
					}
				}));
	}
}
