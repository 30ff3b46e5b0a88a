/*
 * Drives a fund purchase screen: it loads pre-purchase info, the user's payment cards and the
 * fund's fee rates from the API, keeps the amount being typed, and validates it before handing it
 * on for payment. Choosing a card goes through showBankCard, whether the card comes from the
 * loaded list or from the event bus. showBankCard sets the card limit or wallet balance, requests
 * the fee rate and validates again. Amount edits go through buyMoneyChange, which clamps the
 * amount, validates it and recomputes the fee. Pay type 1 is a bank card and pay type 2 is the
 * wallet, and each check also enables or disables the buy button. setFundInfo has to run before
 * any card is chosen, because the rate request uses the code and share type that it sets.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.FundBuyingContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class FundBuyingPresenter extends RxPresenter<FundBuyingContract.View>
        implements FundBuyingContract.Presenter {
    public FundBean fund;
    public PreBuyInfo preBuyInfo;
    public FundTradeBean tradeBean;                //基金费率
    public ArrayList<FundBankCardBean> bankCards;  //银行卡
    public FundBankCardBean bankCard;              //当前的银行卡
    public String code;                            //基金代码
    /**
     * Discount in tenths taken from the card's bank info. For example, 8 gives a factor of 0.8 on
     * wallet fees; the value is also sent to the view as text.
     */
    public float discount;                         //折扣
    public String tradeAccount;                    //交易账号
    public String shareType;                       //基金分类
    /**
     * The amount as entered, formatted to two decimals, for example 1234.5 becomes 1234.50; this
     * is the string passed to processPay.
     */
    public String amountText;                      //投资金额
    /**
     * Fee text from the most recent updateRate call; it is passed to processPay.
     */
    public String rateText;                          //费用
    public double buyMoney;                        //投资金额
    /**
     * Balance of the selected pay-type-2 card; checkWalletLimit compares the amount against it.
     */
    public double walletBalance;                          //余额
    /**
     * Card limit for a single purchase, in yuan. It stays at Integer.MAX_VALUE, which means no
     * card limit, until a pay-type-1 card is shown.
     */
    public int singleLimit = Integer.MAX_VALUE;    //单笔最大金额
    /**
     * The same limit as the bank info gives it, in units of ten thousand yuan; it is used in
     * messages.
     */
    public String singleLimitText = "0";           //单笔最大金额
    /**
     * Set from the pre-purchase info and null until that request succeeds.
     */
    public String agreementLink;

    @Override
    public void setFundInfo(FundBean fundBean) {
        // A null fund leaves code and shareType as they were.
        this.fund = fundBean;
        if (this.fund != null) {
            this.code = fund.getCode();
            this.shareType = this.fund.getShare_type();
        }
    }

    @Override
    public void registerEvent() {
        // A card chosen elsewhere arrives on the bus and becomes the current card. When its post
        // source is 1, it is also put first in the card list.
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) {
                showBankCard(fundBankCardBean);
                if (fundBankCardBean.getRxBusPostSource() == 1) bankCards.add(0, fundBankCardBean);
            }
        });
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) {
            }
        });
        // Closes the page when the named string event is posted.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                if (s.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void getBuyPreInfo() {
        // Stores the info and shows the confirm-date text for whichever card is current at that
        // moment. showBankCard rebuilds this text, so it ends up right whichever request finishes
        // first.
        this.addDisposable(ApiClient.getFundApi().getPreBuyInfo()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PreBuyInfo>(view) {
                    @Override
                    public void onNext(PreBuyInfo info) {
                        preBuyInfo = info;
                        view.setConfirmTime(buildConfirmText(info));
                        agreementLink = info.getAgreement_link();
                    }
                }));
    }

    @Override
    public String getAgreementLink() {
        // Returns an empty string instead of null until the pre-purchase info has arrived.
        return agreementLink == null ? "" : agreementLink;
    }

    @Override
    public void getBankCards(ArrayList<String> productCodes) {
        view.showLoading();
        // Sends the product codes with pathway 2. On success the first card returned is selected
        // by default; if none is returned, the view shows a hint to pick a card.
        Map<String, Object> map = new ArrayMap<>();
        map.put("product_codes", productCodes);
        map.put("pathway", 2);
        this.addDisposable(ApiClient.getAccountApi().getBankCards(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper bean) {
                        bankCards = (ArrayList<FundBankCardBean>) bean.getResource();
                        if (bankCards != null && bankCards.size() > 0) {
                            showBankCard(bankCards.get(0));
                        } else {
                            view.setCardHint("请选择银行卡");
                        }
                    }
                }));
    }

    @Override
    public void getFundRate(String code, String tradeAccount, String shareType) {
        view.showLoading();
        // When the rates for this fund, trade account and share type arrive, updateRate recomputes
        // the fee for the amount already entered. This way a card change refreshes the fee without
        // a new edit.
        Map<String, Object> map = new ArrayMap<>();
        map.put("fund_code", code);
        map.put("trade_account", tradeAccount);
        map.put("share_type", shareType);
        this.addDisposable(ApiClient.getFundApi().fundBuyRate(map).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.closeLoading();
                        tradeBean = fundTradeBean;
                        updateRate(buyMoney);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }
                }));
    }

    @Override
    public void buyMoneyChange(double d) {
        buyMoney = d;
        amountText = String.format("%.2f", d);
        // For bank cards the amount is clamped first to the card limit and then to the fund
        // maximum, where a fund maximum of 0 means there is none. For example, with a card limit
        // of 5, typing 60000 shows an error and resets the amount to 50000.
        if (this.bankCard != null && this.bankCard.getPay_type() == 1) { // 银行卡支付方式
            if (this.bankCard != null
                    && buyMoney > this.singleLimit) {//银行卡单笔买入金额
                view.showErrorMsg("输入金额超过单笔最大额度" + this.singleLimitText + "万元");
                setBuyMoney(this.singleLimit);
            } else if (this.fund != null
                    && buyMoney > this.fund.getPurchase_limit().max
                    && this.fund.getPurchase_limit().max != 0) {
                view.showErrorMsg("输入金额超过单笔最大额度" + this.fund.getPurchase_limit().max + "元");
                setBuyMoney((int) this.fund.getPurchase_limit().max);
            }
            // Runs without a toast, so while the user types only the buy button state changes.
            checkBuyLimit(false);
        } else if (this.bankCard != null && this.bankCard.getPay_type() == 2) {             // 现金宝支付方式
            // Wallet amounts are not clamped; the balance check shows its error inline instead.
            checkWalletLimit(false);
        }
        // The fee needs the rate data, so it is skipped until getFundRate has returned.
        if (tradeBean != null) {
            this.updateRate(buyMoney);
        }
    }

    @Override
    public void clickPay() {
        // Validates again with toasts shown, then passes the order to the view. The last argument
        // is 0 for a bank card and 1 for the wallet; any other pay type does nothing.
        if (bankCard == null) {
            view.showToastInfo("请选择银行卡");
            return;
        }
        if (bankCard.getPay_type() == 1) {
            if (checkBuyLimit(true)) {
                view.processPay(code, tradeAccount, shareType, amountText, rateText, 0);
            }
        } else if (bankCard.getPay_type() == 2) {
            if (checkWalletLimit(true)) {
                view.processPay(code, tradeAccount, shareType, amountText, rateText, 1);
            }
        }
    }

    @Override
    public void selectBankCard() {
        // Marks as selected the card whose pay type and card number match the current card, so the
        // chooser highlights it. The list is passed on as it is, even when null.
        if (bankCards != null && bankCard != null) {
            for (FundBankCardBean bak : bankCards) {
                if (bak.getPay_type() == bankCard.getPay_type() && bak.getBank_card().equals(bankCard.getBank_card())) {
                    bak.setSelect(true);
                } else {
                    bak.setSelect(false);
                }
            }
        }
        view.showBankCardView(buyMoney, bankCards);
    }

    /**
     * Stores the amount and writes it back to the input with two decimals.
     */
    public final void setBuyMoney(double d) {
        buyMoney = d;
        view.setBuyMoney(String.format("%.2f", d));
    }

    /**
     * The fee for amount d is rate × d, but for the wallet it is market rate × d × discount / 10.
     * For example, d = 1000, a market rate of 0.015 and a discount of 8 give 15 × 0.8 = 12 before
     * rounding. tradeBean must be set whenever d is positive; a zero or negative amount shows 0.00
     * for both fees.
     */
    public final void updateRate(double d) {
        rateText = "";
        String marketRate = "0.00";
        if (d > 0) {
            rateText = NumberFormatter.roundDecimal(String.valueOf(tradeBean.getRate() * d), 2, 4);
            marketRate = NumberFormatter.roundDecimal(String.valueOf(tradeBean.getMarket_rate() * d), 2, 4);
            if (bankCard != null && bankCard.getPay_type() == 2) {
                // 现金宝支付时按折扣计算费用
                rateText = NumberFormatter.roundDecimal(String.valueOf((d * tradeBean.getMarket_rate()) * (discount / 10.0f)), 2, 4);
            }
        } else {
            rateText = "0.00";
        }
        view.setRate(marketRate, rateText, "" + discount);
    }

    /**
     * Checks run in this order: minimum, card limit, fund maximum (0 means none), then whether a
     * card is chosen, and the first failure decides the error. For example, with a minimum of 100
     * and an amount of 50, the check fails on the minimum even when no card is chosen. The button
     * is enabled only if every check passes, and a toast appears only when showError is true.
     */
    public final boolean checkBuyLimit(boolean showError) {
        String errorText = "";
        boolean flag = false;
        if (buyMoney < fund.getPurchase_limit().min) {
            errorText = "输入金额小于交易最小额度" + fund.getPurchase_limit().min + "元";
        } else if (buyMoney > singleLimit) {
            errorText = "输入金额超过单笔最大额度" + singleLimitText + "万元";
        } else if (buyMoney > fund.getPurchase_limit().max
                && fund.getPurchase_limit().max != 0) {
            errorText = "输入金额超过单笔最大额度" + fund.getPurchase_limit().max + "元";
        } else if (bankCard == null) {
            errorText = "请选择银行卡";
        } else {
            flag = true;
        }
        if (!TextUtils.isEmpty(errorText)) {
            if (showError) {
                view.showToastInfo(errorText);
            }
        }
        view.setBuyButton(flag);
        return flag;
    }

    /**
     * Uses the same order as checkBuyLimit, with the wallet balance in place of the card limit.
     * The inline wallet error is cleared first and set again only when the amount exceeds the
     * balance. For example, a balance of 300.5 and an amount of 400 show a cap of 300.50 next to
     * the insufficient-balance toast text.
     */
    public final boolean checkWalletLimit(boolean showError) {
        String errorText = "";
        boolean flag = true;
        view.setWalletErrorInfo("");
        if (buyMoney < fund.getPurchase_limit().min) {
            errorText = "输入金额小于交易最小额度" + fund.getPurchase_limit().min + "元";
            flag = false;
        } else if (buyMoney > walletBalance) {
            view.setWalletErrorInfo(String.format("申购金额不能超过%.2f元", walletBalance));
            errorText = "现金宝余额不足";
            flag = false;
        } else if (buyMoney > fund.getPurchase_limit().max
                && fund.getPurchase_limit().max != 0) {
            errorText = "输入金额超过单笔最大额度" + fund.getPurchase_limit().max + "元";
            flag = false;
        } else if (bankCard == null) {
            errorText = "请选择银行卡";
            flag = false;
        }
        if (!TextUtils.isEmpty(errorText)) {
            if (showError) {
                view.showToastInfo(errorText);
            }
        }
        view.setBuyButton(flag);
        return flag;
    }

    /**
     * Builds the confirmation sentence with only the date coloured; start and end mark where the
     * date sits. The wallet confirm date is used when the current card is a wallet, and the normal
     * confirm date otherwise.
     */
    public final SpannableStringBuilder buildConfirmText(PreBuyInfo info) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("预计在");
        int start = spannable.length();
        long confirmDate = bankCard != null && bankCard.getPay_type() == 2 ? info.getWallet_confirm_date() : info.getConfirm_date();
        String dateTime = DateUtils2.formatTimestamp("yyyy-MM-dd", confirmDate);
        int end = start + dateTime.length();
        spannable.append(dateTime);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append("日的净值确认份额；净值确认后，下个交易日可查看收益，同时可发起赎回");
        return spannable;
    }

    /**
     * Makes the card current and updates everything that depends on it: the discount, the card
     * limit or wallet balance, the trade account, the fee rate, the validation and the confirm
     * text. The card number must have at least four characters, because its last four are shown.
     */
    public final void showBankCard(FundBankCardBean bankCard) {
        this.bankCard = bankCard;
        discount = bankCard.getBank_info().getDiscount();
        String cardid = bankCard.getBank_card().substring(bankCard.getBank_card().length() - 4);
        if (this.bankCard.getPay_type() == 1) {
            view.setWalletErrorInfo("");
            singleLimitText = bankCard.getBank_info().getSingle_limit();
            // Converts ten-thousand-yuan units to yuan, for example "0.5" gives 5000. Java clamps
            // a float too large for an int to Integer.MAX_VALUE.
            singleLimit = (int) (Float.parseFloat(singleLimitText) * 10000);
            view.setBankCardInfo(bankCard.getBank_info().getName() + "(" + cardid + ")",
                    "单笔最高" + this.singleLimitText + "万元");
        } else if (this.bankCard.getPay_type() == 2) {
            walletBalance = this.bankCard.getBank_info().getMoney();
            view.setBankCardInfo("现金宝  (" + bankCard.getBank_info().getName() + cardid + ")", "");
        }
        tradeAccount = bankCard.getTrade_account();
        // The fee refreshes only when this request returns, because updateRate needs the new
        // rates.
        getFundRate(code, tradeAccount, shareType);
        if (this.bankCard.getPay_type() == 1) { // 银行卡支付方式
            checkBuyLimit(false);
        } else if (this.bankCard.getPay_type() == 2) { // 现金宝支付方式
            checkWalletLimit(false);
        }
        // Rebuilt here because the confirm date depends on the pay type of the new card.
        if (preBuyInfo != null) {
            view.setConfirmTime(buildConfirmText(preBuyInfo));
        }
    }
}
