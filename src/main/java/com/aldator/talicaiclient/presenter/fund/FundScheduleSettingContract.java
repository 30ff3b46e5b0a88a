/*
 * Declares the view and presenter pair for setting up or editing a scheduled purchase. The
 * presenter takes card lists, fund and schedule info, money changes, and clicks on gap, card and
 * pay. It also reports whether its requests have finished. The view receives the button, money,
 * card, rate, gap and next-time text, the pickers and the pay call.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.text.SpannableStringBuilder;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;

import java.util.ArrayList;

public interface FundScheduleSettingContract {
    interface View extends BaseView {
        void setBuyButton(boolean isValid);
        void setBuyMoney(String amount);
        void setBankCardInfo(String name, String number);
        void setWalletErrorInfo(String result);
        void setCardHint(String hint);
        void showBankCardView(double amount, ArrayList<FundBankCardBean> unAbnormalbanks);
        void setRate(String defaultMoney, String money, String discountPrice);
        /**
         * Takes nine values: fund code, amount, card number, a ts value, the password, frequency,
         * day, remark and an int type.
         */
        void processPay(String fundCode, String amount, String cardNo, String ts, String transaction_pwd, String frequency, int day, String remark, int type);
        void setGapInfo(String gap);
        /**
         * Takes the default gap as a string along with an int.
         */
        void showGapSelectDialog(String defaultGap, int mo);
        void setNextTime(SpannableStringBuilder schedulerBuyTime);
        /**
         * Lets the presenter ask the view whether it is editing an existing schedule.
         */
        boolean isEdit();
    }

    interface Presenter extends BasePresenter<View> {
        void getBankCards(ArrayList<String> unAbnormalbanks);
        /**
         * Takes a default message and a default type along with the card ids.
         */
        void initBankCards(ArrayList<String> unAbnormalbanks, String defaultMessage, int defaultType);
        void getFundInfo(FundSchemaBean userFund);
        void selectGap();
        void selectBankCard();
        void getNextTime();
        void buyMoneyChange(double money);
        void setBuyMoney(double money);
        /**
         * Returns a boolean that callers can check before acting.
         */
        boolean isRequestOver();
        void setFundInfo(FundBean fundInfo);
        void setFundSchemaInfo(FundSchemaBean fundSchemaInfo);
        void clickPay();
    }
}
