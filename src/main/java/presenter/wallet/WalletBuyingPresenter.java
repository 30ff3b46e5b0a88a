/*
 * Presenter for buying into the wallet: it keeps the entered amount and the selected bank card,
 * checks the amount against a minimum and the card's single-payment limit, and hands a valid order
 * to the view for payment. Cards come either from getBankCards, which picks the first card
 * returned, or from FundBankCardBean events; both paths go through selectCard, which turns the
 * card's limit, given in units of ten thousand, into a whole-yuan limit. getBuyPreInfo supplies
 * the confirm-date text and the agreement link.
 */
package presenter.wallet;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.presenter.wallet.WalletBuyingContract;
import app.util.DateUtils2;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class WalletBuyingPresenter extends RxPresenter<WalletBuyingContract.View> implements WalletBuyingContract.Presenter {
    
    /**
     * Amounts below this always fail validateAmount, whether or not a card is selected.
     */
    public int minAmount = 100;
    /**
     * Limit in yuan derived in selectCard; it is 0 until a card is selected, which is why every
     * limit check also tests selectedCard.
     */
    public int singleLimit;
    public String tradeAccount;
    public FundBankCardBean selectedCard;
    /**
     * The card's limit as the server's string in units of ten thousand, shown as-is in messages.
     */
    public String singleLimitWan;
    public double buyMoney;
    /**
     * Two-decimal text of the last amount passed to buyMoneyChange; clickPay sends this string.
     */
    public String formattedMoney;
    public ArrayList<FundBankCardBean> mCardList;
    public String agreementLink;
    
    /**
     * Stores and formats the amount, e.g. 1234.5 becomes "1234.50". With a card selected, an
     * amount over the limit is reported and clamped, e.g. 60000 against a limit of 50000 becomes
     * 50000.
     */
    @Override
    public void buyMoneyChange(double money) {
        buyMoney = money;
        formattedMoney = String.format("%.2f", money);
        if (selectedCard != null && buyMoney > singleLimit) {
            view.showErrorMsg("输入金额超过单笔最大额度" + singleLimitWan + "万元");
            applyMoney(singleLimit);
        }
        validateAmount(false);
    }
    
    /**
     * Writes the amount back to the view; because buyMoney is a double, 50000 is shown as
     * "50000.0".
     */
    public final void applyMoney(int money) {
        buyMoney = money;
        view.setBuyMoney("" + buyMoney);
    }
    
    @Override
    public void clickPay() {
        
        // validateAmount(true) shows the first failing rule, and payment starts only when all
        // rules pass.
        boolean isValid = validateAmount(true);
        if (isValid)
            view.processPay("m_wallet", tradeAccount, formattedMoney);
        
    }
    
    @Override
    public String getAgreementLink() {
        // Returns an empty string until getBuyPreInfo has loaded the link.
        return agreementLink == null ? "" : agreementLink;
    }
    
    @Override
    public void getBankCards(ArrayList<String> product_codes) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", product_codes);
        params.put("pathway", 1);
        addDisposable(apiManager.getBankCardApi().getBankCards(params).compose(RxTransformers.<BankCardBeanWrapper>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
            @Override
            public void onNext(BankCardBeanWrapper cardBeanList) {
                mCardList = (ArrayList<FundBankCardBean>) cardBeanList.getResource();
                if (mCardList != null && mCardList.size() > 0) {
                    mCardList.get(0).setSelect(true);
                    selectCard(mCardList.get(0));
                }
            }
        }));
        
    }
    
    @Override
    public void getBuyPreInfo() {
        addDisposable(apiManager.getWalletApi().getPreBuyInfo().compose(RxTransformers.<PreBuyInfo>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<PreBuyInfo>(view) {
            @Override
            public void onNext(PreBuyInfo preBuyInfo) {
                view.setConfirmTime(buildConfirmSpan(preBuyInfo));
                agreementLink = preBuyInfo.getAgreement_link();
            }
        }));
    }
    
    /**
     * Only the date is colored: the indexes bracket exactly the appended date, e.g. a 3-character
     * prefix followed by a 10-character yyyy-MM-dd date gives the span 3 to 13.
     */
    public final SpannableStringBuilder buildConfirmSpan(PreBuyInfo preBuyInfo) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("预计在");
        int startIndex = spanBuilder.length();
        String buyTime = DateUtils2.formatTimestamp("yyyy-MM-dd", preBuyInfo.getConfirm_date());
        int endIndex = startIndex + buyTime.length();
        spanBuilder.append(buyTime);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after the date from taking on the
        // color.
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append("日进行确认，确认后一个交易日可查看收 益、可用、可提现");
        return spanBuilder;
    }
    
    /**
     * 校验金额与银行卡，retry 为 true 时提示错误信息
     */
    public final boolean validateAmount(boolean retry) {
        String tip = "";
        boolean isValid = false;
        // Checks run in order: minimum, limit, card. Only the first failure sets the tip. The limit
        // is checked only once a card is selected, so without a card the tip asks for one.
        if (buyMoney < minAmount) {
            tip = "您填写的金额需大于" + minAmount + "元";
        } else if (selectedCard != null && buyMoney > singleLimit) {
            tip = "输入金额超过单笔最大额度" + singleLimitWan + "万元";
        } else if (selectedCard == null) {
            tip = "请选择银行卡";
        } else {
            isValid = true;
        }
        
        // With retry false the check runs silently and only the return value matters.
        if (!TextUtils.isEmpty(tip) && retry) {
            view.showErrorMsg(tip);
        }
        return isValid;
    }
    
    @Override
    public void registerEvent() {
        // Each card event is applied at once; if no list was loaded yet, a source-1 card creates
        // the list so the picker has something to show.
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) throws Exception {
                selectCard(fundBankCardBean);
                // Cards from source 1 are put first in the list.
                if (fundBankCardBean.getRxBusPostSource() == 1) {
                    if (mCardList == null) {
                        mCardList = new ArrayList<FundBankCardBean>();
                    }
                    mCardList.add(0, fundBankCardBean);
                }
            }
        });
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Any other string event is ignored by this presenter.
                if (s.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }
    
    /**
     * Expects a card with bank info, a numeric limit string and a card number of at least four
     * characters; otherwise parsing or substring throws. The view gets the bank name with the last
     * four digits, e.g. "...(1234)".
     */
    public final void selectCard(FundBankCardBean card) {
        selectedCard = card;
        singleLimitWan = card.getBank_info().getSingle_limit();
        // The float is scaled and truncated to int, e.g. "0.5" gives 5000 and "5" gives 50000.
        singleLimit = (int) (Float.parseFloat(singleLimitWan) * 10000);
        String subBankCard = card.getBank_card().substring(card.getBank_card().length() - 4);
        view.setBankCardInfo(card.getBank_info().getName() + "(" + subBankCard + ")", "单笔最高" + singleLimitWan + "万元");
        tradeAccount = card.getTrade_account();
        // Rechecks the current amount against the new card's limit without showing a message.
        validateAmount(false);
    }
    
    @Override
    public void selectBankCard() {
        // 选中当前使用的卡
        if (mCardList != null && selectedCard != null) {
            for (FundBankCardBean cardItem : mCardList) {
                if (cardItem.getPay_type() == selectedCard.getPay_type() && cardItem.getBank_card().equals(selectedCard.getBank_card())) {
                    cardItem.setSelect(true);
                } else {
                    cardItem.setSelect(false);
                }
            }
        }
        view.showBankCardView(buyMoney, mCardList);
        
    }
    
}
