/*
 * Drives a fund purchase screen by holding the chosen payment card, the entered amount, the fee
 * quote and the pre-purchase info, and pushing updated text and button state to the view whenever
 * one of them changes. setFundInfo has to run before a card is applied or the amount changes,
 * because both validation paths read the fund's purchase limits. getBankCards loads the cards and
 * applies the first one. Applying a card sets its limits, requests a fee quote, re-validates and
 * rebuilds the confirm-date text. buyMoneyChange clamps and re-validates on each edit, and
 * clickPay validates again with toasts before handing payment to the view.
 */
package com.aldator.talicaiclient.presenter.fund;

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
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FundBuyingPresenter extends BasePresenterImpl<FundBuyingContract.View> implements FundBuyingContract.Presenter {
    private FundBean fund;
    private String fundCode;
    private String shareType;
    private double buyMoney;
    private FundTradeBean fundTrade;
    private FundBankCardBean bankCard;
    private ArrayList<FundBankCardBean> bankCards;
    private String tradeAccount;
    private PreBuyInfo preBuyInfo;
    private String rateText;
    private String buyMoneyText;
    /**
     * Held in yuan, while singleLimitText is in units of ten thousand yuan; it only changes when a
     * card with pay_type 1 is applied.
     */
    int singleLimit = Integer.MAX_VALUE; //单笔限额,默认无穷大
    private double walletBalance;
    /**
     * Counted in tenths: calculateRate multiplies by discount / 10, so 8 gives a factor of 0.8.
     */
    private float discount;
    private String agreementLink;
    private String singleLimitText = "0";

    @Inject
    public FundBuyingPresenter() {
    }

    @Override
    public void registerEvent() {
        // A card posted on the bus replaces the current one; when its source is 1 it is also put
        // at the front of bankCards, which needs getBankCards to have filled that list first.
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean fundBankCard) throws Exception {
                applyBankCard(fundBankCard);
                if (fundBankCard.getRxBusPostSource() == 1)
                    bankCards.add(0, fundBankCard);
            }
        });

        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean fundBankCard) throws Exception {

            }
        });
        // Only this exact string closes the page; any other string event is ignored.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                if (s.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }

    private void applyBankCard(@NonNull FundBankCardBean fundBankCard) {
        bankCard = fundBankCard;
        discount = fundBankCard.getBank_info().getDiscount();
        // Keeps the last four characters of the card number for display, so the number must be at
        // least four characters long or substring throws.
        String cardNo = fundBankCard.getBank_card().substring(fundBankCard.getBank_card().length() - 4);
        if (bankCard.getPay_type() == 1) {
            view.setWalletErrorInfo("");
            singleLimitText = fundBankCard.getBank_info().getSingle_limit();
            // Turns the ten-thousand unit into yuan: "5" gives 50000 and "0.5" gives 5000, and the
            // cast drops any fraction.
            singleLimit = (int) (Float.parseFloat(singleLimitText) * 10000);
            view.setBankCardInfo(fundBankCard.getBank_info().getName() + "(" + cardNo + ")", "单笔最高" + singleLimitText + "万元");
        } else if (bankCard.getPay_type() == 2) {
            walletBalance = bankCard.getBank_info().getMoney();
            view.setBankCardInfo("现金宝  (" + fundBankCard.getBank_info().getName() + cardNo + ")", "");
        }
        tradeAccount = fundBankCard.getTrade_account();
        // The fee depends on the trade account, so every card change asks for a new quote.
        getFundRate(fundCode, tradeAccount, shareType);
        // Passing false refreshes only the buy button and gives no toast while the card is being
        // switched.
        if (bankCard.getPay_type() == 1) {
            validateBankCard(false);
        } else if (bankCard.getPay_type() == 2) {
            validateWallet(false);
        }
        // The confirm date differs by pay type, so it is rebuilt once pre-buy info is present.
        if (preBuyInfo != null) {
            view.setConfirmTime(buildConfirmTime(preBuyInfo));
        }
    }

    @Override
    public void buyMoneyChange(double buyMoney) {
        this.buyMoney = buyMoney;
        buyMoneyText = String.format("%.2f", buyMoney);
        if (bankCard != null && bankCard.getPay_type() == 1) {
            // Example: with a limit of 50000, typing 60000 shows the error, resets buyMoney to
            // 50000 and writes "50000.00" back into the view.
            if (this.buyMoney > singleLimit) {
                view.showErrorMsg("输入金额超过单笔最大额度" + singleLimitText + "万元");
                applyBuyMoney(singleLimit);
            } else if (fund != null && buyMoney > fund.getPurchase_limit().max && fund.getPurchase_limit().max != 0) {
                view.showErrorMsg("输入金额超过单笔最大额度" + fund.getPurchase_limit().max + "元");
                // The int cast drops any fractional part of the fund maximum before it is applied.
                applyBuyMoney((int) fund.getPurchase_limit().max);
            }
            validateBankCard(false);
        } else if (bankCard != null && bankCard.getPay_type() == 2) {
            validateWallet(false);
        }
        if (fundTrade != null) {
            calculateRate(this.buyMoney);
        }
    }

    private void applyBuyMoney(double max) {
        buyMoney = max;
        buyMoneyText = String.format("%.2f", buyMoney);
        view.setBuyMoney(buyMoneyText);
    }

    @Override
    public void setFundInfo(FundBean fund) {
        this.fund = fund;
        if (this.fund != null) {
            fundCode = fund.getCode();
            shareType = fund.getShare_type();
        }
    }

    /**
     * The card fee is the quoted rate times the amount; a wallet payment instead uses the market
     * rate scaled by the discount. Example: 1000 × 0.015 × (8 / 10) = 12 before rounding. The
     * market fee and the discount text are always sent too.
     */
    private void calculateRate(double buyMoney) {
        String marketRateText;
        rateText = "";
        if (buyMoney > 0) {
            rateText = NumberFormatter.roundString(String.valueOf(fundTrade.getRate() * buyMoney), 2, 4);
            marketRateText = NumberFormatter.roundString(String.valueOf(fundTrade.getMarket_rate() * buyMoney), 2, 4);
            if (bankCard != null && bankCard.getPay_type() == 2)
                rateText = NumberFormatter.roundString(String.valueOf(buyMoney * fundTrade.getMarket_rate() * (discount / 10.0f)), 2, 4);
        } else {
            // A zero or negative amount shows both fees as zero instead of multiplying.
            marketRateText = String.valueOf("0.00");
            rateText = String.valueOf("0.00");
        }
        view.setRate(marketRateText, rateText, discount + "");
    }

    @Override
    public void clickPay() {
        if (bankCard == null) {
            view.showToastInfo("请选择银行卡");
            return;
        }
        // The view gets 0 as the last argument for a card payment and 1 for a wallet payment.
        if (bankCard.getPay_type() == 1) {
            if (validateBankCard(true))
                view.processPay(fundCode, tradeAccount, shareType, buyMoneyText, rateText, 0);
        } else if (bankCard.getPay_type() == 2 && validateWallet(true)) {
            view.processPay(fundCode, tradeAccount, shareType, buyMoneyText, rateText, 1);
        }
    }

    /**
     * The checks run in order (fund minimum, wallet balance, nonzero fund maximum, card chosen),
     * and the first one that fails supplies the message. The balance line is cleared first so it
     * stays visible only while the amount is over the balance.
     */
    private boolean validateWallet(boolean showErrorMsg) {
        view.setWalletErrorInfo("");
        String errorMessage = "";
        boolean canClickButton = false;
        if (buyMoney < fund.getPurchase_limit().min)
            errorMessage = "输入金额小于交易最小额度" + fund.getPurchase_limit().min + "元";
        else if (buyMoney > walletBalance) {
            view.setWalletErrorInfo(String.format("申购金额不能超过%.2f元", walletBalance));
            errorMessage = "现金宝余额不足";
        } else if (buyMoney > fund.getPurchase_limit().max && fund.getPurchase_limit().max != 0)
            errorMessage = "输入金额超过单笔最大额度" + fund.getPurchase_limit().max + "元";
        else if (bankCard == null)
            errorMessage = "请选择银行卡";
        else
            canClickButton = true;
        if (!TextUtils.isEmpty(errorMessage) && showErrorMsg)
            view.showToastInfo(errorMessage);
        // The button state is updated on every call, whether or not a toast is shown.
        view.setBuyButton(canClickButton);
        return canClickButton;
    }

    /**
     * Same order as the wallet check, except the card's single limit replaces the balance check;
     * fund must be set or the limit reads throw.
     */
    private boolean validateBankCard(boolean showErrorMsg) {
        String errorMessage = "";
        boolean canClickButton = false;
        if (buyMoney < fund.getPurchase_limit().min)
            errorMessage = "输入金额小于交易最小额度" + fund.getPurchase_limit().min + "元";
        else if (buyMoney > singleLimit)
            errorMessage = "输入金额超过单笔最大额度" + singleLimitText + "万元";
        else if (buyMoney > fund.getPurchase_limit().max && fund.getPurchase_limit().max != 0)
            errorMessage = "输入金额超过单笔最大额度" + fund.getPurchase_limit().max + "元";
        else if (bankCard == null)
            errorMessage = "请选择银行卡";
        else
            canClickButton = true;
        if (!TextUtils.isEmpty(errorMessage) && showErrorMsg)
            view.showToastInfo(errorMessage);
        view.setBuyButton(canClickButton);
        return canClickButton;
    }

    @Override
    public void getBankCards(ArrayList<String> product_codes) {
        view.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("product_codes", product_codes);
        map.put("pathway", 2);
        // Failures go to ErrorHandlingSubscriber's default handling; only a successful response
        // reaches onBankCardsLoaded.
        addSubscribe(apiManager.getBankCardApi().getBankCards(map)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper value) {
                        onBankCardsLoaded(value);
                    }
                }));
    }

    private void onBankCardsLoaded(BankCardBeanWrapper bankCardBeanWrapper) {
        // The cast requires the response list to be an ArrayList; the first card is chosen
        // automatically.
        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getResource();
        if (bankCards != null && bankCards.size() > 0) {
            applyBankCard(bankCards.get(0));
        } else {
            view.setCardHint("请选择银行卡");
        }
    }

    @Override
    public void getBuyPreInfo() {
        addSubscribe(apiManager.getFundApi().getPreBuyInfo()
                .compose(RxTransformers.<PreBuyInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PreBuyInfo>(view) {
                    @Override
                    public void onNext(PreBuyInfo value) {
                        onPreBuyInfoLoaded(value);
                    }
                }));
    }

    private void onPreBuyInfoLoaded(PreBuyInfo preBuyInfo) {
        // Stored so applyBankCard can rebuild the confirm text when the pay type changes later.
        this.preBuyInfo = preBuyInfo;
        view.setConfirmTime(buildConfirmTime(preBuyInfo));
        agreementLink = preBuyInfo.getAgreement_link();
    }

    /**
     * Builds the fixed prefix, then the formatted date with only the date colored, then the fixed
     * suffix; wallet payments use the wallet confirm date.
     */
    private SpannableStringBuilder buildConfirmTime(PreBuyInfo preBuyInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("预计在");
        int start = builder.length();
        String confirmTimeStr = null;
        if (bankCard != null && bankCard.getPay_type() == 2)
            confirmTimeStr = DateUtils2.formatTimestamp("yyyy-MM-dd", preBuyInfo.getWallet_confirm_date());
        else
            confirmTimeStr = DateUtils2.formatTimestamp("yyyy-MM-dd", preBuyInfo.getConfirm_date());
        // The end is worked out from the date length before it is appended, so the span covers
        // exactly the date characters.
        int end = start + confirmTimeStr.length();
        builder.append(confirmTimeStr);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("日的净值确认份额；净值确认后，下个交易日可查看收益，同时可发起赎回");
        return builder;
    }

    @Override
    public String getAgreementLink() {
        // Returns an empty string until the pre-buy info has loaded.
        return agreementLink == null ? "" : agreementLink;
    }

    @Override
    public void getFundRate(String fundCode, String trade_account, String share_type) {
        view.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("fund_code", fundCode);
        map.put("trade_account", trade_account);
        map.put("share_type", share_type);
        addSubscribe(apiManager.getFundApi().fundBuyRate(map)
                .compose(RxTransformers.<FundTradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean value) {
                        onFundTradeLoaded(value);
                    }

                    // API errors are shown directly as an error message instead of going through
                    // the subscriber's default handling.
                    @Override
                    public void handleApiException(ApiException throwable) {
                        view.showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    private void onFundTradeLoaded(FundTradeBean fundTradeBean) {
        // Closes the loading indicator that getFundRate opened.
        view.closeLoading();
        fundTrade = fundTradeBean;
        calculateRate(buyMoney);
    }

    @Override
    public void selectBankCard() {
        // Marks the current card in the list by matching both the pay type and the card number; a
        // null list is still passed on to the view.
        if (bankCards != null && bankCard != null) {
            for (FundBankCardBean fundBankCard : bankCards) {
                if (fundBankCard.getPay_type() == bankCard.getPay_type() && fundBankCard.getBank_card().equals(bankCard.getBank_card())) {
                    fundBankCard.setSelect(true);
                } else {
                    fundBankCard.setSelect(false);
                }
            }
        }
        view.showBankCardView(buyMoney, bankCards);
    }

}
