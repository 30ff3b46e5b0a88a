/*
 * Loads one trade record by order id and shows it as a header plus two key-value lists, one for
 * the outgoing side and one for the incoming side. The network response in getPageData and an
 * RxBus event carrying a refreshed record both go through initFundData, so both use the same
 * rendering path. Each side shows confirmed figures when its own confirm flag is SUCCESSFUL and
 * applied figures otherwise, then appends a status row through addTradeStatus. Only the incoming
 * side also pushes a numeric confirm state to the view.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.domain.gen.KeyValue;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.ConfirmFlag;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FundRecordDetailPresenter extends BasePresenterImpl<FundRecordDetailContract.View> implements FundRecordDetailContract.Presenter {

    @Inject
    public FundRecordDetailPresenter() {
    }

    @Override
    public void registerEvent() {
        // Re-renders the screen when a record arrives tagged with the cancel-success event,
        // reusing the same path as the initial load.
        addRxBusSubscribe(TradingRecordBean.class, new Consumer<TradingRecordBean>() {
            @Override
            public void accept(TradingRecordBean bean) throws Exception {
                if(bean.getBusEvent().equals("cancel_fund_trade_success")){
                    initFundData(bean);
                }
            }
        });
    }

    @Override
    public void getPageData(String tradeId, int type) {
        view.showLoading();
        // The shared transformer unwraps the response and sets its schedulers, so onNext receives
        // the bare record. The order id is the only value sent.
        addSubscribe(remoteDataSource.getFundApiService().getTradeRecordByOrder(tradeId)
                .compose(RxTransformers.<TradingRecordBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<TradingRecordBean>(view){
                    @Override
                    public void onNext(TradingRecordBean bean) {
                        initFundData(bean);
                    }
                }));
    }

    @Override
    public void initFundData(TradingRecordBean bean){
        // A null record returns before any view call, so whatever the screen already shows stays
        // in place.
        if(bean == null)
            return;
        view.initTopData(bean);

        // The outgoing side is built first; the incoming side runs last and is the one that sets
        // the confirm state.
        showFromFundData(bean);

        showToFundData(bean);
    }

    private void showFromFundData(TradingRecordBean bean) {
        List<KeyValue> dataList = new ArrayList<>();
        String sourceConfirmFlag = bean.getFrom_confirm_flag();
        // Only SUCCESSFUL selects the confirmed amount and shares. Any other flag, pending or
        // failed, shows the applied figures, so an unconfirmed trade still shows what was
        // requested.
        if(sourceConfirmFlag.equals("SUCCESSFUL")){
            dataList.add(new KeyValue("转出金额", String.format("%.2f元",bean.getConfirm_amount())));
            dataList.add(new KeyValue("转出份额", String.format("%.2f份",bean.getConfirm_shares())));
        }else{
            dataList.add(new KeyValue("转出金额", String.format("%.2f元",bean.getApply_amount())));
            dataList.add(new KeyValue("转出份额", String.format("%.2f份",bean.getApply_shares())));
        }
        // Net value is formatted with 4 decimals through the grouped formatter, while amounts and
        // fee use %.2f, e.g. 1234.5 becomes "1234.50" plus the unit suffix.
        dataList.add(new KeyValue("确认净值", NumberFormatter.formatGrouped(bean.getNav(),4)));
        dataList.add(new KeyValue("手续费", String.format("%.2f元",bean.getPoundage())));

        // 添加交易状态
        addTradeStatus(false,sourceConfirmFlag,bean.getTo_confirm_flag(),dataList);

        view.setFromFundData(dataList);
    }

    private void showToFundData(TradingRecordBean bean) {
        // The outgoing flag is read here too, because an incoming side that is still pending is
        // labelled differently while the outgoing side is also pending.
        String sourceConfirmFlag = bean.getFrom_confirm_flag();
        String toConfirmFlag = bean.getTo_confirm_flag();

        List<KeyValue> dataList = new ArrayList<>();
        // Same rule as the outgoing side, applied to the to_ fields: confirmed figures only when
        // the incoming flag is SUCCESSFUL.
        if(toConfirmFlag.equals("SUCCESSFUL")){
            dataList.add(new KeyValue("转入金额", String.format("%.2f元",bean.getTo_confirm_amount())));
            dataList.add(new KeyValue("转入份额", String.format("%.2f份",bean.getTo_confirm_shares())));
        }else{
            dataList.add(new KeyValue("转入金额", String.format("%.2f元",bean.getTo_apply_amount())));
            dataList.add(new KeyValue("转入份额", String.format("%.2f份",bean.getTo_apply_shares())));
        }
        dataList.add(new KeyValue("确认净值", NumberFormatter.formatGrouped(bean.getTo_nav(),4)));
        dataList.add(new KeyValue("手续费", String.format("%.2f元",bean.getTo_poundage())));

        // 添加交易状态
        addTradeStatus(true,sourceConfirmFlag,toConfirmFlag,dataList);

        view.setToFromFundData(dataList);
    }

    /**
     * 添加基金交易状态，转入基金时同时设置确认状态
     */
    private void addTradeStatus(boolean isToFund, String fromConfirmFlag, String toConfirmFlag, List<KeyValue> dataList) {
        // The side being built picks which flag decides the row. Example: isToFund true, from
        // UNPROCESSED, to UNPROCESSED gives the dash placeholder and state 0; from SUCCESSFUL with
        // to UNPROCESSED gives the waiting text and state 0.
        String status = isToFund ? toConfirmFlag : fromConfirmFlag;
        // 2 is kept for PAY_FAILED and FAILED, 0 means pending and 1 means confirmed or any other
        // flag.
        int confirmStatus = 2;
        if(status.equals("UNPROCESSED")){
            if(isToFund && fromConfirmFlag.equals("UNPROCESSED")){
                dataList.add(new KeyValue("交易状态", "—"));
            }else{
                dataList.add(new KeyValue("交易状态", "等待确认"));
            }
            confirmStatus = 0;
        }else if(status.equals("SUCCESSFUL")){
            dataList.add(new KeyValue("交易状态", "已确认"));
            confirmStatus = 1;
        }else if(status.equals("PAY_FAILED")){
            dataList.add(new KeyValue("交易状态", "扣款失败"));
        }else if(status.equals("FAILED")){
            dataList.add(new KeyValue("交易状态", "确认失败"));
        }else{
            // Flags outside the four handled ones take their label from ConfirmFlag and count as
            // state 1.
            dataList.add(new KeyValue("交易状态", ConfirmFlag.getValue(status)));
            confirmStatus = 1;
        }
        // The outgoing call skips this, so setConfirmState runs once per initFundData, driven by
        // the incoming flag.
        if(isToFund){
            view.setConfirmState(confirmStatus);
        }
    }
}
