package com.lanbelio.guihua.impl;

import com.aldator.domain.network.MyCouponBean;
import com.lanbelio.guihua.bean.MyCouponBeanApp;

/**
 * The coupon preselected for a payment.
 */
public interface ChooseCouponPayImpl {

    MyCouponBeanApp getDefalutCouponBeanApp();

    void setDefalutCouponBean(MyCouponBean couponBean);

    /** The amount entered is below what the chosen coupon requires. */
    void lessCouponFulfillAmount();
}
