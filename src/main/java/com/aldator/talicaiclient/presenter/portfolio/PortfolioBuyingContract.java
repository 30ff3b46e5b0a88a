/*
 * Pairs a view and a presenter for buying the funds of a portfolio. The presenter fetches the
 * funds, tracks checked items by position, loads bank cards for a list of fund codes, checks
 * whether buying is allowed and verifies the account. The view shows the funds, a card chooser
 * with a double value, the buy button state and an evaluation dialog, then receives the data for
 * payment.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;

import java.util.ArrayList;
import java.util.List;

public interface PortfolioBuyingContract {
    interface View extends BaseView {
        void setFundList(List<FundBuyInfo> fundList);
        void showBankCardView(double current,ArrayList<FundBankCardBean> banks);
        void updateItem(int pos);
        void setBankCardInfo(String cardType, String cardNo);
        void setBuyButton(boolean enable);
        void showEvaluationSheetDialog(AccountBean data,String reqid,boolean rechaeck);
        void clacSingleFundRate();
        void setCardHint(String name);
        /**
         * The sum to pay is an int, while the fund ids, names and FundBuyInfo entries come as
         * ArrayLists alongside the portfolio id.
         */
        void processPay(ArrayList<String> fundid, ArrayList<String> fundNamelist, ArrayList<FundBuyInfo> paylist, String portfolioId, int sumpay);
    }

    interface Presenter extends BasePresenter<View> {
        void checkSingleItem(String fundcode,int pos, boolean isCheck);
        /**
         * Returns a boolean, and the flag decides whether a dialog may be shown during the check.
         */
        boolean checkCanbuy(boolean isDialogShow);
        void getBuyFunds(String portfolioId);
        void getBankCards(ArrayList<String> fundcodeList);
        void selectBankCard();
        void pay(List<FundBuyInfo> data);
        int getCheckCount();
        void noVerifyAccountBuy();
        /**
         * Takes three lists of fund ids, names and proportions; the first two have the same types
         * as those processPay on the View receives.
         */
        void verifyAccount(ArrayList<String> fundid, ArrayList<String> fundNamelist,ArrayList<String> proportionlist);
    }
}
