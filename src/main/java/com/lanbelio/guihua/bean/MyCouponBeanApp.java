/*
 * Wraps a server coupon for the coupon picker: setMyCouponBean keeps it and copies its id and
 * kind, while canUsed, isUsed and the title fields are left for other code to set.
 */
package com.lanbelio.guihua.bean;


import com.aldator.domain.network.MyCouponBean;

import java.io.Serializable;

public class MyCouponBeanApp implements Serializable {
    public boolean canUsed;
    public String coupon_id;
    public boolean isShowTitle;
    public boolean isUsed;
    public MyCouponBean.MyCouponKindBean kind;
    public String showTitleContent;

    private MyCouponBean myCouponBean;

    public MyCouponBean getMyCouponBean() {
        return myCouponBean;
    }

    public void setMyCouponBean(MyCouponBean myCouponBean) {
        this.myCouponBean = myCouponBean;
        // A null coupon throws NullPointerException here.
        coupon_id = myCouponBean.coupon_id;
        kind = myCouponBean.kind;
    }
}
