/*
 * Declares the view and presenter pair for card selection: a no-argument card fetch and a setter
 * that takes an ArrayList of card beans.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;

public interface FundCardSelectContract {
    interface View extends BaseView {
        void initFundCardsFragment(ArrayList<FundBankCardBean> cards);
    }

    interface Presenter extends BasePresenter<View> {
        void getBankCards();
    }
}
