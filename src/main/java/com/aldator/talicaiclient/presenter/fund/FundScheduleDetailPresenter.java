/*
 * Backs the detail screen of a scheduled plan identified by aipId. It loads the plan header and
 * pages of its trade records, and sends pause, stop and resume requests, each reporting success
 * through a matching plan callback on the view. planNotStarted is shared by the two loaders: the
 * record loader sets it when the first page is empty, and the header loader calls planInit again
 * after setting the header. The not-started state therefore holds whichever response arrives last.
 * Two RxBus string listeners react to app-wide events.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.SchemaTradeBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundScheduleDetailPresenter extends BasePresenterImpl<FundScheduleDetailContract.View> implements FundScheduleDetailContract.Presenter {
    /**
     * Set to true only by an empty first page of records and never cleared.
     */
    private boolean planNotStarted;

    @Inject
    public FundScheduleDetailPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String bean) throws Exception {
                // A redeem-success event is shown as a resumed plan, the same callback the resume
                // request uses.
                if(bean.equals("fund_redeem_success")){
                    view.planResumed();
                }
            }
        });

        // A second String listener; each listener checks its own event text against the message it
        // handles.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String bean) throws Exception {
                // The close event finishes the page only while the view reports it is showing a
                // record result.
                if(view.isRecordResult()) {
                    if (bean.equals("finish_page_before_trade_result")) {
                        view.finishPage();
                    }
                }
            }
        });
    }

    @Override
    public void getSchemaInfo(String aipId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("aip_id", aipId);
        // No loading indicator is shown for the header request, unlike the list.
        addSubscribe(remoteDataSource.getFundApiService().getFundSchemaInfo(map)
                .compose(RxTransformers.<FundSchemaBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundSchemaBean>(view){
                    @Override
                    public void onNext(FundSchemaBean fundSchemaBean) {
                        handleSchema(fundSchemaBean);
                    }

                    private void handleSchema(FundSchemaBean fundSchemaBean) {
                        view.setHeaderData(fundSchemaBean);
                        // Repeats planInit when the record page arrived before the header, so
                        // setting the header does not hide the not-started state.
                        if(planNotStarted){
                            view.planInit();
                        }
                    }

                    // Overridden with an empty body, so the base subscriber's completion handling
                    // is skipped for this request.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void getSchemaTradeList(String aipId, final int start) {
        Map<String, Object> map = new ArrayMap<>();
        // Pages hold 20 records, and start is the offset chosen by the caller.
        map.put("limit", 20);
        map.put("start", start);
        map.put("aip_id", aipId);
        addSubscribe(remoteDataSource.getFundApiService().getSchemaTradeRecord(map)
                .compose(RxTransformers.<List<SchemaTradeBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<SchemaTradeBean>>(view) {
                    @Override
                    public void onNext(List<SchemaTradeBean> list) {
                        handleRecords(list);
                    }

                    private void handleRecords(List<SchemaTradeBean> list) {
                        view.closeLoading();
                        view.setRecordList(list);
                        // Only an empty first page marks the plan as not started; an empty later
                        // page leaves the flag unchanged.
                        if(start == 0 && list.size() == 0){
                            planNotStarted = true;
                            view.planInit();
                        }
                    }
                }));
    }

    @Override
    public void pauseFundSchedule(String aipId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("aip_id", aipId);
        // The response body is not read; only a successful emission matters, and it moves the view
        // to paused.
        addSubscribe(remoteDataSource.getFundApiService().fundSchedulePause(map)
                .compose(RxTransformers.<FundTradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleTrade(fundTradeBean);
                    }

                    private void handleTrade(FundTradeBean fundTradeBean) {
                        view.planPaused();
                    }
                }));
    }

    @Override
    public void stopFundSchedule(String aipId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("aip_id", aipId);
        // Same pattern as pause: a successful emission moves the view to stopped.
        addSubscribe(remoteDataSource.getFundApiService().fundScheduleStop(map)
                .compose(RxTransformers.<FundTradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleTrade(fundTradeBean);
                    }

                    private void handleTrade(FundTradeBean fundTradeBean) {
                        view.planStoped();
                    }
                }));
    }

    @Override
    public void resumeFundSchedule(String aipId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("aip_id", aipId);
        // Same pattern again, ending in the resumed state.
        addSubscribe(remoteDataSource.getFundApiService().fundScheduleResume(map)
                .compose(RxTransformers.<FundTradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleTrade(fundTradeBean);
                    }

                    private void handleTrade(FundTradeBean fundTradeBean) {
                        view.planResumed();
                    }
                }));
    }

    @Override
    public boolean planIsNotStart() {
        // Stays false until an empty first page has been received.
        return planNotStarted;
    }
}
