/*
 * Methods PayOrRedeemSxbActivity calls on its presenter, whose view is a PaySxbIView. Beside the
 * card and coupon calls it adds getPreRedeem and returns the default coupon through
 * getCouponDefault. Amounts are Strings, and here selectBank and getOrderCoupon take no amount.
 */
package com.lanbelio.guihua.activityipresenter;

import com.lanbelio.guihua.activityiview.PaySxbIView;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;

/**
 * What PayOrRedeemSxbActivity asks of its presenter.
 */
public interface PaySxbIPresenter extends GHIPresenter<PaySxbIView> {

    void initProduct(PayOrRedeemSxbImpl payOrRedeemSxbImpl);

    void selectCoupon();

    void goBuy(String money);

    void selectBank();

    void getPreRedeem();

    void getOrderCoupon();

    void getBanksCardList();

    void changeExpectedReturn(String money);

    MyCouponBeanApp getCouponDefault();

    void setCouponDefault(MyCouponBeanApp chooseCouponBeanApp, String money);

    void setBankDefault(BankCardBeanApp bankCardDault);

    /** A card just added becomes the default. */
    void addBankDefault(BankCardBeanApp bankCardDault);
}
