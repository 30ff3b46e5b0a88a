/*
 * Pairs one string p with an ArrayList of strings c, and has no logic of its own.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FundCityBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so setC accepts only an ArrayList or its subclasses.
     */
    private ArrayList<String> c;
    private String p;

    public ArrayList<String> getC() {
        return c;
    }

    public void setC(ArrayList<String> c) {
        this.c = c;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
