/*
 * Declares the view and presenter pair for plan setting: a no-argument page load and a setter that
 * takes a list of model beans.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.Fund52ModelBean;

import java.util.List;

public interface Fund52PlanSettingContract {
    interface View extends BaseView {
        void setPageData(List<Fund52ModelBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getPageData();
    }
}
