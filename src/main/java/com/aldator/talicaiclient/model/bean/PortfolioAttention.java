/*
 * Holds one followed portfolio entry: avatar, name, a numeric user_id, an int position, and weekly
 * and monthly yields as floats.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class PortfolioAttention implements Serializable {
    private String avatar;
    private String name;
    /**
     * Starts at 0 and is stored as given; nothing here keeps positions unique or ordered across a
     * list.
     */
    private int position;
    private long user_id;
    /**
     * yield_month and yield_week are separate floats, and neither is derived from the other.
     */
    private float yield_month;
    private float yield_week;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public float getYield_month() {
        return yield_month;
    }

    public void setYield_month(float yield_month) {
        this.yield_month = yield_month;
    }

    public float getYield_week() {
        return yield_week;
    }

    public void setYield_week(float yield_week) {
        this.yield_week = yield_week;
    }
}
