/*
 * Carries two verification flags, a bound mobile number and completed authentication, plus a url,
 * with plain accessors.
 */
package com.aldator.talicaiclient.model.bean;

public class TjfaeVerifyInfo extends Entity {
    private boolean isBoundMobile;
    private boolean isAuthenticated;
    private String url;

    public String getUrl() {
        return url;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public boolean isBoundMobile() {
        return isBoundMobile;
    }

    /**
     * The setter names drop the "is" prefix that the field names keep, yet they write
     * isBoundMobile and isAuthenticated directly.
     */
    public void setBoundMobile(boolean boundMobile) {
        isBoundMobile = boundMobile;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
