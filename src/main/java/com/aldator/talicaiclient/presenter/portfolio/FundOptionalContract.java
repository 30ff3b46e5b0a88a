/*
 * Declares a view that adds nothing to BaseView and a presenter whose one method adds a list of
 * PortfolioConfigBean entries in a batch under a portfolio id passed as a String.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;

import java.util.List;

public interface FundOptionalContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void addBatchOptional(List<PortfolioConfigBean> bean,String portfolioId);
    }
}
