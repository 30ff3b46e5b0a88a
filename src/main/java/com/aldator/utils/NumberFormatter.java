/*
 * Turns numbers into text with java.text.DecimalFormat patterns, using the default locale's
 * symbols.
 */
package com.aldator.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化工具类
 */
public class NumberFormatter {

    /**
     * Shared pattern: each formatGrouped call sets fraction digits on its own copy.
     */
    public static final DecimalFormat groupedFormat = new DecimalFormat(
            "###,###,###,###,##0.00");

    /**
     * Public and shared, so the methods below clone it before calling setters, which would
     * otherwise change the instance every caller sees.
     */
    public static final DecimalFormat plainFormat = new DecimalFormat("######0.00");

    /**
     * 对float类型进行显示
     * */
    public static String formatFloat(float data){
        // At most one fraction digit and no forced zeros: 12.34f gives 12.3, and 5.0f gives 5.
        return new DecimalFormat("###.#").format(data);
    }

    /**
     * 不含千分号、包含小数点
     * */
    public static String formatPlain(double value, int fractionDigits) {
        DecimalFormat format = (DecimalFormat) plainFormat.clone();
        // Setting the minimum and maximum to the same value fixes the digit count:
        // formatPlain(3.14159, 3) gives 3.142, and fractionDigits 0 drops the decimal point.
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(value);
    }

    /**
     * 可含千分号、包含小数点，默认保留两位小数
     * */
    public static String formatMoney(double value) {
        // Always two fraction digits, with grouping.
        return formatGrouped(value, 2);
    }

    /**
     * 含千分号、包含小数点
     * */
    public static String formatGrouped(double value, int fractionDigits) {
        DecimalFormat format = (DecimalFormat) groupedFormat.clone();
        format.setMinimumFractionDigits(fractionDigits);
        // formatGrouped(1234567.891, 2) gives 1,234,567.89 in a locale that groups with commas.
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(value);
    }

}
