/*
 * Loads the weekly summary of a 52-week fund plan and records share actions for analytics.
 * loadFun52SummaryInfo builds the request parameters, shows the loading state, then subscribes to
 * the summary call and passes the unwrapped result to the view. The subscription is handed to
 * addDisposable so the base presenter holds it. shareEventStatistics only sends an analytics event
 * and changes no presenter state.
 */
package app.fund.presenter;


import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.Fund52SummaryBean;
import com.aldator.talicaiclient.presenter.fund.Fund52FinishWeekContract;

import java.util.Map;

import javax.inject.Inject;
import app.core.analytics.Analytics;

public class Fund52FinishWeekPresenter extends RxPresenter<Fund52FinishWeekContract.View>
        implements Fund52FinishWeekContract.Presenter {

    @Inject
    public Fund52FinishWeekPresenter() {
    }

    @Override
    public void loadFun52SummaryInfo(int planId) {
        Map<String, Object> params = getPageParams(-1);
        // A planId of zero or below sends no plan_id, so the request carries only the page
        // parameters built with -1.
        if(planId > 0){
            params.put("plan_id", planId);
        }
        view.showLoading();
        addDisposable(apiClient.fundApi().getFund52Summary(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Fund52SummaryBean>(view){
                    @Override
                    public void onNext(Fund52SummaryBean fund52SummaryBean) {
                        view.setFun52SummaryData(fund52SummaryBean);
                    }
                }));
    }

    @Override
    public void shareEventStatistics(int tagId, String tag, String typePlatform) {
        // The arguments after the event name alternate key and value; tagId is sent as text and
        // the category value is fixed.
        Analytics.track("Share", "type_share", tag, "platform_share",
                typePlatform, "target_id_shared", String.valueOf(tagId), "category", "图片");
    }
}
