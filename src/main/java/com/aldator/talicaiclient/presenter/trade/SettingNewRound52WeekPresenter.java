/*
 * Creates or updates an investment plan for an activity and round through the trade API. Amounts
 * below 5200 are rejected locally, before any request is sent. Both methods show loading, send the
 * same three parameters and close the page on success. Only creation also posts a ChangePageType
 * event on RxBus, carrying the round number from the server's response.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.support.v4.util.ArrayMap;

import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class SettingNewRound52WeekPresenter extends BasePresenterImpl<SettingNewRound52WeekContract.View>
		implements SettingNewRound52WeekContract.Presenter{

	@Inject
	public SettingNewRound52WeekPresenter() {
	}

	@Override
	public void createTradePlan(String activityId, int roundNo, double amount) {
		// Checked before the loading indicator and the request: 5199.99 shows the error message
		// and returns, while 5200 goes on.
		if (amount < 5200){
			view.showErrorMsg("目标不得小于5200元噢");
			return;
		}
		view.showLoading();
		// Keys are the API field names; the amount is sent as a double under "total_amount".
		Map<String, Object> params = new ArrayMap<>();
		params.put("activity_id", activityId);
		params.put("round_no", roundNo);
		params.put("total_amount", amount);
		addSubscribe(remoteDataSource.getTradeApiService().createTradePlan(params)
				.compose(RxTransformers.<GHTradeRecordInfo.InvestPlan>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<GHTradeRecordInfo.InvestPlan>(view) {
					@Override
					public void onNext(GHTradeRecordInfo.InvestPlan value) {
						onPlanCreated(value);
					}

					private void onPlanCreated(GHTradeRecordInfo.InvestPlan data) {
						// The event carries the round number from the response, not the roundNo
						// argument, and it is posted before the page closes.
						RxBus.getInstance().post(new ChangePageType(data.getRoundNo()));
						view.finishPage();
					}
				}));
	}

	@Override
	public void updateTradePlan(String activityId, int roundNo, double amount) {
		// Same lower bound as createTradePlan, so both paths accept the same range of amounts only
		// while the two checks match.
		if (amount < 5200){
			view.showErrorMsg("目标不得小于5200元噢");
			return;
		}
		view.showLoading();
		// Same three parameters as createTradePlan, sent to the update endpoint.
		Map<String, Object> params = new ArrayMap<>();
		params.put("activity_id", activityId);
		params.put("round_no", roundNo);
		params.put("total_amount", amount);
		addSubscribe(remoteDataSource.getTradeApiService().updateTradePlan(params)
				.compose(RxTransformers.<GHTradeRecordInfo.InvestPlan>applySchedulersAndUnwrapResponse())
				.subscribeWith(new ErrorHandlingSubscriber<GHTradeRecordInfo.InvestPlan>(view) {
					@Override
					public void onNext(GHTradeRecordInfo.InvestPlan value) {
						onPlanUpdated(value);
					}

					private void onPlanUpdated(GHTradeRecordInfo.InvestPlan data) {
						// Updating posts no ChangePageType event; it only closes the page.
						view.finishPage();
					}
				}));
	}

}
