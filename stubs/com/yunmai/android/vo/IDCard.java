// Stand-in for the Yunmai OCR ID-card result (not served here): an empty result that is not an ID card.
package com.yunmai.android.vo;

public class IDCard {

    public boolean isIDCard() {
        return false;
    }

    /** -1: no recognition ran. */
    public int getRecogStatus() {
        return -1;
    }

    public String getName() {
        return "";
    }

    public String getSex() {
        return "";
    }

    public String getEthnicity() {
        return "";
    }

    public String getBirth() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getCardNo() {
        return "";
    }

    public String getAuthority() {
        return "";
    }

    public String getPeriod() {
        return "";
    }

    public String getMemo() {
        return "";
    }
}
