/*
 * Declares the view and presenter pair for plan execution: the presenter fetches cards, changes a
 * plan's bank card and picks the selected card from a list, and the view shows the cards and the
 * state of the execute button.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;

public interface Fund52PlanExecuteContract {
    interface View extends BaseView {
        void setCardList(FundBankCardBean currentSelectedCard);
        void initFundCards(ArrayList<FundBankCardBean> cards);
        void changeExecuteButton(String txt, int state);
    }

    interface Presenter extends BasePresenter<View> {
        void getBankCardList(boolean isShowLoadingDialog);
        /**
         * The final modifier on cardID is not part of the method signature, so implementations are
         * free to omit it.
         */
        void changePlanBankcard(int planID, final String cardID);
        /**
         * Takes a card list and a bank card id and returns a FundBankCardBean.
         */
        FundBankCardBean getSelectedBankCard(ArrayList<FundBankCardBean> selectedBanckCardList, String bankcardID);
    }
}
