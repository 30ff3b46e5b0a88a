/*
 * Fetches a page of a fund's net value records, starting from a given day, and passes the list
 * with the refresh flag to the view.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundNetValuePresenter extends BasePresenterImpl<FundNetValueContract.View> implements FundNetValueContract.Presenter {

    @Inject
    public FundNetValuePresenter() { }

    @Override
    public void loadFundNetValue(final boolean isRefresh, final String fundCode, String startDay) {
        // The page size is fixed at 20 and start_day goes in as given, while the fund code travels
        // to the service separately from this map.
        Map<String, Object> params = new HashMap<>();
        params.put("start_day", startDay);
        params.put("limit", 20);
        addSubscribe(remoteDataSource.getFundApiService().fundNetValue(fundCode, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<FundNetValueBean>>(view) {
                    @Override
                    public void onNext(List<FundNetValueBean> info) {
                        showNetValues(info);
                    }

                    public void showNetValues(List<FundNetValueBean> info) {
                        // isRefresh is passed through unchanged; the presenter keeps no paging
                        // state of its own.
                        view.setData(isRefresh, info);
                    }
                }));
    }

}
