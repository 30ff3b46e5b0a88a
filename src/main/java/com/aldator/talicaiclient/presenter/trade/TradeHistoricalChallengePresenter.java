/*
 * Loads the past challenge rounds for one product code and hands the rounds list from the
 * unwrapped RoundBean to the view. The request is registered with addSubscribe, so it is tracked
 * with the presenter's other subscriptions, and failures go to ErrorHandlingSubscriber's base
 * handling.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.RoundBean;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class TradeHistoricalChallengePresenter extends BasePresenterImpl<TradeHistoricalChallengeContract.View>
        implements TradeHistoricalChallengeContract.Presenter {

    @Inject
    public TradeHistoricalChallengePresenter() {

    }

    @Override
    public void loadHistoryChallengeData(String productCode) {
        addSubscribe(apiManager.getTradeService().getRounds(productCode)
                .compose(RxTransformers.<RoundBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {


                    @Override
                    public void onNext(Object response) {
                        // The response arrives untyped and is cast to RoundBean, so the service
                        // must emit that type.
                        showRounds((RoundBean) response);
                    }

                    public void showRounds(RoundBean response) {
                        // Only the rounds list is passed on; the view receives whatever the
                        // response holds, including an empty list.
                        view.setRoundData(response.getRounds());
                    }
                }));
    }

}
