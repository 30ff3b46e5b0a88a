/*
 * Holds one product listing as a serializable data object: amounts, rates, sale times, purchase
 * flags, agreement links, and nested promotion and security details, each behind a plain getter
 * and setter. Only getRedemption_fee changes what it returns; every other accessor passes its
 * field through, so nulls and zero defaults reach callers as stored. A product can hold a list of
 * further products and a PromotionBean, which can point back to a ProductItem. Java serialization
 * writes each shared object once and links repeats, so such cycles do not recurse endlessly.
 */
package com.aldator.domain.temporary;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance be written whole, but only if every object reachable from its
 * fields is serializable at runtime, including the concrete List objects assigned to tags and
 * products; otherwise writing fails with NotSerializableException.
 */
public class ProductItem implements Serializable{
    ///商品ID
    private String product_id;
    //商品标题
    private String title;
    //商品类型
    private String type;
    //最低起购金额
    private float min_amount;
    //标签数组
    private List<String> tags;
    //商品状态
    private int status;
    //状态文字描述
    private String status_text;
    //总额度
    private float quota;
    //剩余额度元
    private double balance;
    //年收益（浮点）
    private float yield_rate;
    //额外收益
    private float extra_interest_rate;
    //标的剩余期限
    private int period;
    //期限单位
    private String period_unit;
    //开始售卖时间戳
    private long start_date;
    //停止售卖时间戳
    private long stop_time;
    //停止售卖时间字符串
    private String date_text;
    //是否可以立即购买
    private boolean can_buy;
    //是否可以使用优惠券
    private boolean can_use_coupon;
    //是否可以使用抵扣券
    private boolean can_use_deduct_coupon;
    //保险相关信息
    private SecurityInfo security_info;
    //电子合同
    private String e_sign_protocol_url;
    //债权转让协议（借款协议）
    private String loan_agreement_url;
    //“我已知晓”内容
    private String e_sign_notice_url;
    //出借确认信（本金 收益）
    private String e_sign_confirm_url;
    //预期到期时间戳
    private long expect_due_date;

    //手续费
    private String redemption_fee;
    //风控每日限额
    private float risk_max_amount;
    //风控单笔最大
    private float max_amount;

    //是否显示计数器
    private boolean show_counter;
    //活动相关
    private PromotionBean promotion;
    //商品描述
    private String description;
    //合作方
    private String partner;
    /**
     * Each element carries its own full set of fields, including its own products list, so items
     * can nest to any depth; null until setProducts is called.
     */
    private List<ProductItem> products;
    //是否新手标
    private boolean is_newcomer;

    //是否有可用优惠券
    private boolean has_available_coupon;

    /**
     * Both flags start false and change only through setSelect and setActivity or by
     * deserialization; they sit apart from the commented data fields above.
     */
    private boolean isSelect=false;
    //活动
    private boolean isActivity=false;


    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    /**
     * Returns the fee text unchanged unless it is null or has length zero, when TextUtils.isEmpty
     * is true and the fixed text "0元" is returned instead; a blank string such as " " is not empty
     * and passes through as is.
     */
    public String getRedemption_fee() {
        //如果为空，那么默认为0元
        return TextUtils.isEmpty(redemption_fee)?"0元":redemption_fee;
    }

    public void setRedemption_fee(String redemption_fee) {
        this.redemption_fee = redemption_fee;
    }

    public float getRisk_max_amount() {
        return risk_max_amount;
    }

    public void setRisk_max_amount(float risk_max_amount) {
        this.risk_max_amount = risk_max_amount;
    }

