/*
 * A reply record holding a code string, an error code and message, a url, an is_guangfa_account
 * flag, and data, which is a nested CGBBean of the same shape.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;

public class CGBBean implements Serializable {
    private String code;
    /**
     * data is a single CGBBean, not a list, so an outer reply can wrap an inner one; serialization
     * follows it, so the chain must end in null.
     */
    private CGBBean data;
    /**
     * error_code is an int that is 0 when never set; code is a separate String.
     */
    private int error_code;
    private String error_message;
    private boolean is_guangfa_account;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CGBBean getData() {
        return data;
    }

    public void setData(CGBBean data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public boolean isIs_guangfa_account() {
        return is_guangfa_account;
    }

    public void setIs_guangfa_account(boolean is_guangfa_account) {
        this.is_guangfa_account = is_guangfa_account;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
