/*
 * Declares the view and presenter pair for selected funds: a no-argument fetch and a setter that
 * takes the combs bean.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1SelectedCombs;

public interface FundSelectedContract {
    interface View extends BaseView {
        void setFundData(FundTabBeanV1SelectedCombs combs);
    }

    interface Presenter extends BasePresenter<View> {
        void getFundSelected();
    }
}
