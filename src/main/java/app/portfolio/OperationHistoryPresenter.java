/*
 * Loads one page of trade records for a portfolio and flattens them into a single list of display
 * rows for the view. Each server entry either becomes one row for the whole portfolio operation,
 * holding all of its deals, or is expanded into one row per deal. Every row keeps a reference back
 * to its parent entry. The mapping runs in the stream before the result reaches the view.
 */
package app.portfolio;

import presenter.trade.ApiManager;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.DealHistoryBean;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.portfolio.OperationHistoryContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperationHistoryPresenter extends RxPresenter<OperationHistoryContract.View> implements OperationHistoryContract.Presenter {

    @Override
    public void loadOperationHistoryInfo(long portfolio_id, int start, int limit, boolean is_confirmed) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // The boolean flag is sent to the server as 1 or 0 rather than as true or false.
        params.put("is_confirmed", is_confirmed ? 1 : 0);
        // start and limit are passed through unchanged for paging.
        addDisposable(ApiManager.getFundApi().getTradeRecordNew(portfolio_id, params)
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<List<DealHistoryBean>, List<FundRecordBean>>() {
                    @Override
                    public List<FundRecordBean> apply(List<DealHistoryBean> dealHistoryBeen) {
                        List<FundRecordBean> fundRecordBeen = new ArrayList<>();
                        for (DealHistoryBean dealHistoryBean: dealHistoryBeen) {
                            // Portfolio entries are wrapped in a new row object with item type 4,
                            // while the other entries contribute their own deal objects with item
                            // type 1. The view tells the two row kinds apart by this value.
                            if (dealHistoryBean.is_portfolio()){
                                TradingRecordBean recordBean = new TradingRecordBean();
                                recordBean.setRecords(dealHistoryBean.getDeals());
                                recordBean.setDealHistoryBeen(dealHistoryBean);
                                recordBean.setItemType(4);
                                fundRecordBeen.add(recordBean);
                            } else {
                                // The deal objects from the response are modified in place and
                                // added to the list; they are not copied.
                                for (TradingRecordBean tradingRecordBean: dealHistoryBean.getDeals()){
                                    tradingRecordBean.setDealHistoryBeen(dealHistoryBean);
                                    tradingRecordBean.setItemType(1);
                                    fundRecordBeen.add(tradingRecordBean);
                                }
                            }
                        }
                        return fundRecordBeen;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<FundRecordBean>>(view) {
                    @Override
                    public void onNext(List<FundRecordBean> fundRecordBeen) {
                        view.setOperationHistoryData(fundRecordBeen);
                    }
                }));
    }
}
