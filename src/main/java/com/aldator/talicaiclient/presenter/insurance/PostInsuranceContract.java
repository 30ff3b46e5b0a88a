/*
 * Contract between a view that lists insurance products for a post and a presenter that loads them
 * by post id and tracks a chosen product with a title.
 */
package com.aldator.talicaiclient.presenter.insurance;

import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface PostInsuranceContract {

    interface View extends BaseView {
        void setInsuranceData(List<AssetsInfo.InsuranceBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void loadInsuranceData(long postId);

        void track(AssetsInfo.InsuranceBean data,String title);
    }
}
