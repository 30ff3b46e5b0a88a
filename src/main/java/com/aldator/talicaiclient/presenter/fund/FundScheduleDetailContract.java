/*
 * Declares the view and presenter pair for a schedule detail. The presenter loads the schedule
 * header and a paged trade list by schema id, and it stops, pauses or resumes by user strategy id.
 * The view receives the data and a callback for each plan state.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.SchemaTradeBean;

import java.util.List;

public interface FundScheduleDetailContract {
    interface View extends BaseView {
        void setHeaderData(FundSchemaBean fundSchema);
        void setRecordList(List<SchemaTradeBean> data);
        /**
         * Lets the presenter query the view with a boolean.
         */
        boolean isRecordResult();
        void planStoped();
        void planInit();
        void planResumed();
        void planPaused();
    }

    interface Presenter extends BasePresenter<View> {
        void getSchemaInfo(String schemaId);
        void getSchemaTradeList(String schemaId, int page);

        void stopFundSchedule(String userStrategyId);

        void pauseFundSchedule(String userStrategyId);

        void resumeFundSchedule(String userStrategyId);

        /**
         * Returns a boolean from the presenter's own state.
         */
        boolean planIsNotStart();
    }
}
