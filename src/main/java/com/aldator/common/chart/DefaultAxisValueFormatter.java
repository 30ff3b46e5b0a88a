/*
 * Turns an axis value into a whole number followed by "元".
 */
package com.aldator.common.chart;

public class DefaultAxisValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 12.9 shows as "12元".
        return String.format("%d元",(int)value);
    }
}
