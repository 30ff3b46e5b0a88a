/*
 * Loads one page of a portfolio's trade history and turns it into a flat list of display rows.
 * loadOperationHistoryInfo sends the paging values and a confirmed flag, unwraps the response and
 * maps the entries to rows. It then hands the finished list to the view in a single call. Entries
 * flagged as portfolio trades become one row each, and other entries become one row per deal.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.DealHistoryBean;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 调仓历史Presenter
 */
public class OperationHistoryPresenter extends BasePresenterImpl<OperationHistoryContract.View> implements OperationHistoryContract.Presenter{

    @Inject
    public OperationHistoryPresenter() {
    }

    @Override
    public void loadOperationHistoryInfo(long portfolioId, int start,int limit, boolean isConfirmed) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // The boolean is sent as a number, so true becomes is_confirmed=1 and false becomes 0.
        params.put("is_confirmed", isConfirmed ? 1 : 0);
        addSubscribe(remoteDataSource.getFundApiService().getTradeRecordNew(portfolioId, params)
                .compose(RxTransformers.<List<DealHistoryBean>>applySchedulersAndUnwrapResponse())
                .map(new Function<List<DealHistoryBean>, List<FundRecordBean>>() {
                    @Override
                    public List<FundRecordBean> apply(@NonNull List<DealHistoryBean> list) throws Exception {
                        List<FundRecordBean> result = toFundRecords(list);
                        return result;
                    }
                    // Keeps the server's order. A portfolio entry becomes one new
                    // TradingRecordBean holding all its deals, with item type 4. Any other entry
                    // adds each of its own deal objects as a row with item type 1, each linked
                    // back to its parent entry. For example, a portfolio entry with three deals
                    // followed by a plain entry with two deals gives three rows: one type 4 row,
                    // then two type 1 rows. An empty response gives an empty list.
                    public List<FundRecordBean> toFundRecords(@NonNull List<DealHistoryBean> interestedTagBeen) {
                        List<FundRecordBean> tempList = new ArrayList<>();
                        for (DealHistoryBean dealHistoryBeen : interestedTagBeen) {
                            if (dealHistoryBeen.is_portfolio()){
                                TradingRecordBean tradingRecordBean = new TradingRecordBean();
                                tradingRecordBean.setRecords(dealHistoryBeen.getDeals());
                                tradingRecordBean.setDealHistoryBeen(dealHistoryBeen);
                                tradingRecordBean.setItemType(4);
                                tempList.add(tradingRecordBean);
                                // Skipping the per-deal loop keeps a portfolio's deals from also
                                // appearing as separate rows.
                                continue;
                            }
                            for (TradingRecordBean record : dealHistoryBeen.getDeals()) {
                                record.setDealHistoryBeen(dealHistoryBeen);
                                record.setItemType(1);
                                tempList.add(record);
                            }
                        }
                        return tempList;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<List<FundRecordBean>>(view) {
                    @Override
                    public void onNext(List<FundRecordBean> list) {
                        handleRecords(list);
                    }
                    public void handleRecords(List<FundRecordBean> list) {
                        view.setOperationHistoryData(list);
                    }
                })) ;
    }

}
