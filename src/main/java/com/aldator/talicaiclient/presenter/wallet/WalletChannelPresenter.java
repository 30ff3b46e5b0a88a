/*
 * Shows wallet details on a channel screen. getWalletData fetches them from the fund API and
 * passes the result to the view, and registerEvent makes a bus string event reload them. Request
 * errors go to ErrorHandlingSubscriber along with the view.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class WalletChannelPresenter extends BasePresenterImpl<WalletChannelContract.View> implements WalletChannelContract.Presenter {

    @Inject
    public WalletChannelPresenter(){

    }

    @Override
    public void registerEvent() {
        // The raw Consumer receives Object, so the event is cast to String. Only the
        // refresh_myfund_wallet event starts a new fetch, and each such event starts another
        // request.
        addRxBusSubscribe(String.class, new Consumer() {
            @Override
            public void accept(Object event) throws Exception {
                onStringEvent((String) event);
            }

            public void onStringEvent(String event) {
                if (event.equals("refresh_myfund_wallet")) {
                    getWalletData();
                }
            }
        });
    }

    @Override
    public void getWalletData() {
        addSubscribe(remoteDataSource.getFundApiService().getWalletDetail()
                .compose(RxTransformers.<WalletBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WalletBean>(view) {

                    @Override
                    public void onNext(WalletBean walletBean) {
                        view.setWalletData(walletBean);
                    }
                }));
    }
}
