/*
 * Presenter for a finished-week summary screen. It fetches summary data with an optional plan id,
 * shows loading first, and passes the result to the view. It also reports share actions to
 * Analytics as a single "Share" event.
 */
package com.aldator.talicaiclient.presenter.fund;

import app.core.analytics.Analytics;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.Fund52SummaryBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;

public class Fund52FinishWeekPresenter extends BasePresenterImpl<Fund52FinishWeekContract.View>
    implements Fund52FinishWeekContract.Presenter {
    @Inject
    public Fund52FinishWeekPresenter() {

    }

    @Override
    public void loadFun52SummaryInfo(int plan_id) {
        Map<String, Object> params = createPageParams(-1);
        // Only a positive plan_id is added. A value of 0 or a negative id leaves the parameters
        // exactly as createPageParams(-1) built them.
        if (plan_id > 0) {
            params.put("plan_id", plan_id);
        }
        // Loading is shown before the request is subscribed, so the view is already in its loading
        // state while the call is in flight.
        view.showLoading();
        addSubscribe(apiClient.getFundService()
            .getFund52Summary(params)
            .compose(RxTransformers.applySchedulersAndUnwrapResponse())
            .subscribeWith(new ErrorHandlingSubscriber<Fund52SummaryBean>(view) {

                @Override public void onNext(Fund52SummaryBean data) {
                    showSummary(data);
                }

                private void showSummary(Fund52SummaryBean data) {
                    view.setFun52SummaryData(data);
                }
            }));
    }

    @Override
    public void shareEventStatistics(int id, String type, String mediaPlatform) {
        // Properties go in as alternating key and value entries. The id is sent as a string, so 42
        // becomes "42", and the category is a fixed value.
        Analytics.track("Share",
            new Object[] {
                "type_share", type,
                "platform_share", mediaPlatform,
                "target_id_shared", String.valueOf(id),
                "category", "\u56fe\u7247"
            });
    }
}
