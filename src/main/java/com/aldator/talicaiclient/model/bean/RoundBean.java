/*
 * Serializable holder for one round: its number, finished stage count, start and stop times, total
 * amount and total profit. It can also hold a list of further rounds of the same type.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class RoundBean implements Serializable {
    private int finishStages;
    private int roundNo;
    /**
     * RoundBean nests itself here, so a round can carry child rounds to any depth; the list is
     * null until set.
     */
    private List<RoundBean> rounds;
    /**
     * Start and stop are kept as longs, and nothing here checks that start comes before stop.
     */
    private long startDate;
    private long stopDate;
    /**
     * totalAmount is a double while totalProfit is a float, so the profit holds fewer significant
     * digits.
     */
    private double totalAmount;
    private float totalProfit;

    public int getFinishStages() {
        return finishStages;
    }

    public void setFinishStages(int finishStages) {
        this.finishStages = finishStages;
    }

    public int getRoundNo() {
        return roundNo;
    }

    public void setRoundNo(int roundNo) {
        this.roundNo = roundNo;
    }

    public List<RoundBean> getRounds() {
        return rounds;
    }

    public void setRounds(List<RoundBean> rounds) {
        this.rounds = rounds;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getStopDate() {
        return stopDate;
    }

    public void setStopDate(long stopDate) {
        this.stopDate = stopDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(float totalProfit) {
        this.totalProfit = totalProfit;
    }
}
