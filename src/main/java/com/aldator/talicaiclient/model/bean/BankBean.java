package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class BankBean implements Serializable {
    private String name;
    private long uid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
