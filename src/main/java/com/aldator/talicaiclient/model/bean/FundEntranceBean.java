/*
 * Bundles what one fund entry shows: its code, the fund itself, yield text, buyer avatars and a
 * series of points. The nested BuyUser and Dots types are plain holders reached only through this
 * class's lists and fields. All yield values are strings, so nothing here computes or formats
 * them.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class FundEntranceBean implements Serializable {
    private Dots dots;
    private FundBean fund;
    private String fund_code;
    private String nickname;
    /**
     * Each BuyUser pairs an avatar string with a numeric user id; list order is kept as given.
     */
    private List<BuyUser> users;
    private String yield_desc;
    /**
     * A String, not a number; "5.2" stays text, and parsing is left to whoever displays it.
     */
    private String yield_rate;

    public Dots getDots() {
        return dots;
    }

    public void setDots(Dots dots) {
        this.dots = dots;
    }

    public FundBean getFund() {
        return fund;
    }

    public void setFund(FundBean fund) {
        this.fund = fund;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<BuyUser> getUsers() {
        return users;
    }

    public void setUsers(List<BuyUser> users) {
        this.users = users;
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

    public static class BuyUser implements Serializable {
        private String avatar;
        private long user_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One colored series of points, shaped like FundGraphBean.YAxisBean but without min and max.
     */
    public static class Dots implements Serializable {
        private String color;
        /**
         * Boxed Float elements, so a null entry is possible and unboxing it to float would throw.
         */
        private List<Float> dots;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<Float> getDots() {
            return dots;
        }

        public void setDots(List<Float> dots) {
            this.dots = dots;
        }
    }
}
