/*
 * Presenter that creates or updates a 52-week saving plan for an activity round, with a target
 * total. Both methods reject targets under 5200, show loading and send the same three parameters.
 * Creating also posts a page change carrying the round number the server returns before closing
 * the page, while updating only closes it.
 */
package presenter.trade;

import android.support.v4.util.ArrayMap;

import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.presenter.trade.SettingNewRound52WeekContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.Map;
import app.events.RxBus;

public class SettingNewRound52WeekPresenter extends RxPresenter<SettingNewRound52WeekContract.View>
                                implements SettingNewRound52WeekContract.Presenter{

    @Override
    public void createTradePlan(String activityId,int roundNo, double target) {

        // The check runs before showLoading, so a rejected target shows only the message: 5199.99
        // is refused and 5200.0 passes.
        if(target < 5200.0){
            view.showErrorMsg("目标不得小于5200元噢");
            return;
        }

        view.showLoading();

        final Map<String, Object> params = new ArrayMap<>();
        params.put("activity_id",activityId);
        params.put("round_no",roundNo);
        params.put("total_amount",target);
        addDisposable(ApiManager.getTradeApi().createTradePlan(params).compose(RxTransformers.<GHTradeRecordInfo.InvestPlan>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<GHTradeRecordInfo.InvestPlan>(view) {
                    @Override
                    public void onNext(GHTradeRecordInfo.InvestPlan plan) {
                        // The round number posted here comes from the returned plan, not from the
                        // roundNo argument.
                        RxBus.getInstance().post(new ChangePageType(plan.getRoundNo()));
                        view.finishPage();
                    }
                }));

    }

    @Override
    public void updateTradePlan(String activityId,int roundNo, double target) {

        // This is the same 5200 lower bound as in createTradePlan, checked before any loading is
        // shown.
        if(target < 5200.0){
            view.showErrorMsg("目标不得小于5200元噢");
            return;
        }

        view.showLoading();

        final Map<String, Object> params = new ArrayMap<>();

        params.put("activity_id",activityId);
        params.put("round_no",roundNo);
        params.put("total_amount",target);
        addDisposable(ApiManager.getTradeApi().updateTradePlan(params).compose(RxTransformers.<GHTradeRecordInfo.InvestPlan>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<GHTradeRecordInfo.InvestPlan>(view) {
                    @Override
                    public void onNext(GHTradeRecordInfo.InvestPlan plan) {

                        // Unlike creation, no ChangePageType event is posted after an update.
                        view.finishPage();
                    }
                }));

    }
}
