/*
 * Presenter for a portfolio ranking list that pages through rankings by yield type. It splits the
 * first page into a header of the top three and a list of the rest. A RankLoadEvent on the bus
 * asks the view to refresh, and each result goes to the header, the list, or both.
 */
package app.portfolio;

import android.support.v4.util.ArrayMap;

import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioRankContract;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class PortfolioRankPresenter extends RxPresenter<PortfolioRankContract.View> implements PortfolioRankContract.Presenter {

    @Override
    public void registerEvent() {
        subscribeEvent(PortfolioRankActivity.RankLoadEvent.class, new Consumer<PortfolioRankActivity.RankLoadEvent>() {
            @Override
            public void accept(PortfolioRankActivity.RankLoadEvent rankLoadEvent) {
                view.refreshData(rankLoadEvent);
            }
        });
    }

    @Override
    public void getPortfolioRank(final boolean isSifting, final int start, String yieldType) {
        Map<String, String> mDataMap = new ArrayMap<>();
        // Page size is fixed at 20, and start is sent as a decimal string; every value in this map
        // is a String.
        mDataMap.put("limit", "20");
        mDataMap.put("start", start + "");
        mDataMap.put("yield_type", yieldType);
        addDisposable(apiManager.getPortfolioApi().getPortfolioRanking(mDataMap)
                .compose(RxTransformers.<List<PortfolioRank>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PortfolioRank>>(null) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        view.showError();
                    }

                    @Override
                    public void onNext(List<PortfolioRank> portfolioRanks) {
                        // Loading is closed only on success; the API-error path calls showError
                        // instead.
                        view.closeLoading();
                        // Only a non-empty first page (start 0) fills the header, taking at most
                        // the first three entries.
                        if (start == 0 && portfolioRanks.size() > 0) {
                            if (portfolioRanks.size() > 3) {
                                view.setHeaderData(portfolioRanks.subList(0, 3));
                            } else {
                                view.setHeaderData(portfolioRanks);
                            }
                        }
                        // Sifting drops the first three entries, or every entry when the list holds
                        // fewer than three.
                        if (isSifting) {
                            // Example: with start 0, five entries and sifting on, the header shows
                            // entries 1 to 3 and the list gets entries 4 and 5.
                            for (int i = 0; i < 3 && !portfolioRanks.isEmpty(); i++) {
                                portfolioRanks.remove(0);
                            }
                        }
                        view.setRankListData(portfolioRanks);
                    }
                }));
    }
}
