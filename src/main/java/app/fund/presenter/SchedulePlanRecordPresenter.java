/*
 * Loads the user's schedule plan records in pages of 20, optionally limited to one fund, and
 * passes each page to the view.
 */
package app.fund.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.presenter.fund.SchedulePlanRecordContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.List;
import java.util.Map;

public class SchedulePlanRecordPresenter extends RxPresenter<SchedulePlanRecordContract.View> implements SchedulePlanRecordContract.Presenter {

    @Override
    public void loadRecordList(String code, int start) {
        // start is the page offset and the page size is fixed at 20; fund_code is left out when
        // code is null or empty, so the request then carries no fund filter.
        Map<String, Object> params = new ArrayMap<>();
        params.put("start", start);
        params.put("limit", 20);
        if (!TextUtils.isEmpty(code))
            params.put("fund_code", code);

        addDisposable(apiClient.getFundApi().getSchedulePlanRecord(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundSchemaBean>>(view) {
                    @Override
                    public void onNext(List<FundSchemaBean> recordsBeans) {
                        view.setRecordData(recordsBeans);
                    }
                }));
    }
}
