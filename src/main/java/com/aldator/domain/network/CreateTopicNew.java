/*
 * Reports an outcome as a boolean result with a message string; result reads false until set, so
 * an unset object looks the same as one with result false.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class CreateTopicNew implements Serializable {
    private String message;
    private boolean result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
