/*
 * Takes a snapshot of one NoteEditInfo. The constructor copies code, name, type, op, op_time and
 * five float values into private fields, and the class offers getters but no setters. Later
 * changes to the source NoteEditInfo therefore do not reach an existing NoteParamBean.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class NoteParamBean implements Serializable {
    private String code;
    private String name;
    private int type;
    private int op;
    private long op_time;
    private float amount;
    private float price;
    private float money;
    private float yield;
    private float yield_rate;

    /**
     * Reads each value through the source's getters at construction time; a null info throws
     * NullPointerException on the first call, info.getCode().
     */
    public NoteParamBean(NoteEditInfo info) {
        this.code = info.getCode();
        this.name = info.getName();
        this.type = info.getType();
        this.op = info.getOp();
        this.op_time = info.getOp_time();
        this.amount = info.getAmount();
        this.price = info.getPrice();
        this.money = info.getMoney();
        this.yield = info.getYield();
        this.yield_rate = info.getYield_rate();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getOp() {
        return op;
    }

    public long getOp_time() {
        return op_time;
    }

    public float getAmount() {
        return amount;
    }

    public float getPrice() {
        return price;
    }

    public float getMoney() {
        return money;
    }
}
