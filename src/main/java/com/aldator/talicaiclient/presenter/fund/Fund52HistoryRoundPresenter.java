/*
 * Fetches every 52-week challenge round from the fund service and shows the rounds in the view.
 * loadHistoryRoundData runs the request through RxTransformers' scheduler-and-unwrap step and
 * registers it with addSubscribe. ErrorHandlingSubscriber, built with the view, handles failures,
 * and onNext passes the list on unchanged.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class Fund52HistoryRoundPresenter extends BasePresenterImpl<Fund52HistoryRoundContract.View> implements Fund52HistoryRoundContract.Presenter {

    @Inject
    public Fund52HistoryRoundPresenter() {
    }

    @Override
    public void loadHistoryRoundData() {
        // The subscription returned by subscribeWith is handed to addSubscribe from
        // BasePresenterImpl; nothing here shows or closes a loading indicator.
        addSubscribe(ApiClient.getFundService().getFund52ChallengeAll()
                .compose(RxTransformers.<List<Fund52TradeBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<Fund52TradeBean>>(view) {
                    @Override
                    public void onNext(List<Fund52TradeBean> fund52TradeBeen) {
                        onRoundsLoaded(fund52TradeBeen);
                    }

                    public void onRoundsLoaded(List<Fund52TradeBean> fund52TradeBeen) {
                        view.setHistoryRoundData(fund52TradeBeen);
                    }
                }));

    }
}
