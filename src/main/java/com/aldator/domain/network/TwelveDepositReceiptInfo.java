/*
 * Carries a receipt response for a deposit plan: round numbers and flags for the current, previous
 * and next rounds, totals and counts, start and stop times, a history list and an invest plan, all
 * behind getters and setters. The same class also acts as its own wrapper, with the payload placed
 * one level down in data. Because the class implements Serializable, writing an instance also
 * writes data, history and investPlan.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

/**
 * 12次存条，查看收据返回信息数据类
 */
public class TwelveDepositReceiptInfo implements Serializable {
    /**
     * Points to another instance of this class, so a response can carry its payload one level
     * down. The outer object's own fields then stay at their defaults (0, false or null) unless
     * something sets them.
     */
    private TwelveDepositReceiptInfo data;
    private int pastStages;
    /**
     * The boolean flags default to false when nothing sets them. isAssessed and isOpenRisk keep
     * the "is" prefix in the field name, while their setters are named setAssessed and
     * setOpenRisk.
     */
    private boolean isAssessed;
    private boolean hasPlan;
    private boolean hasNextRound;
    /**
     * prevRoundNo, nextRoundNo and roundNo are independent ints; nothing in this class keeps them
     * consistent with hasNextRound or prevRoundSettled.
     */
    private int prevRoundNo;
    private int nextRoundNo;
    private String planText;
    private boolean couponHasNew;
    private int roundNo;
    private boolean showGiftButton;
    private String reportLink;
    private boolean isOpenRisk;
    private int finishMonth;
    private int totalDeductCount;
    /**
     * These totals are floats, so decimal values such as 0.1 are stored approximately, and sums or
     * equality checks can differ in the last digits.
     */
    private float cumulativeAmount;
    private float totalAmount;
    private float totalProfit;
    /**
     * Each TDROrderInfo in history is serialized together with this object, so its type must be
     * serializable whenever the list has entries; the list itself may be null.
     */
    private List<TDROrderInfo> history;
    /**
     * The times are kept as longs, and this class states no unit or zone for them and does not
     * check stopDate against startDate.
     */
    private long startDate;
    private long stopDate;
    private boolean roundFinished;
    /**
     * Typed as the nested InvestPlan of GHTradeRecordInfo; a non-null value is written out during
     * serialization as well.
     */
    private GHTradeRecordInfo.InvestPlan investPlan;
    private boolean prevRoundSettled;
    private boolean finishThisMonth;
    /**
     * prompt is a String here, unlike the int prompt in TDRPlanDateInfo.
     */
    private String prompt;

    public float getCumulativeAmount() {
        return cumulativeAmount;
    }

    public TwelveDepositReceiptInfo getData() {
        return data;
    }

    public int getFinishMonth() {
        return finishMonth;
    }

    public List<TDROrderInfo> getHistory() {
        return history;
    }

    public GHTradeRecordInfo.InvestPlan getInvestPlan() {
        return investPlan;
    }

    public int getNextRoundNo() {
        return nextRoundNo;
    }

    public int getPastStages() {
        return pastStages;
    }

    public String getPlanText() {
        return planText;
    }

    public int getPrevRoundNo() {
        return prevRoundNo;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getReportLink() {
        return reportLink;
    }

    public int getRoundNo() {
        return roundNo;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getStopDate() {
        return stopDate;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public int getTotalDeductCount() {
        return totalDeductCount;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public boolean isAssessed() {
        return isAssessed;
    }

    public boolean isCouponHasNew() {
        return couponHasNew;
    }

    public boolean isFinishThisMonth() {
        return finishThisMonth;
    }

    public boolean isHasNextRound() {
        return hasNextRound;
    }

    public boolean isHasPlan() {
        return hasPlan;
    }

    public boolean isOpenRisk() {
        return isOpenRisk;
    }

    public boolean isPrevRoundSettled() {
        return prevRoundSettled;
    }

    public boolean isRoundFinished() {
        return roundFinished;
    }

    public boolean isShowGiftButton() {
        return showGiftButton;
    }

    public void setAssessed(boolean assessed) {
        isAssessed = assessed;
    }

    public void setCouponHasNew(boolean couponHasNew) {
        this.couponHasNew = couponHasNew;
    }

    public void setCumulativeAmount(float cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public void setData(TwelveDepositReceiptInfo data) {
        this.data = data;
    }

    public void setFinishMonth(int finishMonth) {
        this.finishMonth = finishMonth;
    }

    public void setFinishThisMonth(boolean finishThisMonth) {
        this.finishThisMonth = finishThisMonth;
    }

    public void setHasNextRound(boolean hasNextRound) {
        this.hasNextRound = hasNextRound;
    }

    public void setHasPlan(boolean hasPlan) {
        this.hasPlan = hasPlan;
    }

    public void setHistory(List<TDROrderInfo> history) {
        this.history = history;
    }

    public void setInvestPlan(GHTradeRecordInfo.InvestPlan investPlan) {
        this.investPlan = investPlan;
    }

    public void setNextRoundNo(int nextRoundNo) {
        this.nextRoundNo = nextRoundNo;
    }

    public void setOpenRisk(boolean openRisk) {
        isOpenRisk = openRisk;
    }

    public void setPastStages(int pastStages) {
        this.pastStages = pastStages;
    }

    public void setPlanText(String planText) {
        this.planText = planText;
    }

    public void setPrevRoundNo(int prevRoundNo) {
        this.prevRoundNo = prevRoundNo;
    }

    public void setPrevRoundSettled(boolean prevRoundSettled) {
        this.prevRoundSettled = prevRoundSettled;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setReportLink(String reportLink) {
        this.reportLink = reportLink;
    }

    public void setRoundFinished(boolean roundFinished) {
        this.roundFinished = roundFinished;
    }

    public void setRoundNo(int roundNo) {
        this.roundNo = roundNo;
    }

    public void setShowGiftButton(boolean showGiftButton) {
        this.showGiftButton = showGiftButton;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStopDate(long stopDate) {
        this.stopDate = stopDate;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDeductCount(int totalDeductCount) {
        this.totalDeductCount = totalDeductCount;
    }

    public void setTotalProfit(float totalProfit) {
        this.totalProfit = totalProfit;
    }


}
