/*
 * Loads the user's fund bank cards and passes the funds they hold to the view, which builds the
 * card-select fragment from them.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.presenter.fund.FundCardSelectContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class FundCardSelectPresenter extends RxPresenter<FundCardSelectContract.View>
        implements FundCardSelectContract.Presenter {
    @Override
    public void getBankCards() {
        view.showLoading();
        this.addDisposable(ApiClient.getFundApi().getBankCards()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBankCardBean>(view) {
                    @Override
                    public void onNext(FundBankCardBean bean) {
                        // The fragment data is handed over first, and loading is closed only after
                        // that, in the success path.
                        view.initFundCardsFragment(bean.getFunds());
                        view.closeLoading();
                    }
                }));
    }
}
