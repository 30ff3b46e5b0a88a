/*
 * Loads the user's order records one page at a time for the record list and passes each page to
 * the view. It also reloads the list whenever a ReinvestEvent is posted on the Rx bus, but only
 * once registerEvent has been called.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.ReinvestEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TradingRecordPresenter extends BasePresenterImpl<TradingRecordContract.View>  implements TradingRecordContract.Presenter {
    @Inject
    public TradingRecordPresenter() {

    }


    /**
     * Without this subscription the list is not refreshed after a reinvest elsewhere in the app.
     */
    @Override
    public void registerEvent() {
        addRxBusSubscribe(ReinvestEvent.class, new Consumer<ReinvestEvent>() {
            @Override
            public void accept(ReinvestEvent o) throws Exception {
                onReinvestEvent(o);
            }

            public void onReinvestEvent(ReinvestEvent o) throws Exception {
                view.refreshData();
            }
        });
    }

    /**
     * Sends start and limit as given, only_due as 1 or 0, and activity_id only when it is
     * non-empty. For example, (0, 20, null, true) sends start 0, limit 20 and only_due 1, with no
     * activity_id.
     */
    @Override
    public void loadUnexpiredRecord(int start, int limit, String activity_id, boolean onlyMatured) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("only_due", onlyMatured ? 1 : 0);
        if (!TextUtils.isEmpty(activity_id)) {
            params.put("activity_id",activity_id);
        }

        addSubscribe(remoteDataSource.getTradeApiService().getOrderList(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleRecords((List<OrderBean>) o);
                    }

                    public void handleRecords(List<OrderBean> bean) {
                        view.setData(bean);
                        Logger.d((Object) "cccc");
                    }

                    // API errors only show the exception message. Because super is not called, the
                    // default handling in ErrorHandlingSubscriber is bypassed here.
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }
                }));
    }
}
