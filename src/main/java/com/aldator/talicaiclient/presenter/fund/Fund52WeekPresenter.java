/*
 * Backs the 52-week plan screen with three fund-service calls: weekly trade data for a plan, the
 * plan's details, and stopping the plan. Each request goes through RxTransformers, is registered
 * with addSubscribe and reports failures through an ErrorHandlingSubscriber bound to the view.
 * Results go straight to a view setter.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;

public class Fund52WeekPresenter extends BasePresenterImpl<Fund52WeekContract.View> implements Fund52WeekContract.Presenter {


    @Inject
    public Fund52WeekPresenter() {
    }

    @Override
    public void loadFun52WeekData(int plan_id) {
        Map<String, Object> params = createPageParams(-1);
        // plan_id is sent only when positive, so loadFun52WeekData(0) or a negative id requests
        // the data without one.
        if (plan_id > 0) params.put("plan_id", plan_id);
        addSubscribe(ApiClient.getFundService().getFund52TradeInfo(params)
                .compose(RxTransformers.<Fund52TradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Fund52TradeBean>(view) {
                    @Override
                    public void onNext(Fund52TradeBean fund52TradeBeen) {
                        onTradeDataLoaded(fund52TradeBeen);
                    }

                    public void onTradeDataLoaded(Fund52TradeBean fund52TradeBean) {
                        view.setFund52TradeData(fund52TradeBean);
                    }
                }));
    }

    @Override
    public void getPlanInfo(int planId) {
        // showLoading runs before the request; nothing in this presenter calls closeLoading.
        view.showLoading();
        addSubscribe(ApiClient.getFundService().getPlanInfo(planId)
                .compose(RxTransformers.<Fund52PlanLocalInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Fund52PlanLocalInfo>(view) {
                    @Override
                    public void onNext(Fund52PlanLocalInfo fund52PlanLocalInfo) {
                        onPlanInfoLoaded(fund52PlanLocalInfo);
                    }

                    public void onPlanInfoLoaded(Fund52PlanLocalInfo planInfo) {
                        view.setCurrentPlanData(planInfo);
                    }
                }));
    }

    @Override
    public void stopFund52Plan(int planId) {
        Map<String, Object> params = createPageParams(-1);
        // Same rule as the trade-data request: a non-positive planId sends the stop request
        // without plan_id.
        if (planId > 0) params.put("plan_id", planId);
        view.showLoading();
        // applyWithDefaultInstance(Object.class) replaces the unwrap transformer here. onNext
        // ignores the value it receives; only its arrival counts.
        addSubscribe(ApiClient.getFundService().stopFund52Plan(params)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object object) {
                        view.showErrorMsg("终止计划成功");
                        // After the success message, the stop menu is switched by passing true.
                        view.changStopMenuState(true);
                    }
                }));

    }
}
