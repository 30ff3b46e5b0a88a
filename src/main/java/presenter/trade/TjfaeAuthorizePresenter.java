/*
 * Fetches the purchase URL for a product id from the trade service, showing loading first, then
 * passes the unwrapped URL to the view's gotoTjfaePage.
 */
package presenter.trade;

import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.presenter.trade.TjfaeAuthorizeContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class TjfaeAuthorizePresenter extends RxPresenter<TjfaeAuthorizeContract.View> implements TjfaeAuthorizeContract.Presenter {
    @Override
    public void getTjfaeProduct(String id) {
        view.showLoading();
        addDisposable(ApiManager.getTradeService().getTjfaeProductBuyUrl(id).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeVerifyInfo>(view) {
                    @Override
                    public void onNext(TjfaeVerifyInfo tjfaeInfo) {
                        view.gotoTjfaePage(tjfaeInfo.getUrl());
                    }
                }));
    }
}
