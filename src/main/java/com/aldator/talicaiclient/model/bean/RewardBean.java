/*
 * Serializable holder for reward data: an int amount, two integer lists and a remaining amount
 * kept as text.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class RewardBean implements Serializable {
    private int amount;
    /**
     * Both list setters store the caller's list itself, so later changes to that list show through
     * the getters, and each list is null until set.
     */
    private List<Integer> available;
    private List<Integer> display_list;
    /**
     * remain_amount is a String while amount is an int, so the two cannot be compared without
     * parsing.
     */
    private String remain_amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<Integer> getAvailable() {
        return available;
    }

    public void setAvailable(List<Integer> available) {
        this.available = available;
    }

    public List<Integer> getDisplay_list() {
        return display_list;
    }

    public void setDisplay_list(List<Integer> display_list) {
        this.display_list = display_list;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }
}
