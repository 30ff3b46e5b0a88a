/*
 * Editable trade record for a note entry: security code, name and type, operation, price, amount,
 * money, yield figures and UI flags. Several getters derive values from type and write them back
 * into fields, so those fields reflect the latest getter call rather than what a setter stored. It
 * can lazily build or refresh a NoteTargetInfo from its code, name and type, and it acts as a
 * MultiItemEntity whose item type is the position field, which starts at 8.
 */
package com.aldator.domain.network;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NoteEditInfo implements Serializable, MultiItemEntity {
    /**
     * Equals the starting value of position, so a new instance's item type is 8 until setPosition
     * changes it.
     */
    public static final int MAX_ITEM = 8;
    private float amount;
    private String code;
    private String dateStr;
    private String icon_color;
    private boolean isAfterThree;
    private boolean isExpand;
    private boolean isManual;
    private float money;
    private String name;
    private boolean need_confirm;
    private NoteTargetInfo noteTarget;
    private int op;
    private long op_time;
    private float price;
    /**
     * The only public field; the copy constructor does not copy it.
     */
    public int sequence;
    private int type;
    private String typeStr;
    private float yield;
    private float yield_rate;
    private int position = 8;

    public NoteEditInfo() {
    }

    public float getAmount() {
        return this.amount;
    }

    public String getCode() {
        return this.code;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    /**
     * Recomputes the color from type on each call and overwrites icon_color, so any value passed
     * to setIcon_color is replaced here. Type 2 gives #428FFF, 6 gives #7F24FA, 7 gives #F6772F,
     * and any other value, 0 included, gives #E44B61, the same mapping as
     * NoteTargetInfo.getTextColor.
     */
    public String getIcon_color() {
        this.icon_color = "#E44B61";
        int type = this.type;
        if (type != 2) {
            if (type == 6) {
                this.icon_color = "#7F24FA";
            } else if (type == 7) {
                this.icon_color = "#F6772F";
            }
        } else {
            this.icon_color = "#428FFF";
        }
        return this.icon_color;
    }

    @Override
    public int getItemType() {
        return this.position;
    }

    public float getMoney() {
        return this.money;
    }

    public String getName() {
        return this.name;
    }

    public NoteTargetInfo getNoteTarget() {
        // Built only on the first call, from code, name and type at that moment; later setCode,
        // setName or setType calls do not reach an already built target, and a target set through
        // setNoteTarget is returned unchanged.
        if (this.noteTarget == null) {
            this.noteTarget = new NoteTargetInfo();
            this.noteTarget.setCode(this.code);
            this.noteTarget.setName(this.name);
            this.noteTarget.setType(this.type);
        }
        return this.noteTarget;
    }

    public int getOp() {
        return this.op;
    }

    public long getOp_time() {
        return this.op_time;
    }

    public int getPosition() {
        return this.position;
    }

    public float getPrice() {
        return this.price;
    }

    public int getType() {
        return this.type;
    }

    public String getTypeStr() {
        // Starts from the default label and replaces it for types 2 to 7; type 1, 0 and any other
        // value keep the default. The result is written to typeStr, so setTypeStr has no effect on
        // what this getter returns.
        this.typeStr = "\u6caa\u6df1";
        switch (this.type) {
            case 2:
                this.typeStr = "\u57fa\u91d1";
                break;
            case 3:
                this.typeStr = "\u503a\u5238";
                break;
            case 4:
                this.typeStr = "ETF";
                break;
            case 5:
                this.typeStr = "LOF";
                break;
            case 6:
                this.typeStr = "\u6e2f\u80a1";
                break;
            case 7:
                this.typeStr = "\u7f8e\u80a1";
                break;
        }
        return this.typeStr;
    }

    public float getYield() {
        return this.yield;
    }

    public float getYield_rate() {
        return this.yield_rate;
    }

    public boolean isAfterThree() {
        return this.isAfterThree;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public boolean isManual() {
        return this.isManual;
    }

    public boolean isNeed_confirm() {
        return this.need_confirm;
    }

    public void setAfterThree(boolean isAfterThree) {
        this.isAfterThree = isAfterThree;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    public void setManual(boolean isManual) {
        this.isManual = isManual;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_confirm(boolean need_confirm) {
        this.need_confirm = need_confirm;
    }

    public void setNoteTarget(NoteTargetInfo noteTarget) {
        this.noteTarget = noteTarget;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setOp_time(long op_time) {
        this.op_time = op_time;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setYield(float yield) {
        this.yield = yield;
    }

    public void setYield_rate(float yield_rate) {
        this.yield_rate = yield_rate;
    }

    // Fills the instance with fixed sample values; the flag itself is not read
    public NoteEditInfo(boolean demo) {
        this.code = "SH600276";
        this.name = "\u6052\u745e\u533b\u836f";
        this.type = 2;
        this.op = 2;
        this.price = 60.0f;
        this.amount = 12.0f;
        this.money = 32.0f;
        this.need_confirm = true;
        this.yield_rate = 8.9f;
        this.yield = 188.0f;
    }

    /**
     * Unlike the no-argument getter, this one refreshes code, name and type from the given info on
     * every call, reusing the existing target object when there is one; a null argument throws
     * NullPointerException.
     */
    public NoteTargetInfo getNoteTarget(NoteEditInfo noteEditInfo) {
        if (this.noteTarget == null) {
            this.noteTarget = new NoteTargetInfo();
        }
        this.noteTarget.setCode(noteEditInfo.getCode());
        this.noteTarget.setName(noteEditInfo.getName());
        this.noteTarget.setType(noteEditInfo.getType());
        return this.noteTarget;
    }

    /**
     * Copies code, name, type, op, price, amount, money, yield_rate, yield, op_time and
     * need_confirm only; dateStr, isAfterThree, isExpand, isManual, sequence, noteTarget, typeStr
     * and icon_color keep their defaults, and position stays 8.
     */
    public NoteEditInfo(NoteEditInfo noteEditInfo) {
        this.code = noteEditInfo.getCode();
        this.name = noteEditInfo.getName();
        this.type = noteEditInfo.getType();
        this.op = noteEditInfo.getOp();
        this.price = noteEditInfo.getPrice();
        this.amount = noteEditInfo.getAmount();
        this.money = noteEditInfo.getMoney();
        this.yield_rate = noteEditInfo.getYield_rate();
        this.yield = noteEditInfo.getYield();
        this.op_time = noteEditInfo.getOp_time();
        this.need_confirm = noteEditInfo.isNeed_confirm();
    }
}
