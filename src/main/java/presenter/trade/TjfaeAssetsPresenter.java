/*
 * Drives a view for asset data in the Tjfae channel. It runs four independent trade-service
 * requests, each unwrapped and tracked through addDisposable. Two requests fill view data, namely
 * the asset summary and the product list. The other two, recharge and withdraw, fetch a URL and
 * pass it to gotoTjfaePage. No state is shared between calls, so they can run in any order.
 */
package presenter.trade;

import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.talicaiclient.model.bean.TjfaeAssetsInfo;
import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.presenter.trade.TjfaeAssetsContract;

import app.api.TradeApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class TjfaeAssetsPresenter extends RxPresenter<TjfaeAssetsContract.View> implements TjfaeAssetsContract.Presenter {
    @Override
    public void getAssets() {
        addDisposable(ApiManager.getTradeService().getTjfaeAssets().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeAssetsInfo>(view) {
                    @Override
                    public void onNext(TjfaeAssetsInfo tjfaeAssetsInfo) {
                        view.setAssetsData(tjfaeAssetsInfo);
                    }
                }));
    }

    @Override
    public void getProductsList() {
        // Products are requested with the CHANNEL_1002 constant and the fixed "tj" argument, and
        // the whole unwrapped bean goes to setData.
        addDisposable(ApiManager.getTradeService().getProductsList(TradeApi.CHANNEL_1002, "tj").compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NewProductsBean>(view) {
                    @Override
                    public void onNext(NewProductsBean list) {
                        view.setData(list);
                    }
                }));
    }

    @Override
    public void tjfaeRecharge() {
        // showLoading is called before the request; on success, the returned URL is opened through
        // gotoTjfaePage.
        view.showLoading();
        addDisposable(ApiManager.getTradeService().getTjfaeRechargeUrl().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeVerifyInfo>(view) {
                    @Override
                    public void onNext(TjfaeVerifyInfo tjfaeInfo) {
                        view.gotoTjfaePage(tjfaeInfo.getUrl());
                    }
                }));
    }

    @Override
    public void tjfaeWithdraw() {
        // Same flow as recharge, but with the withdraw URL endpoint; both end in the same
        // gotoTjfaePage call.
        view.showLoading();
        addDisposable(ApiManager.getTradeService().getTjfaeWithdrawUrl().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeVerifyInfo>(view) {
                    @Override
                    public void onNext(TjfaeVerifyInfo tjfaeInfo) {
                        view.gotoTjfaePage(tjfaeInfo.getUrl());
                    }
                }));
    }
}
