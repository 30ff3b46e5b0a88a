package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundRateBean implements Serializable {
    private String code;
    private double market_rate;
    private double rate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getMarket_rate() {
        return market_rate;
    }

    public void setMarket_rate(double market_rate) {
        this.market_rate = market_rate;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
