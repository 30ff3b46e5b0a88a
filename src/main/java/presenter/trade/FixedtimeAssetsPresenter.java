/*
 * Fetches the fixed-term assets from the trade service and hands the single unwrapped result to
 * the view twice: once whole as page data, and once as its asset list.
 */
package presenter.trade;

import com.aldator.talicaiclient.model.bean.FixedtimeAssetsBean;
import com.aldator.talicaiclient.presenter.trade.FixedtimeAssetsContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class FixedtimeAssetsPresenter extends RxPresenter<FixedtimeAssetsContract.View> implements FixedtimeAssetsContract.Presenter {

    @Override
    public void getAssetsData() {
        addDisposable(ApiManager.getTradeService().getFixedAssets().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FixedtimeAssetsBean>(view) {
                    @Override
                    public void onNext(FixedtimeAssetsBean fixedtimeAssetsBean) {
                        // Page data is set before the list data, both from the same response
                        // object.
                        view.setPageData(fixedtimeAssetsBean);
                        view.setListData(fixedtimeAssetsBean.getAsset_list());
                    }
                }));
    }
}
