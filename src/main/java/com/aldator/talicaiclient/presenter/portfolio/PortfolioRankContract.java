/*
 * Pairs a view and a presenter for a ranking of PortfolioRank items. The presenter fetches a page
 * given a yield flag, page index and portfolio type. The view receives header and list items
 * separately and refreshes on a PortfolioRankActivity.RankLoadEvent.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;

import java.util.List;

public interface PortfolioRankContract  {
    interface View extends BaseView {

        void setHeaderData(List<PortfolioRank> list);

        void setRankListData(List<PortfolioRank> list);

        void refreshData(PortfolioRankActivity.RankLoadEvent event);
    }

    interface Presenter extends BasePresenter<View> {
        void getPortfolioRank(boolean yield,int pageIndex,String portfolioType);
    }
}
