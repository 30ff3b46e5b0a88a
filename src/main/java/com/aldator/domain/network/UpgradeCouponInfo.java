/*
 * Holds one coupon entitlement made of a minimum money value, a category id and a passed level. It
 * also serves as a list wrapper whose data field holds further entitlements of the same type.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

/**
 * 升级得到优惠券的权益
 */
public class UpgradeCouponInfo implements Serializable {
    private float min_money;
    private int category_id;
    private int passed_level;

    /**
     * Nested entries may carry their own data lists, and Java serialization walks them
     * recursively.
     */
    private List<UpgradeCouponInfo> data;

    public int getCategory_id() {
        return category_id;
    }

    public List<UpgradeCouponInfo> getData() {
        return data;
    }

    public float getMin_money() {
        return min_money;
    }

    public int getPassed_level() {
        return passed_level;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setData(List<UpgradeCouponInfo> data) {
        this.data = data;
    }

    public void setMin_money(float min_money) {
        this.min_money = min_money;
    }

    public void setPassed_level(int passed_level) {
        this.passed_level = passed_level;
    }
}
