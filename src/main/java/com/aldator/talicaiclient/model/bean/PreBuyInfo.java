/*
 * Carries an agreement link string and two long date values for a purchase step, through getters
 * and setters that store and return them unchanged with no validation.
 */
package com.aldator.talicaiclient.model.bean;

public class PreBuyInfo extends Entity {
    private String agreement_link;
    private long wallet_confirm_date;
    private long confirm_date;

    public String getAgreement_link() {
        return agreement_link;
    }

    public void setAgreement_link(String agreement_link) {
        this.agreement_link = agreement_link;
    }

    public long getWallet_confirm_date() {
        return wallet_confirm_date;
    }

    public void setWallet_confirm_date(long wallet_confirm_date) {
        this.wallet_confirm_date = wallet_confirm_date;
    }

    public long getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(long confirm_date) {
        this.confirm_date = confirm_date;
    }
}
