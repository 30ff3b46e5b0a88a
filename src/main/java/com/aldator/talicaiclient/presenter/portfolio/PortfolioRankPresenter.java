/*
 * Presenter for the portfolio ranking screen: it requests ranked portfolios page by page and
 * splits the first page between a header of top entries and the main list. registerEvent
 * subscribes to RankLoadEvent on the Rx bus and passes each event to the view's refreshData.
 * getPortfolioRank sends limit, start and yield type as string query values; once a page arrives
 * it closes the loading indicator and fills the view, while an ApiException makes the view show
 * its error state.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PortfolioRankPresenter extends BasePresenterImpl<PortfolioRankContract.View> implements PortfolioRankContract.Presenter {

    @Inject
    public PortfolioRankPresenter() {
    }

    @Override
    public void registerEvent() {
        // RankLoadEvent events from the Rx bus are forwarded to the view so it can refresh.
        addRxBusSubscribe(PortfolioRankActivity.RankLoadEvent.class, new Consumer<PortfolioRankActivity.RankLoadEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull PortfolioRankActivity.RankLoadEvent pageIndex) throws Exception {
                // The event object itself, named pageIndex here, is forwarded unchanged.
                handlePageIndex(pageIndex);
            }

            protected void handlePageIndex(@io.reactivex.annotations.NonNull PortfolioRankActivity.RankLoadEvent pageIndex) {
                view.refreshData(pageIndex);
            }
        });
    }

    @Override
    public void getPortfolioRank(boolean isLoadmore, final int start, String yieldType) {
        // All query values are strings: the fixed page size 20, start written in decimal, and
        // yieldType as given.
        Map<String, String> map = new ArrayMap<>();
        map.put("limit", "20");
        map.put("start", start + "");
        map.put("yield_type", yieldType);

        addSubscribe((Disposable) remoteDataSource.getPortfolioApiService().getPortfolioRanking(map)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber(null) {
                    @Override
                    public void onNext(Object obj) {
                        List<PortfolioRank> portfolioRankList = (List<PortfolioRank>) obj;
                        showRankList(portfolioRankList);
                    }

                    protected void showRankList(List<PortfolioRank> list) {
                        view.closeLoading();
                        // Only the first page fills the header: the first three entries, or all of
                        // them if there are fewer. The header receives a copy, independent of list.
                        if (start == 0 && list.size() > 0) {
                            if (list.size() > 3) {
                                view.setHeaderData(new ArrayList<>(list.subList(0, 3)));
                            } else {
                                view.setHeaderData(new ArrayList<>(list));
                            }
                        }
                        // Load-more removes the first three items in place, or all items of a
                        // shorter page, whatever start is. Example: start 0 with 20 items and
                        // isLoadmore true gives a header of items 0 to 2 and a list of the other
                        // 17; with isLoadmore false the list keeps all 20. Because clear() changes
                        // list, the header has to be the copy made above and not a subList view.
                        if (isLoadmore) {
                            list.subList(0, Math.min(3, list.size())).clear();
                        }
                        view.setRankListData(list);
                    }

                    // An API failure shows the view's error state and sets no list data.
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showError();
                    }
                }));
    }
}
