/*
 * Answer of GET products/{uid}/coupons: the coupons for an order together with balance,
 * start_amount, deduct_amount, unavailable_text and whether bonus is accepted. The amounts are
 * primitive doubles, so a missing one reads as 0.
 */
package com.lanbelio.guihua.webservice.apibean;

import com.aldator.domain.network.MyCouponBean;

import java.io.Serializable;
import java.util.List;

public class OrderCouponApiBean extends BaseApiBean {
    public OrderCoupon data;

    public static class OrderCoupon implements Serializable {
        public List<MyCouponBean> coupons;
        public double balance;
        public double start_amount;
        public double deduct_amount;
        public String unavailable_text;
        public boolean is_accepting_bonus;
    }
}
