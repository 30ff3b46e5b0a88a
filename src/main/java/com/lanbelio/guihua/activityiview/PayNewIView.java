/*
 * Setters through which the presenter pushes texts and enabled states into the purchase screen. It
 * reads two values back: getPurchaseAmount returns the amount as a String and getIsUseRed returns
 * whether red is in use. Everything except those two getters is a void call that only changes the
 * screen.
 */
package com.lanbelio.guihua.activityiview;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;

/**
 * The purchase screen (PayNewActivity) as PayNewPresenter sees it.
 */
public interface PayNewIView extends GHIViewABActivity {

    void isShowBankDefault(boolean enable);

    void changGoBuyClickable(boolean clickable);

    void setRedClickableRed(boolean clickable);

    void setRed(String content);

    void setCouponClickableRed(boolean clickable);

    void setCertificate(String certificate);

    void setPurchaseAmount(String money);

    void isShowClickableBank(boolean enable);

    void showCouponAdd(boolean clickable);

    boolean getIsUseRed();

    void setGetIntegral(String integral);

    void setExpectedReturn(String content);

    void setGoNextText(String name);

    String getPurchaseAmount();

    void setProductData(String content);

    void setPurchaseAmountHint(String money);

    void setBank(String content);

    void setBankLimit(String content);
}
