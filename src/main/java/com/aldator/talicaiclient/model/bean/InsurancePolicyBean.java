/*
 * Holds one insurance policy record: name, number, price, user name, creation time and end time,
 * all kept as strings, plus a selected flag. Nothing here parses or checks these strings, so a
 * caller that compares the dates or adds up prices must convert them itself.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class InsurancePolicyBean implements Serializable {
    private String createAt;
    private String endTime;
    private String name;
    private String number;
    private String price;
    /**
     * The only non-string field; it starts false and the setter simply overwrites it, so any
     * toggling or single-choice selection is left to callers.
     */
    private boolean selected;
    private String userName;

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
