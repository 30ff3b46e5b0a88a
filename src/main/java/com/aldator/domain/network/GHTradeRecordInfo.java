/*
 * Carries one activity's trading summary: dates, totals, week and round counters, status flags, a
 * nested InvestPlan and a history list of earlier summaries of the same type. Every member is a
 * plain field with a getter and setter, stored and returned without checks, so unset numbers read
 * 0, flags read false and objects read null. InvestPlan implements Serializable as well, which
 * default serialization needs because the plan field is written with the outer object.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class GHTradeRecordInfo implements Serializable {

    /**
     * Both dates are held as longs, and the class does no date conversion, so the unit is whatever
     * the caller supplied.
     */
    private long startDate;//开始时间
    private long stopDate;//结束时间
    private String prompt;//昨日收益提示
    /**
     * These totals are floats while cumulativeAmount is a double, so they differ in precision; a
     * float keeps only about seven significant digits.
     */
    private float totalAmount;//累计投资
    private float totalDeductQuotas;//累计抵扣
    private float totalProfit;//累计收益
    private int week;//周次
    private int finishWeek;//已结束周次
    /**
     * These counts are stored as given, and the setters accept any int, negatives included.
     */
    private int pastStages;    //共完成
    private int couponCount; //投资券数
    private InvestPlan investPlan;

    private double cumulativeAmount;
    private float amount;
    private boolean roundFinished;
    private boolean isAssessed;//是否已经完成评测
    /**
     * roundNo, nextRoundNo and prevRoundNo are separate ints set independently, and nothing here
     * keeps them consecutive.
     */
    private int roundNo; // 当前轮投次数
    private int nextRoundNo; // 下一轮投次数
    private int prevRoundNo;
    /**
     * Each flag is an independent boolean; the class does not tie roundFinished, hasNextRound or
     * prevRoundSettled to one another or to the round numbers.
     */
    private boolean prevRoundSettled;    //前轮是否结息
    private boolean couponHasNew;
    private boolean hasNextRound;

    /**
     * The accessors for isOpenRisk sit above the field's declaration, which Java allows because
     * fields are visible across the whole class body.
     */
    public boolean isOpenRisk() {
        return isOpenRisk;
    }

    public void setOpenRisk(boolean openRisk) {
        isOpenRisk = openRisk;
    }

    private boolean isOpenRisk;//是否已开通高风险理财
    private String desc;//描述/参加了什么活动

    private String guide;
    /**
     * Earlier summaries of this same type, each of which may hold its own history, so the
     * structure can nest to any depth.
     */
    private List<GHTradeRecordInfo> history;
    private boolean finishThisWeek;//TRUE表示结束
    /**
     * Kept as a plain string that nothing here parses.
     */
    private String reportLink;//评测报告

    public float getAmount() {
        return amount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public double getCumulativeAmount() {
        return cumulativeAmount;
    }

    public String getDesc() {
        return desc;
    }

    public int getFinishWeek() {
        return finishWeek;
    }

    public String getGuide() {
        return guide;
    }

    public List<GHTradeRecordInfo> getHistory() {
        return history;
    }

    public InvestPlan getInvestPlan() {
        return investPlan;
    }

    public int getNextRoundNo() {
        return nextRoundNo;
    }

    public int getPastStages() {
        return pastStages;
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

    public float getTotalDeductQuotas() {
        return totalDeductQuotas;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public int getWeek() {
        return week;
    }

    /**
     * Boolean fields named isX get accessors isX() and setX(), for example isAssessed() and
     * setAssessed. Other flags such as hasNextRound get isHasNextRound() and setHasNextRound.
     */
    public boolean isAssessed() {
        return isAssessed;
    }

    public boolean isCouponHasNew() {
        return couponHasNew;
    }

    public boolean isFinishThisWeek() {
        return finishThisWeek;
    }

    public boolean isHasNextRound() {
        return hasNextRound;
    }

    public boolean isPrevRoundSettled() {
        return prevRoundSettled;
    }

    public boolean isRoundFinished() {
        return roundFinished;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAssessed(boolean assessed) {
        isAssessed = assessed;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponHasNew(boolean couponHasNew) {
        this.couponHasNew = couponHasNew;
    }

    public void setCumulativeAmount(double cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinishThisWeek(boolean finishThisWeek) {
        this.finishThisWeek = finishThisWeek;
    }

    public void setFinishWeek(int finishWeek) {
        this.finishWeek = finishWeek;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setHasNextRound(boolean hasNextRound) {
        this.hasNextRound = hasNextRound;
    }

    public void setHistory(List<GHTradeRecordInfo> history) {
        this.history = history;
    }

    public void setInvestPlan(InvestPlan investPlan) {
        this.investPlan = investPlan;
    }

    public void setNextRoundNo(int nextRoundNo) {
        this.nextRoundNo = nextRoundNo;
    }

    public void setPastStages(int pastStages) {
        this.pastStages = pastStages;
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

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStopDate(long stopDate) {
        this.stopDate = stopDate;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDeductQuotas(float totalDeductQuotas) {
        this.totalDeductQuotas = totalDeductQuotas;
    }

    public void setTotalProfit(float totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * Plan details kept beside the summary. Amounts are doubles except perStageAmount, which is a
     * float, and counts such as leftStages and wageDay are ints. Its own roundNo is stored apart
     * from the outer roundNo, and the class does not compare the two.
     */
    public static class InvestPlan implements Serializable {
        private double accruedAmount;
        private int activityId;
        /**
         * leftStages and perStageAmount are stored separately, and no remaining total is derived
         * from them here.
         */
        private int leftStages;
        private float perStageAmount;
        private int roundNo;
        private int wageDay;
        private String name;
        private double totalAmount;

        public double getAccruedAmount() {
            return accruedAmount;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getLeftStages() {
            return leftStages;
        }

        public String getName() {
            return name;
        }

        public float getPerStageAmount() {
            return perStageAmount;
        }

        public int getRoundNo() {
            return roundNo;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getWageDay() {
            return wageDay;
        }

        public void setAccruedAmount(double accruedAmount) {
            this.accruedAmount = accruedAmount;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setLeftStages(int leftStages) {
            this.leftStages = leftStages;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPerStageAmount(float perStageAmount) {
            this.perStageAmount = perStageAmount;
        }

        public void setRoundNo(int roundNo) {
            this.roundNo = roundNo;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setWageDay(int wageDay) {
            this.wageDay = wageDay;
        }
    }
}
