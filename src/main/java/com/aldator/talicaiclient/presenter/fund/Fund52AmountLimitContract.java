/*
 * Declares the view and presenter pair for the amount-limit page: the view receives the page bean,
 * the bank card list and the other-amount selection, and the presenter fetches bank cards.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.Fund52PlanAmountBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.SelectNumBean;

import java.util.ArrayList;

public interface Fund52AmountLimitContract {
    interface View extends BaseView {
        void setPageData(Fund52PlanAmountBean bean);

        /**
         * Takes the same isShowSnackBar flag name that Presenter.getBankCardList takes.
         */
        void initFundCards(ArrayList<FundBankCardBean> cards, boolean isShowSnackBar);

        void setOtherAmount(SelectNumBean selectNumBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getBankCardList(boolean isShowSnackBar);

    }
}
