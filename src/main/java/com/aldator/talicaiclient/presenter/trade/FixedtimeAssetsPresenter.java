/*
 * Loads fixed-term asset data from the trade API and pushes it to the view. getAssetsData
 * subscribes through the project's unwrapping transformer, and failures are left to the
 * ErrorHandlingSubscriber built with the view. On success the whole bean is set as page data, and
 * then its asset list is set as list data.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FixedtimeAssetsBean;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class FixedtimeAssetsPresenter extends BasePresenterImpl<FixedtimeAssetsContract.View>
        implements FixedtimeAssetsContract.Presenter{

    @Inject
    public FixedtimeAssetsPresenter(){

    }

    @Override
    public void getAssetsData() {
        // Tracked through addSubscribe like the presenter's other subscriptions.
        addSubscribe(remoteDataSource.getTradeApiService()
        .getFixedAssets()
        .compose(RxTransformers.<FixedtimeAssetsBean>applySchedulersAndUnwrapResponse())
        .subscribeWith(new ErrorHandlingSubscriber(view){

            @Override
            public void onNext(Object o) {
                // The unwrapped value arrives as Object and is cast to the type given to the
                // transformer.
                handleAssetsData((FixedtimeAssetsBean)o);
            }

            private void handleAssetsData(FixedtimeAssetsBean o){
                // The page data and the list both come from the same bean, in this order.
                view.setPageData(o);
                view.setListData(o.getAsset_list());
            }
        }));
    }
}
