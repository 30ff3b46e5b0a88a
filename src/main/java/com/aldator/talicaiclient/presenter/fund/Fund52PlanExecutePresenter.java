/*
 * Drives the screen that chooses the bank card a 52-week plan pays from. registerEvent listens on
 * the Rx bus for FundBankCardBean events, and getBankCardList fetches the card list from the fund
 * service; both feed the view. changePlanBankcard sends the chosen trade account for a plan and
 * closes the page on success. getSelectedBankCard works only on the list it is given, marking
 * which card is selected from a label string.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.network.ApiClient;

import android.text.TextUtils;
import android.view.View;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class Fund52PlanExecutePresenter extends BasePresenterImpl<Fund52PlanExecuteContract.View> implements Fund52PlanExecuteContract.Presenter {

    @Inject
    public Fund52PlanExecutePresenter() {
    }

    @Override
    public void registerEvent() {
        // Each FundBankCardBean posted on the bus is passed unchanged to view.setCardList; the
        // subscription goes through addRxBusSubscribe from the base class.
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean fundBankCardBean) throws Exception {
                onCardListLoaded(fundBankCardBean);
            }

            public void onCardListLoaded(@NonNull FundBankCardBean fundBankCardBean) {
                view.setCardList(fundBankCardBean);
            }
        });
    }

    @Override
    public void getBankCardList(final boolean confirm) {
        addSubscribe(ApiClient.getFundService().getBankCards(1)
                .compose(RxTransformers.<FundBankCardBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundBankCardBean>(view) {
                    @Override
                    public void onNext(FundBankCardBean fundBankCardBean) {
                        onCardListLoaded(fundBankCardBean);
                    }

                    public void onCardListLoaded(FundBankCardBean fundCardBean) {
                        // confirm only picks the button label: true gives 确定 and false gives 执行计划.
                        // In both cases that label and View.GONE go to changeExecuteButton before
                        // the cards are shown.
                        String msg = confirm ? "确定" : "执行计划";
                        view.changeExecuteButton(msg, View.GONE);
                        view.initFundCards(fundCardBean.getFunds());
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // The base error handling runs first. The button is then set exactly as on
                        // success, so it ends in the same state whether the list loads or fails.
                        super.handleApiException(e);
                        String msg = confirm ? "确定" : "执行计划";
                        view.changeExecuteButton(msg, View.GONE);
                    }
                }));
    }

    @Override
    public void changePlanBankcard(int planId, String tradeAccount) {
        // Starts from the base map createPageParams(-1), then adds plan_id and trade_account,
        // replacing any entries already under those keys.
        Map<String, Object> params = createPageParams(-1);
        params.put("plan_id", planId);
        params.put("trade_account", tradeAccount);
        addSubscribe(ApiClient.getFundService().changePlanBankcard(params)
                .compose(RxTransformers.<FundTradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        onPlanBankcardChanged(fundTradeBean);
                    }

                    public void onPlanBankcardChanged(FundTradeBean tradeBean) {
                        // showErrorMsg also carries the success message here. The page is finished
                        // only after the server accepts the change; an error leaves it open.
                        view.showErrorMsg("设置成功");
                        view.finishPage();
                    }
                }));
    }

    /**
     * 返回当前被选银行卡
     **/
    @Override
    public FundBankCardBean getSelectedBankCard(ArrayList<FundBankCardBean> cardList, String extra) {
        // Returns null for a null list, and also when no card matches the label or none is already
        // marked selected.
        FundBankCardBean cardBean = null;
        if (cardList == null) {
            return null;
        }
        // With a label, every card's select flag is rewritten. With an empty or null label, the
        // existing flags are only read.
        if (!TextUtils.isEmpty(extra)) {
            // match the cards by the first run of digits in the label, or by the whole label
            String start_num = extra;
            // Example: label "Card 6222" gives start_num "6222"; a label with no digits is matched
            // whole. Cards whose bank_card contains it are selected and the rest are cleared.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(extra);
            if (matcher.find()) {
                start_num = matcher.group();
            }
            // Several cards can contain the same digits. All of them are marked, and the last one
            // in list order is returned.
            for (FundBankCardBean bankBean : cardList) {
                if (bankBean.getBank_card().contains(start_num)) {
                    bankBean.setSelect(true);
                    cardBean = bankBean;

                } else {
                    bankBean.setSelect(false);
                }
            }

        } else {
            // Returns the first card already flagged and leaves every flag as it was.
            for (FundBankCardBean bankBean : cardList) {
                if (bankBean.isSelect()) {
                    cardBean = bankBean;
                    break;
                }
            }
        }
        return cardBean;
    }
}
