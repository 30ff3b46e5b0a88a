/*
 * Pairs a code with two float rates, rate and market_rate, each holding about seven significant
 * digits.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundRateBean implements Serializable {
    private String code;
    private float market_rate;
    private float rate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getMarket_rate() {
        return market_rate;
    }

    public void setMarket_rate(float market_rate) {
        this.market_rate = market_rate;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
