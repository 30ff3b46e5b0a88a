/*
 * Carries one fund trade record as plain fields with getters and setters, on top of whatever
 * Entity adds. Ids and serials are strings, the two dates are longs and the two rates are doubles.
 * Nothing here checks or derives a value. Each getter returns the field as last set, or its Java
 * default (null, 0 or 0.0) if it was never set.
 */
package com.aldator.talicaiclient.model.bean;

public class FundTradeBean extends Entity {

    private String aip_id;
    private long apply_date;
    private String apply_serial;
    private long confirm_date;
    private String history_id;
    private double market_rate;
    private String plan_id;
    /**
     * Kept apart from market_rate; nothing in this class compares or combines the two.
     */
    private double rate;
    private String req_serial;

    public FundTradeBean() {
    }

    public String getAip_id() {
        return this.aip_id;
    }

    public long getApply_date() {
        return this.apply_date;
    }

    public String getApply_serial() {
        return this.apply_serial;
    }

    public long getConfirm_date() {
        return this.confirm_date;
    }

    public String getHistory_id() {
        return this.history_id;
    }

    public double getMarket_rate() {
        return this.market_rate;
    }

    public String getPlan_id() {
        return this.plan_id;
    }

    public double getRate() {
        return this.rate;
    }

    public String getReq_serial() {
        return this.req_serial;
    }

    public void setAip_id(String aip_id) {
        this.aip_id = aip_id;
    }

    public void setApply_date(long apply_date) {
        this.apply_date = apply_date;
    }

    public void setApply_serial(String apply_serial) {
        this.apply_serial = apply_serial;
    }

    public void setConfirm_date(long confirm_date) {
        this.confirm_date = confirm_date;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public void setMarket_rate(double market_rate) {
        this.market_rate = market_rate;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setReq_serial(String req_serial) {
        this.req_serial = req_serial;
    }

    /**
     * Fills only the two rates, so every id, serial and date stays at its default and code reading
     * them must expect null or 0.
     */
    public FundTradeBean(double rate, double market_rate) {
        this.rate = rate;
        this.market_rate = market_rate;
    }
}
