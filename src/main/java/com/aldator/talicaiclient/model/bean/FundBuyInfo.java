/*
 * Extends FundBean with state for one purchase entry: charges, rates, the entered amount as both a
 * number and text, an error message and three flags. Apart from getErrorInfo and getBuyChargeStr,
 * each accessor only reads or writes its own field.
 */
package com.aldator.talicaiclient.model.bean;

import app.util.NumberFormatter;

public class FundBuyInfo extends FundBean {

    private float buyCharge;

    private float buyChargeMarket;

    private String buyChargeStr;

    private String errorInfo;

    /**
     * Kept apart from inputStr. Nothing here keeps the number and the text in step, so callers
     * must set both.
     */
    private double inputNum;

    private String inputStr;

    private float market_rate;

    private float rate;

    /**
     * Starts true, while isChecked and isInputChanged start false.
     */
    private boolean isCanTrade = true;

    private boolean isChecked;

    private boolean isInputChanged;

    public float getBuyCharge() {
        return buyCharge;
    }

    public void setBuyCharge(float buyCharge) {
        this.buyCharge = buyCharge;
    }

    public float getBuyChargeMarket() {
        return buyChargeMarket;
    }

    public void setBuyChargeMarket(float buyChargeMarket) {
        this.buyChargeMarket = buyChargeMarket;
    }

    public String getErrorInfo() {
        // Maps a null message to an empty string, so callers can use the result without a null
        // check.
        if (errorInfo == null) {
            return "";
        }
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public double getInputNum() {
        return inputNum;
    }

    public void setInputNum(double inputNum) {
        this.inputNum = inputNum;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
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

    public boolean isCanTrade() {
        return isCanTrade;
    }

    public void setCanTrade(boolean canTrade) {
        isCanTrade = canTrade;
    }

    public String getBuyChargeStr() {
        // Built on each call from buyCharge, so it always reflects the last setBuyCharge. The
        // float first goes through String.valueOf, so 1.5f becomes "1.5" before
        // NumberFormatter.roundDecimal is called with the arguments 2 and 4.
        return NumberFormatter.roundDecimal(String.valueOf(buyCharge), 2, 4);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isInputChanged() {
        return isInputChanged;
    }

    public void setInputChanged(boolean inputChanged) {
        isInputChanged = inputChanged;
    }
}
