/*
 * Setters through which the presenter writes texts and enabled states into the screen, plus
 * getPurchaseAmount to read the typed amount back as a String. isShowBankDefault takes visibility
 * and clickability as separate flags. setwithdraw delivers four strings in one call, so a change
 * to that section updates them together.
 */
package com.lanbelio.guihua.activityiview;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;

/**
 * The transfer-in/redeem screen (PayOrRedeemSxbActivity) as PaySxbPresenter sees it.
 */
public interface PaySxbIView extends GHIViewABActivity {

    void setCouponStr(String couponStr);

    String getPurchaseAmount();

    void isShowBankDefault(boolean isShow, boolean clickable);

    void changGoBuyClickable(boolean clickable);

    void setPurchaseAmount(String amount);

    void isShowClickableBank(boolean clickable);

    void setExpectedReturn(String expectedReturn);

    void showCouponAdd(String str);

    void setGoNextText(String goNextText);

    void setwithdraw(String money, String timeDate, String year, String hint);

    void setBanknIformation(String money);

    void setWithdrawRuleUrl(String url);

    void setBank(String bank);

    void setBankLimit(String bankLimit);

    void setWithdrawaFlee(String withdrawaFeeText);

    void setCouponClickableRed(boolean clickable);

    void setPurchaseAmountHint(String hint);
}
