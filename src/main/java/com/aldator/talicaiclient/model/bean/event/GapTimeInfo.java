/*
 * Serializable holder for a chosen repeat interval and day. Two static lookups translate between
 * the interval codes BIWEEKLY, MONTHLY and WEEKLY and their Chinese labels, and those lookups use
 * no instance state.
 */
package com.aldator.talicaiclient.model.bean.event;

import java.io.Serializable;

public class GapTimeInfo implements Serializable{
    private String selectGapKey;//每周 每月 每两周
    private String selectGapValue;
    private int selectDateValue;//number 1
    private String selectDateKey;//周二、周三等

    public String getSelectDateKey() {
        return selectDateKey;
    }

    public int getSelectDateValue() {
        return selectDateValue;
    }

    public String getSelectGapKey() {
        return selectGapKey;
    }

    public String getSelectGapValue() {
        return selectGapValue;
    }

    public void setSelectDateKey(String selectDateKey) {
        this.selectDateKey = selectDateKey;
    }

    public void setSelectDateValue(int selectDateValue) {
        this.selectDateValue = selectDateValue;
    }

    public void setSelectGapKey(String selectGapKey) {
        this.selectGapKey = selectGapKey;
    }

    public void setSelectGapValue(String selectGapValue) {
        this.selectGapValue = selectGapValue;
    }

    /**
     * Maps a code to its label by exact, case-sensitive match, so MONTHLY gives 每月. Any other
     * code, including monthly in lower case, returns an empty string, and a null key throws
     * NullPointerException because equals is called on it.
     */
    public static String getGapValue(String key){
        String value = "";
        if (key.equals("BIWEEKLY")){
            value = "每两周";
        }else if (key.equals("MONTHLY")){
            value = "每月";
        }else if (key.equals("WEEKLY")){
            value = "每周";
        }
        return value;
    }
    /**
     * Inverse of getGapValue, so getGapKey(getGapValue(k)) returns k for each of the three codes.
     * An unknown label gives an empty string, and null throws.
     */
    public static String getGapKey(String value){
        String key = "";
        if (value.equals("每两周")){
            key = "BIWEEKLY";
        }else if (value.equals("每月")){
            key = "MONTHLY";
        }else if (value.equals("每周")){
            key = "WEEKLY";
        }
        return key;
    }
}
