/*
 * Describes one portfolio for display: its code, name, avatar, description, follower count, join
 * day, rank, position, share icon and whether the user follows it. It also holds a RoostYield with
 * accumulated, monthly and weekly yields. Every accessor stores or returns its field as given.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class PortfolioBean extends Entity {
    private String avatar;
    private String code;
    private String desc;
    /**
     * follow_num is a String, so the count is kept as given and is not summed or compared here.
     */
    private String follow_num;
    private boolean is_followed;
    private long join_day;
    private String name;
    /**
     * position and rank are primitive ints that read 0 until set.
     */
    private int position;
    private int rank;
    private String share_icon;
    private RoostYield yield_rate;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getFollow_num() {
        return this.follow_num;
    }

    public long getJoin_day() {
        return this.join_day;
    }

    public String getName() {
        return this.name;
    }

    public int getPosition() {
        return this.position;
    }

    public int getRank() {
        return this.rank;
    }

    public String getShare_icon() {
        return this.share_icon;
    }

    public RoostYield getYield_rate() {
        return this.yield_rate;
    }

    /**
     * The boolean getter is named is_followed rather than isIs_followed, so tools that look for
     * bean-style getters may not find it.
     */
    public boolean is_followed() {
        return this.is_followed;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollow_num(String followNum) {
        this.follow_num = followNum;
    }

    public void setIs_followed(boolean isFollowed) {
        this.is_followed = isFollowed;
    }

    public void setJoin_day(long joinDay) {
        this.join_day = joinDay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setShare_icon(String shareIcon) {
        this.share_icon = shareIcon;
    }

    public void setYield_rate(RoostYield yieldRate) {
        this.yield_rate = yieldRate;
    }

    /**
     * RoostYield is a non-static inner class, so each instance keeps a reference to an enclosing
     * PortfolioBean and cannot be created without one. Java serialization of a RoostYield also
     * writes that enclosing object.
     */
    public class RoostYield implements Serializable {
        private float yield_acc;

        private float yield_month;

        private float yield_week;

        public RoostYield() {
        }

        public float getYield_acc() {
            return this.yield_acc;
        }

        public float getYield_month() {
            return this.yield_month;
        }

        public float getYield_week() {
            return this.yield_week;
        }

        public void setYield_acc(float yieldAcc) {
            this.yield_acc = yieldAcc;
        }

        public void setYield_month(float yieldMonth) {
            this.yield_month = yieldMonth;
        }

        public void setYield_week(float yieldWeek) {
            this.yield_week = yieldWeek;
        }
    }
}
