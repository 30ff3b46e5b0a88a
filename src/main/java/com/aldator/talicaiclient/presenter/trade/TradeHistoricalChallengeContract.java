/*
 * Loads past challenge rounds for a type String and passes them to the view as a list of
 * RoundBean.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.RoundBean;

import java.util.List;

public interface TradeHistoricalChallengeContract {

    interface View extends BaseView{

        void setRoundData(List<RoundBean> roundBeen);

    }

    interface Presenter extends BasePresenter<View>{

        void loadHistoryChallengeData(String type);

    }
}
