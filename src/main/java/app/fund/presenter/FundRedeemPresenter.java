/*
 * Runs a fund redemption screen: it fetches the bank cards that can receive redeemed money, tracks
 * the chosen card and the typed share amount, and decides when the redeem button is enabled. A
 * card reaches applyBankCard either from getFundShares, which selects a lone card itself, or from
 * a bus event. applyBankCard sets holdingShares and minRedeemShares. redeemSharesChange and
 * validateRedeem then check the typed amount against those two values. fundCode, set by
 * setFundInfo, is read when a card lists several funds. clickRedeem hands the checked values to
 * the view.
 */
package app.fund.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundShares;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.presenter.fund.FundRedeemContract;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FundRedeemPresenter extends RxPresenter<FundRedeemContract.View> implements FundRedeemContract.Presenter {

    /**
     * Redeemable shares on the selected card; only applyBankCard sets it, and it is zero before
     * any card is applied.
     */
    private float holdingShares;
    private FundBean fundBean;
    private String fundCode;
    private String tradeAccount;
    private String shareType;
    /**
     * Holds the list from the last getFundShares response. It is null until that response arrives,
     * and while it is null applyBankCard ignores every card.
     */
    private ArrayList<FundBankCardBean> bankCards;
    private FundBankCardBean selectedBankCard;//用户选择的银行卡信息
    private float redeemAmount;//用户输入的赎回份额
    private float minRedeemShares;//赎回银行卡的最小赎回份额
    private String agreementLink;

    @Inject
    public FundRedeemPresenter() {
    }

    @Override
    public void setFundInfo(FundBean fundBean) {
        // A null bean leaves fundCode and shareType at their previous values.
        this.fundBean = fundBean;
        if(this.fundBean != null){
            this.fundCode = fundBean.getCode();
            this.shareType = this.fundBean.getShare_type();
        }
    }

    @Override
    public void registerEvent() {
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) throws Exception {
                // Choosing a card with a different card number clears the typed amount, because
                // that amount was checked against the old card's holdings. Choosing the same card
                // keeps the amount.
                if(selectedBankCard != null && !selectedBankCard.getBank_card().equals(fundBankCardBean.getBank_card())){
                    resetShares();
                }
                applyBankCard(fundBankCardBean);
            }
        });

        // Closes the page only when the event string matches; every other String event is ignored
        // here.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if(event.equals("finish_page_before_trade_result")){
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void getFundShares(ArrayList<String> productCodes) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", productCodes);
        params.put("pathway", 4);
        addDisposable(apiClient.accountApi().getRedeemableBankCards(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view){
                    @Override
                    public void onNext(BankCardBeanWrapper bankCardBeanWrapper) {
                        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getRedeemable();
                        // A null or empty list leaves the view untouched. With exactly one card,
                        // setBankArrow receives true and the card is applied at once. With several
                        // cards, the user picks one through clickBankCard.
                        if(bankCards != null && bankCards.size() > 0){
                            view.setBankArrow(bankCards.size() == 1);
                            if(bankCards.size() == 1){
                                applyBankCard(bankCards.get(0));
                            }
                        }
                    }
                }));
    }

    @Override
    public void getBuyPreInfo() {
        view.showLoading();
        addDisposable(apiClient.fundApi().getPreBuyInfo()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PreBuyInfo>(view) {
                    @Override
                    public void onNext(PreBuyInfo data) {
                        // Only stored for getAgreementLink; the view is not told when the link
                        // arrives.
                        agreementLink = data.getAgreement_link();
                    }
                }));
    }

    @Override
    public void redeemSharesChange(float redeemShares) {
        this.redeemAmount = redeemShares;
        // Example: with holding 100 and input 150, the amount is set to 100, the field shows
        // "100.00" and a toast appears. Without a selected card, any amount goes to a silent
        // validation, which then fails.
        if (selectedBankCard != null && this.redeemAmount > holdingShares) {
            fillAllShares();
            view.showToastInfo("赎回份额超过持有份额");
        } else {
            validateRedeem(false);
        }
    }

    /**
     * When the list is still null, the card view opens and receives null.
     */
    @Override
    public void clickBankCard() {
        //只有一张银行卡的时候不能点击进入
        if(bankCards != null && bankCards.size() == 1){
            return;
        }
        view.showBankCardView(redeemAmount, bankCards);
    }

    @Override
    public void clickRedeem() {
        // validateRedeem(true) shows a toast for the first rule that fails. On success it ensures
        // selectedBankCard is non-null for the call below.
        if(validateRedeem(true)){
            // pay_type is 1 or 2 here, so the view receives it minus one (2 becomes 1). The amount
            // is sent as the float's plain text, e.g. 10.5f gives "10.5" and 1.0E7f "10000000".
            view.processRedeem(fundCode, tradeAccount, shareType, new BigDecimal(Float.toString(redeemAmount)).toPlainString(), selectedBankCard.getPay_type() - 1);
        }
    }

    @Override
    public void clickAllShares() {
        if (selectedBankCard == null) {
            view.showToastInfo("请先选择回款方式");
        } else {
            fillAllShares();
        }
    }

    /**
     * 验证是否可以赎回
     * @param showhint 是否提示
     */
    private boolean validateRedeem(boolean showhint){
        boolean canBuy = true;
        String hint = "";
        if (selectedBankCard == null) {
            canBuy = false;
            hint = "请先选回款方式";
        } else if (redeemAmount < minRedeemShares && holdingShares >= minRedeemShares) {
            canBuy = false;
            hint = "输入份额小于最低赎回份额";
        } else if (holdingShares < minRedeemShares && redeemAmount != holdingShares) {
            canBuy = false;
            hint = "持有份额小于最低赎回份额，必须全部赎回";
        }

        if(!TextUtils.isEmpty(hint) && showhint){
            view.showToastInfo(hint);
        }
        // The button state is set even when no toast is shown, so the silent checks from
        // redeemSharesChange still enable or disable it.
        view.setBuyButton(canBuy);
        return canBuy;
    }

    /**
     * 根据选择的银行卡判断其持有份额
     */
    private void applyBankCard(FundBankCardBean bankCard){
        if(bankCards == null){
            return;
        }

        // tradeAccount comes from the card, so processRedeem uses the account of the most recently
        // applied card.
        this.selectedBankCard = bankCard;
        this.tradeAccount = bankCard.getTrade_account();
        // The last four characters of the card number, shown next to the bank name.
        String last = bankCard.getBank_card().substring(bankCard.getBank_card().length() - 4);
        minRedeemShares = bankCard.getRedeem_limit().min;
        view.setRedeemHint("最少赎回" + bankCard.getRedeem_limit().min + "份");
        // Pay type 1 looks up this fund's entry in the card's share list. Pay type 2 takes the
        // redeemable shares of the first entry directly.
        if(selectedBankCard.getPay_type() == 1){
            view.setBankCardInfo(bankCard.getBank_info().getName() + "(" + last + ")");
            holdingShares = calcRedeemableShares(bankCard.getList());
        }else if(selectedBankCard.getPay_type() == 2){
            view.setBankCardInfo("现金宝  (" + bankCard.getBank_info().getName() + last + ")");
            holdingShares = selectedBankCard.getList().get(0).getRedeemable_shares();
        }
        // Formatted with two decimals in the default locale, e.g. 123.456 becomes "123.46份".
        view.setTotalShares(String.format("%.2f份", holdingShares));
    }

    /**
     * 计算当前基金可赎回份额
     */
    private float calcRedeemableShares(ArrayList<FundShares> sharesBeanList){
        float redeemableShares = 0;
        //取出当前基金可赎回份额
        if (sharesBeanList != null && sharesBeanList.size() > 0) {
            // A single entry is used without checking its code. With several entries, the one
            // whose code equals fundCode is used, the last one if more than one matches, and 0 if
            // none matches.
            if(sharesBeanList.size() == 1){
                redeemableShares = sharesBeanList.get(0).getRedeemable_shares();
            }else{
                for (FundShares sharesBean : sharesBeanList) {
                    if (fundCode.equals(sharesBean.getCode())) {
                        redeemableShares = sharesBean.getRedeemable_shares();
                    }
                }
            }
        }

        return redeemableShares;
    }

    /**
     * 获取用户的赎回协议链接
     */
    @Override
    public String getAgreementLink() {
        // Returns an empty string until getBuyPreInfo has delivered a link.
        return agreementLink != null ? agreementLink : "";
    }

    /**
     * 获取用户选择的银行卡信息
     */
    @Override
    public FundBankCardBean getBandcard(){
        // Null until a card has been applied.
        return selectedBankCard;
    }

    /**
     * 填入剩余可赎回份额
     */
    private void fillAllShares() {
        // Called both from the all-shares button and when the input exceeds the holding; in both
        // cases the formatted value is written back into the input field.
        redeemAmount = holdingShares;
        view.setBuyShares(String.format("%.2f", redeemAmount));
    }

    /**
     * 重置赎回份额
     */
    private void resetShares(){
        // Zero plus an empty field, so a new card starts with no amount to validate.
        redeemAmount = 0;
        view.setBuyShares("");
    }
}
