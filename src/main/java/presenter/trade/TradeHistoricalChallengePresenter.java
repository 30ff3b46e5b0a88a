/*
 * Fetches the rounds of past challenges for a business type and hands them to the view; failures
 * go through ErrorHandlingObserver and the request is tracked with addDisposable.
 */
package presenter.trade;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.RoundBean;
import com.aldator.talicaiclient.presenter.trade.TradeHistoricalChallengeContract;

public class TradeHistoricalChallengePresenter extends RxPresenter<TradeHistoricalChallengeContract.View>
    implements TradeHistoricalChallengeContract.Presenter {

  @Override public void loadHistoryChallengeData(String businessType) {
    addDisposable(ApiManager.getTradeService().getRounds(businessType).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<RoundBean>(view) {
      @Override public void onNext(RoundBean roundBean) {
        // The round list is passed on as returned, without filtering or sorting.
        view.setRoundData(roundBean.getRounds());
      }
    }));
  }
}
