/*
 * Holds one bank entry of ten values with no logic beyond getters and setters. Amounts use
 * floating types, and both limits stay as text.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundBankBean implements Serializable {
    private String color;
    private String conditions;
    /**
     * Kept as a String like single_limit, so any comparison with money needs the caller to parse
     * it first.
     */
    private String day_limit;
    /**
     * A float, giving about seven significant digits; it is stored as given and applied to nothing
     * here.
     */
    private float discount;
    private boolean editable;
    private String img;
    /**
     * A double; with editable unset it stays false, and nothing in this class enforces that flag
     * on setMoney.
     */
    private double money;
    private String name;
    private String serial;
    private String single_limit;

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(String day_limit) {
        this.day_limit = day_limit;
    }

    public String getSingle_limit() {
        return single_limit;
    }

    public void setSingle_limit(String single_limit) {
        this.single_limit = single_limit;
    }
}
