/*
 * Describes a coupon together with its display and selection state. Besides its own fields, it can
 * hold a nested coupon and three lists of further coupons of the same type, so one instance may
 * stand for a single coupon or for a grouped set. Several fields are public and are read directly
 * as well as through accessors. Selection is kept as a pair, isSelected plus selectedPosition,
 * which setSelected updates together. getDeductQuota and requiresPeriod derive display values from
 * display_worth and display_product_requirement.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public class GHCouponsInfo implements Serializable {
    public String coupon_id;
    public String coupon_name;
    private String coupon_desc;
    private String expire_desc;
    private String desc;
    private String remote_id;
    private String status;
    private String display_activity_requirement;
    public String display_product_requirement;
    public String name;
    /**
     * A nested coupon of this same type, so one coupon may wrap one or more levels of further
     * coupons.
     */
    private GHCouponsInfo coupon;
    private int min_amount;
    private int max_amount;
    private String password;
    private boolean is_convert;//是否可兑换
    private boolean isShowGray;
    private boolean isSelected;
    /**
     * Defaults to true, so a coupon counts as supporting the product until
     * setSupportProduct(false) is called.
     */
    private boolean isSupportProduct = true;
    /**
     * -1 means no position is selected, and setSelected writes -1 whenever the coupon is
     * deselected.
     */
    private int selectedPosition = -1;
    private String prompt;
    public boolean outdated;
    /**
     * Three grouped lists of coupons of this same type; each stays null until it is set.
     */
    private List<GHCouponsInfo> present;
    private List<GHCouponsInfo> others;
    private List<GHCouponsInfo> wallets;
    public String platform;
    public String consumed_time;
    public float display_worth;
    public String creation_time;
    public String expire_time;
    public String consumed_at;
    public MyCouponBean.MyCouponKindBean kind;
    public boolean is_effective;

    public static final int COUPON_SELECT = 1;
    public static final int COUPON_MINE = 2;

    /**
     * Nested holder classes, each Serializable, that declare public fields and no accessors.
     */
    public static class MyCouponKindBean implements Serializable {
        public String name;
        public String display_text;
        public MyCouponBean.MyCouponKindBean.MyCouponRegulationBean regulation;

        public static class MyCouponRegulationBean implements Serializable {
            public MyCouponBean.MyCouponKindBean.MyCouponRegulationBean.UsageRequirement usage_requirement_dict;
            public MyCouponBean.MyCouponKindBean.MyCouponRegulationBean.BenefitRateBean benefit;

            public static class UsageRequirement implements Serializable {
                public double fulfill_amount;
            }


            public static class BenefitRateBean implements Serializable {

                public double extra_rate;
                public double deduct_amount;
                public double effective_quota;
            }
        }

    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getStatus() {
        return status;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public String getPassword() {
        return password;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public GHCouponsInfo getCoupon() {
        return coupon;
    }

    /**
     * Reads the public coupon_id field under the camel-case name, and setCouponId writes that same
     * field.
     */
    public String getCouponId() {
        return coupon_id;
    }

    /**
     * Replaces a null description with an empty string, so callers can use the result without a
     * null check.
     */
    public String getCoupon_desc() {
        return this.coupon_desc == null ? "" : this.coupon_desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplay_activity_requirement() {
        return display_activity_requirement;
    }

    public String getDisplay_product_requirement() {
        return display_product_requirement;
    }

    /**
     * True when the period stands in the product requirement as a whole number: 6 is found in
     * "3,6,12" but not in "16".
     */
    public boolean requiresPeriod(String period) {
        // Pattern.quote makes any regex characters in period match literally, and the lookarounds
        // reject a digit on either side. The start and end of the text count as boundaries, so 12
        // is found at the end of "3,6,12". display_product_requirement must be non-null, because
        // matcher throws NullPointerException on null. The pattern is compiled again on each call.
        return Pattern.compile("(?<!\\d)" + Pattern.quote(period) + "(?!\\d)").matcher(display_product_requirement).find();
    }

    public String getExpire_desc() {
        return expire_desc;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public boolean isOutdated() {
        return outdated;
    }

    public boolean isShowGray() {
        return isShowGray;
    }

    public void setShowGray(boolean showGray) {
        isShowGray = showGray;
    }

    public void setCoupon(GHCouponsInfo coupon) {
        this.coupon = coupon;
    }

    public void setCouponId(String couponId) {
        this.coupon_id = couponId;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay_activity_requirement(String display_activity_requirement) {
        this.display_activity_requirement = display_activity_requirement;
    }

    public void setDisplay_product_requirement(String display_product_requirement) {
        this.display_product_requirement = display_product_requirement;
    }

    public void setExpire_desc(String expire_desc) {
        this.expire_desc = expire_desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutdated(boolean outdated) {
        this.outdated = outdated;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Keeps isSelected and selectedPosition in step. Selecting stores the given position, while
     * deselecting ignores it and stores -1; for example, setSelected(false, 3) leaves -1.
     */
    public void setSelected(boolean selected, int position) {
        isSelected = selected;
        this.selectedPosition = selected? position : -1;
    }

    public boolean isSupportProduct() {
        return isSupportProduct;
    }

    public void setSupportProduct(boolean supportProduct) {
        isSupportProduct = supportProduct;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public List<GHCouponsInfo> getPresent() {
        return present;
    }

    public void setPresent(List<GHCouponsInfo> present) {
        this.present = present;
    }

    public List<GHCouponsInfo> getOthers() {
        return others;
    }

    public void setOthers(List<GHCouponsInfo> others) {
        this.others = others;
    }

    public List<GHCouponsInfo> getWallets() {
        return wallets;
    }

    public void setWallets(List<GHCouponsInfo> wallets) {
        this.wallets = wallets;
    }

    public boolean is_convert() {
        return is_convert;
    }

    public void setIs_convert(boolean is_convert) {
        this.is_convert = is_convert;
    }

    /**
     * Formats display_worth for display and drops a trailing ".0": 5.0f becomes "5.0" and then
     * "5", while 5.5f stays "5.5". A string ending in ".0" holds only one dot, so replace removes
     * just that ending.
     */
    public String getDeductQuota() {
        String deductQuota = String.valueOf(display_worth);
        if(deductQuota.endsWith(".0")){
            deductQuota = deductQuota.replace(".0","");
        }
        return deductQuota;
    }
}
