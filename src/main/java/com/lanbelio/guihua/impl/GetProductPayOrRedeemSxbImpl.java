package com.lanbelio.guihua.impl;

import com.lanbelio.guihua.webservice.apibean.WalletProductBean;

/**
 * A transfer into or out of the product whose details are fetched first
 * (PayOrRedeemSxbUtils.getSxbToPayOrRedeem), which fills in the product and its help page.
 */
public abstract class GetProductPayOrRedeemSxbImpl extends PayOrRedeemSxbImpl {

    private WalletProductBean walletProductBean;
    private String helpUrl;

    public void setWalletProductBean(WalletProductBean walletProductBean) {
        this.walletProductBean = walletProductBean;
    }

    @Override
    public WalletProductBean getWalletProductBean() {
        return walletProductBean;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    @Override
    public String getHelpUrl() {
        return helpUrl;
    }
}
