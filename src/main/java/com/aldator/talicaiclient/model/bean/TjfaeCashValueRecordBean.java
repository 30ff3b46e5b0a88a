package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class TjfaeCashValueRecordBean implements Serializable {
    private String amount;
    private long create_time;
    private int status;
    private int statusTextString;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusTextString() {
        return statusTextString;
    }

    public void setStatusTextString(int statusTextString) {
        this.statusTextString = statusTextString;
    }
}
