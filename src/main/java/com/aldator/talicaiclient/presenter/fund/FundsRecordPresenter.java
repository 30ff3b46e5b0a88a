/*
 * Loads paged fund record lists for the record screen and reshapes them into FundRecordBean items
 * carrying an item type. Trading and wallet records get type 1, dividend records type 3. Each
 * loader builds a query map with start and a page size of 20, runs the network call through a
 * shared transformer, and converts the raw list in a Function. It then hands the result to the
 * view through an ErrorHandlingSubscriber registered with addSubscribe. registerEvent listens on
 * the bus for a refresh event and for record updates.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.DividendRecordBean;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundsRecordPresenter extends BasePresenterImpl<FundsRecordContract.View> implements FundsRecordContract.Presenter {

    @Inject
    public FundsRecordPresenter() {
    }

    @Override
    public void loadTradingRecordList(long fundId, int start, String productCode, String tradeType, String status, String orderStatus, boolean is_confirmed) {
        // Only start, a fixed page size of 20, and is_confirmed as 1 or 0 go into the query.
        Map<String, Object> map = new ArrayMap<>();
        map.put("start", start);
        map.put("limit", 20);
        map.put("is_confirmed", (is_confirmed ? 1 : 0));
        loadTradingRecords(fundId, map);

    }

    /**
     * fundId is declared final, but the request is built from map alone.
     */
    private void loadTradingRecords(final long fundId, Map<String, Object> map) {
        addSubscribe(remoteDataSource.getFundApiService().getTradeRecord(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return toFundRecords((List<TradingRecordBean>) o);
                    }

                    public List<FundRecordBean> toFundRecords(@NonNull List<TradingRecordBean> tradingRecordBeanList) {
                        List<FundRecordBean> list = new ArrayList<>();
                        for (TradingRecordBean t : tradingRecordBeanList) {
                            // Transfer records get a combined name; for example, fund_name A with
                            // to_name B becomes "A -> B".
                            if (t.isIs_trans())
                                t.setFund_name(String.format("%s -> %s", t.getFund_name(), t.getTo_name()));
                            t.setItemType(1);
                            // Beans are changed in place and added as they are, which compiles
                            // because TradingRecordBean is a FundRecordBean.
                            list.add(t);
                        }
                        return list;
                    }

                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        showRecords((List<FundRecordBean>) o);
                    }

                    private void showRecords(List<FundRecordBean> tradingRecordBeans) {
                        view.setTradingRecordData(tradingRecordBeans);
                    }


                })
        );

    }

    @Override
    public void loadWalletRecordList(int start, final String productCode, String status, int plan_id) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("start", start);
        map.put("limit", 20);
        // product_code is always put, even when null; plan_id is sent only when positive.
        map.put("product_code", productCode);
        if (plan_id > 0)
            map.put("plan_id", plan_id);
        addSubscribe(remoteDataSource.getFundApiService().getWalletRecordData(map)
                .compose(RxTransformers.applyWithDefaultInstance(ArrayList.class))
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return toFundRecords((List<TradingRecordBean>) o);
                    }

                    public List<FundRecordBean> toFundRecords(@NonNull List<TradingRecordBean> tradingRecordBeanList) {
                        // Relabelling is delegated to applyRecordTypes, which is keyed on the
                        // captured productCode.
                        return applyRecordTypes(productCode, tradingRecordBeanList);
                    }

                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        showRecords((List<FundRecordBean>) o);
                    }

                    private void showRecords(List<FundRecordBean> tradingRecordBeans) {
                        view.setTradingRecordData(tradingRecordBeans);
                    }

                })
        );

    }

    @Override
    public void loadWalletRecordList(int start, String productCode, String status) {
        // Passes plan_id 0, so the query carries no plan_id.
        loadWalletRecordList(start, productCode, status, 0);
    }

    @android.support.annotation.NonNull
    private List<FundRecordBean> applyRecordTypes(String productCode, @NonNull List<TradingRecordBean> tradingRecordBeanList) {
        List<FundRecordBean> list = new ArrayList<>();
        for (TradingRecordBean t : tradingRecordBeanList) {
            list.add(t);
            t.setItemType(1);
            if ("f_007".equals(productCode))
                continue;
            // A PURCHASE record (in any case) splits on from_name. With a source fund it becomes
            // PURCHASE_1 named after that fund, so from_name X gives fund_name X. Without one it
            // becomes PURCHASE_2 with a fixed fallback name.
            if ("PURCHASE".equalsIgnoreCase(t.getTrade_type())) {
                if (!TextUtils.isEmpty(t.getFrom_name())) {
                    t.setTrade_type("PURCHASE_1");
                    t.setFund_name(t.getFrom_name());
                } else {
                    t.setTrade_type("PURCHASE_2");
                    t.setFund_name("现金宝");
                }

            } else if ("REDEEM".equalsIgnoreCase(t.getTrade_type())) {
                if (!TextUtils.isEmpty(t.getTo_name())) {
                    t.setTrade_type("REDEEM_1");
                    t.setFund_name(t.getTo_name());
                } else {
                    t.setTrade_type("REDEEM_2");
                    // Only the REDEEM_2 case also copies apply_shares into apply_amount.
                    t.setApply_amount(t.getApply_shares());
                    t.setFund_name("现金宝");
                }
            }
        }
        return list;
    }

    @Override
    public void loadDividendsRecordList(int start, String code, int plan_id) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("start", start);
        map.put("limit", 20);
        // fund_code is sent only when non-empty, so null and "" are both left out; plan_id only
        // when positive.
        if (!TextUtils.isEmpty(code))
            map.put("fund_code", code);
        if (plan_id > 0)
            map.put("plan_id", plan_id);
        addSubscribe(remoteDataSource.getFundApiService().getDividendRecord(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return toDividendRecords((List<DividendRecordBean>) o);
                    }

                    public List<FundRecordBean> toDividendRecords(@NonNull List<DividendRecordBean> dividendRecordBeanList) {
                        List<FundRecordBean> list = new ArrayList<>();
                        for (DividendRecordBean t : dividendRecordBeanList) {
                            // Dividend rows use item type 3, unlike the type 1 used for trading
                            // and wallet rows.
                            t.setItemType(3);
                            list.add(t);
                        }
                        return list;
                    }

                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        showDividendRecords((List<FundRecordBean>) o);
                    }

                    private void showDividendRecords(List<FundRecordBean> dividendRecordBeans) {
                        view.setDividendRecordData(dividendRecordBeans);
                    }

                })
        );
    }

    @Override
    public void loadDividendsRecordList(int start, String code) {
        // Passes plan_id 0, so the query carries no plan_id.
        loadDividendsRecordList(start, code, 0);
    }

    /**
     * 接收RxBus信息
     */
    @Override
    public void registerEvent() {
        // Any RefreshEvent on the bus makes the view refresh with that holder.
        addRxBusSubscribe(FundRecordActivity.RefreshEvent.class, new Consumer<FundRecordActivity.RefreshEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull FundRecordActivity.RefreshEvent emptyHolder) throws Exception {
                handleEmptyHolder(emptyHolder);
            }

            private void handleEmptyHolder(@io.reactivex.annotations.NonNull FundRecordActivity.RefreshEvent emptyHolder) {
                view.refreshData(emptyHolder);
            }
        });
        // Record events act only when the bus event string equals cancel_fund_trade_success; the
        // view then updates just that record.
        addRxBusSubscribe(FundRecordBean.class, new Consumer<FundRecordBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull FundRecordBean fundRecordBean) throws Exception {
                handleRecordEvent(fundRecordBean);
            }

            private void handleRecordEvent(@io.reactivex.annotations.NonNull FundRecordBean fundRecordBean) {
                // getBusEvent() is dereferenced directly, so a null event string throws
                // NullPointerException inside accept.
                if (fundRecordBean.getBusEvent().equals("cancel_fund_trade_success")) {
                    view.notifySingleItem(fundRecordBean);
                }
            }
        });
    }

}
