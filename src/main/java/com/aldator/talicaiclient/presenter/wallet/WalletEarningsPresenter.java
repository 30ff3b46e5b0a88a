/*
 * Loads one page of wallet earnings history from the fund API and hands that list to the view,
 * with errors going through ErrorHandlingSubscriber.
 */
package com.aldator.talicaiclient.presenter.wallet;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.WalletEarningsBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class WalletEarningsPresenter extends BasePresenterImpl<WalletEarningsContract.View> implements WalletEarningsContract.Presenter {

    @Inject
    public WalletEarningsPresenter() {

    }

    @Override
    public void getEarnings(int start, boolean refresh) {
        // Page size is fixed at 20 and start is passed through unchanged, so the caller chooses
        // the page. The view receives only that page's records.
        Map<String, Object> params = new ArrayMap<>();
        params.put("limit", 20);
        params.put("start", start);
        addSubscribe(remoteDataSource.getFundApiService().getWalletEarningsHistory(params)
                .compose(RxTransformers.<List<WalletEarningsBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<WalletEarningsBean>>(view) {
                    @Override
                    public void onNext(List<WalletEarningsBean> earnings) {
                        view.setRecordList(earnings);
                    }
                }));
    }
}
