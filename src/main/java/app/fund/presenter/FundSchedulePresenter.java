/*
 * Runs the detail page of an automatic investment plan identified by aip_id. It loads the plan
 * header and paged trade records, and it pauses, resumes or stops the plan, reporting each outcome
 * through a view callback. The planNotStarted flag links the two loads. An empty first page of
 * records sets the flag and calls planInit. The header load also calls planInit when the flag is
 * already set, so planInit runs after the header whichever response arrives first. registerEvent
 * listens for String events sent by other pages.
 */
package app.fund.presenter;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.SchemaTradeBean;
import com.aldator.talicaiclient.presenter.fund.FundScheduleDetailContract;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundSchedulePresenter extends RxPresenter<FundScheduleDetailContract.View> implements FundScheduleDetailContract.Presenter {

    /**
     * Once true it is never reset, so later header loads keep calling planInit.
     */
    private boolean planNotStarted;//计划没有开始交易,即交易记录为空

    @Inject
    public FundSchedulePresenter() {
    }

    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if(event.equals("fund_redeem_success")){
                    view.planResumed();
                }
            }
        });

        // Both String subscriptions receive every String event, and each one filters for its own
        // value.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                // The finish-page event closes this page only while the view reports a record
                // result.
                if(view.isRecordResult() && event.equals("finish_page_before_trade_result")){
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public boolean planIsNotStart() {
        return planNotStarted;
    }

    @Override
    public void getSchemaInfo(String aip_id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("aip_id", aip_id);
        addDisposable(apiClient.fundApi().getFundSchemaInfo(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundSchemaBean>(view) {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(FundSchemaBean bean) {
                        view.setHeaderData(bean);
                        // Covers the case where an empty record list arrived before the header.
                        if(planNotStarted){
                            view.planInit();
                        }
                    }
                }));
    }

    @Override
    public void getSchemaTradeList(String aip_id, final int start) {
        Map<String, Object> params = new ArrayMap<>();
        // The page size is fixed at 20; start is passed through unchanged.
        params.put("limit", 20);
        params.put("start", start);
        params.put("aip_id", aip_id);
        addDisposable(apiClient.fundApi().getSchemaTradeRecord(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<SchemaTradeBean>>(view) {

                    @Override
                    public void onNext(List<SchemaTradeBean> recordBean) {
                        view.closeLoading();
                        view.setRecordList(recordBean);
                        // Only an empty first page, with start 0, marks the plan as not started;
                        // an empty later page changes nothing here.
                        if(start == 0 && recordBean.size() == 0){
                            planNotStarted = true;
                            view.planInit();
                        }
                    }
                }));
    }

    /**
     * Like pause and stop, resume reports success only through its view callback, and the returned
     * trade bean is not read.
     */
    @Override
    public void resumeFundSchedule(String aip_id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("aip_id", aip_id);
        addDisposable(apiClient.fundApi().fundScheduleResume(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean tradeBean) {
                        view.planResumed();
                    }
                }));
    }

    @Override
    public void pauseFundSchedule(String aip_id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("aip_id", aip_id);
        addDisposable(apiClient.fundApi().fundSchedulePause(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean tradeBean) {
                        view.planPaused();
                    }
                }));
    }

    @Override
    public void stopFundSchedule(String aip_id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("aip_id", aip_id);
        addDisposable(apiClient.fundApi().fundScheduleStop(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean tradeBean) {
                        view.planStoped();
                    }
                }));
    }
}
