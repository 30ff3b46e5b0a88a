/*
 * Loads the timeline entries for one share id and hands them to the view. The request is
 * registered with addDisposable, and its errors go to ErrorHandlingObserver, which is given the
 * view.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.presenter.main.SharedTradeUserContract;

import java.util.List;
import java.util.Map;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class SharedTradeUserPresenter extends RxPresenter<SharedTradeUserContract.View> implements SharedTradeUserContract.Presenter {

    @Override
    public void loadData(String shareId) {

        Map<String, Object> params = getPageParams(-1);
        // The share id is added to the paging parameters under "id" before the request is made.
        params.put("id", shareId);
        addDisposable(ApiClient.getAppService()
                .getAttentionTopicsN2N(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<AttentionStatusBean.TimelineBean>>(view) {
                    @Override
                    public void onNext(List<AttentionStatusBean.TimelineBean> products) {
                        view.setProductData(products);
                    }
                }));
    }
}
