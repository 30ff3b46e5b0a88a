/*
 * Declares the view and presenter pair for buying a fund. The presenter takes fund info, card ids,
 * amount changes and pay clicks. The view receives button state, money, card and rate text, the
 * card picker data, a styled confirm time, and the pay call with its parameters.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.text.SpannableStringBuilder;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;

import java.util.ArrayList;

public interface FundBuyingContract {
    interface View extends BaseView {
        void setBuyButton(boolean enable);
        void setBuyMoney(String money);
        void setBankCardInfo(String bankName, String number);
        void setWalletErrorInfo(String info);
        void setCardHint(String hint);
        /**
         * Takes the buy amount as a double along with the list of cards to choose from.
         */
        void showBankCardView(double buyMoney, ArrayList<FundBankCardBean> cards);
        void setRate(String fundDefaultRate, String rate, String discountPrice);
        /**
         * Takes the fund code, amount, card number, a ts value, the password and an int type.
         */
        void processPay(String code, String amount, String number, String ts, String password, int type);
        /**
         * Takes a SpannableStringBuilder, so the confirm time can carry Android text styling.
         */
        void setConfirmTime(SpannableStringBuilder timeStr);
        void showToastInfo(String info);
    }

    interface Presenter extends BasePresenter<View> {
        void getBankCards(ArrayList<String> cardIDS);
        void getFundRate(String amount, String cardType, String code);
        void selectBankCard();
        void getBuyPreInfo();
        /**
         * Takes the amount as a double, the same type that showBankCardView uses.
         */
        void buyMoneyChange(double money);
        void setFundInfo(FundBean fundInfo);
        void clickPay();
        /**
         * Returns the agreement link as a String.
         */
        String getAgreementLink();
    }
}
