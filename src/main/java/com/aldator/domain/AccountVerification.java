package com.aldator.domain;

/**
 * An account being verified for a password reset: the account, its kind and, once found, the user id.
 */
public class AccountVerification {
    private String account;
    private int type;
    private Long userId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
