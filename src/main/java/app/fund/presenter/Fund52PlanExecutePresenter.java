/*
 * Presenter for running a plan. It loads fund bank cards into the view, picks the card that
 * matches a trade account, and submits a card change for a plan. Each request goes through
 * ApiClient and is unwrapped by RxTransformers.unwrapFlowable. It is then registered with
 * addDisposable, and every result is written back through the shared view field. registerEvent
 * forwards each FundBankCardBean event from subscribeEvent straight to the view's card list.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;
import android.view.View;

import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanExecuteContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Fund52PlanExecutePresenter extends RxPresenter<Fund52PlanExecuteContract.View> implements Fund52PlanExecuteContract.Presenter {


    @Override
    public void registerEvent() {
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) {
                view.setCardList(fundBankCardBean);
            }
        });
    }

    /**
     * Works in two modes. With a non-empty trade account, it rewrites the selection flags by
     * matching digits. With an empty one, it changes nothing and returns the first card already
     * flagged as selected, or null if none is. A null list always gives null.
     */
    @Override
    public FundBankCardBean getSelectedBankCard(ArrayList<FundBankCardBean> funds, String trade_account) {
        FundBankCardBean cardBean = null;
        if (funds == null)
            return null;
        if (!TextUtils.isEmpty(trade_account)) {
            // Only the first run of digits is kept, so "ABC1234" becomes "1234". If there are no
            // digits, the whole string is matched as it is.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(trade_account);
            if (m.find()) {
                trade_account = m.group();
            }
            // Every card's flag is rewritten. Each card whose number contains the digits is
            // flagged, and the last such card is the one returned. If none match, all flags are
            // cleared and null is returned.
            for (FundBankCardBean bankCardBean : funds) {
                if (bankCardBean.getBank_card().contains(trade_account)) {
                    cardBean = bankCardBean;
                    bankCardBean.setSelect(true);
                } else
                    bankCardBean.setSelect(false);
            }
        } else {
            for (FundBankCardBean bankCardBean : funds) {
                if (bankCardBean.isSelect()) {
                    return bankCardBean;
                }
            }
        }

        return cardBean;
    }

    @Override
    public void changePlanBankcard(int planId, String trade_account) {
        // getPageParams(-1) supplies the base parameter map, and this call adds the plan id and
        // account to it.
        Map<String, Object> params = getPageParams(-1);
        params.put("plan_id", planId);
        params.put("trade_account", trade_account);

        addDisposable(ApiClient.fundApi().changePlanBankcard(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {

                    @Override
                    public void onNext(FundTradeBean tradeBean) {
                        // The success text is sent through the view's message channel, and the
                        // page then closes.
                        view.showErrorMsg("设置成功");
                        view.finishPage();
                    }
                }));
    }

    @Override
    public void getBankCardList(final boolean isSelect) {
        view.showLoading();
        addDisposable(ApiClient.fundApi().getBankCards(1)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBankCardBean>(view) {
                    // Failure and success both hide the execute button, using the label chosen by
                    // isSelect, so the button ends in the same state either way. Only success
                    // fills the card list.
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        view.changeExecuteButton(isSelect ? "确定" : "执行计划", View.GONE);
                    }

                    @Override
                    public void onNext(FundBankCardBean bankCardBean) {
                        view.changeExecuteButton(isSelect ? "确定" : "执行计划", View.GONE);
                        view.initFundCards(bankCardBean.getFunds());
                    }
                }));
    }
}