    public float getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(float max_amount) {
        this.max_amount = max_amount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<ProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The promotion may hold its own ProductItem, so getPromotion().getProduct() can lead to a
     * different item or back to this one, depending on what was set.
     */
    public PromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {

        return isSelect;
    }

    public boolean isHas_available_coupon() {
        return has_available_coupon;
    }

    public void setHas_available_coupon(boolean has_available_coupon) {
        this.has_available_coupon = has_available_coupon;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(float min_amount) {
        this.min_amount = min_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    /**
     * Quota is a float, holding about seven significant digits: a quota of 12345678.9 is stored as
     * 12345679.0, while getBalance returns a double that keeps that value to many more digits.
     */
    public float getQuota() {
        return quota;
    }

    public void setQuota(float quota) {
        this.quota = quota;
    }

    public float getYield_rate() {
        return yield_rate;
    }

    public void setYield_rate(float yield_rate) {
        this.yield_rate = yield_rate;
    }

    public float getExtra_interest_rate() {
        return extra_interest_rate;
    }

    public void setExtra_interest_rate(float extra_interest_rate) {
        this.extra_interest_rate = extra_interest_rate;
    }

    /**
     * The number has meaning only together with getPeriod_unit, which is held separately as text.
     */
    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getPeriod_unit() {
        return period_unit;
    }

    public void setPeriod_unit(String period_unit) {
        this.period_unit = period_unit;
    }

    /**
     * start_date and stop_time are stored and returned with no unit conversion, and date_text is
     * set on its own rather than derived from stop_time.
     */
    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getStop_time() {
        return stop_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public String getDate_text() {
        return date_text;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    /**
     * Returns exactly the stored flag; nothing here checks it against status or the sale times.
     */
    public boolean isCan_buy() {
        return can_buy;
    }

    public void setCan_buy(boolean can_buy) {
        this.can_buy = can_buy;
    }

    public boolean isCan_use_coupon() {
        return can_use_coupon;
    }

    public void setCan_use_coupon(boolean can_use_coupon) {
        this.can_use_coupon = can_use_coupon;
    }

    public boolean isCan_use_deduct_coupon() {
        return can_use_deduct_coupon;
    }

    public void setCan_use_deduct_coupon(boolean can_use_deduct_coupon) {
        this.can_use_deduct_coupon = can_use_deduct_coupon;
    }

    public SecurityInfo getSecurity_info() {
        return security_info;
    }

    public void setSecurity_info(SecurityInfo security_info) {
        this.security_info = security_info;
    }

    /**
     * Unlike the other boolean getters, this one is named is_newcomer() rather than
     * isIs_newcomer(), while its setter is setIs_newcomer, so callers must use these exact names.
     */
    public boolean is_newcomer() {
        return is_newcomer;
    }

    public void setIs_newcomer(boolean is_newcomer) {
        this.is_newcomer = is_newcomer;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isShow_counter() {
        return show_counter;
    }

    public void setShow_counter(boolean show_counter) {
        this.show_counter = show_counter;
    }

    /**
     * The four agreement links are stored and returned as raw strings with no checking or default,
     * so any of them may be null.
     */
    public String getE_sign_confirm_url() {
        return e_sign_confirm_url;
    }

    public void setE_sign_confirm_url(String e_sign_confirm_url) {
        this.e_sign_confirm_url = e_sign_confirm_url;
    }

    public String getLoan_agreement_url() {
        return loan_agreement_url;
    }

    public void setLoan_agreement_url(String loan_agreement_url) {
        this.loan_agreement_url = loan_agreement_url;
    }

    public String getE_sign_notice_url() {
        return e_sign_notice_url;
    }

    public void setE_sign_notice_url(String e_sign_notice_url) {
        this.e_sign_notice_url = e_sign_notice_url;
    }

    public long getExpect_due_date() {
        return expect_due_date;
    }

    public void setExpect_due_date(long expect_due_date) {
        this.expect_due_date = expect_due_date;
    }

    public String getE_sign_protocol_url() {
        return e_sign_protocol_url;
    }

    public void setE_sign_protocol_url(String e_sign_protocol_url) {
        this.e_sign_protocol_url = e_sign_protocol_url;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to the ProductItem that
     * created it, so it can only be built from an existing item (item.new SecurityInfo()), and
     * serializing it also writes that enclosing item.
     */
    public class SecurityInfo implements Serializable {
        private String name;
        private String desc;
        private String title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
