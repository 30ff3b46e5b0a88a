/*
 * Holds one public success flag, readable directly or through isSuccess.
 */
package com.aldator.domain.temporary;

public class OptionalFundBean {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
