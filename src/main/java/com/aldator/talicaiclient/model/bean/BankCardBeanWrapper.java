/*
 * Holds two lists of fund bank cards, redeemable and resource, behind plain getters and setters.
 * Neither list is created here, so each stays null until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class BankCardBeanWrapper extends Entity {

    private List<FundBankCardBean> redeemable;
    private List<FundBankCardBean> resource;

    public List<FundBankCardBean> getRedeemable() {
        return redeemable;
    }

    public List<FundBankCardBean> getResource() {
        return resource;
    }

    public void setRedeemable(List<FundBankCardBean> redeemable) {
        this.redeemable = redeemable;
    }

    public void setResource(List<FundBankCardBean> resource) {
        this.resource = resource;
    }
}
