package com.aldator.domain.network;

import java.io.Serializable;

public class PostInvestDeal implements Serializable {
    private boolean invest;
    private String investors;
    private int status;
    private int total;

    public boolean isInvest() {
        return invest;
    }

    public void setInvest(boolean invest) {
        this.invest = invest;
    }

    public String getInvestors() {
        return investors;
    }

    public void setInvestors(String investors) {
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
