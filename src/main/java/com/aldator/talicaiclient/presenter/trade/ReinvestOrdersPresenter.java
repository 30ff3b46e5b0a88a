/*
 * Loads one page of orders, filtered by a reinvest flag, from the trade API and passes any
 * non-empty result to the view. It also reloads the page whenever a ReinvestEvent arrives on the
 * event bus. Each request is registered through addSubscribe, and failures go to
 * ErrorHandlingSubscriber, which is built with the view.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.ReinvestEvent;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReinvestOrdersPresenter extends BasePresenterImpl<ReinvestOrdersContract.V> implements ReinvestOrdersContract.P{

	@Inject
	public ReinvestOrdersPresenter() {
	}

	@Override
	public void registerEvent() {
		// Every posted ReinvestEvent triggers refreshPage; the event's own contents are never
		// read.
		addRxBusSubscribe(ReinvestEvent.class, new Consumer<ReinvestEvent>() {
			@Override
			public void accept(ReinvestEvent reinvestEvent) throws Exception {
				view.refreshPage();
			}
		});
	}

	@Override
	public void getOrders(int page, int canReinvest) {
		Map<String, Object> params = createPageParams(page);
		// canReinvest is sent as given under "reinvestable", added to the paging parameters that
		// createPageParams builds from page.
		params.put("reinvestable", canReinvest);

		addSubscribe(remoteDataSource.getTradeApiService().getCanReinvestOrders(params)
				.compose(RxTransformers.<List<OrderBean>>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<List<OrderBean>>(view) {
					@Override
					public void onNext(List<OrderBean> value) {
						showOrders(value);
					}

					private void showOrders(List<OrderBean> data) {
						// A null or empty page leaves the view's current rows untouched, so
						// setPageData is only called when there is at least one order.
						if (data != null && data.size() > 0){
							view.setPageData(data);
						}
					}
				}));
	}
}
