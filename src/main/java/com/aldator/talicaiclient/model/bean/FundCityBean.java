package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class FundCityBean implements Serializable {
    private List<String> c;
    private String p;

    public List<String> getC() {
        return c;
    }

    public void setC(List<String> c) {
        this.c = c;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
