/*
 * Declares the view and presenter pair for net values: the presenter loads by type and id, and the
 * isRefresh flag is passed on to the view's setter.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;

import java.util.List;

public interface FundNetValueContract {
    interface View extends BaseView {
        void setData(boolean isRefresh, List<FundNetValueBean> pageInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void loadFundNetValue(boolean isRefresh, String type, String id);
    }
}
