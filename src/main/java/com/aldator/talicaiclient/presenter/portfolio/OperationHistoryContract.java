/*
 * Pairs a view and a presenter for a paged list of FundRecordBean entries. The presenter loads a
 * page for a long portfolio id, page index and page size, with a flag for showing the loading
 * animation.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundRecordBean;

import java.util.List;

public interface OperationHistoryContract {
    interface View extends BaseView {
        void setOperationHistoryData(List<FundRecordBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void loadOperationHistoryInfo(long portfolioId, int pageIndex, int pageSize, boolean isShowLoadingAnim);
    }
}
