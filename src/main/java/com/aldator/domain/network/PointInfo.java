/*
 * Serializable holder for one user's point figures: an overall total with its increase count and
 * percent, plus a creation group and an invest group that each carry a value, a daily value, a
 * delta and a rank, and the user they belong to. It has no logic of its own: each getter returns
 * its field as stored and each setter overwrites it, with no checks.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class PointInfo implements Serializable {

    /**
     * Both increase figures are whole ints, so a fractional percent must be rounded before
     * setIncreasePercent.
     */
    private int increasePercent;
    private int increaseTotal;
    /**
     * The creation group keeps its value and delta as strings, its day figure as a long and its
     * rank as an int; the invest group below mirrors this layout field for field.
     */
    private String postCreation;
    private long postCreationDay;
    private String postCreationDelta;
    private int postCreationRank;
    private String postInvest;
    private long postInvestDay;
    private String postInvestDelta;
    private int postInvestRank;
    /**
     * Starts as the string "0" rather than null, so a caller that never sets it still reads a
     * zero; setTotal can replace it with null.
     */
    private String total = "0";

    /**
     * Null until setUser is called, since no default user is created.
     */
    private UserBean user;

    public int getIncreasePercent() {
        return increasePercent;
    }

    public int getIncreaseTotal() {
        return increaseTotal;
    }

    public String getPostCreation() {
        return postCreation;
    }

    public long getPostCreationDay() {
        return postCreationDay;
    }

    public String getPostCreationDelta() {
        return postCreationDelta;
    }

    public int getPostCreationRank() {
        return postCreationRank;
    }

    public String getPostInvest() {
        return postInvest;
    }

    public long getPostInvestDay() {
        return postInvestDay;
    }

    public String getPostInvestDelta() {
        return postInvestDelta;
    }

    public int getPostInvestRank() {
        return postInvestRank;
    }

    public String getTotal() {
        return total;
    }

    public UserBean getUser() {
        return user;
    }

    public void setIncreasePercent(int increasePercent) {
        this.increasePercent = increasePercent;
    }

    public void setIncreaseTotal(int increaseTotal) {
        this.increaseTotal = increaseTotal;
    }

    public void setPostCreation(String postCreation) {
        this.postCreation = postCreation;
    }

    public void setPostCreationDay(long postCreationDay) {
        this.postCreationDay = postCreationDay;
    }

    public void setPostCreationDelta(String postCreationDelta) {
        this.postCreationDelta = postCreationDelta;
    }

    public void setPostCreationRank(int postCreationRank) {
        this.postCreationRank = postCreationRank;
    }

    public void setPostInvest(String postInvest) {
        this.postInvest = postInvest;
    }

    public void setPostInvestDay(long postInvestDay) {
        this.postInvestDay = postInvestDay;
    }

    public void setPostInvestDelta(String postInvestDelta) {
        this.postInvestDelta = postInvestDelta;
    }

    public void setPostInvestRank(int postInvestRank) {
        this.postInvestRank = postInvestRank;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    private void PointInfo() {
    }
}
