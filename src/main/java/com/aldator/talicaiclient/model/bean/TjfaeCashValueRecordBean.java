/*
 * Serializable holder for one cash value record: an amount as text, a creation time as a long, a
 * status and a status display string.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class TjfaeCashValueRecordBean implements Serializable {
    private String amount;
    private long create_time;
    /**
     * status and statusTextString are both set separately; nothing here derives one from the other
     * or keeps them matching.
     */
    private String status;
    private String statusTextString;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusTextString() {
        return statusTextString;
    }

    public void setStatusTextString(String statusTextString) {
        this.statusTextString = statusTextString;
    }
}
