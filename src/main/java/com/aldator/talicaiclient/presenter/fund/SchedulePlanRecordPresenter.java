/*
 * Presenter for a paged plan-record list. It builds query parameters from a page value and an
 * optional fund code, fetches a list of FundSchemaBean, and hands that list unchanged to the view.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SchedulePlanRecordPresenter extends BasePresenterImpl<SchedulePlanRecordContract.View>
    implements SchedulePlanRecordContract.Presenter {
    @Inject
    public SchedulePlanRecordPresenter() {

    }

    @Override
    public void loadRecordList(String fund_code, int page) {
        Map<String, Object> mapPage = new ArrayMap<>();
        // page is sent as start exactly as given, with a fixed limit of 20 per request.
        mapPage.put("start", page);
        mapPage.put("limit", 20);
        // A null or empty fund_code is left out entirely. Page 2 with "" sends {start: 2, limit:
        // 20}, while page 2 with "A1" also adds fund_code "A1".
        if (!TextUtils.isEmpty(fund_code)) {
            mapPage.put("fund_code", fund_code);
        }
        addSubscribe(apiClient.getFundService()
            .getSchedulePlanRecord(mapPage)
            .compose(RxTransformers.applySchedulersAndUnwrapResponse())
            .subscribeWith(new ErrorHandlingSubscriber<List<FundSchemaBean>>(view) {

                @Override public void onNext(List<FundSchemaBean> data) {
                    showRecordList(data);
                }

                private void showRecordList(List<FundSchemaBean> dataList) {
                    view.setRecordData(dataList);
                }
            }));
    }
}
