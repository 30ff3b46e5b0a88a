/*
 * Links an assets page with its presenter's single getAssetsData call. The view receives the whole
 * FixedtimeAssetsBean and, in a separate call, its nested FixedActivity list, so page and list are
 * set independently.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FixedtimeAssetsBean;

import java.util.List;

public interface FixedtimeAssetsContract {

    interface View extends BaseView{
        void setPageData(FixedtimeAssetsBean assetsData);

        void setListData(List<FixedtimeAssetsBean.FixedActivity> activities);
    }

    interface Presenter extends BasePresenter<FixedtimeAssetsContract.View>{

        void getAssetsData();
    }
}
