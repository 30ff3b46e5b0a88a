/*
 * Holds one label, value and unit triple as three strings with no number parsing, so the caller
 * shows or converts the value; FundModuleBean keeps a list of these.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class MetaBean implements Serializable {
    private String label;
    private String unit;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
