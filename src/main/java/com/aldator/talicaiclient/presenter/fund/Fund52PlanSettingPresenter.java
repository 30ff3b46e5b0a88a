/*
 * Loads the list of 52-week plan models from the fund service for the plan-setting screen.
 * getPageData runs the request through RxTransformers and addSubscribe. ErrorHandlingSubscriber,
 * built with the view, takes care of failures.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.Fund52ModelBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class Fund52PlanSettingPresenter extends BasePresenterImpl<Fund52PlanSettingContract.View> implements Fund52PlanSettingContract.Presenter {

    @Inject
    public Fund52PlanSettingPresenter() {
    }

    @Override
    public void getPageData() {
        addSubscribe(ApiClient.getFundService().getPlanModelInfo()
                .compose(RxTransformers.<List<Fund52ModelBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<Fund52ModelBean>>(view) {
                    @Override
                    public void onNext(List<Fund52ModelBean> fund52ModelBeen) {
                        onPlanModelsLoaded(fund52ModelBeen);
                    }

                    // The view's loading state is closed before the data is set. This presenter
                    // calls closeLoading only on success and never calls showLoading.
                    public void onPlanModelsLoaded(List<Fund52ModelBean> modelList) {
                        view.closeLoading();
                        view.setPageData(modelList);
                    }
                }));
    }
}
