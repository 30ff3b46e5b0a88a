/*
 * Fetches the Fund52 plan model list from the fund API and gives it to the view. The request is
 * unwrapped by RxTransformers and subscribed with an ErrorHandlingObserver bound to the view. It
 * is registered through addDisposable, so the base presenter can dispose of it.
 */
package app.fund.presenter;

import com.aldator.talicaiclient.model.bean.Fund52ModelBean;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanSettingContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class Fund52PlanSettingPresenter extends RxPresenter<Fund52PlanSettingContract.View> implements Fund52PlanSettingContract.Presenter {

    @Inject
    public Fund52PlanSettingPresenter(){

    }

    @Override
    public void getPageData() {
        addDisposable(apiClient.getFundApi().getPlanModelInfo()
                .compose(RxTransformers.<List<Fund52ModelBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<Fund52ModelBean>>(view) {
                    @Override
                    public void onNext(List<Fund52ModelBean> beans) {
                        // This onNext is the only place in the class that closes loading, and it
                        // does so before the beans reach the view.
                        view.closeLoading();
                        view.setPageData(beans);
                    }

                })
        );
    }

}
