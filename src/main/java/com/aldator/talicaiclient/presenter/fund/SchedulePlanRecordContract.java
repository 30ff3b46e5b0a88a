/*
 * Pairs a plan record list with a presenter that loads the records of one product. The records
 * come back as a list of FundSchemaBean.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;

import java.util.List;

public interface SchedulePlanRecordContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * The contract keeps no paging state, so the caller must track the int cursor between
         * calls.
         */
        void loadRecordList(String productId, int cursor);
    }

    interface View extends BaseView {

        void setRecordData(List<FundSchemaBean> list);
    }
}
