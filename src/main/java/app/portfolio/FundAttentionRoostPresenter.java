/*
 * Lists followed portfolios and unfollows them. It loads pages of followed items into the view,
 * and it removes an item either directly or when a PortfolioAttention object arrives on the event
 * bus after registerEvent. Both requests are held with addDisposable and report to mView.
 */
package app.portfolio;

import android.support.v4.util.ArrayMap;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.PortfolioAttention;
import com.aldator.talicaiclient.presenter.portfolio.FundAttentionRoostContract;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class FundAttentionRoostPresenter extends RxPresenter<FundAttentionRoostContract.View> implements FundAttentionRoostContract.Presenter {

    @Override
    public void getAttentionFundRoost(final boolean isLoadMore, int currentPage) {
        final int DEFAULT_PAGE_SIZE = 20;
        Map<String, Object> queryMap = new ArrayMap<>();
        // Each request asks for 20 items, and currentPage is sent unchanged as the start value.
        queryMap.put("limit", DEFAULT_PAGE_SIZE);
        queryMap.put("start", currentPage);
        addDisposable(mApiManager.getPortfolioApi()
                .getPortfolioAttention(queryMap)
                .compose(RxTransformers.<List<PortfolioAttention>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PortfolioAttention>>(mView) {
                    @Override
                    public void onNext(final List<PortfolioAttention> list) {
                        mView.setPageData(list);
                    }
                }));
    }

    public void cancelAttention(long portfolioId, final PortfolioAttention item) {
        addDisposable(mApiManager.getPortfolioApi()
                .delAttentionPortfolio(portfolioId)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        // After a successful unfollow, the confirmation text goes through
                        // showErrorMsg, then the same item object is removed from the view.
                        mView.showErrorMsg("已取消关注");
                        mView.removeDelView(item);
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(PortfolioAttention.class, new Consumer<PortfolioAttention>() {
            @Override
            public void accept(PortfolioAttention portfolioAttention) throws Exception {
                // The event's getUser_id value is passed as the portfolio id to delete, and the
                // event object itself is the item removed on success.
                cancelAttention(portfolioAttention.getUser_id(), portfolioAttention);
            }
        });
    }
}
