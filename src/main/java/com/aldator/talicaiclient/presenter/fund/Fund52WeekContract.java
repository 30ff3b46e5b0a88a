/*
 * Declares the view and presenter pair for a week view: the presenter loads week data, stops a
 * plan and gets plan info, each by plan id, and the view receives trade data, local plan info and
 * the state of the stop menu.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;

public interface Fund52WeekContract {
    interface View extends BaseView {
        void setFund52TradeData(Fund52TradeBean fund52TradeBean);

        /**
         * Takes a boolean that turns the stop menu item on or off.
         */
        void changStopMenuState(boolean enable);

        void setCurrentPlanData(Fund52PlanLocalInfo fund52PlanLocalInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void loadFun52WeekData(int planID);

        void stopFund52Plan(int planID);

        void getPlanInfo(int planID);
    }
}
