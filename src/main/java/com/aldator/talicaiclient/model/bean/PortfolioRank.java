/*
 * Holds one ranking row: user id and name, avatar, a rank and a float yield rate.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class PortfolioRank implements Serializable {
    private String avatar;
    /**
     * rank is a String, not a number, so sorting rows by it compares text: "10" sorts before "9"
     * unless the caller parses it.
     */
    private String rank;
    private long user_id;
    private String user_name;
    private float yield_rate;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public float getYield_rate() {
        return yield_rate;
    }

    public void setYield_rate(float yield_rate) {
        this.yield_rate = yield_rate;
    }
}
