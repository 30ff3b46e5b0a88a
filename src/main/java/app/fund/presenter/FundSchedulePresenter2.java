/*
 * Presenter for setting up a scheduled fund purchase. It keeps the chosen payment card, amount,
 * fees and schedule as mutable fields shared by its methods, and reports every change to the view.
 * Card loading calls setBankCard, which fetches the fee rate and validates the amount, but only
 * after fund info is present. Amount edits, card events and gap events each update these fields
 * and refresh fees, validation or the next debit date. clickPay then checks the amount against the
 * active pay type and hands the stored values to view.processPay.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.event.GapTimeInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.FundScheduleSettingContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FundSchedulePresenter2 extends RxPresenter<FundScheduleSettingContract.View> implements FundScheduleSettingContract.Presenter {


    public ArrayList<FundBankCardBean> bankCards;
    public String fundCode;
    public String tradeAccount;
    public String shareType;
    public double buyMoney;
    public FundBean fundInfo;
    public FundBankCardBean bankCard;
    public String feeText;
    /**
     * Starts at Integer.MAX_VALUE, so no card limit applies until a pay type 1 card sets it in
     * setBankCard.
     */
    public int singleLimitAmount = Integer.MAX_VALUE;
    public String singleLimitText = "0";
    public double walletBalance;
    public float discount;
    public boolean requestOver;
    /**
     * Two-decimal text of the amount that clickPay passes to processPay.
     */
    public String formattedAmount;
    public long nextTimeMillis;

    /**
     * Default schedule of day 1, monthly. It is replaced by setFundSchemaInfo or a GapTimeInfo
     * event.
     */
    public int scheduleDay = 1;
    public String frequency = "MONTHLY";
    public FundTradeBean fundTrade;
    public FundSchemaBean schemaInfo;
    public static String defaultCardHint = "请选择支付方式";


    @Inject
    public FundSchedulePresenter2() {
    }

    @Override
    public void setFundInfo(FundBean fundInfo) {
        this.fundInfo = fundInfo;
        if (fundInfo != null) {
            fundCode = fundInfo.getCode();
            shareType = this.fundInfo.getShare_type();
        }
    }

    /**
     * Fetches the payable cards for the given products and selects the first one by default. An
     * empty or null result only shows the hint.
     */
    @Override
    public void getBankCards(ArrayList<String> products) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", products);
        params.put("pathway", 2);
        addDisposable(ApiClient.bankCardApi().getBankCards(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper bankCardBeanWrapper) {
                        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getResource();
                        if (bankCards != null && bankCards.size() > 0) {
                            setBankCard(bankCards.get(0));
                        } else {
                            view.setCardHint(defaultCardHint);
                        }
                    }
                }));
    }

    /**
     * Restores an earlier choice by matching both pay type and card number. Each match calls
     * setBankCard, so the last match wins, and with no match no card is set.
     */
    @Override
    public void initBankCards(ArrayList<String> products, String curBankCard, int curPayType) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", products);
        params.put("pathway", 2);
        addDisposable(ApiClient.bankCardApi().getBankCards(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper bankCardBeanWrapper) {
                        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getResource();
                        //按照现有的银行卡设置默认值
                        for (FundBankCardBean card : bankCards) {
                            if (card.getPay_type() == curPayType && curBankCard.equals(card.getBank_card())) {
                                setBankCard(card);
                            }
                        }
                    }
                }));


    }

    //设置最终选择的银行卡记录
    public final void setBankCard(FundBankCardBean curCard) {
        // Pay type 1 takes a per-payment limit from the bank info, and pay type 2 takes the wallet
        // balance. The card number needs at least four characters for the last-four substring.
        this.bankCard = curCard;
        discount = curCard.getBank_info().getDiscount();
        String trimCardNo = curCard.getBank_card().substring(curCard.getBank_card().length() - 4);
        if (bankCard.getPay_type() == 1) {
            view.setWalletErrorInfo("");
            singleLimitText = curCard.getBank_info().getSingle_limit();
            // The limit text is scaled by 10000, so "5" gives 50000. The same text is shown in the
            // limit message.
            singleLimitAmount = (int) (Float.parseFloat(singleLimitText) * 10000);
            view.setBankCardInfo(curCard.getBank_info().getName() + "(" + trimCardNo + ")", "单笔最高" + singleLimitText + "万元");
        } else if (bankCard.getPay_type() == 2) {
            walletBalance = bankCard.getBank_info().getMoney();
            view.setBankCardInfo("现金宝  (" + curCard.getBank_info().getName() + trimCardNo + ")", "");
        }
        tradeAccount = curCard.getTrade_account();
        // The rate fetch and validators both read fundInfo's purchase limits, so they run only
        // once fund info is loaded.
        if (fundInfo != null) {
            getFundRate(fundCode, tradeAccount, shareType);
            if (bankCard.getPay_type() == 1) {
                validateSingleCardAmount(false);
            } else if (bankCard.getPay_type() == 2) {
                validateWalletAmount(false);
            }
        }
    }

    /**
     * Copies only the code, day and frequency. The schemaInfo field itself is stored by
     * getFundInfo.
     */
    @Override
    public void setFundSchemaInfo(FundSchemaBean schemaInfo) {
        fundCode = schemaInfo.getFund_code();
        scheduleDay = schemaInfo.getSchedule_day();
        frequency = schemaInfo.getFrequency();
    }


    //购买基金
    @Override
    public void clickPay() {
        // The edit state is passed to processPay as "1" or "0".
        String tvIsEdit = view.isEdit() ? "1" : "0";
        // For a wallet schema with no card chosen, the page closes instead of showing the card
        // hint.
        if (schemaInfo != null && schemaInfo.getIs_wallet() == 1 && bankCard == null) {
            view.finishPage();
            return;
        }
        if (bankCard == null) {
            view.showErrorMsg(defaultCardHint);
            return;
        }

        if (bankCard.getPay_type() == 1) {
            if (validateSingleCardAmount(true)) {
                // Pay type 1 passes an empty card number and channel 0. Pay type 2 passes the
                // wallet card number and channel 1.
                view.processPay("", fundCode, tradeAccount, tvIsEdit, formattedAmount, feeText, 0, frequency, scheduleDay);
            }
        } else if (bankCard.getPay_type() == 2) {
            if (validateWalletAmount(true)) {
                view.processPay(bankCard.getBank_card(), fundCode, tradeAccount, tvIsEdit, formattedAmount, feeText, 1, frequency, scheduleDay);
            }
        }
    }


    @Override
    public void buyMoneyChange(double buyMoney) {
        this.buyMoney = buyMoney;
        // This is set before any clamping, and setBuyMoney overwrites it when the amount is
        // clamped.
        formattedAmount = String.format("%.2f", buyMoney);
        if (bankCard != null && bankCard.getPay_type() == 1) {
            // Clamping applies only to pay type 1. With a 50000 limit, an input of 60000 shows a
            // message and resets the amount to 50000. A purchase max of 0 means there is no fund
            // maximum.
            if (this.buyMoney > singleLimitAmount) {
                view.showErrorMsg("输入金额超过单笔最大额度" + singleLimitText + "万元");
                setBuyMoney(singleLimitAmount);
            } else if (this.fundInfo != null && this.buyMoney > this.fundInfo.getPurchase_limit().max && this.fundInfo.getPurchase_limit().max != 0) {
                view.showErrorMsg("输入金额超过单笔最大额度" + this.fundInfo.getPurchase_limit().max + "元");
                setBuyMoney((int) this.fundInfo.getPurchase_limit().max);
            }
            validateSingleCardAmount(false);
        } else if (bankCard != null && bankCard.getPay_type() == 2) {
            validateWalletAmount(false);
        }
        // refreshFee reads rates from fundTrade, so it is skipped until getFundRate has succeeded.
        if (fundTrade != null) {
            refreshFee(this.buyMoney);
        }
    }

    @Override
    public boolean isRequestOver() {
        return requestOver;
    }

    /**
     * Keeps the field, the formatted text and the input box in step after a programmatic change.
     */
    @Override
    public void setBuyMoney(double buyMoney) {
        this.formattedAmount = String.format("%.2f", buyMoney);
        this.buyMoney = buyMoney;
        view.setBuyMoney(String.format("%.2f", buyMoney));
    }

    @Override
    public void selectBankCard() {
        //选中当前选中的卡片
        if (bankCards != null && bankCard != null) {
            for (FundBankCardBean card : bankCards) {
                if (card.getPay_type() == bankCard.getPay_type() && card.getBank_card().equals(bankCard.getBank_card())) {
                    card.setSelect(true);
                } else {
                    card.setSelect(false);
                }
            }
        }
        view.showBankCardView(buyMoney, bankCards);
    }

    @Override
    public void selectGap() {
        view.showGapSelectDialog(frequency, scheduleDay);
    }


    @Override
    public void registerEvent() {
        // A gap choice updates the day and frequency, then requests the next debit date for them.
        subscribeEvent(GapTimeInfo.class, new Consumer<GapTimeInfo>() {
            @Override
            public void accept(GapTimeInfo info) {
                view.setGapInfo(info.getSelectGapKey() + " " + info.getSelectDateKey());
                scheduleDay = info.getSelectDateValue();
                frequency = info.getSelectGapValue();
                getNextTime();
            }
        });
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean card) {
                setBankCard(card);
                // Post source 1 inserts the card at the front of the list. This needs bankCards to
                // be loaded already.
                if (card.getRxBusPostSource() == 1) {
                    bankCards.add(0, card);
                }
            }
        });
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String event) {
                // A plain string event with this exact key closes the page. Any other string is
                // ignored.
                if (event.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void getNextTime() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("frequency", frequency);
        params.put("schedule_day", scheduleDay);
        addDisposable(ApiClient.fundApi().getSchedulePlanNextTime(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundSchemaBean>(view) {
                    @Override
                    public void onNext(FundSchemaBean schemaBean) {
                        // The returned timestamp is kept and rendered by buildNextTimeSpan.
                        nextTimeMillis = schemaBean.getNext_time();
                        view.setNextTime(buildNextTimeSpan(nextTimeMillis));
                    }
                }));
    }


    @Override
    public void getFundInfo(FundSchemaBean schemaInfo) {
        view.showLoading();
        // Stored here so clickPay can test it for a wallet schema.
        this.schemaInfo = schemaInfo;
        addDisposable(ApiClient.fundApi().fundDetail(schemaInfo.getFund_code())
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBean>(view) {
                    // Overridden without calling super, so an API error only shows its message.
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundBean fundInfo) {
                        setFundInfo(fundInfo);
                        // With a known trade account, the rate is fetched. Otherwise a wallet
                        // schema fills the fee display from its poundage: a poundage of 0.15 shows
                        // a rate of "1.50", a fee of "0.15" and a discount of "1".
                        if (tradeAccount != null) {
                            getFundRate(fundCode, tradeAccount, shareType);
                        } else {
                            //设置现金宝相关的信息
                            if (schemaInfo.getIs_wallet() == 1) {
                                String rate = String.format("%.2f", schemaInfo.getPoundage() * 10.0);
                                String fee = String.format("%.2f", schemaInfo.getPoundage());
                                view.setRate(rate, fee, "1");
                                requestOver = true;
                                view.setWalletErrorInfo("现金宝余额不足");
                            }
                        }
                    }
                }));
    }

    //刷新费率信息
    public void getFundRate(String fundCode, String tradeAccount, String shareType) {
        // On success it closes loading, stores the rate, recomputes fees for the current amount
        // and marks requestOver. Errors only show their message.
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_code", fundCode);
        params.put("trade_account", tradeAccount);
        params.put("share_type", shareType);
        addDisposable(ApiClient.fundApi().fundBuyRate(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean rate) {
                        view.closeLoading();
                        fundTrade = rate;
                        refreshFee(buyMoney);
                        requestOver = true;
                    }
                }));
    }


    /**
     * Fee is rate times money, and the market figure is market_rate times money, both rounded by
     * NumberFormatter.roundDecimal. For pay type 2, the fee becomes money times market_rate times
     * discount/10, so 1000 × 0.015 × (1/10) gives 1.5 before rounding. A non-positive amount gives
     * "0.00" for both.
     */
    public final void refreshFee(double money) {
        feeText = "";
        String feeRate = "0.00";
        if (money > 0) {
            feeText = NumberFormatter.roundDecimal(String.valueOf(fundTrade.getRate() * money), 2, 4);
            feeRate = NumberFormatter.roundDecimal(String.valueOf(fundTrade.getMarket_rate() * money), 2, 4);
            if (bankCard != null && bankCard.getPay_type() == 2) {
                feeText = NumberFormatter.roundDecimal(String.valueOf(money * fundTrade.getMarket_rate() * (discount / 10)), 2, 4);
            }
        } else {
            feeText = "0.00";
        }
        view.setRate(feeRate, feeText, discount + "");
    }


    /**
     * Checks run in order: minimum, card limit, fund maximum (skipped when it is 0), then card
     * presence. The first failure sets the message. The message is shown only when check is true,
     * but the buy button state is always updated. fundInfo must be non-null.
     */
    public final boolean validateSingleCardAmount(boolean check) {
        String errorMsg = "";
        boolean isGoodMoney = true;
        if (buyMoney < fundInfo.getPurchase_limit().min) {
            errorMsg = "输入金额小于交易最小额度" + fundInfo.getPurchase_limit().min + "元";
            isGoodMoney = false;
        } else if (buyMoney > singleLimitAmount) {
            errorMsg = "输入金额超过单笔最大额度" + singleLimitText + "万元";
            isGoodMoney = false;
        } else if (buyMoney > fundInfo.getPurchase_limit().max && fundInfo.getPurchase_limit().max != 0) {
            errorMsg = "输入金额超过单笔最大额度" + fundInfo.getPurchase_limit().max + "元";
            isGoodMoney = false;
        } else if (bankCard == null) {
            errorMsg = defaultCardHint;
            isGoodMoney = false;
        }
        if (!TextUtils.isEmpty(errorMsg) && check) {
            view.showErrorMsg(errorMsg);
        }
        view.setBuyButton(isGoodMoney);
        return isGoodMoney;
    }

    /**
     * The wallet hint is cleared first so that a stale balance warning never lingers.
     */
    public final boolean validateWalletAmount(boolean check) {
        String errorMsg = "";
        boolean isGoodMoney = true;
        view.setWalletErrorInfo("");
        if (buyMoney < fundInfo.getPurchase_limit().min) {
            errorMsg = "输入金额小于交易最小额度" + fundInfo.getPurchase_limit().min + "元";
            isGoodMoney = false;
        } else if (buyMoney > walletBalance) {
            // 余额不足时只提示，不禁用按钮
            errorMsg = "现金宝余额不足";
            view.setWalletErrorInfo(String.format("定投金额不能超过%.2f元", walletBalance));
        } else if (buyMoney > fundInfo.getPurchase_limit().max && fundInfo.getPurchase_limit().max != 0) {
            errorMsg = "输入金额超过单笔最大额度" + fundInfo.getPurchase_limit().max + "元";
            isGoodMoney = false;
        } else if (bankCard == null) {
            errorMsg = defaultCardHint;
            isGoodMoney = false;
        }
        if (!TextUtils.isEmpty(errorMsg) && check) {
            view.showErrorMsg(errorMsg);
        }
        view.setBuyButton(isGoodMoney);
        return isGoodMoney;
    }


    /**
     * Builds the title, then the formatted date, then the condition text. Only the date is
     * colored: start is the title length and end is start plus 10 characters for yyyy-MM-dd. The
     * condition wording comes from GapTimeInfo.getGapValue for the current frequency.
     */
    public final SpannableStringBuilder buildNextTimeSpan(long nextTimeMillis) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String title = "下次扣款时间";
        builder.append(title);
        int start = builder.length();
        String nextTime = DateUtils2.formatTimestamp("yyyy-MM-dd", nextTimeMillis);
        int end = start + nextTime.length();
        builder.append(nextTime);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String condition = "日；" + GapTimeInfo.getGapValue(frequency) + "发起一次扣款；扣款日如遇到非交易日，则顺延到下一个交易日";
        builder.append(condition);
        return builder;
    }
}
