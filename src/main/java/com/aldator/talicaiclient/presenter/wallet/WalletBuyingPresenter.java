/*
 * Drives a wallet purchase screen by tracking the typed amount and the chosen bank card, checking
 * the amount against a minimum and the card's per-transaction limit, and handing a valid order to
 * the view for payment. Cards arrive from getBankCards or from bus events. Each selection goes
 * through onBankCardSelected, which refreshes the limit, trade account and card label.
 * buyMoneyChange and clickPay both rely on validateBuyMoney, so the upper limit only applies once
 * a card is chosen. getBuyPreInfo separately loads the confirmation date text and the agreement
 * link.
 */
package com.aldator.talicaiclient.presenter.wallet;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class WalletBuyingPresenter extends BasePresenterImpl<WalletBuyingContract.View> implements WalletBuyingContract.Presenter {
    private double buyMoney;
    /**
     * Two-decimal text of the last typed amount; clickPay sends this string, not buyMoney.
     */
    private String buyMoneyText;
    private FundBankCardBean selectedBankCard;
    private String tradeAccount;
    private String singleLimit;
    /**
     * Upper bound derived from singleLimit scaled by 10000, so a limit of "5" becomes 50000; it
     * stays 0 until a card is selected.
     */
    private int singleLimitFen;
    /**
     * Lower bound, checked before anything else in validateBuyMoney.
     */
    private int minBuyMoney = 100;
    /**
     * Null until cards load or a bus event arrives; selectBankCard passes it to the view as it is.
     */
    private ArrayList<FundBankCardBean> bankCards;
    private String agreementLink;

    @Inject
    public WalletBuyingPresenter(){}

    @Override
    public void registerEvent() {
        // A card posted on the bus becomes the selection at once. With source 1 it is also put at
        // the head of the list, and the list is created if no cards have loaded yet.
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean bankCard) throws Exception {
                onBankCardSelected(bankCard);
                if (bankCard.getRxBusPostSource() == 1) {
                    if (bankCards == null) {
                        bankCards = new ArrayList<FundBankCardBean>();
                    }
                    bankCards.add(0, bankCard);
                }
            }
        });
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String event) throws Exception {
                // Any other string event is ignored here.
                if (event.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void buyMoneyChange(double buyMoney) {
        this.buyMoney = buyMoney;
        buyMoneyText = String.format("%.2f", this.buyMoney);
        // Clamping needs a selected card because singleLimitFen is 0 before that. For example,
        // with a limit of 50000 an input of 60000 shows the error and resets the amount to 50000.
        if (selectedBankCard != null && this.buyMoney > singleLimitFen) {
            view.showErrorMsg("输入金额超过单笔最大额度" + singleLimit + "万元");
            setBuyMoneyValue(singleLimitFen);
        }
        // Quiet check: it applies the same rules as clickPay but shows no message.
        validateBuyMoney(false);
    }

    @Override
    public void selectBankCard() {
        // Marks the card that matches both pay type and card number as selected and clears the
        // flag on every other card, so the picker shows one choice.
        if (bankCards != null && selectedBankCard != null) {
            for (FundBankCardBean card : bankCards) {
                if (card.getPay_type() == selectedBankCard.getPay_type() &&
                        card.getBank_card().equals(selectedBankCard.getBank_card())) {
                    card.setSelect(true);
                } else {
                    card.setSelect(false);
                }
            }
        }
        view.showBankCardView(buyMoney, bankCards);
    }

    @Override
    public void clickPay() {
        // Here the check shows its message, so a pay press that does nothing always explains why.
        if (validateBuyMoney(true)) {
            view.processPay("m_wallet", tradeAccount, buyMoneyText);
        }
    }

    @Override
    public void getBankCards(ArrayList<String> product_codes) {
        view.showLoading();
        // Asks for cards usable for the given product codes, with pathway fixed at 1.
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", product_codes);
        params.put("pathway", 1);
        addSubscribe(remoteDataSource.getAccountsApiService().getBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper wrapper) {
                        // The fetched list replaces any earlier one, including cards added from
                        // the bus. The first entry becomes the default selection, and an empty
                        // list leaves any previous selection in place.
                        bankCards = (ArrayList<FundBankCardBean>) wrapper.getResource();
                        if (bankCards != null && bankCards.size() > 0) {
                            bankCards.get(0).setSelect(true);
                            onBankCardSelected(bankCards.get(0));
                        }
                    }
                }));
    }

    private void onBankCardSelected(@NonNull FundBankCardBean bankCard) {
        selectedBankCard = bankCard;
        singleLimit = selectedBankCard.getBank_info().getSingle_limit();
        // The limit text is parsed as a float and scaled before truncation to int; a non-numeric
        // value throws NumberFormatException.
        singleLimitFen = (int)(Float.parseFloat(singleLimit) * 10000);
        // The label keeps only the last four characters of the card number, so a shorter number
        // throws StringIndexOutOfBoundsException.
        String bankCardText = selectedBankCard.getBank_card().substring(selectedBankCard.getBank_card().length() - 4);
        String singleLimitText = "单笔最高" + singleLimit + "万元";
        view.setBankCardInfo(selectedBankCard.getBank_info().getName() + "(" + bankCardText + ")", singleLimitText);
        tradeAccount = selectedBankCard.getTrade_account();
        // Re-validated because the new card changes the upper bound.
        validateBuyMoney(false);
    }

    @Override
    public void getBuyPreInfo() {
        addSubscribe(remoteDataSource.getFundApiService().getPreBuyInfo()
                .compose(RxTransformers.<PreBuyInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PreBuyInfo>(view) {
                    @Override
                    public void onNext(PreBuyInfo preBuyInfo) {
                        view.setConfirmTime(buildConfirmTimeText(preBuyInfo));
                        agreementLink = preBuyInfo.getAgreement_link();
                    }
                }));
    }

    @NonNull
    private SpannableStringBuilder buildConfirmTimeText(PreBuyInfo preBuyInfo) {
        SpannableStringBuilder spXml = new SpannableStringBuilder();
        spXml.append("预计在");
        // Start and end bracket the date so that only the date is coloured;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended afterwards from taking the colour.
        int start = spXml.length();
        String confirmDate = DateUtils2.formatDate("yyyy-MM-dd", preBuyInfo.getConfirm_date());
        int end = start + confirmDate.length();
        spXml.append(confirmDate);
        spXml.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spXml.append("日进行确认，确认后一个交易日可查看收 益、可用、可提现");
        return spXml;
    }

    @Override
    public String getAgreementLink() {
        // Empty string until getBuyPreInfo has returned.
        return agreementLink == null ? "" : agreementLink;
    }

    private boolean validateBuyMoney(boolean isShowHint) {
        boolean result = false;
        String errorMsg = "";
        // The branch order sets which message wins. An amount below 100 reports the minimum even
        // when no card is chosen, and the missing-card message comes last.
        if (buyMoney < minBuyMoney) {
            errorMsg = "您填写的金额需大于" + minBuyMoney + "元";
        } else if (selectedBankCard != null && buyMoney > singleLimitFen) {
            errorMsg = "输入金额超过单笔最大额度" + singleLimit + "万元";
        } else if (selectedBankCard == null) {
            errorMsg = "请选择银行卡";
        } else {
            result = true;
        }

        if (!TextUtils.isEmpty(errorMsg) && isShowHint) {
            view.showErrorMsg(errorMsg);
        }
        return result;
    }

    /**
     * The parameter shadows the field; the double reaches the view as text such as "50000.0".
     */
    private void setBuyMoneyValue(int singleLimitFen) {
        buyMoney = singleLimitFen;
        view.setBuyMoney("" + buyMoney);
    }
}
