/*
 * Holds one portfolio trade record in plain fields: two long time values, a history id, a
 * portfolio flag, a reason text and the list of deals. Each field has a getter and setter that
 * store and return the value unchanged, with no checks or conversion.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class PortfolioTradeBean extends Entity {

    /**
     * complete_time : 0
     * deals : []
     * history_id : string
     * is_portfolio : false
     * op_time : 0
     * reason : string
     */

    private long complete_time;
    private String history_id;
    private boolean is_portfolio;
    private long op_time;
    private String reason;
    /**
     * setDeals keeps the list reference it is given, so later changes to that list show through
     * getDeals. A null list stays null.
     */
    private List<TradingRecordBean> deals;

    public long getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(long complete_time) {
        this.complete_time = complete_time;
    }

    public List<TradingRecordBean> getDeals() {
        return deals;
    }

    public void setDeals(List<TradingRecordBean> deals) {
        this.deals = deals;
    }

    public String getHistory_id() {
        return history_id;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public boolean is_portfolio() {
        return is_portfolio;
    }

    public void setIs_portfolio(boolean is_portfolio) {
        this.is_portfolio = is_portfolio;
    }

    public long getOp_time() {
        return op_time;
    }

    public void setOp_time(long op_time) {
        this.op_time = op_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
