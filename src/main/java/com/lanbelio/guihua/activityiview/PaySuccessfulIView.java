/*
 * Nine setters that each take a String, so amounts, rates and card data are formatted before they
 * reach the view. The interface has no getter, so the presenter only writes to this screen.
 */
package com.lanbelio.guihua.activityiview;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;

/**
 * The receipt shown after a purchase, one setter per line of it.
 */
public interface PaySuccessfulIView extends GHIViewABActivity {

    void setYearReturnContent(String yearReturnContent);

    void setPayMoneyContent(String payMoneyContent);

    void setBankContent(String bankContent);

    void setCardNumberContent(String cardNumberContent);

    void setBankPhoneNumberContent(String bankPhoneNumberContent);

    void setUseCoupon(String useCoupon);

    void setUseRed(String useRed);

    void setExpirationIncomeContent(String expirationIncomeContent);

    void setGetIntegral(String getIntegral);
}
