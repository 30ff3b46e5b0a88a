/*
 * Holds the address and module name of a business flow to open, and tells whether that module is
 * the account-cancel one.
 */
package com.torvora.app.sjkh.model;

import android.text.TextUtils;

/**
 * 开通新业务
 */
public class OpenNewBusiness {
    /**
     * 销户
     */
    public static final String CANCEL_ACCOUNT = "cancelAccount";
    /**
     * 账户地址
     */
    private String indexUrl;
    /**
     * 业务模块（撤销账户，增开账户）
     */
    private String module;

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    /**
     * 是否为注销账户模块
     *
     * @return 是否为注销账户模块
     */
    public boolean isCancelAccount() {
        // TextUtils.equals accepts null, so a module never set yields false instead of throwing.
        return TextUtils.equals(CANCEL_ACCOUNT, module);
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

}
