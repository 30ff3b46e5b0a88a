/*
 * Pairs a view and a presenter for one trade's result. The presenter fetches it by a String trade
 * id, and the view receives date and time strings, TradingRecordBean entries and an operate
 * reason.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

import java.util.List;

public interface ProtfolioTradeResultContract {
    interface View extends  BaseView{
        void setTime(String date,String time);
        void setFundListData(List<TradingRecordBean> fundtradeRecordList);
        void setOperateReason(String reason);
    }
    interface Presenter extends BasePresenter<View>{
        void getTradeInfo(String tradeId);

    }
}
