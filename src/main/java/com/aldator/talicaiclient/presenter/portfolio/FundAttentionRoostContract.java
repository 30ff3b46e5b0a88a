/*
 * Pairs a view and a presenter for a paged list of PortfolioAttention items. The presenter fetches
 * a page given a loadMore flag and page index, and the view sets the list or removes one item.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.PortfolioAttention;

import java.util.List;

public interface FundAttentionRoostContract {
    interface  View extends BaseView{
        void setPageData(List<PortfolioAttention> list);
        void removeDelView(PortfolioAttention item);
    }
    interface Presenter extends BasePresenter<View>{
        void getAttentionFundRoost(boolean loadMore,int pageIndex);
    }
}
