/*
 * Holds one wallet or fund holding record as plain fields with getters and setters and no logic of
 * its own. Each setter stores its argument unchanged and each getter returns it, so the values are
 * only as consistent as whatever code fills them in. Money amounts are doubles, rates and
 * percentages are floats, and last_nav_time is a long. String fields, URLs included, get no format
 * check, so null or empty values reach callers as given.
 */
package com.aldator.talicaiclient.model.bean;

public class WalletBean extends Entity {
    private String img;
    private String name;
    private float rate; //成立以来涨跌幅
    /**
     * Unlike the money fields, this is a float, which keeps about seven significant digits, so a
     * value such as 12345678.9 is stored as 12345679.
     */
    private float start_amount;
    private String code;
    private float yearly_roe_average; //七日年化收益率
    private boolean is_redeemable; //是否可赎回
    private double money; //持有金额
    private double unconfirmed_money; //未确认金额
    private float increment;
    private String img_url;
    /**
     * A bare long whose unit nothing here fixes, so writers and readers must agree on it.
     */
    private long last_nav_time;
    private double accumulated; //累计收益
    private String title_info;
    /**
     * Set separately and not computed from money, confirmed_money or unconfirmed_money, so nothing
     * in this class keeps it equal to their sum.
     */
    private double total_money;
    private String trade_account;
    private float discount;
    private String buy_h5_url;
    private String redeem_h5_url;
    private float single_day;
    private float yield_rate_average;
    /**
     * Independent of unconfirmed_money; a caller wanting the combined amount has to add the two or
     * read total_money.
     */
    private double confirmed_money;
    private String trans_info;
    /**
     * Readable through both getIs_authenticated and isIs_authenticated, which return this same
     * field.
     */
    private boolean is_authenticated;
    private String bank_name;
    private String bank_card;
    /**
     * Read only through isIs_member; unlike is_authenticated, it has no getIs_ form.
     */
    private boolean is_member;

    public double getAccumulated() {
        return accumulated;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBuy_h5_url() {
        return buy_h5_url;
    }

    public String getCode() {
        return code;
    }

    public double getConfirmed_money() {
        return confirmed_money;
    }

    public float getDiscount() {
        return discount;
    }

    public String getImg() {
        return img;
    }

    public String getImg_url() {
        return img_url;
    }

    public float getIncrement() {
        return increment;
    }

    /**
     * Returns the same field as isIs_authenticated, so the two accessors can never disagree.
     */
    public boolean getIs_authenticated() {
        return is_authenticated;
    }

    public long getLast_nav_time() {
        return last_nav_time;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public String getRedeem_h5_url() {
        return redeem_h5_url;
    }

    public float getSingle_day() {
        return single_day;
    }

    public float getStart_amount() {
        return start_amount;
    }

    public String getTitle_info() {
        return title_info;
    }

    public double getTotal_money() {
        return total_money;
    }

    public String getTrade_account() {
        return trade_account;
    }

    public String getTrans_info() {
        return trans_info;
    }

    public double getUnconfirmed_money() {
        return unconfirmed_money;
    }

    public float getYearly_roe_average() {
        return yearly_roe_average;
    }

    public float getYield_rate_average() {
        return yield_rate_average;
    }

    public boolean isIs_authenticated() {
        return is_authenticated;
    }

    public boolean isIs_member() {
        return is_member;
    }

    public boolean isIs_redeemable() {
        return is_redeemable;
    }

    public void setAccumulated(double accumulated) {
        this.accumulated = accumulated;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBuy_h5_url(String buy_h5_url) {
        this.buy_h5_url = buy_h5_url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfirmed_money(double confirmed_money) {
        this.confirmed_money = confirmed_money;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    public void setIs_authenticated(boolean is_authenticated) {
        this.is_authenticated = is_authenticated;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public void setIs_redeemable(boolean is_redeemable) {
        this.is_redeemable = is_redeemable;
    }

    public void setLast_nav_time(long last_nav_time) {
        this.last_nav_time = last_nav_time;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRedeem_h5_url(String redeem_h5_url) {
        this.redeem_h5_url = redeem_h5_url;
    }

    public void setSingle_day(float single_day) {
        this.single_day = single_day;
    }

    public void setStart_amount(float start_amount) {
        this.start_amount = start_amount;
    }

    public void setTitle_info(String title_info) {
        this.title_info = title_info;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setTrade_account(String trade_account) {
        this.trade_account = trade_account;
    }

    public void setTrans_info(String trans_info) {
        this.trans_info = trans_info;
    }

    public void setUnconfirmed_money(double unconfirmed_money) {
        this.unconfirmed_money = unconfirmed_money;
    }

    public void setYearly_roe_average(float yearly_roe_average) {
        this.yearly_roe_average = yearly_roe_average;
    }

    public void setYield_rate_average(float yield_rate_average) {
        this.yield_rate_average = yield_rate_average;
    }
}
