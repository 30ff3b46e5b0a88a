/*
 * Feeds the amount screen of a fund plan. It loads the user's fund bank cards, loads amount data
 * for a plan id, and passes SelectNumBean events to the view as another chosen amount. Each
 * request is kept with addDisposable and reports errors through an ErrorHandlingObserver bound to
 * the view. registerEvent must be called before event forwarding starts.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.model.bean.Fund52PlanAmountBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.SelectNumBean;
import com.aldator.talicaiclient.presenter.fund.Fund52AmountLimitContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

public class Fund52AmountLimitPresenter extends RxPresenter<Fund52AmountLimitContract.View> implements Fund52AmountLimitContract.Presenter {
    @Override
    public void getBankCardList(final boolean force) {
        // onComplete is overridden with an empty body; a failed card request goes to
        // ErrorHandlingObserver's own handling. force is only passed through to the view.
        addDisposable(ApiClient.fundApi().getBankCards(1)
                .compose(RxTransformers.<FundBankCardBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBankCardBean>(view){
                    @Override
                    public void onNext(FundBankCardBean fundBankCardBean) {
                        view.initFundCards(fundBankCardBean.getFunds(),force);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void loadPlanAmounts(int planId) {
        // The plan id is sent as a decimal string, so 52 becomes "52". closeLoading is called from
        // onNext, just before the page data is set.
        addDisposable(ApiClient.fundApi().getPlanAmountsInfo(planId+"").compose(RxTransformers.<Fund52PlanAmountBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Fund52PlanAmountBean>(view) {
                    @Override
                    public void onNext(Fund52PlanAmountBean data) {
                        view.closeLoading();
                        view.setPageData(data);
                    }
                }));
    }

    @Override
    public void registerEvent() {
        // Each SelectNumBean posted as an event is handed straight to setOtherAmount.
        subscribeEvent(SelectNumBean.class, new Consumer<SelectNumBean>() {
            @Override
            public void accept(SelectNumBean amountBean) {
                view.setOtherAmount(amountBean);
            }
        });
    }
}
