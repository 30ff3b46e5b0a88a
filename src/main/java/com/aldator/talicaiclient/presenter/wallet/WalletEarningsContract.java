/*
 * getEarnings takes an int data type and a refresh flag, and the view's single callback,
 * setRecordList, receives a WalletEarningsBean list.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.WalletEarningsBean;

import java.util.List;

public interface WalletEarningsContract {
    interface View extends BaseView {
        void setRecordList(List<WalletEarningsBean> recordList);
    }

    interface Presenter extends BasePresenter<View> {
        void getEarnings(int dataType, boolean refresh);
    }
}
