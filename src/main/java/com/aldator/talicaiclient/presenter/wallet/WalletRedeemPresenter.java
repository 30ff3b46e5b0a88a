/*
 * Drives a redeem screen. getFundShares loads the redeemable bank cards; with exactly one card it
 * binds that card itself, otherwise the user picks one, which arrives as a FundBankCardBean on the
 * RxBus. Binding stores the card, its trade account and the redeemable shares of its first fund
 * entry. redeemSharesChange and clickAllShares keep the entered amount within that bound, and
 * clickRedeem hands the trade account and amount to the view only when a card is bound.
 * registerEvent must be called for card picks and the finish event to arrive.
 */
package com.aldator.talicaiclient.presenter.wallet;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundShares;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class WalletRedeemPresenter extends BasePresenterImpl<WalletRedeemContract.View>
        implements WalletRedeemContract.Presenter {
    /**
     * The amount currently entered. It is reset to 0 when a different card is chosen.
     */
    private float redeemShares;
    private ArrayList<FundBankCardBean> bankCards;
    private FundBankCardBean bankCard;
    /**
     * The upper limit for redeemShares, taken from the bound card's first fund entry.
     */
    private float redeemableShares;
    private String tradeAccount;
    private static String selectBankHint = "请先选择回款银行";
    /**
     * Stays null until getBuyPreInfo succeeds; getAgreementLink hides the null.
     */
    private String agreementLink;

    @Inject
    public WalletRedeemPresenter() {

    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean item) {
                // The amount is cleared only when switching between two different card numbers. A
                // first bind, or picking the same card again, keeps it.
                if (bankCard != null && !bankCard.getBank_card().equals(item.getBank_card())) {
                    clearShares();
                }
                bindBankCard(item);
            }
        });

        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String event) {
                // Only this exact string closes the page; any other String event is ignored.
                if (event.equals("finish_page_before_trade_result")) {//完成页面被关闭
                    view.finishPage();
                }
            }
        });
    }

    private void clearShares() {
        redeemShares = 0;
        view.setBuyShares("");
    }

    @Override
    public void clickBankCard() {
        // With a single card it is already bound by getFundShares, so the picker is skipped. A
        // null list still reaches showBankCardView.
        if (bankCards != null && bankCards.size() == 1) {
            return;
        }
        view.showBankCardView(redeemShares, bankCards);
    }

    private void bindBankCard(@NonNull FundBankCardBean bankCard) {
        this.bankCard = bankCard;
        tradeAccount = bankCard.getTrade_account();
        // Takes the last four characters, for example "6222001234" gives "1234", so the card
        // number needs at least four.
        String last4 = bankCard.getBank_card().substring(bankCard.getBank_card().length() - 4);
        view.setBankCardInfo(bankCard.getBank_info().getName() + "(" + last4 + ")");
        // Only the first FundShares entry is used, and get(0) expects the list to hold at least
        // one.
        FundShares fundShares = bankCard.getList().get(0);
        redeemableShares = fundShares.getRedeemable_shares();
        // Shown with two decimals, for example 1234.5 becomes "1234.50  元".
        view.setTotalShares(String.format("%.2f  元", redeemableShares));
    }

    @Override
    public void getFundShares(ArrayList<String> list) {

        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", list);
        params.put("pathway", 3);
        addSubscribe(remoteDataSource.getAccountsApiService().getRedeemableBankCards(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(@NonNull BankCardBeanWrapper response) {
                        // The cast requires the response to hold an ArrayList. An empty or null
                        // list leaves the card unbound and the arrow untouched.
                        bankCards = (ArrayList<FundBankCardBean>) response.getRedeemable();
                        if (bankCards != null && bankCards.size() > 0) {
                            // Passes true exactly when there is one card, the same case that binds
                            // automatically below.
                            view.setBankArrow(bankCards.size() == 1);
                            if (bankCards.size() == 1) {
                                bindBankCard(bankCards.get(0));
                            }
                        }

                    }
                }));

    }

    @Override
    public void redeemSharesChange(float shares) {
        redeemShares = shares;
        if (bankCard != null) {
            // Example: with 100.00 redeemable, entering 150 sets redeemShares to 100, fills
            // "100.00" and shows the limit message. checkRedeemable is skipped on that path. With
            // no bound card there is no clamp at all.
            if (redeemShares > redeemableShares) {
                fillMaxShares();
                view.showErrorMsg(String.format("提现金额不能超过%.2f元", redeemableShares));
                return;
            }
        }
        checkRedeemable(false);
    }

    @Override
    public void clickRedeem() {
        boolean redeemable = checkRedeemable(true);
        if (redeemable) {
            // The amount is converted by string concatenation, for example 100.5f becomes "100.5",
            // not the two-decimal form shown in the field.
            view.processRedeem(tradeAccount, redeemShares + "");
        }

    }

    /**
     * The only condition checked is a bound card. The amount, even 0, does not affect the result.
     */
    private boolean checkRedeemable(boolean showError) {
        boolean redeemable = true;
        String msg = "";


        if (bankCard == null) {
            redeemable = false;
            msg = selectBankHint;
        }

        // The message is shown only when showError is true, but the button state is updated on
        // every call.
        if (!TextUtils.isEmpty(msg) && showError) {
            view.showErrorMsg(msg);
        }
        view.setBuyButton(redeemable);
        return redeemable;

    }

    @Override
    public void clickAllShares() {
        if (bankCard == null) {
            view.showErrorMsg(selectBankHint);
            return;
        }
        fillMaxShares();
    }

    private void fillMaxShares() {
        redeemShares = redeemableShares;
        view.setBuyShares(String.format("%.2f", redeemableShares));
    }

    @Override
    public void getBuyPreInfo() {
        // The response is used only for its agreement link, which getAgreementLink exposes later.
        addSubscribe(remoteDataSource.getFundApiService().getPreBuyInfo()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PreBuyInfo>(view) {
                    @Override
                    public void onNext(@NonNull PreBuyInfo response) {
                        agreementLink = response.getAgreement_link();

                    }
                }));
    }

    @Override
    public FundBankCardBean getBandcard() {
        return bankCard;
    }

    @Override
    public String getAgreementLink() {
        // Callers get an empty string instead of null before the pre-buy info arrives.
        return agreementLink == null ? "" : agreementLink;
    }
}
