/*
 * Manages the user's optional fund list. getOptionalFund loads pages of it into the view. A
 * FundNetValueBean posted on the bus makes the presenter delete that fund on the server and then
 * tell the view to drop it. Removal from the bus only happens after registerEvent has been called.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundOptionalPresenter extends BasePresenterImpl<FundOptionalContract.View> implements FundOptionalContract.Presenter {

    @Inject
    public FundOptionalPresenter() {
    }

    @Override
    public void registerEvent() {
        // Every FundNetValueBean posted on the bus counts as a removal request, keyed by the
        // bean's fund_code.
        addRxBusSubscribe(FundNetValueBean.class, new Consumer<FundNetValueBean>() {
            @Override
            public void accept(@NonNull FundNetValueBean tag) throws Exception {
                handleNetValueEvent(tag);
            }

            public void handleNetValueEvent(@NonNull FundNetValueBean tag) {
                removeOptional(tag.getFund_code(), tag);
            }
        });
    }

    @Override
    public void getOptionalFund(final boolean isRefresh, int start, int sortBy) {
        // Pages are fixed at 20 rows, and start and sort_by go to the service as given. isRefresh
        // only travels on to the view.
        Map<String, Object> params = new ArrayMap<>();
        params.put("limit", 20);
        params.put("start", start);
        params.put("sort_by", sortBy);
        addSubscribe(remoteDataSource.getFundApiService().getOptionalFund(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<FundNetValueBean>>(view) {

                    @Override
                    public void onNext(List<FundNetValueBean> info) {
                        showOptionalPage(info);
                    }

                    public void showOptionalPage(List<FundNetValueBean> infos) {
                        view.setPageData(isRefresh, infos);
                    }
                }));
    }

    /**
     * The view removes the bean passed in here, not the object returned by the server, so the row
     * it drops is the one that asked for removal. Nothing reaches the view unless the delete call
     * succeeds.
     */
    public void removeOptional(String fundCode, final FundNetValueBean fund) {
        addSubscribe(remoteDataSource.getFundApiService().delOptionalFund(fundCode)
                .compose(RxTransformers.applyWithDefaultInstance(FundNetValueBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<FundNetValueBean>(view) {
                    @Override
                    public void onNext(FundNetValueBean tip) {
                        onRemoved(tip);
                    }

                    public void onRemoved(FundNetValueBean tip) {
                        view.removeDelView(fund);
                    }
                }));
    }

}
