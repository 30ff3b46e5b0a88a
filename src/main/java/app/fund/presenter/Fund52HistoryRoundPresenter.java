/*
 * Loads every past round of the 52-week fund challenge and passes the list to the view. The
 * request takes no parameters, and its unwrapped result goes through an observer bound to the
 * view. The subscription is kept with addDisposable. Unlike the summary load, no loading state is
 * shown first.
 */
package app.fund.presenter;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.presenter.fund.Fund52HistoryRoundContract;

import java.util.List;

import javax.inject.Inject;

public class Fund52HistoryRoundPresenter extends RxPresenter<Fund52HistoryRoundContract.View>
        implements Fund52HistoryRoundContract.Presenter{
    @Inject
    public Fund52HistoryRoundPresenter() {
    }

    @Override
    public void loadHistoryRoundData() {
        addDisposable(apiClient.fundApi().getFund52ChallengeAll()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<Fund52TradeBean>>(view){
                    @Override
                    public void onNext(List<Fund52TradeBean> fund52TradeBeen) {
                        view.setHistoryRoundData(fund52TradeBeen);
                    }
                }));
    }
}
