/*
 * Presenter for the paged list of followed portfolios: it fetches pages from the portfolio API
 * into the view and removes entries whose unfollow request succeeds. Unfollow requests arrive as
 * PortfolioAttention events on the Rx bus once registerEvent has been called, and each event sends
 * a delete for that item's user id. Requests are tracked with addSubscribe and use an
 * ErrorHandlingSubscriber bound to the view, so a failed delete leaves the list as it was.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.PortfolioAttention;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FundAttentionRoostPresenter extends BasePresenterImpl<FundAttentionRoostContract.View> implements FundAttentionRoostContract.Presenter {

    @Inject
    public FundAttentionRoostPresenter() {
    }

    @Override
    public void registerEvent() {
        // Every PortfolioAttention posted on the bus triggers its own delete request, so the same
        // item posted twice sends two requests.
        addRxBusSubscribe(PortfolioAttention.class, new Consumer<PortfolioAttention>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull PortfolioAttention portfolioAttention) throws Exception {
                deleteAttention(portfolioAttention.getUser_id(), portfolioAttention);
            }
        });
    }

    public void deleteAttention(long user_id, final PortfolioAttention portfolioAttention) {

        addSubscribe((Disposable) remoteDataSource.getPortfolioApiService().delAttentionPortfolio(user_id)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        view.showErrorMsg("已取消关注");
                        view.removeDelView(portfolioAttention);
                    }
                }));
    }

    @Override
    public void getAttentionFundRoost(boolean b, int start) {
        // Each page asks for 20 items at the caller's start value; both are put into the query map
        // as boxed Integers.
        Map<String, Object> map = new ArrayMap<>();
        map.put("limit", 20);
        map.put("start", start);

        addSubscribe((Disposable) remoteDataSource.getPortfolioApiService().getPortfolioAttention(map)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object obj) {
                        // Unchecked cast; the page goes to setPageData without any filtering.
                        List<PortfolioAttention> portfolioAttentionList = (List<PortfolioAttention>) obj;
                        handleAttentionList(portfolioAttentionList);
                    }

                    protected void handleAttentionList(List<PortfolioAttention> portfolioAttentionList) {
                        view.setPageData(portfolioAttentionList);
                    }
                }));
    }
}
