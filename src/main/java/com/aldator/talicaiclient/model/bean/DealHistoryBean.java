/*
 * Describes one recorded operation: an id, a reason text, an operation time, a portfolio flag and
 * the list of trading records made in it, each behind a getter and setter.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class DealHistoryBean extends Entity {

    private long history_id;
    private String reason;
    private long op_time;
    private boolean is_portfolio;
    private List<TradingRecordBean> deals;



    public long getHistory_id() {
        return history_id;
    }

    public void setHistory_id(long history_id) {
        this.history_id = history_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getOp_time() {
        return op_time;
    }

    public void setOp_time(long op_time) {
        this.op_time = op_time;
    }

    /**
     * The getter is named is_portfolio while the setter is setIs_portfolio, so the pair does not
     * follow a matching get/set naming pattern.
     */
    public boolean is_portfolio() {
        return is_portfolio;
    }

    public void setIs_portfolio(boolean is_portfolio) {
        this.is_portfolio = is_portfolio;
    }

    public List<TradingRecordBean> getDeals() {
        return deals;
    }

    public void setDeals(List<TradingRecordBean> deals) {
        this.deals = deals;
    }


}
