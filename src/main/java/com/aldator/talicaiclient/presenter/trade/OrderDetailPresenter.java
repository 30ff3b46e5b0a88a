/*
 * Closes the order-detail page when a particular String is posted on the app's event bus.
 * registerEvent subscribes to String events through addRxBusSubscribe. Only the exact text
 * "finish_page_before_trade_result" calls view.finishPage, and any other string is ignored.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.presenter.fund.OrderDetailContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {

    @Inject
    public OrderDetailPresenter(){

    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) {
                handleEvent(s);
            }
            private void handleEvent(@NonNull String s){
                // equals is case-sensitive, so only an exact match closes the page.
                if(s.equals("finish_page_before_trade_result")){
                    view.finishPage();
                }
            }
        });
    }
}
