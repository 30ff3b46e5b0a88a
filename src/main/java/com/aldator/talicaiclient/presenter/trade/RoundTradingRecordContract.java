/*
 * Loads a page of trade records filtered by status and money type, sorted by an order key whose
 * direction descOrAsc sets. The resulting OrderBean list goes to the view.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface RoundTradingRecordContract {

    interface View extends BaseView{

        void setData(List<OrderBean> recordList);
    }

    interface Presenter extends BasePresenter<View>{

        void loadUnexpiredRecord(int status, int moneyType, String order, boolean descOrAsc, int page);
    }
}
