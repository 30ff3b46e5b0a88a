/*
 * Carries a single string named example, with a plain getter and setter and no other logic.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class Fund52ModelBean implements Serializable {
    private String example;

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
