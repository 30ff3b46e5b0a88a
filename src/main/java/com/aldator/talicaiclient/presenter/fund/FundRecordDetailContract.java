/*
 * Declares the view and presenter pair for a trade record detail: the presenter sets up from a
 * TradingRecordBean or loads by order id and product type, and the view gets a confirm status, top
 * data and two KeyValue lists.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.domain.gen.KeyValue;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

import java.util.List;

public interface FundRecordDetailContract {
    interface View extends BaseView {
        void setConfirmState(int status);
        void initTopData(TradingRecordBean fundRecord);
        /**
         * This method and the next each take their own KeyValue list.
         */
        void setFromFundData(List<KeyValue> list);
        void setToFromFundData(List<KeyValue> list);
    }

    interface Presenter extends BasePresenter<View> {
        void initFundData(TradingRecordBean record);
        void getPageData(String result_order_id, int productType);
    }
}
