/*
 * Pages through the orders of one reinvestment. getOrders takes a page number and a reinvestId,
 * and the view receives OrderBean lists or is told to refresh.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface ReinvestOrdersContract {

    interface V extends BaseView {

        void setPageData(List<OrderBean> data);

        void refreshPage();

    }

    interface P extends BasePresenter<ReinvestOrdersContract.V> {

        void getOrders(int page, int reinvestId);
    }
}
