/*
 * Presenter for redeeming wallet shares to a bank card: it loads the cards that can receive funds,
 * keeps the chosen card and its redeemable share count, caps the entered amount at that count, and
 * passes a valid request to the view. Cards are applied by applyBankCardInfo, either automatically
 * when the server returns exactly one card or from a FundBankCardBean event; switching to a
 * different card clears the amount. validateRedeem decides whether a request may be submitted and
 * updates the button, and it requires only a selected card.
 */
package presenter.wallet;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundShares;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.presenter.wallet.WalletRedeemContract;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class WalletRedeemPresenter extends RxPresenter<WalletRedeemContract.View> implements WalletRedeemContract.Presenter {
    
    /**
     * Null until a card is applied; while it is null, redeem and the all-shares shortcut are
     * refused.
     */
    public FundBankCardBean selectedCard;
    public String redeemAccount;
    public ArrayList<FundBankCardBean> mCardList;
    public String agreementLink;
    /**
     * Entered amount; when a card is selected it is kept no higher than redeemableShares.
     */
    public float redeemShares;
    /**
     * Taken from the first entry of the card's share list in applyBankCardInfo.
     */
    public float redeemableShares;
    
    public static String noBankCardTip = "请先选择回款银行";
    
    /**
     * With no card there is no redeemable amount to fill, so the select-card tip is shown instead.
     */
    @Override
    public void clickAllShares() {
        if (selectedCard == null) {
            view.showErrorMsg(noBankCardTip);
            return;
        }
        fillAllShares();
    }
    
    @Override
    public void clickBankCard() {
        // 仅有一个卡时，无法选择更换卡
        if (mCardList == null || mCardList.size() != 1) {
            view.showBankCardView(redeemShares, mCardList);
        }
    }
    
    /**
     * The amount is sent as "" + float, e.g. 12.5f becomes "12.5", without two-decimal formatting.
     */
    @Override
    public void clickRedeem() {
        if (validateRedeem(true)) {
            view.processRedeem(redeemAccount, "" + redeemShares);
        }
    }
    
    @Override
    public String getAgreementLink() {
        return agreementLink == null ? "" : agreementLink;
    }
    
    /**
     * Returns null until a card has been applied.
     */
    @Override
    public FundBankCardBean getBandcard() {
        return selectedCard;
    }
    
    /**
     * Only the agreement link is kept here, and getAgreementLink returns an empty string until it
     * arrives.
     */
    @Override
    public void getBuyPreInfo() {
        addDisposable(apiManager.getWalletApi()
                              .getPreBuyInfo()
                              .compose(RxTransformers.<PreBuyInfo>unwrapFlowable())
                              .subscribeWith(new ErrorHandlingObserver<PreBuyInfo>(view) {
                                  @Override
                                  public void onNext(PreBuyInfo preBuyInfo) {
                                      agreementLink = preBuyInfo.getAgreement_link();
                                  }
                              }));
    }
    
    /**
     * Sends the product codes with pathway 3. With several cards none is preselected, so the user
     * must pick one; with a null or empty list the arrow and card are left untouched.
     */
    @Override
    public void getFundShares(ArrayList<String> product_codes) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", product_codes);
        params.put("pathway", 3);
        addDisposable(apiManager.getAccountApi()
                              .getRedeemableBankCards(params)
                              .compose(RxTransformers.<BankCardBeanWrapper>unwrapFlowable())
                              .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                                  @Override
                                  public void onNext(BankCardBeanWrapper cardBeanList) {
                                      mCardList = (ArrayList<FundBankCardBean>) cardBeanList.getRedeemable();
                                      if (mCardList != null && mCardList.size() > 0) {
                                          // 有卡且只有一个时，无法切换卡
                                          view.setBankArrow(mCardList.size() == 1);
                                          if (mCardList.size() == 1) {
                                              //只有一张卡，显示所有份额数，选中
                                              applyBankCardInfo(mCardList.get(0));
                                          }
                                      }
                                  }
                              }));
    }
    
    /**
     * 校验是否已选择回款银行卡，retry 为 true 时提示错误信息，并更新按钮状态
     */
    public final boolean validateRedeem(boolean retry) {
        // The button state is set on every call, silent or not; with retry false and no card, the
        // call only disables the button.
        String tip = "";
        boolean isValid = false;
        if (selectedCard == null) {
            tip = noBankCardTip;
        } else {
            isValid = true;
        }
        if (!TextUtils.isEmpty(tip) && retry) {
            view.showErrorMsg(tip);
        }
        view.setBuyButton(isValid);
        return isValid;
    }
    
    /**
     * Clears both the stored amount and the input text.
     */
    public final void clearShares() {
        redeemShares = 0;
        view.setBuyShares("");
    }
    
    public final void applyBankCardInfo(FundBankCardBean cardInfo) {
        // 填充选中的卡，并显示可赎回份额
        selectedCard = cardInfo;
        redeemAccount = cardInfo.getTrade_account();
        // Expects a card number of at least four characters and a non-empty share list; only the
        // first list entry's redeemable shares are used.
        String subBankCard = cardInfo.getBank_card().substring(cardInfo.getBank_card().length() - 4);
        view.setBankCardInfo(cardInfo.getBank_info().getName() + "(" + subBankCard + ")");
        redeemableShares = cardInfo.getList().get(0).getRedeemable_shares();
        // Two decimals followed by two spaces, e.g. 1234.5 is shown as "1234.50  元".
        view.setTotalShares(String.format("%.2f  元", redeemableShares));
    }
    
    /**
     * With a card selected, an amount over the cap is replaced by the cap and reported, e.g.
     * entering 600 against 500.00 redeemable resets the amount to "500.00". With no card any
     * amount is kept and validation disables the button.
     */
    @Override
    public void redeemSharesChange(float shares) {
        redeemShares = shares;
        if (selectedCard != null && redeemShares > redeemableShares) {
            // 填满所有可赎回份额，提示不能超过可赎回份额
            fillAllShares();
            view.showErrorMsg(String.format("提现金额不能超过%.2f元", redeemableShares));
        } else {
            // 校验是否可提交
            validateRedeem(false);
        }
        
    }
    
    @Override
    public void registerEvent() {
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) {
                // Cards are compared by number, so choosing the same card again keeps the amount,
                // and so does the first choice, when no card was selected before.
                if (selectedCard != null && !selectedCard.getBank_card().equals(fundBankCardBean.getBank_card())) {
                    //更换银行卡，重置份额
                    clearShares();
                }
                applyBankCardInfo(fundBankCardBean);
            }
        });
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }
    
    /**
     * The stored amount keeps the full float value, while the text shows it rounded to two
     * decimals.
     */
    public final void fillAllShares() {
        redeemShares = redeemableShares;
        view.setBuyShares(String.format("%.2f", redeemableShares));
    }
    
}
