/*
 * Methods PayNewActivity calls on its presenter, whose view is a PayNewIView. initProduct passes
 * in a PayNewImpl. The other calls load cards and coupons, choose or set a default card or coupon,
 * recompute the expected return and start the purchase, and they pass amounts as Strings rather
 * than numbers.
 */
package com.lanbelio.guihua.activityipresenter;

import com.lanbelio.guihua.activityiview.PayNewIView;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.impl.PayNewImpl;

/**
 * What PayNewActivity asks of its presenter.
 */
public interface PayNewIPresenter extends GHIPresenter<PayNewIView> {

    void initProduct(PayNewImpl mPayNewImpl);

    void getBanksCardList();

    void getOrderCoupon(String inputStr);

    boolean isVariableDate();

    void setCouponDefault(MyCouponBeanApp chooseCouponBeanApp, String inputMoney);

    void changeExpectedReturn(String inputMoney);

    void goBuy(String goBuyMoeny);

    void selectBank(String inputMoney);

    void selectCoupon();

    void setBankDefault(BankCardBeanApp bankCardDault);

    /** A card just added becomes the default. */
    void addBankDefault(BankCardBeanApp bankCardDault);
}
