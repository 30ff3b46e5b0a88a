/*
 * Supports a purchase screen. The presenter reacts to pre-info loading, bank cards, amount
 * changes, card selection and the pay click, and returns an agreement link directly. The view
 * shows the amount, a card chooser, card info and a confirm-time span, and starts payment.
 */
package com.aldator.talicaiclient.presenter.wallet;

import android.text.SpannableStringBuilder;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;

public interface WalletBuyingContract {
    interface View extends BaseView {
        void setBuyMoney(String buyMoney);

        void showBankCardView(double buyMoney, ArrayList<FundBankCardBean> bankCards);

        void setBankCardInfo(String productId, String bindCardId);

        void processPay(String productId, String bindCardId, String buyMoney);

        void setConfirmTime(SpannableStringBuilder spannableStringBuilder);
    }

    interface Presenter extends BasePresenter<View> {
        void getBuyPreInfo();

        void getBankCards(ArrayList<String> bankCards);

        void clickPay();

        /**
         * The amount arrives here as a double but leaves as a String in setBuyMoney and
         * processPay.
         */
        void buyMoneyChange(double buyMoney);

        void selectBankCard();

        String getAgreementLink();
    }
}
