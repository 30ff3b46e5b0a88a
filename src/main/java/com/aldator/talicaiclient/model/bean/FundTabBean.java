/*
 * Groups three static nested holders: long-term profit info, product info, and a sorted list of
 * fund entries. The outer class has no fields, so its nested types are built and serialized on
 * their own, without an outer instance. The nested classes keep rates and yields as strings and
 * times as longs, and run no conversion.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class FundTabBean implements Serializable {
    public static class FundLongProfitInfo implements Serializable {
        /**
         * A long, like start_time; the unit is not set by this class, and both are stored as
         * given.
         */
        private long build_time;
        private String detail_url;
        /**
         * duration, duration_label and duration_unit are three separate strings, so a caller joins
         * them to show a full duration.
         */
        private String duration;
        private String duration_label;
        private String duration_unit;
        private String name;
        private String plan_url;
        private String rate_label;
        /**
         * Both ends of the range are strings, so "3.5" and "4.2" are not compared or ordered here.
         */
        private String rate_max;
        private String rate_min;
        private long start_time;
        private String tag;

        public long getBuild_time() {
            return build_time;
        }

        public void setBuild_time(long build_time) {
            this.build_time = build_time;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration_label() {
            return duration_label;
        }

        public void setDuration_label(String duration_label) {
            this.duration_label = duration_label;
        }

        public String getDuration_unit() {
            return duration_unit;
        }

        public void setDuration_unit(String duration_unit) {
            this.duration_unit = duration_unit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlan_url() {
            return plan_url;
        }

        public void setPlan_url(String plan_url) {
            this.plan_url = plan_url;
        }

        public String getRate_label() {
            return rate_label;
        }

        public void setRate_label(String rate_label) {
            this.rate_label = rate_label;
        }

        public String getRate_max() {
            return rate_max;
        }

        public void setRate_max(String rate_max) {
            this.rate_max = rate_max;
        }

        public String getRate_min() {
            return rate_min;
        }

        public void setRate_min(String rate_min) {
            this.rate_min = rate_min;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public static class FundProductInfo implements Serializable {
        private String code;
        /**
         * A long, unlike the string times elsewhere; nothing here counts it down.
         */
        private long countdown;
        private String desc;
        private String duration_desc;
        private String duration_info;
        /**
         * An int chosen by the caller; nothing here maps it to a name or limits its range.
         */
        private int fundType;
        private String link;
        private String name;
        private String slogan;
        /**
         * An int with no constants or checks attached, so any value set is kept.
         */
        private int status;
        private String tag;
        private String text;
        private String title;
        private String yield_desc;
        /**
         * A string paired with yield_desc, matching how FundEntranceBean holds the same two
         * values.
         */
        private String yield_rate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDuration_desc() {
            return duration_desc;
        }

        public void setDuration_desc(String duration_desc) {
            this.duration_desc = duration_desc;
        }

        public String getDuration_info() {
            return duration_info;
        }

        public void setDuration_info(String duration_info) {
            this.duration_info = duration_info;
        }

        public int getFundType() {
            return fundType;
        }

        public void setFundType(int fundType) {
            this.fundType = fundType;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYield_desc() {
            return yield_desc;
        }

        public void setYield_desc(String yield_desc) {
            this.yield_desc = yield_desc;
        }

        public String getYield_rate() {
            return yield_rate;
        }

        public void setYield_rate(String yield_rate) {
            this.yield_rate = yield_rate;
        }
    }

    /**
     * Has public fields and no accessors, so callers read and write list and title directly.
     */
    public static class FundSortingInfo implements Serializable {
        /**
         * Reuses FundEntranceBean, so each element carries its own fund, buyers and dots.
         */
        public List<FundEntranceBean> list;
        public String title;
    }
}
