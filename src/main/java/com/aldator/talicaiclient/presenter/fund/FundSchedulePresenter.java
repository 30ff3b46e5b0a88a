/*
 * Drives the screen for setting up or editing a recurring fund purchase. It holds the chosen fund,
 * the payment card or wallet, the amount, the frequency and the deduction day, and it fetches
 * fund, card, fee and next-deduction data from the APIs. getFundInfo or setFundInfo supply the
 * fund. getBankCards or initBankCards pick a card through applyBankCard, which calls loadBuyRate.
 * Amount edits come through buyMoneyChange, and registerEvent reacts to RxBus choices. clickPay
 * reruns the bank or wallet check with messages on, then hands the collected values to the view.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.event.GapTimeInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FundSchedulePresenter extends BasePresenterImpl<FundScheduleSettingContract.View> implements FundScheduleSettingContract.Presenter {
    /**
     * Shown as the card hint, and as the error when no payment method has been chosen.
     */
    public static String PAY_TYPE_HINT = "请选择支付方式";
    /**
     * Becomes true once loadBuyRate succeeds or once getFundInfo's wallet-only path has set its
     * rates. isRequestOver reports it.
     */
    private boolean requestOver;
    private FundBean fundBean;
    private FundTradeBean fundTradeBean;
    private FundBankCardBean bankCardBean;
    private String fundCode;
    private String tradeAccount;
    private String shareType;
    /**
     * Taken from the selected card's bank info. refreshRate scales the wallet fee by discount /
     * 10.
     */
    private float discount;
    private String rateText;
    private double walletBalance;
    private double buyMoney;
    private String buyMoneyText;
    private ArrayList<FundBankCardBean> bankCards;
    /**
     * Bank single-purchase limit in yuan. It stays at Integer.MAX_VALUE, so no bank limit applies,
     * until a pay-type-1 card is applied.
     */
    int singleLimit = Integer.MAX_VALUE;
    private String singleLimitText = "0";
    /**
     * The schedule defaults to day 1 with MONTHLY frequency until a schema or a period choice
     * replaces them.
     */
    private int scheduleDay = 1;
    private String frequency = "MONTHLY";
    private long nextTime;
    private FundSchemaBean schemaBean;

    @Inject
    public FundSchedulePresenter() {
    }

    @Override
    public void registerEvent() {
        // A period choice updates the label, the day and the frequency, then asks the server for
        // the next deduction date using the new values.
        addRxBusSubscribe(GapTimeInfo.class, new Consumer<GapTimeInfo>() {
            @Override
            public void accept(@NonNull GapTimeInfo gapTimeInfo) throws Exception {
                view.setGapInfo(gapTimeInfo.getSelectGapKey() + " " + gapTimeInfo.getSelectDateKey());
                scheduleDay = gapTimeInfo.getSelectDateValue();
                frequency = gapTimeInfo.getSelectGapValue();
                getNextTime();
            }
        });
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean bean) throws Exception {
                applyBankCard(bean);
                // A card whose post source is 1 is also put at the head of the cached list, which
                // assumes bankCards has already been loaded.
                if (bean.getRxBusPostSource() == 1) {
                    bankCards.add(0, bean);
                }
            }
        });
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String str) throws Exception {
                // Any other string on the bus is ignored.
                if (str.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void buyMoneyChange(double amount) {
        this.buyMoney = amount;
        this.buyMoneyText = String.format("%.2f", amount);
        // For pay type 1, an amount above the bank single limit, or else above a nonzero fund max,
        // is reported and clamped through setBuyMoney before checkBankBuy runs. For example, with
        // singleLimit 50000, entering 60000 shows the error and resets the field to 50000.00. Pay
        // type 2 is only validated, never clamped.
        if (bankCardBean != null && bankCardBean.getPay_type() == 1) {
            if (bankCardBean != null && this.buyMoney > singleLimit) {
                view.showErrorMsg("输入金额超过单笔最大额度" + singleLimitText + "万元");
                setBuyMoney(singleLimit);
            } else if (fundBean != null && this.buyMoney > fundBean.getPurchase_limit().max && fundBean.getPurchase_limit().max != 0) {
                view.showErrorMsg("输入金额超过单笔最大额度" + fundBean.getPurchase_limit().max + "元");
                setBuyMoney((int) fundBean.getPurchase_limit().max);
            }
            checkBankBuy(false);
        } else if (bankCardBean != null && bankCardBean.getPay_type() == 2) {
            checkWalletBuy(false);
        }
        // Fees need a loaded FundTradeBean, so until loadBuyRate has finished only validation
        // runs.
        if (fundTradeBean != null) {
            refreshRate(amount);
        }
    }

    /**
     * rateText is the fee charged and rate is the market fee, each a rate times the amount. For
     * pay type 2 the charged fee is the market rate times amount times discount / 10: market rate
     * 0.015, amount 1000 and discount 1 give 15 × 0.1 = 1.5 before rounding. An amount of zero or
     * less shows 0.00 for both.
     */
    private void refreshRate(double amount) {
        rateText = "";
        String rate = "";
        if (amount > 0) {
            rateText = NumberFormatter.roundString(String.valueOf(fundTradeBean.getRate() * amount), 2, 4);
            rate = NumberFormatter.roundString(String.valueOf(fundTradeBean.getMarket_rate() * amount), 2, 4);
            if (bankCardBean != null && bankCardBean.getPay_type() == 2) {
                rateText = NumberFormatter.roundString(String.valueOf(fundTradeBean.getMarket_rate() * amount * (discount / 10f)), 2, 4);
            }
        } else {
            rateText = String.valueOf("0.00");
            rate = String.valueOf("0.00");
        }
        view.setRate(rate, rateText, discount + "");
    }

    @Override
    public void setBuyMoney(double amount) {
        // Stores the amount and pushes two-decimal text to the input, so 50000 becomes "50000.00".
        // It does not rerun validation or the fee calculation.
        this.buyMoneyText = String.format("%.2f", amount);
        this.buyMoney = amount;
        view.setBuyMoney(String.format("%.2f", this.buyMoney));
    }

    /**
     * Only the first matching rule applies. An amount below the fund minimum fails. An amount
     * above the wallet balance still passes but sets the inline limit text and, with showMsg, the
     * balance message. An amount above a nonzero fund max fails, and so does having no method
     * selected. The buy button follows the result. The method reads fundBean, so the fund must be
     * set first.
     */
    private boolean checkWalletBuy(boolean showMsg) {
        String errorMsg = "";
        boolean isPass = true;
        view.setWalletErrorInfo("");
        if (buyMoney < fundBean.getPurchase_limit().min) {
            isPass = false;
            errorMsg = "输入金额小于交易最小额度" + fundBean.getPurchase_limit().min + "元";
        } else if (buyMoney > walletBalance) {
            view.setWalletErrorInfo(String.format("定投金额不能超过%.2f元", walletBalance));
            isPass = true;
            errorMsg = "现金宝余额不足";
        } else if (buyMoney > fundBean.getPurchase_limit().max && fundBean.getPurchase_limit().max != 0) {
            isPass = false;
            errorMsg = "输入金额超过单笔最大额度" + fundBean.getPurchase_limit().max + "元";
        } else if (bankCardBean == null) {
            errorMsg = PAY_TYPE_HINT;
            isPass = false;
        }
        if (!TextUtils.isEmpty(errorMsg) && showMsg) {
            view.showErrorMsg(errorMsg);
        }
        view.setBuyButton(isPass);
        return isPass;
    }

    /**
     * Same order as the wallet check, but with no balance rule and with the bank single limit
     * checked before the fund max. It also needs fundBean set.
     */
    private boolean checkBankBuy(boolean showMsg) {
        boolean isPass = true;
        String errorMsg = "";
        if (buyMoney < fundBean.getPurchase_limit().min) {
            isPass = false;
            errorMsg = "输入金额小于交易最小额度" + fundBean.getPurchase_limit().min + "元";
        } else {
            if (buyMoney > singleLimit) {
                isPass = false;
                errorMsg = "输入金额超过单笔最大额度" + singleLimitText + "万元";
            } else if (buyMoney > fundBean.getPurchase_limit().max && fundBean.getPurchase_limit().max != 0) {
                isPass = false;
                errorMsg = "输入金额超过单笔最大额度" + fundBean.getPurchase_limit().max + "元";
            } else if (bankCardBean == null) {
                errorMsg = PAY_TYPE_HINT;
                isPass = false;
            }

        }
        if (!TextUtils.isEmpty(errorMsg) && showMsg) {
            view.showErrorMsg(errorMsg);
        }
        view.setBuyButton(isPass);
        return isPass;
    }

    @Override
    public void setFundInfo(FundBean bean) {
        this.fundBean = bean;
        // A null bean clears fundBean but keeps the previous fund code and share type.
        if (this.fundBean != null) {
            this.fundCode = fundBean.getCode();
            this.shareType = fundBean.getShare_type();
        }
    }

    @Override
    public void getBankCards(ArrayList<String> codes) {
        // Loads the cards usable for the given products (pathway 2). The first card returned is
        // applied automatically; otherwise the view shows the pay-type hint.
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", codes);
        params.put("pathway", 2);
        addSubscribe(apiManager.getBankCardApi().getBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(this.view) {
                    @Override
                    public void onNext(BankCardBeanWrapper bankCardBeanWrapper) {
                        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getResource();
                        if (bankCards != null && bankCards.size() > 0) {
                            applyBankCard(bankCards.get(0));
                        } else {
                            view.setCardHint(PAY_TYPE_HINT);
                        }
                    }
                }));
    }

    @Override
    public void clickPay() {
        boolean isEdit = view.isEdit();
        // "1" when the view reports edit mode, "0" otherwise.
        String start = isEdit ? "1" : "0";
        // A wallet schema with no card selected just closes the page without paying.
        if (bankCardBean == null && schemaBean != null && schemaBean.getIs_wallet() == 1) {
            view.finishPage();
            return;
        }
        // The bank branch passes an empty card number and flag 0, and the wallet branch passes the
        // card number and flag 1. Each runs its check with messages on first.
        if (bankCardBean.getPay_type() == 1) {
            if (checkBankBuy(true)) {
                view.processPay("", fundCode, tradeAccount, start, buyMoneyText, rateText,
                        0, frequency, this.scheduleDay);
            }
        } else if (bankCardBean.getPay_type() == 2) {
            if (checkWalletBuy(true)) {
                view.processPay(bankCardBean.getBank_card(), fundCode, tradeAccount, start, buyMoneyText, rateText,
                        1, frequency, this.scheduleDay);
            }
        }
    }

    @Override
    public void selectBankCard() {
        // Marks as selected only the card that matches the current one by pay type and card
        // number, so the picker opens with it highlighted. With no list or no current card, the
        // flags are left as they are.
        if (this.bankCards != null && this.bankCardBean != null) {
            for (FundBankCardBean cardBean : bankCards) {
                if (cardBean.getPay_type() == bankCardBean.getPay_type() && cardBean.getBank_card().equals(bankCardBean.getBank_card())) {
                    cardBean.setSelect(true);
                } else {
                    cardBean.setSelect(false);
                }
            }
        }
        view.showBankCardView(buyMoney, this.bankCards);
    }

    @Override
    public void selectGap() {
        view.showGapSelectDialog(frequency, scheduleDay);
    }

    @Override
    public void getFundInfo(final FundSchemaBean bean) {
        this.view.showLoading();
        // The schema is kept so clickPay can recognise a wallet plan. Its fund code drives the
        // detail request.
        this.schemaBean = bean;
        addSubscribe(apiManager.getFundApi().fundDetail(bean.getFund_code())
                .compose(RxTransformers.<FundBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundBean>(this.view) {
                    @Override
                    public void onNext(FundBean result) {
                        setFundInfo(result);
                        // If a card was applied before the fund arrived, its trade account is used
                        // now to load the rate. Otherwise a wallet schema passes poundage × 10 and
                        // poundage, each to two decimals, with discount "1": poundage 0.15 gives
                        // "1.50" and "0.15". The request is then marked over.
                        if (tradeAccount != null) {
                            loadBuyRate(fundCode, tradeAccount, shareType);
                        } else {
                            if (bean.getIs_wallet() == 1) {
                                String buyRate = String.format("%.2f", bean.getPoundage() * 10.0);
                                String marketRate = String.format("%.2f", bean.getPoundage());
                                view.setRate(buyRate, marketRate, "1");
                                requestOver = true;
                                view.setWalletErrorInfo("现金宝余额不足");
                            }

                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }
                }));
    }

    @Override
    public void initBankCards(ArrayList<String> codes, final String tradeAccount, final int payType) {
        this.view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", codes);
        params.put("pathway", 2);
        addSubscribe(apiManager.getBankCardApi().getBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(this.view) {
                    @Override
                    public void onNext(BankCardBeanWrapper bankCardBeanWrapper) {
                        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getResource();
                        for (FundBankCardBean bankCardBean : bankCards) {
                            if (bankCardBean.getPay_type() == payType && tradeAccount.equals(bankCardBean.getBank_card())) {
                                applyBankCard(bankCardBean);
                            }
                        }
                    }
                }));
    }

    @Override
    public void setFundSchemaInfo(FundSchemaBean bean) {
        // Seeds the fund code, day and frequency from an existing plan so editing starts from its
        // values.
        this.fundCode = bean.getFund_code();
        this.scheduleDay = bean.getSchedule_day();
        this.frequency = bean.getFrequency();
    }

    @Override
    public boolean isRequestOver() {
        return requestOver;
    }

    private void applyBankCard(@NonNull FundBankCardBean bankCard) {
        bankCardBean = bankCard;
        discount = bankCard.getBank_info().getDiscount();
        // The last four characters of the card number go into the label. A number shorter than
        // four characters throws StringIndexOutOfBoundsException.
        String cardSub = bankCard.getBank_card().substring(bankCard.getBank_card().length() - 4);
        if (bankCardBean.getPay_type() == 1) {
            view.setWalletErrorInfo("");
            // For example, a limit text of "5" gives singleLimit 50000 and a label of 5 in
            // ten-thousands.
            singleLimitText = bankCard.getBank_info().getSingle_limit();
            // the single limit is given in units of ten thousand
            singleLimit = (int) (Float.parseFloat(singleLimitText) * 10000);
            view.setBankCardInfo(bankCard.getBank_info().getName() + "(" + cardSub + ")", "单笔最高" + singleLimitText + "万元");
        } else if (bankCardBean.getPay_type() == 2) {
            // For the wallet, the bank info's money is the balance that checkWalletBuy compares
            // against.
            walletBalance = bankCardBean.getBank_info().getMoney();
            view.setBankCardInfo("现金宝  (" + bankCard.getBank_info().getName() + cardSub + ")", "");
        }
        tradeAccount = bankCard.getTrade_account();
        // Without a fund, the rate and the checks wait; getFundInfo later uses the tradeAccount
        // set just above.
        if (fundBean != null) {
            loadBuyRate(fundCode, tradeAccount, shareType);
            if (bankCardBean.getPay_type() == 1) {
                checkBankBuy(false);
            } else if (bankCardBean.getPay_type() == 2) {
                checkWalletBuy(false);
            }
        }
    }

    public void loadBuyRate(String code, String account, String type) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_code", code);
        params.put("trade_account", account);
        params.put("share_type", type);
        // On success it closes loading, stores the result, recomputes fees for the current
        // buyMoney and sets requestOver.
        addSubscribe(apiManager.getFundApi().fundBuyRate(params)
                .compose(RxTransformers.<FundTradeBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(this.view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean bean) {
                        view.closeLoading();
                        fundTradeBean = bean;
                        refreshRate(buyMoney);
                        requestOver = true;
                    }
                }));
    }

    @Override
    public void getNextTime() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("frequency", frequency);
        params.put("schedule_day", scheduleDay);
        // Asks the server when the next deduction falls for the current frequency and day. The
        // timestamp is kept in nextTime and shown as formatted text.
        addSubscribe(apiManager.getFundApi().getSchedulePlanNextTime(params)
                .compose(RxTransformers.<FundSchemaBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundSchemaBean>(view) {

                    @Override
                    public void onNext(FundSchemaBean bean) {
                        nextTime = bean.getNext_time();
                        view.setNextTime(formatNextTime(nextTime));
                    }
                }));
    }

    private SpannableStringBuilder formatNextTime(long timestamp) {
        // Only the date is coloured, starting right after the fixed prefix: a 6-character prefix
        // and a 10-character yyyy-MM-dd date give a span from 6 to 16. The frequency phrase from
        // GapTimeInfo follows uncoloured.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("下次扣款时间");
        int start = spannableStringBuilder.length();
        String date = DateUtils2.formatTimestamp("yyyy-MM-dd", timestamp);
        int end = start + date.length();
        spannableStringBuilder.append(date);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("日；" + GapTimeInfo.getGapValue(frequency) + "发起一次扣款；扣款日如遇到非交易日，则顺延到下一个交易日");
        return spannableStringBuilder;
    }
}
