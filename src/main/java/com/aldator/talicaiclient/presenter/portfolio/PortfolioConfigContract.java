/*
 * Pairs a view and a presenter for a list of PortfolioConfigBean entries. The presenter loads them
 * for a long id and changes their selection state for a given event, and the view receives the
 * list.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;

import java.util.List;

public interface PortfolioConfigContract {
    interface View extends BaseView {
        void setPortfolioConfigInfo(List<PortfolioConfigBean> portfolioConfigBeanList);
    }

    interface Presenter extends BasePresenter<View> {
        void loadportfolioConfigInfo(long id);

        /**
         * The contract depends on an event type nested inside a UI fragment,
         * PortfolioConfigFragment.SelectChangeEvent.
         */
        void changeSelectState(List<PortfolioConfigBean> data, PortfolioConfigFragment.SelectChangeEvent event);
    }
}
