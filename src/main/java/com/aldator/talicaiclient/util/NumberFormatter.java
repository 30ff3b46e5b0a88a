/*
 * Static helpers that turn numbers into display strings. DecimalFormat handles fixed or optional
 * fraction digits, String.format handles percentages and fixed precision, and BigDecimal handles
 * rounding with an explicit mode. The shared DecimalFormat constants are cloned before fraction
 * digits are set. A static block fills a map from Chinese numeral characters to their values.
 */
package com.aldator.talicaiclient.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class NumberFormatter {

    /**
     * Shared pattern. formatGrouped sets the fraction digits on its own copy of it on every call.
     * With 2 digits, 1234567.891 gives "1,234,567.89".
     */
    public static final DecimalFormat groupFormat = new DecimalFormat("###,###,###,###,##0.00");

    /**
     * Same as groupFormat but without grouping separators. Through formatPlain, 12.5 with 3 digits
     * gives "12.500".
     */
    public static final DecimalFormat plainFormat = new DecimalFormat("######0.00");

    public static String formatOneDecimal(double value) {
        // The optional '#' drops a zero fraction, so 3.14 gives "3.1" and 3.0 gives "3".
        return new DecimalFormat("###.#").format(value);
    }

    public static String formatTwoDecimals(float value) {
        return new DecimalFormat("###.##").format(value);
    }

    public static String formatPercent(float value) {
        // Scales a ratio to a percentage, so 0.1234f gives "12.34%".
        return String.format("%.2f", value * 100) + "%";
    }

    public static String formatPercent(double value, int length) {
        return String.format("%." + length + "f", value * 100) + "%";
    }

    public static String formatPercent(float value, int length) {
        return String.format("%." + length + "f", value * 100) + "%";
    }

    public static String formatFloat(float value, int length) {
        return String.format("%." + length + "f", value);
    }

    public static String formatFloatTwoDigits(float value) {
        return formatFloat(value, 2);
    }

    public static String formatGrouped(double amount) {
        return formatGrouped(amount, 2);
    }

    public static String formatGrouped(double amount, int digits) {
        // Cloning keeps this call's fraction settings off the shared groupFormat. With 0 digits,
        // 1234567.891 gives "1,234,568".
        DecimalFormat format = (DecimalFormat) groupFormat.clone();
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(amount);
    }

    public static String formatPlain(double amount, int digits) {
        DecimalFormat format = (DecimalFormat) plainFormat.clone();
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(amount);
    }

    //四舍五入保留指定位数小数
    public static double roundDouble(double value, int scale) {
        return roundDecimal(value, scale, BigDecimal.ROUND_HALF_UP);
    }

    //保留小数
    public static double roundDecimal(double value, int scale, int roundingMode) {
        // valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds HALF_UP to 2.68 at
        // scale 2.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(scale, roundingMode);
        return bigDecimal.doubleValue();
    }

    //按指定舍入方式保留指定位数小数
    public static String roundString(String value, int scale, int roundingMode) {
        try {
            // Unparsable text, including null, is caught and returned unchanged, so "abc" gives
            // "abc".
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(scale, roundingMode);
            return bigDecimal.toString();
        } catch (Exception e) {
        }
        return value;
    }

    //四舍五入保留两位小数
    public static String roundToTwoDecimals(String value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            // "1.005" gives "1.01", and "2" gives "2.00" because setScale pads with zeros.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString();
        } catch (Exception e) {
        }
        return value;
    }

    //四舍五入保留指定位数小数
    public static String roundString(String value, int length) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(length, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString();
        } catch (Exception e) {
        }
        return value;
    }

    public static String formatCount(int count) {
        String value;
        if (count >= 1000) {
            // Locale.ROOT keeps a point separator that Float.valueOf can parse. The pass through
            // formatTwoDecimals then drops a zero fraction. So 1000 gives "1k", 12345 gives
            // "12.3k", and 999 stays "999".
            value = String.format(Locale.ROOT, "%.1f", count/1000f);
            value = formatTwoDecimals(Float.valueOf(value));
            value = String.format("%sk", value);
        } else {
            value = String.valueOf(count);
        }
        return value;
    }

    public static String[] chineseDigits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static char[] chineseDigitChars = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    public static String[] bigUnits = new String[]{"", "万", "亿", "万亿"};
    public static String[] smallUnits = new String[]{"", "十", "百", "千"};

    /**
     * Keys are boxed Characters. 零 to 九 map to 0 through 9, and 十, 百 and 千 map to 10, 100 and
     * 1000, for thirteen entries.
     */
    public static HashMap chineseDigitValues = new HashMap();

    static {
        for (int i = 0; i < chineseDigits.length; i++) {
            chineseDigitValues.put(chineseDigitChars[i], i);
        }
        chineseDigitValues.put('十', 10);
        chineseDigitValues.put('百', 100);
        chineseDigitValues.put('千', 1000);
    }

}
