package com.lanbelio.guihua.impl;

import android.content.Context;
import android.view.View;

import com.lanbelio.guihua.bean.MyCouponBeanApp;

/**
 * Lets the host draw the coupon row of a payment screen.
 */
public interface ChooseCouponImpl {

    /** The host's own coupon row, or null for the module's. */
    View getSelectCoupon(Context context);

    void setSelectCouponStr(MyCouponBeanApp myCouponBeanApp, String couponTv, boolean isChooseCoupon);
}
