/*
 * Presenter that loads one trade by order number. It fills the result screen with the trade's
 * deals, operation time, completion date with weekday, and an optional reason.
 */
package app.portfolio;

import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.PortfolioTradeBean;
import com.aldator.talicaiclient.presenter.portfolio.ProtfolioTradeResultContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.RxTransformers;

public class TradeResultPresenter extends RxPresenter<ProtfolioTradeResultContract.View> implements ProtfolioTradeResultContract.Presenter {

    @Override
    public void getTradeInfo(String order_number) {
        addDisposable(apiManager.getPortfolioApi().getTradeDetail(order_number)
                .compose(RxTransformers.<PortfolioTradeBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PortfolioTradeBean>(view) {
                    @Override
                    public void onNext(PortfolioTradeBean portfolioTradeBean) {
                        view.setFundListData(portfolioTradeBean.getDeals());
                        // The operation time is formatted to the second. The completion time keeps
                        // only the date, and the weekday computed from the same complete_time is
                        // appended after a space.
                        String opTime = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", portfolioTradeBean.getOp_time());
                        String weekName = DateUtils2.getWeekdayName(DateUtils2.toDate(portfolioTradeBean.getComplete_time()));
                        String completeTime = DateUtils2.formatTimestamp("yyyy-MM-dd", portfolioTradeBean.getComplete_time());
                        view.setTime(opTime,completeTime + " " + weekName);
                        // An empty or null reason leaves the view's reason untouched.
                        if (!TextUtils.isEmpty(portfolioTradeBean.getReason())){
                            view.setOperateReason(portfolioTradeBean.getReason());
                        }
                    }
                }));

    }
}
