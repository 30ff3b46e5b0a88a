/*
 * Groups one account's buy and sell history into three lists: orders, recharges and withdrawals.
 * It adds no logic to Entity.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.temporary.OrderBean;

import java.util.List;

/**
 * 买入卖出
 *
 */
public class TjfaeRecordBean extends Entity {
    private List<OrderBean> orders;
    /**
     * Recharges and withdrawals share the same record type; only the list they sit in tells them
     * apart.
     */
    private List<TjfaeCashValueRecordBean> recharge;
    private List<TjfaeCashValueRecordBean> withdraw;

    /**
     * Getters return the stored list as is, so each is null until its setter has run.
     */
    public List<OrderBean> getOrders() {
        return orders;
    }

    public List<TjfaeCashValueRecordBean> getRecharge() {
        return recharge;
    }

    public List<TjfaeCashValueRecordBean> getWithdraw() {
        return withdraw;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    public void setRecharge(List<TjfaeCashValueRecordBean> recharge) {
        this.recharge = recharge;
    }

    public void setWithdraw(List<TjfaeCashValueRecordBean> withdraw) {
        this.withdraw = withdraw;
    }
}
