/*
 * Presenter for the trade result screen: given a trade id, it loads the trade detail from the
 * portfolio API and hands its parts to the view. The deal list goes to the fund list, the
 * operation and completion times are formatted into two display strings, and the reason is shown
 * only when there is one. Failures go to the ErrorHandlingSubscriber bound to the view.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.PortfolioTradeBean;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class TradeResultPresenter extends BasePresenterImpl<ProtfolioTradeResultContract.View> implements ProtfolioTradeResultContract.Presenter {
    @Inject
    public TradeResultPresenter() {
    }

    @Override
    public void getTradeInfo(String trade_id) {
        addSubscribe(remoteDataSource.getPortfolioApiService().getTradeDetail(trade_id)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        PortfolioTradeBean portfolioTradeBean = (PortfolioTradeBean) obj;
                        showTradeResult(portfolioTradeBean);
                    }

                    protected void showTradeResult(PortfolioTradeBean portfolioTradeBean) {
                        view.setFundListData(portfolioTradeBean.getDeals());
                        // The operation time is formatted as a date with time to the second.
                        String op_time = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", portfolioTradeBean.getOp_time());
                        // The completion timestamp is read as Unix seconds to get the weekday
                        // name; setTime then receives the yyyy-MM-dd date, a space and that
                        // weekday.
                        String intentTime = DateUtils2.getWeekdayName(DateUtils2.fromUnixSeconds(portfolioTradeBean.getComplete_time()));
                        String time = DateUtils2.formatTimestamp("yyyy-MM-dd", portfolioTradeBean.getComplete_time());
                        view.setTime(op_time, time + " " + intentTime);
                        // A null or empty reason skips setOperateReason, so the view keeps
                        // whatever it already shows there.
                        if(! TextUtils.isEmpty(portfolioTradeBean.getReason())){
                            view.setOperateReason(portfolioTradeBean.getReason());
                        }

                    }
                }));
    }
}
