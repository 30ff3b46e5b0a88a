/*
 * Formats an axis value by truncating it toward zero to an int and appending 元, so 12.9 shows as
 * "12元".
 */
package app.chart.model;

import com.aldator.common.chart.IAxisValueFormatter;

public class YuanAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.format("%d元", (int)value);
    }
}
