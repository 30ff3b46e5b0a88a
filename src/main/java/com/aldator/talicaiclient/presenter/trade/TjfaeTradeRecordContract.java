/*
 * Fetches paged trade records by type and an in-progress flag. The view receives either OrderBean
 * records or cash-value records, each call carrying the page number it belongs to.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TjfaeCashValueRecordBean;

import java.util.List;

public interface TjfaeTradeRecordContract {

    interface View extends BaseView{

        void setOrederList(List<OrderBean> recordList, int page);

        void setCashValueList(List<TjfaeCashValueRecordBean> tjfaeCashValueRecordBeans, int page);
    }

    interface Presenter extends BasePresenter<View>{

        void getTradeRecord(int type, boolean inProgress, int page);
    }
}
