/*
 * One bar of a chart: its position index, label and float value, all fixed at construction.
 */
package com.aldator.common.chart;

public class BarEntry {
    private  int index;
    private float value;
    private String label;

    /**
     * The argument order is index, label, value, which differs from the field order.
     */
    public BarEntry(int i, String label, float value) {
        this.index = i;
        this.value = value;
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() { return this.label; }
}
