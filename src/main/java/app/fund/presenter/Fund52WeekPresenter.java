/*
 * Presenter for the Fund52 week screen that makes three independent fund API calls: it fetches one
 * plan's details, loads trade data and stops a plan. Each call is unwrapped by RxTransformers and
 * subscribed with an ErrorHandlingObserver bound to the view. Each is then registered through
 * addDisposable, so the base presenter can dispose of it. Results go straight to the matching view
 * setters, and no state is kept between calls.
 */
package app.fund.presenter;

import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.presenter.fund.Fund52WeekContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.Map;

public class Fund52WeekPresenter extends RxPresenter<Fund52WeekContract.View> implements Fund52WeekContract.Presenter {
    @Override
    public void getPlanInfo(int planId) {
        view.showLoading();
        addDisposable(apiClient.getFundApi().getPlanInfo(planId)
                .compose(RxTransformers.<Fund52PlanLocalInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Fund52PlanLocalInfo>(view) {
                    @Override
                    public void onNext(Fund52PlanLocalInfo fund52PlanLocalInfo) {
                        view.setCurrentPlanData(fund52PlanLocalInfo);
                    }
                }));
    }

    @Override
    public void loadFun52WeekData(int planId) {
        Map<String, Object> params = getPageParams(-1);
        // plan_id is added only for a positive id; with zero or a negative id, the request carries
        // only the parameters that getPageParams(-1) built.
        if (planId > 0) {
            params.put("plan_id", planId);
        }
        addDisposable(apiClient.getFundApi().getFund52TradeInfo(params)
                .compose(RxTransformers.<Fund52TradeBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Fund52TradeBean>(view) {
                    @Override
                    public void onNext(Fund52TradeBean data) {
                        view.setFund52TradeData(data);
                    }
                }));
    }

    @Override
    public void stopFund52Plan(int planId) {
        Map<String, Object> params = getPageParams(-1);
        if (planId > 0) {
            params.put("plan_id", planId);
        }
        view.showLoading();
        addDisposable(apiClient.getFundApi().stopFund52Plan(params)
                .compose(RxTransformers.<Object>unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // Success is reported through showErrorMsg, and then the stop menu state
                        // is set with true.
                        view.showErrorMsg("终止计划成功");
                        view.changStopMenuState(true);
                    }
                }));
    }
}
