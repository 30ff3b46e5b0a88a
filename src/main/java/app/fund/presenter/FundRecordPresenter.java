/*
 * Loads pages of trade, wallet and dividend records from the API, turns each list into
 * FundRecordBean rows tagged with an item type, and passes them to the view. Every request asks
 * for 20 records starting at the given offset. Trade and wallet rows go to setTradingRecordData as
 * item type 1, and dividend rows go to setDividendRecordData as item type 3. Bus events either
 * refresh the whole page or update one cancelled trade.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.DividendRecordBean;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.fund.FundsRecordContract;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundRecordPresenter extends RxPresenter<FundsRecordContract.View>
        implements FundsRecordContract.Presenter {
    @Override
    public void loadTradingRecordList(long tradeId, int start, String fundCode, String productType, String tradeType, String refund, boolean isBelongToTrack) {
        // The request map holds the offset, a page size of 20 and is_confirmed, which is 1 when
        // isBelongToTrack is true and 0 otherwise.
        Map<String, Object> map = new ArrayMap<>();
        map.put("start", start);
        map.put("limit", 20);
        map.put("is_confirmed", isBelongToTrack ? 1 : 0);
        loadTradeRecords(tradeId, map);
    }

    @Override
    public void loadWalletRecordList(int start, String productCode, String tradeAccount, int venusPlanId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("start", start);
        map.put("limit", 20);
        map.put("product_code", productCode);
        // plan_id is sent only for a positive id; the shorter overload passes 0, which leaves it
        // out.
        if (venusPlanId > 0) {
            map.put("plan_id", venusPlanId);
        }
        // filterRecords relabels the wallet rows before they reach the view.
        this.addDisposable(ApiClient.getFundApi().getWalletRecordData(map)
                .compose(RxTransformers.unwrapWithDefault(ArrayList.class))
                .map(new Function<List<TradingRecordBean>, List<FundRecordBean>>() {
                    @Override
                    public List<FundRecordBean> apply(List<TradingRecordBean> list) {
                        return filterRecords(productCode, list);
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<FundRecordBean>>(view) {
                    @Override
                    public void onNext(List<FundRecordBean> records) {
                        view.setTradingRecordData(records);
                    }
                }));
    }

    /**
     * Transfer records get a combined name, for example A and B become "A -> B". Every row is
     * tagged as item type 1.
     */
    public final void loadTradeRecords(long tradeId, Map<String, Object> map) {
        this.addDisposable(ApiClient.getFundApi().getTradeRecord(map)
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<List<TradingRecordBean>, List<FundRecordBean>>() {
                    @Override
                    public List<FundRecordBean> apply(List<TradingRecordBean> list) {
                        List<FundRecordBean> records = new ArrayList<>();
                        for (TradingRecordBean info : list) {
                            if (info.isIs_trans()) {
                                info.setFund_name(String.format("%s -> %s", info.getFund_name(), info.getTo_name()));
                            }
                            info.setItemType(1);
                            records.add(info);
                        }
                        return records;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<FundRecordBean>>(view) {
                    @Override
                    public void onNext(List<FundRecordBean> records) {
                        view.setTradingRecordData(records);
                    }
                }));
    }

    @Override
    public void loadDividendsRecordList(int start, String productCode) {
        this.loadDividendsRecordList(start, productCode, 0);
    }

    @Override
    public void loadWalletRecordList(int start, String productCode, String tradeAccount) {
        this.loadWalletRecordList(start, productCode, tradeAccount, 0);
    }

    @Override
    public void loadDividendsRecordList(int start, String productCode, int venusPlanId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("start", start);
        map.put("limit", 20);
        // fund_code is sent only when productCode is non-empty, and plan_id only when it is
        // positive.
        if (!TextUtils.isEmpty(productCode)) {
            map.put("fund_code", productCode);
        }
        if (venusPlanId > 0) {
            map.put("plan_id", venusPlanId);
        }
        this.addDisposable(ApiClient.getFundApi().getDividendRecord(map)
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<List<DividendRecordBean>, List<FundRecordBean>>() {
                    @Override
                    public List<FundRecordBean> apply(List<DividendRecordBean> list) {
                        List<FundRecordBean> records = new ArrayList<>();
                        for (DividendRecordBean info : list) {
                            // Item type 3 marks dividend rows, as opposed to type 1 for trades.
                            info.setItemType(3);
                            records.add(info);
                        }
                        return records;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<FundRecordBean>>(view) {
                    @Override
                    public void onNext(List<FundRecordBean> records) {
                        view.setDividendRecordData(records);
                    }
                }));
    }

    @NonNull
    public final List<FundRecordBean> filterRecords(String productCode, List<TradingRecordBean> beans) {
        List<FundRecordBean> records = new ArrayList<>();
        for (TradingRecordBean info : beans) {
            records.add(info);
            info.setItemType(1);
            if ("f_007".equals(productCode)) {
                // 该产品的记录不做转换
            } else {
                if ("PURCHASE".equalsIgnoreCase(info.getTrade_type())) {
                    if (!TextUtils.isEmpty(info.getFrom_name())) {
                        info.setTrade_type("PURCHASE_1");
                        info.setFund_name(info.getFrom_name());
                    } else {
                        info.setTrade_type("PURCHASE_2");
                        info.setFund_name("现金宝");
                    }
                } else if ("REDEEM".equalsIgnoreCase(info.getTrade_type())) {
                    if (!TextUtils.isEmpty(info.getTo_name())) {
                        info.setTrade_type("REDEEM_1");
                        info.setFund_name(info.getTo_name());
                    } else {
                        info.setTrade_type("REDEEM_2");
                        info.setApply_amount(info.getApply_shares());
                        info.setFund_name("现金宝");
                    }
                }
            }
        }
        return records;
    }

    @Override
    public void registerEvent() {
        // Refresh events are forwarded to the view. A record event updates its single row only
        // when its bus event is cancel_fund_trade_success.
        this.subscribeEvent(FundRecordActivity.RefreshEvent.class, new Consumer<FundRecordActivity.RefreshEvent>() {
            @Override
            public void accept(FundRecordActivity.RefreshEvent event) {
                view.refreshData(event);
            }
        });
        this.subscribeEvent(FundRecordBean.class, new Consumer<FundRecordBean>() {
            @Override
            public void accept(FundRecordBean fundRecordBean) {
                if (fundRecordBean.getBusEvent().equals("cancel_fund_trade_success")) {
                    view.notifySingleItem(fundRecordBean);
                }
            }
        });
    }
}
