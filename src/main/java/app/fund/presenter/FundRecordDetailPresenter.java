/*
 * Shows the detail of a fund transfer order as two key-value tables, one for the fund transferred
 * out and one for the fund transferred in, plus a confirmation state. getPageData fetches the
 * trading record for an order and passes it to initFundData. initFundData fills the header, then
 * the outgoing rows, then the incoming rows, and only the incoming pass sets the view's confirm
 * state. A TradingRecordBean event tagged cancel_fund_trade_success re-renders the page from that
 * event's record.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import com.aldator.domain.gen.KeyValue;
import com.aldator.talicaiclient.model.bean.ConfirmFlag;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.fund.FundRecordDetailContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.NumberFormatter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FundRecordDetailPresenter extends RxPresenter<FundRecordDetailContract.View> implements FundRecordDetailContract.Presenter {

    @Override
    public void getPageData(String orderId, int status) {
        view.showLoading();
        addDisposable(ApiClient.fundApi()
                .getTradeRecordByOrder(orderId)
                .compose(RxTransformers.<TradingRecordBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TradingRecordBean>(view) {
                    @Override
                    public void onNext(TradingRecordBean tradingRecordBean) {
                        initFundData(tradingRecordBean);
                    }
                }));
    }

    @Override
    public void initFundData(TradingRecordBean fundData) {
        // A null record leaves the view unchanged.
        if (fundData == null){
            return;
        }
        view.initTopData(fundData);
        fillFromFundData(fundData);
        fillToFundData(fundData);
    }

    /**
     * Amount and shares come from the confirmed figures when the outgoing flag is SUCCESSFUL, and
     * from the applied figures otherwise. Money and shares use two decimals, so 1234.5 shows as
     * 1234.50元, and the NAV uses four digits via NumberFormatter. The status row is appended last,
     * so it is always the fifth row.
     */
    public final void fillFromFundData(TradingRecordBean fundData){
        List<KeyValue> fromFundData = new ArrayList<>();
        String fromConfirm = fundData.getFrom_confirm_flag();
        if (fromConfirm.equals("SUCCESSFUL")){ //查看确认金额
            fromFundData.add(new KeyValue("转出金额",String.format("%.2f元",fundData.getConfirm_amount())));
            fromFundData.add(new KeyValue("转出份额",String.format("%.2f份",fundData.getConfirm_shares())));
        }else{ //未确认查看申请金额
            fromFundData.add(new KeyValue("转出金额",String.format("%.2f元",fundData.getApply_amount())));
            fromFundData.add(new KeyValue("转出份额",String.format("%.2f份",fundData.getApply_shares())));
        }
        fromFundData.add(new KeyValue("确认净值", NumberFormatter.formatFloatDigits(fundData.getNav(), 4)));
        fromFundData.add(new KeyValue("手续费",String.format("%.2f元",fundData.getPoundage())));
        addStatusRow(false,fromConfirm,fundData.getTo_confirm_flag(),fromFundData);
        view.setFromFundData(fromFundData);
    }

    /**
     * Same layout as the outgoing table, but using the to_ fields and the incoming flag. Both
     * flags are passed on because the incoming status depends on the outgoing one.
     */
    public final void fillToFundData(TradingRecordBean fundData){
        String fromConfirm = fundData.getFrom_confirm_flag();
        String toConfirm = fundData.getTo_confirm_flag();
        List<KeyValue> toFundData = new ArrayList<>();
        if (toConfirm.equals("SUCCESSFUL")){ //查看确认金额
            toFundData.add(new KeyValue("转入金额",String.format("%.2f元",fundData.getTo_confirm_amount())));
            toFundData.add(new KeyValue("转入份额",String.format("%.2f份",fundData.getTo_confirm_shares())));
        }else{ //未确认查看申请金额
            toFundData.add(new KeyValue("转入金额",String.format("%.2f元",fundData.getTo_apply_amount())));
            toFundData.add(new KeyValue("转入份额",String.format("%.2f份",fundData.getTo_apply_shares())));
        }
        toFundData.add(new KeyValue("确认净值",NumberFormatter.formatFloatDigits(fundData.getTo_nav(), 4)));
        toFundData.add(new KeyValue("手续费",String.format("%.2f元",fundData.getTo_poundage())));
        addStatusRow(true,fromConfirm,toConfirm,toFundData);
        view.setToFromFundData(toFundData);
    }

    /**
     * Appends one 交易状态 row from the flag chosen by toRow, and for the incoming row only reports a
     * state to the view. UNPROCESSED gives 0; SUCCESSFUL and any unlisted flag give 1; PAY_FAILED
     * and FAILED keep 2. Unlisted flags are labelled through ConfirmFlag.getValue.
     */
    public final void addStatusRow(boolean toRow,String fromConfirm, String toConfirm,List<KeyValue> fundList){
        int state = 2; //状态
        String confirm = toRow ? toConfirm : fromConfirm;
        if (confirm.equals("UNPROCESSED")){ //待确认
            // Example: an outgoing SUCCESSFUL with an incoming UNPROCESSED shows 等待确认, while both
            // UNPROCESSED show a dash.
            if (toRow && fromConfirm.equals("UNPROCESSED")){ //转出和转入都未处理
                fundList.add(new KeyValue("交易状态","—"));
            }else {
                fundList.add(new KeyValue("交易状态","等待确认"));
            }
            state = 0;
        }else{
            if (confirm.equals("SUCCESSFUL")){ //已确认
                fundList.add(new KeyValue("交易状态","已确认"));
                state = 1;
            }else if (confirm.equals("PAY_FAILED")){ //扣款失败
                fundList.add(new KeyValue("交易状态","扣款失败"));
            }else if (confirm.equals("FAILED")){ //确认失败
                fundList.add(new KeyValue("交易状态","确认失败"));
            }else{ //其他
                fundList.add(new KeyValue("交易状态",ConfirmFlag.getValue(confirm)));
                state = 1;
            }
        }
        if (toRow){
            view.setConfirmState(state);
        }
    }

    @Override
    public void registerEvent() {
        // Only events whose busEvent is cancel_fund_trade_success refresh the page; other
        // TradingRecordBean events are ignored.
        subscribeEvent(TradingRecordBean.class, new Consumer<TradingRecordBean>() {
            @Override
            public void accept(TradingRecordBean tradingRecordBean) throws Exception {
                if (tradingRecordBean.getBusEvent().equals("cancel_fund_trade_success")){
                    initFundData(tradingRecordBean);
                }
            }
        });
    }
}
