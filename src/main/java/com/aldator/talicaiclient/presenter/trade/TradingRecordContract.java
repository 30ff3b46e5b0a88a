/*
 * Works like the round record contract without a page argument: it loads records by status, money
 * type, order key and direction, then gives the view the list or asks it to refresh.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface TradingRecordContract {

    interface View extends BaseView{

        void setData(List<OrderBean> recordList);

        void refreshData();
    }

    interface Presenter extends BasePresenter<View>{

        void loadUnexpiredRecord(int status, int moneyType, String order, boolean descOrAsc);
    }
}
