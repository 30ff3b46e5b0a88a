/*
 * Splits an exchange payment between a presenter that pays or cancels for an ExchangeInfoNew and a
 * view whose only callback shows a dialog to continue paying.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface ProductPaymentContract {
    interface P extends BasePresenter<V> {
        void canclePay(ExchangeInfoNew exchangeInfoNew, boolean isFromExchangeMall);

        void pay(ExchangeInfoNew exchangeInfoNew,CommodityInfo commodityInfo);
    }

    interface V extends BaseView {
        void showPayContinueDialog();
    }
}
