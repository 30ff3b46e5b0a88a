/*
 * Gives a plan-setting screen two presenter calls, create by payment date and update by
 * classification info, each with a count and a price. The view declares nothing beyond BaseView.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface SettingNewRound52WeekContract {

    interface View extends BaseView{
    }

    interface Presenter extends BasePresenter<View>{

        void createTradePlan(String paymentDate, int paymentCount, double paymentPrice);

        void updateTradePlan(String classificationInfo, int paymentCount, double paymentPrice);
    }

}
