/*
 * Declares the view and presenter pair for the optional fund list, with paged loading, a page-data
 * setter and removal of a deleted entry.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;

import java.util.List;

public interface FundOptionalContract {
    interface View extends BaseView {
        void setPageData(boolean isRefresh, List<FundNetValueBean> data);

        void removeDelView(FundNetValueBean del);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes isLoadMore, while the view's setter takes isRefresh.
         */
        void getOptionalFund(boolean isLoadMore, int page, int itemsPerPage);
    }
}
