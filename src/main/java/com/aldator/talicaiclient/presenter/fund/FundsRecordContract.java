/*
 * Pairs a fund record screen with a presenter that loads trading, wallet and dividend records. The
 * results come back as lists of FundRecordBean through setTradingRecordData or
 * setDividendRecordData. refreshData and notifySingleItem let the view refresh the list or update
 * one row.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;

import java.util.List;

public interface FundsRecordContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * Only the trading loader takes accountId, status, assetType and the more flag; the wallet
         * and dividend loaders take just a day value and a sub-URL.
         */
        void loadTradingRecordList(long accountId, int day, String status, String subUrl, String eventName, String assetType, boolean more);

        void loadWalletRecordList(int day, String subUrl, String eventName);

        /**
         * Like loadDividendsRecordList, the wallet loader has an overload with an explicit
         * pageSize, and the shorter form leaves the page size to the implementation.
         */
        void loadWalletRecordList(int day, String subUrl, String eventName, int pageSize);

        void loadDividendsRecordList(int day, String subUrl);

        void loadDividendsRecordList(int day, String subUrl, int pageSize);
    }

    public interface View extends BaseView {

        void setTradingRecordData(List<FundRecordBean> list);

        void setDividendRecordData(List<FundRecordBean> list);

        /**
         * RefreshEvent is nested in FundRecordActivity, so this contract depends on that activity
         * class.
         */
        void refreshData(FundRecordActivity.RefreshEvent item);

        void notifySingleItem(FundRecordBean item);
    }
}
