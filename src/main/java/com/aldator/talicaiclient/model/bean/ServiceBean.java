/*
 * The outer class has no fields of its own and only groups four static nested holders. These are
 * an activity banner, a newcomer offer, and two invested-total records counted in finished months
 * and finished weeks. Each nested class is Serializable and keeps private fields behind plain
 * getters and setters.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class ServiceBean implements Serializable {
    /**
     * Banner with an image URL, a link and a show flag; the flag reads false until set.
     */
    public static class ActivityBannerBean implements Serializable {
        private String imgUrl;
        private String link;
        private boolean show;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Newcomer offer data, with max_amount as a double, yield_rate as a float and period as text.
     */
    public static class NewComerBean implements Serializable {
        private boolean is_newcomer;
        private double max_amount;
        private String period;
        private float yield_rate;

        /**
         * The getter is isIs_newcomer, built from the field name is_newcomer.
         */
        public boolean isIs_newcomer() {
            return is_newcomer;
        }

        public void setIs_newcomer(boolean is_newcomer) {
            this.is_newcomer = is_newcomer;
        }

        public double getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(double max_amount) {
            this.max_amount = max_amount;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public float getYield_rate() {
            return yield_rate;
        }

        public void setYield_rate(float yield_rate) {
            this.yield_rate = yield_rate;
        }
    }

    /**
     * Same shape as Result52Bean, except that progress is counted in finished months.
     */
    public static class Result12Bean implements Serializable {
        private String desc;
        private int finishMonth;
        private boolean isInvested;
        private double totalAmount;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getFinishMonth() {
            return finishMonth;
        }

        public void setFinishMonth(int finishMonth) {
            this.finishMonth = finishMonth;
        }

        /**
         * The accessors are isIsInvested and setIsInvested, built from the field name isInvested.
         */
        public boolean isIsInvested() {
            return isInvested;
        }

        public void setIsInvested(boolean isInvested) {
            this.isInvested = isInvested;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Same shape as Result12Bean, except that progress is counted in finished weeks.
     */
    public static class Result52Bean implements Serializable {
        private String desc;
        private int finishWeek;
        private boolean isInvested;
        private double totalAmount;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getFinishWeek() {
            return finishWeek;
        }

        public void setFinishWeek(int finishWeek) {
            this.finishWeek = finishWeek;
        }

        public boolean isIsInvested() {
            return isInvested;
        }

        public void setIsInvested(boolean isInvested) {
            this.isInvested = isInvested;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
