/*
 * Serializable holder for one push setting: a description, a group number string and two ints,
 * type and value. Each setter stores its argument as given and each getter returns it unchanged.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class PushSettingsBean implements Serializable {
    private String desc;
    private String groupNo;
    /**
     * type and value are primitives, so they read as 0 until set, and an unset bean cannot be told
     * apart from one set to 0.
     */
    private int type;
    private int value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
