/*
 * Pairs a view that shows a list of BankProductBean through setData with a presenter whose only
 * operation is loadData.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.BankProductBean;

import java.util.List;

public interface BankProductContract {
    interface V extends BaseView {

        void setData(List<BankProductBean> data);
    }

    interface P extends BasePresenter<V> {

        void loadData();
    }
}
