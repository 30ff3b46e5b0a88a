/*
 * Shows a loading indicator, fetches the user's bank cards through the accounts API, and passes
 * the fund card list to the view for selection.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class FundCardSelectPresenter extends BasePresenterImpl<FundCardSelectContract.View> implements FundCardSelectContract.Presenter {
    @Inject
    public FundCardSelectPresenter() {
    }

    @Override
    public void getBankCards() {
        view.showLoading();
        addSubscribe(remoteDataSource.getAccountsApiService().getBankCards().compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundBankCardBean>(view) {
                    @Override
                    public void onNext(FundBankCardBean data) {
                        onBankCardsLoaded(data);
                    }

                    // closeLoading is called only on this success path, after the view has
                    // received the cards.
                    public void onBankCardsLoaded(FundBankCardBean data) {
                        view.initFundCardsFragment(data.getFunds());
                        view.closeLoading();
                    }
                }));
    }
}
