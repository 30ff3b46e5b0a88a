package com.aldator.domain;

import com.aldator.domain.network.UserBean;

/**
 * An account typed in on the reset-password screen, with its kind and the user found for it.
 */
public class AccountCheck {
    private String account;
    private int type;
    private UserBean user;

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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
