/*
 * Loads the attention timeline entries for one id and passes them unchanged to the view. loadData
 * builds the base page params, adds the id and calls the user API, and the subscriber hands each
 * emitted list to setProductData. Errors go to the shared ErrorHandlingSubscriber bound to the
 * view, and the request is registered through addSubscribe.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SharedTradeUserPresenter extends BasePresenterImpl<SharedTradeUserContract.View> implements SharedTradeUserContract.Presenter {

    @Inject
    public SharedTradeUserPresenter() {
    }

    @Override
    public void loadData(String id) {
        // -1 is passed as the page value to createPageParams, and "id" names whose entries are
        // requested.
        Map<String, Object> params = createPageParams(-1);
        params.put("id",id);
        addSubscribe(remoteDataSource.getUserApiService().getAttentionTopicsN2N(params)
            .compose(RxTransformers.<List<AttentionStatusBean.TimelineBean>>applySchedulersAndUnwrapResponse())
            .subscribeWith(new ErrorHandlingSubscriber<List<AttentionStatusBean.TimelineBean>>(view) {
                @Override
                public void onNext(List<AttentionStatusBean.TimelineBean> timelineBeen) {
                    handleTopics(timelineBeen);
                }

                private void handleTopics(List<AttentionStatusBean.TimelineBean> timelineBeen) {
                    view.setProductData(timelineBeen);
                }
            }));
    }
}
