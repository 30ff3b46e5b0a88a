/*
 * Declares the view and presenter pair for history rounds: a no-argument load on the presenter and
 * a setter on the view that takes a list of trade beans.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;

import java.util.List;

public interface Fund52HistoryRoundContract {
    interface View extends BaseView {
        void setHistoryRoundData(List<Fund52TradeBean> fund52TradeBeen);
    }

    interface Presenter extends BasePresenter<View> {
        void loadHistoryRoundData();
    }
}
