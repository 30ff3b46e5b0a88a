/*
 * Loads the user's optional fund list one page at a time and removes funds from it, reporting each
 * result to the contract view. getOptionalFund sends page size, offset and sort order, then hands
 * the unwrapped list to the view together with the refresh flag. registerEvent subscribes to
 * FundNetValueBean events, and each one triggers deleteOptionalFund for that bean's fund code.
 * Every request is registered through addDisposable on the base presenter.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.presenter.fund.FundOptionalContract;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class FundOptionalPresenter extends RxPresenter<FundOptionalContract.View> implements FundOptionalContract.Presenter {
    @Override
    public void getOptionalFund(final boolean isRefresh, int offset, int sortBy) {
        Map<String, Object> params = new ArrayMap<>();
        // The page size is fixed at 20 and offset is sent as the start index, so a caller stepping
        // by 20 gets offsets 0, 20, 40 for the first three pages.
        params.put("limit", 20);
        params.put("start", offset);
        params.put("sort_by", sortBy);

        addDisposable(ApiClient.getFundApi().getOptionalFund(params)
                .compose(RxTransformers.<List<FundNetValueBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundNetValueBean>>(view) {
                    @Override
                    public void onNext(List<FundNetValueBean> funds) {
                        // isRefresh is final so the anonymous observer can pass it to the view
                        // unchanged alongside the page.
                        FundOptionalPresenter.this.view.setPageData(isRefresh, funds);
                    }
                }));
    }

    /**
     * 事件通知
     */
    @Override
    public void registerEvent(){
        subscribeEvent(FundNetValueBean.class, new Consumer<FundNetValueBean>() {
            @Override
            public void accept(FundNetValueBean funds) throws Exception {
                // The code and the bean both come from the event, so the bean removed later is the
                // one that was published.
                deleteOptionalFund(funds.getFund_code(), funds);
            }
        });
    }

    /**
     * 删除自选
     * @param code
     */
    public void deleteOptionalFund(String code,final FundNetValueBean fundBean){
        addDisposable(ApiClient.getFundApi().delOptionalFund(code)
                .compose(RxTransformers.<FundNetValueBean>unwrapWithDefault(FundNetValueBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundNetValueBean>(view) {
                    @Override
                    public void onNext(FundNetValueBean mData) {
                        // The view removes the bean captured from the call, not the server
                        // response, so the response content does not affect which row goes.
                        FundOptionalPresenter.this.view.removeDelView(fundBean);
                    }
                }));
    }
}
