/*
 * Holds one fund holding: a category, a code, a nickname, a dividend type with its changing flag,
 * a share type, a confirm time, a market value and two share counts. Every member is a private
 * field with a plain accessor, and no value is derived from another. FundBankCardBean keeps a list
 * of these in its list field.
 */
package com.aldator.talicaiclient.model.bean;

/**
 * 基金份额bean
 */
public class FundShares extends Entity {

    private String cat;
    private String cat_name;
    private String code;
    /**
     * A long that this class never converts or interprets.
     */
    private long confirm_time;
    private String dividend_type;
    private boolean is_changing_dividend_type;
    private float market_value;
    private String nickname;
    /**
     * redeemable_shares and total_shares are separate floats, and nothing here checks that the
     * redeemable count stays at or below the total.
     */
    private float redeemable_shares;
    private float total_shares;
    private String share_type;

    public String getCat() {
        return cat;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCode() {
        return code;
    }

    public long getConfirm_time() {
        return confirm_time;
    }

    public String getDividend_type() {
        return dividend_type;
    }

    public float getMarket_value() {
        return market_value;
    }

    public String getNickname() {
        return nickname;
    }

    public float getRedeemable_shares() {
        return redeemable_shares;
    }

    public float getTotal_shares() {
        return total_shares;
    }

    /**
     * The getter is named is_changing_dividend_type, while its setter is
     * setIs_changing_dividend_type.
     */
    public boolean is_changing_dividend_type() {
        return is_changing_dividend_type;
    }

    public String getShare_type() {
        return share_type;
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

    public void setConfirm_time(long confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setDividend_type(String dividend_type) {
        this.dividend_type = dividend_type;
    }

    public void setIs_changing_dividend_type(boolean is_changing_dividend_type) {
        this.is_changing_dividend_type = is_changing_dividend_type;
    }

    public void setMarket_value(float market_value) {
        this.market_value = market_value;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRedeemable_shares(float redeemable_shares) {
        this.redeemable_shares = redeemable_shares;
    }

    public void setTotal_shares(float total_shares) {
        this.total_shares = total_shares;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }
}
