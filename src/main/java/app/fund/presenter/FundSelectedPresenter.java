/*
 * Fetches the selected fund combinations from the fund API and passes the unwrapped result to the
 * view's setFundData. The subscription is built with an ErrorHandlingObserver bound to the view
 * and registered with addDisposable, so the base presenter can dispose of it.
 */
package app.fund.presenter;

import com.aldator.talicaiclient.model.bean.FundTabBeanV1SelectedCombs;
import com.aldator.talicaiclient.presenter.fund.FundSelectedContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class FundSelectedPresenter extends RxPresenter<FundSelectedContract.View> implements FundSelectedContract.Presenter {
    @Override
    public void getFundSelected() {
        addDisposable(apiClient.getFundApi().getFundSelected()
                .compose(RxTransformers.<FundTabBeanV1SelectedCombs>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTabBeanV1SelectedCombs>(view) {
                    @Override
                    public void onNext(FundTabBeanV1SelectedCombs fundTabBeanV1SelectedCombs) {
                        view.setFundData(fundTabBeanV1SelectedCombs);
                    }
                }));
    }
}
