/*
 * Presenter for a plan-amount screen. It listens on the event bus for number selections and
 * fetches bank cards and plan amount data, passing each result straight to the view. Each request
 * is built from apiClient's fund service, composed with a shared RxTransformers step, and
 * subscribed with an ErrorHandlingSubscriber bound to the view. The subscription is then
 * registered through addSubscribe.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.Fund52PlanAmountBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.SelectNumBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class Fund52AmountLimitPresenter extends BasePresenterImpl<Fund52AmountLimitContract.View>
    implements Fund52AmountLimitContract.Presenter {
    @Inject
    public Fund52AmountLimitPresenter() {

    }

    @Override
    public void registerEvent() {
        // Each SelectNumBean posted on the bus is forwarded unchanged to view.setOtherAmount.
        addRxBusSubscribe(SelectNumBean.class, new Consumer<SelectNumBean>() {
            @Override
            public void accept(@NonNull SelectNumBean selectNumBean) throws Exception {
                setOtherAmount(selectNumBean);
            }

            private void setOtherAmount(@NonNull SelectNumBean selectNumBean) {
                view.setOtherAmount(selectNumBean);
            }
        });
    }

    @Override
    public void getBankCardList(final boolean isFirst) {
        // Requests bank cards with the fixed argument 1. isFirst is never sent to the server; it
        // is carried unchanged to view.initFundCards alongside the fund list.
        addSubscribe(apiClient.getFundService()
            .getBankCards(1)
            .compose(RxTransformers.applySchedulersAndUnwrapResponse())
            .subscribeWith(new ErrorHandlingSubscriber<FundBankCardBean>(view) {

                @Override public void onNext(FundBankCardBean data) {
                    showBankCards(data);
                }

                // completion is deliberately ignored here; errors go to the shared handler
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable t) {
                    super.onError(t);
                }

                // Only the funds list from the response reaches the view, not the whole bean.
                private void showBankCards(FundBankCardBean fundBankCardBean) {
                    view.initFundCards(fundBankCardBean.getFunds(), isFirst);
                }
            }));
    }

    public void loadPlanAmounts(int plan_id) {
        // plan_id is sent as its decimal string, so 7 becomes "7". Unlike the bank card request, a
        // successful response first closes the view's loading state and then sets the page data.
        addSubscribe(apiClient.getFundService()
            .getPlanAmountsInfo(plan_id + "")
            .compose(RxTransformers.applySchedulersAndUnwrapResponse())
            .subscribeWith(new ErrorHandlingSubscriber<Fund52PlanAmountBean>(view) {

                @Override public void onNext(Fund52PlanAmountBean data) {
                    showPlanAmount(data);
                }

                private void showPlanAmount(Fund52PlanAmountBean data) {
                    view.closeLoading();
                    view.setPageData(data);
                }
            }));
    }
}
