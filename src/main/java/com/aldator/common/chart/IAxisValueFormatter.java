/*
 * Converts a float axis value into the label text the chart draws.
 */
package com.aldator.common.chart;

public interface IAxisValueFormatter {
    String getFormattedValue(float p0);
}
