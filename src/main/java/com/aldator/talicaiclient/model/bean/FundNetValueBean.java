/*
 * Holds one fund value entry: an optional id, a fund code, a nickname, NAV and NCV values, a day
 * string and a growth rate, plus a position index. Every member is a private field with a plain
 * getter and setter, and nothing is computed.
 */
package com.aldator.talicaiclient.model.bean;

public class FundNetValueBean extends Entity{

    private String optional_id;
    private String fund_code;
    private String nickname;
    private float NAV;
    private float NCV;
    /**
     * Kept as a String, so no date parsing or checking happens here.
     */
    private String day;
    private float growth_rate;

    /**
     * A camelCase field alongside the snake_case ones. It holds a plain int and stays 0 until
     * setPosition runs.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOptional_id() {
        return optional_id;
    }

    public void setOptional_id(String optional_id) {
        this.optional_id = optional_id;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getNAV() {
        return NAV;
    }

    public void setNAV(float NAV) {
        this.NAV = NAV;
    }

    public float getNCV() {
        return NCV;
    }

    public void setNCV(float NCV) {
        this.NCV = NCV;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public float getGrowth_rate() {
        return growth_rate;
    }

    public void setGrowth_rate(float growth_rate) {
        this.growth_rate = growth_rate;
    }
}
