/*
 * Loads a fund's net value history in pages of 20 and hands each page to the view.
 */
package app.fund.presenter;

import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.presenter.fund.FundNetValueContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundNetValuePresenter extends RxPresenter<FundNetValueContract.View> implements FundNetValueContract.Presenter {


    @Override
    public void loadFundNetValue(final boolean refresh, String code, String startDay) {
        // The query asks for up to 20 records from startDay; refresh is not sent with the request
        // and is passed back to the view unchanged together with the list.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("start_day", startDay);
        queryMap.put("limit", 20);

        Disposable disposable = apiClient.getFundApi().fundNetValue(code, queryMap)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundNetValueBean>>(view) {
                    @Override
                    public void onNext(List<FundNetValueBean> list) {
                        view.setData(refresh, list);
                    }
                });
        addDisposable(disposable);
    }
}
