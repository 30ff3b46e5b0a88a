/*
 * Serializable record of a level and its coupons: one birth coupon, a list of current coupons and
 * a list of upgrade coupons, plus two description strings, a current amount and a needed amount.
 * The nested CouponsBean type describes the coupon in all three places, so the same accessors
 * serve each. The class only holds data: setters keep the given list by reference, getters return
 * that same list, and every list stays null until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class WelfareBean implements Serializable {
    private CouponsBean birth_coupon;
    private List<CouponsBean> coupons;
    /**
     * current_money is an int while need_money is a double, so a fractional needed amount is kept
     * but a fractional current amount cannot be stored, and comparing the two widens the int to a
     * double.
     */
    private int current_money;
    private String desc_1;
    private String desc_2;
    private int level;
    private double need_money;
    private List<CouponsBean> upgrade_coupons;

    public CouponsBean getBirth_coupon() {
        return birth_coupon;
    }

    public void setBirth_coupon(CouponsBean birth_coupon) {
        this.birth_coupon = birth_coupon;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public int getCurrent_money() {
        return current_money;
    }

    public void setCurrent_money(int current_money) {
        this.current_money = current_money;
    }

    public String getDesc_1() {
        return desc_1;
    }

    public void setDesc_1(String desc_1) {
        this.desc_1 = desc_1;
    }

    public String getDesc_2() {
        return desc_2;
    }

    public void setDesc_2(String desc_2) {
        this.desc_2 = desc_2;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getNeed_money() {
        return need_money;
    }

    public void setNeed_money(double need_money) {
        this.need_money = need_money;
    }

    public List<CouponsBean> getUpgrade_coupons() {
        return upgrade_coupons;
    }

    public void setUpgrade_coupons(List<CouponsBean> upgrade_coupons) {
        this.upgrade_coupons = upgrade_coupons;
    }

    /**
     * Static so it can be built without a WelfareBean instance, and Serializable so that writing
     * out the outer bean's coupon field and coupon lists does not fail.
     */
    public static class CouponsBean implements Serializable {
        private int category_id;
        private String coupon_desc;
        private String desc;
        private String display_product_requirement;
        private float display_worth;
        /**
         * Held as text, unlike min_money, which is a float, so nothing here parses or checks any
         * number inside it.
         */
        private String fulfill_quota;
        private float min_money;
        private int passed_level;
        private int remaining_birthdays;

        /**
         * Leaves every field at its default (0, 0f or null), for code that fills the bean through
         * setters.
         */
        public CouponsBean() {
        }

        /**
         * Sets only the category, the passed level and the minimum amount, and every other field
         * stays null or 0; for example, new CouponsBean(2, 3, 100f) gives getMin_money() 100f,
         * getDisplay_worth() 0f and getDesc() null.
         */
        public CouponsBean(int category_id, int passed_level, float min_money) {
            this.category_id = category_id;
            this.passed_level = passed_level;
            this.min_money = min_money;
        }
        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDisplay_product_requirement() {
            return display_product_requirement;
        }

        public void setDisplay_product_requirement(String display_product_requirement) {
            this.display_product_requirement = display_product_requirement;
        }

        public float getDisplay_worth() {
            return display_worth;
        }

        public void setDisplay_worth(float display_worth) {
            this.display_worth = display_worth;
        }

        public String getFulfill_quota() {
            return fulfill_quota;
        }

        public void setFulfill_quota(String fulfill_quota) {
            this.fulfill_quota = fulfill_quota;
        }

        public float getMin_money() {
            return min_money;
        }

        public void setMin_money(float min_money) {
            this.min_money = min_money;
        }

        public int getPassed_level() {
            return passed_level;
        }

        public void setPassed_level(int passed_level) {
            this.passed_level = passed_level;
        }

        public int getRemaining_birthdays() {
            return remaining_birthdays;
        }

        public void setRemaining_birthdays(int remaining_birthdays) {
            this.remaining_birthdays = remaining_birthdays;
        }
    }
}
