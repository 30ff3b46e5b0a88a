/*
 * Describes one fund: identifying strings, fee ratios, flags for trading states, a manager, a
 * purchase limit, a display yield and a set of per-period yields, each in its own field. Most
 * fields are public and can be written directly, bypassing the setters. Five are private and can
 * be reached only through accessors. Three nested types carry grouped values, and getManager is
 * the only accessor that substitutes a value when its field is null. FundBuyInfo extends this
 * class, so every field here also belongs to a buy-info object.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundBean extends SuperModule {

    /**
     * Private, like buy_h5_url, display_yield, recommend_reason and redeem_h5_url. These five are
     * read and written only through their getters and setters, unlike the public fields.
     */
    private String aip_url;
    private String buy_h5_url;
    /**
     * A public field, so callers may assign it directly. A value set that way is returned by
     * getCat without going through setCat.
     */
    public String cat;
    public String cat_name;
    public String code;
    public String company;
    public String created;
    /**
     * The fee ratios are floats, and this class never combines them or checks their range.
     */
    public float custodian_fee_ratio;
    public int discount;
    private DisplayYield display_yield;
    public String dividend_type;
    public boolean has_selected;
    public boolean is_changing_dividend_type;
    public boolean is_onsell;
    public boolean is_redeemable;
    public boolean is_schedulable;
    public boolean is_scheduled;
    public float management_fee_ratio;
    /**
     * Public, so it can be assigned null directly; getManager guards against that case.
     */
    public ManagerBean manager;
    /**
     * Stored as a float, while total_asset below is a double, so total_asset keeps about 15 to 16
     * significant digits against about 7 here.
     */
    public float NAV;
    public String nickname;
    public float purchase_fee_rate;
    public PurchaseLimit purchase_limit;
    public String rank_3_month;
    private String recommend_reason;
    private String redeem_h5_url;
    public String risk_level;
    public String share_icon;
    public String share_type;
    public double total_asset;
    /**
     * Each period's yield is an independent float; none is computed here from another or from NAV.
     */
    public float yield_1_month;
    public float yield_1_year;
    public float yield_2_year;
    public float yield_3_month;
    public float yield_3_year;
    public float yield_6_month;
    public float yield_day;
    public float yield_start;

    public String getAip_url() {
        return aip_url;
    }

    public String getBuy_h5_url() {
        return buy_h5_url;
    }

    public String getCat() {
        return cat;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getCreated() {
        return created;
    }

    public float getCustodian_fee_ratio() {
        return custodian_fee_ratio;
    }

    public int getDiscount() {
        return discount;
    }

    public DisplayYield getDisplay_yield() {
        return display_yield;
    }

    public String getDividend_type() {
        return dividend_type;
    }

    public float getManagement_fee_ratio() {
        return management_fee_ratio;
    }

    public ManagerBean getManager() {
        // When manager is null, each call returns a fresh, empty ManagerBean that is never stored.
        // Setting its name or score therefore changes nothing in this FundBean; call setManager to
        // attach one. For example, two calls with manager null return two different objects, each
        // with name null and score 0.0f.
        if (manager == null) {
            return new ManagerBean();
        }
        return manager;
    }

    public float getNAV() {
        return NAV;
    }

    public String getNickname() {
        return nickname;
    }

    public float getPurchase_fee_rate() {
        return purchase_fee_rate;
    }

    /**
     * Unlike getManager, this returns the field as it is, so the result is null until a
     * PurchaseLimit has been assigned.
     */
    public PurchaseLimit getPurchase_limit() {
        return purchase_limit;
    }

    public String getRank_3_month() {
        return rank_3_month;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public String getRedeem_h5_url() {
        return redeem_h5_url;
    }

    public String getRisk_level() {
        return risk_level;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_type() {
        return share_type;
    }

    public double getTotal_asset() {
        return total_asset;
    }

    public float getYield_1_month() {
        return yield_1_month;
    }

    public float getYield_1_year() {
        return yield_1_year;
    }

    public float getYield_2_year() {
        return yield_2_year;
    }

    public float getYield_3_month() {
        return yield_3_month;
    }

    public float getYield_3_year() {
        return yield_3_year;
    }

    public float getYield_6_month() {
        return yield_6_month;
    }

    public float getYield_day() {
        return yield_day;
    }

    public float getYield_start() {
        return yield_start;
    }

    /**
     * Three boolean getters use the isIs_ prefix and three use the is_ prefix, so each must be
     * called by its exact name. All the boolean setters except setHas_selected use the setIs_
     * prefix.
     */
    public boolean isHas_selected() {
        return has_selected;
    }

    public boolean isIs_onsell() {
        return is_onsell;
    }

    public boolean isIs_schedulable() {
        return is_schedulable;
    }

    public boolean is_changing_dividend_type() {
        return is_changing_dividend_type;
    }

    public boolean is_redeemable() {
        return is_redeemable;
    }

    public boolean is_scheduled() {
        return is_scheduled;
    }

    public void setAip_url(String aip_url) {
        this.aip_url = aip_url;
    }

    public void setBuy_h5_url(String buy_h5_url) {
        this.buy_h5_url = buy_h5_url;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCustodian_fee_ratio(float custodian_fee_ratio) {
        this.custodian_fee_ratio = custodian_fee_ratio;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDisplay_yield(DisplayYield display_yield) {
        this.display_yield = display_yield;
    }

    public void setDividend_type(String dividend_type) {
        this.dividend_type = dividend_type;
    }

    public void setHas_selected(boolean has_selected) {
        this.has_selected = has_selected;
    }

    public void setIs_changing_dividend_type(boolean is_changing_dividend_type) {
        this.is_changing_dividend_type = is_changing_dividend_type;
    }

    public void setIs_onsell(boolean is_onsell) {
        this.is_onsell = is_onsell;
    }

    public void setIs_redeemable(boolean is_redeemable) {
        this.is_redeemable = is_redeemable;
    }

    public void setIs_schedulable(boolean is_schedulable) {
        this.is_schedulable = is_schedulable;
    }

    public void setIs_scheduled(boolean is_scheduled) {
        this.is_scheduled = is_scheduled;
    }

    public void setManagement_fee_ratio(float management_fee_ratio) {
        this.management_fee_ratio = management_fee_ratio;
    }

    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    public void setNAV(float NAV) {
        this.NAV = NAV;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPurchase_fee_rate(float purchase_fee_rate) {
        this.purchase_fee_rate = purchase_fee_rate;
    }

    public void setPurchase_limit(PurchaseLimit purchase_limit) {
        this.purchase_limit = purchase_limit;
    }

    public void setRank_3_month(String rank_3_month) {
        this.rank_3_month = rank_3_month;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public void setRedeem_h5_url(String redeem_h5_url) {
        this.redeem_h5_url = redeem_h5_url;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setTotal_asset(double total_asset) {
        this.total_asset = total_asset;
    }

    public void setYield_1_month(float yield_1_month) {
        this.yield_1_month = yield_1_month;
    }

    public void setYield_1_year(float yield_1_year) {
        this.yield_1_year = yield_1_year;
    }

    public void setYield_2_year(float yield_2_year) {
        this.yield_2_year = yield_2_year;
    }

    public void setYield_3_month(float yield_3_month) {
        this.yield_3_month = yield_3_month;
    }

    public void setYield_3_year(float yield_3_year) {
        this.yield_3_year = yield_3_year;
    }

    public void setYield_6_month(float yield_6_month) {
        this.yield_6_month = yield_6_month;
    }

    public void setYield_day(float yield_day) {
        this.yield_day = yield_day;
    }

    public void setYield_start(float yield_start) {
        this.yield_start = yield_start;
    }

    /**
     * A static nested class, so unlike PurchaseLimit and DisplayYield it needs no enclosing
     * FundBean instance to be created. A fresh one has name null and score 0.0f.
     */
    public static class ManagerBean extends Entity {

        private String name;
        private float score;

        public String getName() {
            return name;
        }

        public float getScore() {
            return score;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing FundBean. max is a double,
     * while min and min_snd are floats.
     */
    public class PurchaseLimit implements Serializable {

        public double max;
        public float min;
        public float min_snd;
    }

    /**
     * A non-static inner class that pairs a text string with a float value. getDisplay_yield
     * returns it as it is, so it is null until assigned.
     */
    public class DisplayYield implements Serializable {

        public String text;
        public float value;
    }
}
