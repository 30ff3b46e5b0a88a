/*
 * Serializable pair of an amount held as a double and a day held as a long, with plain accessors;
 * both read 0 until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class WalletEarningsBean implements Serializable {
    private double amount;
    private long day;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }
}
