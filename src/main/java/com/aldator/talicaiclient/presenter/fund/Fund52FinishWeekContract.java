/*
 * Declares the view and presenter pair for a finished-week summary: the presenter loads a summary
 * by plan id and records share events, and the view receives the summary bean.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.Fund52SummaryBean;

public interface Fund52FinishWeekContract {
    interface View extends BaseView {
        void setFun52SummaryData(Fund52SummaryBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void loadFun52SummaryInfo(int planID);
        void shareEventStatistics(int share_platform, String title, String desc);
    }
}
