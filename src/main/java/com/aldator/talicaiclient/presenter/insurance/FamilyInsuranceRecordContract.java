/*
 * Pairs a family insurance record screen with a presenter that has one load method with no
 * parameters. The View then gets the record list, the tab titles, a refresh tied to a size, and a
 * way to hide the insurance section.
 */
package com.aldator.talicaiclient.presenter.insurance;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FamilyRecordBean;

import java.util.ArrayList;
import java.util.List;

public interface FamilyInsuranceRecordContract {
    interface Presenter extends BasePresenter<View> {
        void loadInsuranceRecordData();

    }

    interface View extends BaseView {
        void setFamilyRecord(List<FamilyRecordBean> list);
        /**
         * Tab entries use FlycoTabLayout's CustomTabEntity, so this contract depends on that tab
         * library.
         */
        void setTabTitles(ArrayList<CustomTabEntity> mTabEntities);

        void setReturnRefresh(int size);

        void setInsuranceGone();
    }
}
