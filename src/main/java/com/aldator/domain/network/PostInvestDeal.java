/*
 * Holds the investment state of a post: whether invest is set, the investing users, a status int
 * and a total, each a plain field with a getter and setter.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class PostInvestDeal implements Serializable {
    private boolean invest;
    private List<UserBean> investors;
    private int status;
    /**
     * total is stored apart from investors and is not derived from that list's size, so the two
     * can differ.
     */
    private int total;

    public boolean isInvest() {
        return invest;
    }

    public void setInvest(boolean invest) {
        this.invest = invest;
    }

    public List<UserBean> getInvestors() {
        return investors;
    }

    public void setInvestors(List<UserBean> investors) {
        this.investors = investors;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
