/*
 * Fetches the order list for one activity and round from the trade API and gives it to the view,
 * showing the exception message if the request fails. Paging and filter options travel in a
 * parameter map, while activity and round are also passed directly to getRoundOrderList.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RoundTradingRecordPresenter extends BasePresenterImpl<RoundTradingRecordContract.View> implements RoundTradingRecordContract.Presenter{

	@Inject
	public RoundTradingRecordPresenter() {
	}

	@Override
	public void loadUnexpiredRecord(int start, int limit, String activity, boolean due, int round) {
		Map<String, Object> params = new HashMap<>();
		params.put("start", start);
		params.put("limit", limit);
		// The boolean becomes a number; for example, due=true sends only_due=1 and due=false sends
		// only_due=0.
		params.put("only_due", due ? 1 : 0);
		// A null or empty activity leaves "activity_id" out of the map, but activity is still
		// passed as its own argument to the call below.
		if (!TextUtils.isEmpty(activity)){
			params.put("activity_id", activity);
		}

		addSubscribe(remoteDataSource.getTradeApiService().getRoundOrderList(activity, round, params)
				.compose(RxTransformers.<List<OrderBean>>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<List<OrderBean>>(view) {
					@Override
					public void onNext(List<OrderBean> value) {
						showRecords(value);
					}

					private void showRecords(List<OrderBean> data) {
						// The list reaches the view unchecked, so an empty or null result is also
						// passed on, unlike in ReinvestOrdersPresenter.
						view.setData(data);
						com.orhanobut.logger.Logger.i("cccc");
					}

					@Override
					public void onError(ApiException exception) {
						view.showErrorMsg(exception.getMessage());
					}
				}));
	}
}
