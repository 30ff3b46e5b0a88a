/*
 * Declares the view and presenter pair for the saving-plan service, with separate loads for plan
 * data and plan types, each having its own view setter.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.PlanDataBean;
import com.aldator.talicaiclient.model.bean.PlanType;

import java.util.List;

public interface SavingPlanServiceContract {
    interface V extends BaseView {
        void setPlans(PlanDataBean plans);

        void setPlanTypes(List<PlanType> types);
    }

    interface P extends BasePresenter<V> {
        void loadPlansData();

        void loadPlanTypes();

        /**
         * Takes an already loaded PlanDataBean, unlike the two load methods, which take no
         * arguments.
         */
        void initPlanData(PlanDataBean data);
    }
}
