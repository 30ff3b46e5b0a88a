/*
 * Pairs a display label with a value string and a checked flag that starts false; the setter just
 * overwrites the flag, so single-choice or multi-choice behavior is left to callers.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private boolean checked;
    private String label;
    private String value;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
