/*
 * Formats numbers as strings for money, percentages, compact counts and rounded decimals. String
 * inputs go through BigDecimal and come back unchanged when they cannot be parsed. Doubles are
 * formatted with DecimalFormat copies of two shared patterns or with String.format. A static map
 * also links Chinese digit characters and the units 十, 百, 千 to their values.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * 金额与小数格式化工具。
 */
public class NumberFormatter {

    /**
     * Shared patterns; each call sets fraction digits on its own copy.
     */
    public static final DecimalFormat groupedFormat = new DecimalFormat("###,###,###,###,##0.00");
    public static final DecimalFormat plainFormat = new DecimalFormat("######0.00");


    public static String[] chineseDigits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static char[] chineseDigitChars = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * Keys are Character values filled by the static block, so a lookup needs a char, not a
     * one-letter String.
     */
    public static HashMap chineseNumeralValues = new HashMap();


    static {
        for (int i = 0; i < chineseDigits.length; i++) {
            chineseNumeralValues.put(chineseDigitChars[i], i);
        }
        chineseNumeralValues.put('十', 10);
        chineseNumeralValues.put('百', 100);
        chineseNumeralValues.put('千', 1000);
    }

    public static String formatMoney(String money) {
        try {
            // Example: 12.345 becomes 12.35, while unparseable text, or null, is returned as
            // given.
            money = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {

        }
        return money;
    }

    public static String formatDecimal(String val, int decimal) {
        try {
            val = new BigDecimal(val).setScale(decimal, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
        }
        return val;
    }

    public static String roundDecimal(String val, int decimal, int mode) {
        try {
            // mode is a BigDecimal rounding constant, and an invalid mode throws and returns the
            // input unchanged.
            val = new BigDecimal(val).setScale(decimal, mode).toString();
        } catch (Exception e) {
        }
        return val;
    }

    public static String formatFloat(float f) {
        return formatFloatDigits(f, 2);
    }

    public static String formatFloatDigits(float f, int digit) {
        return String.format("%." + digit + "f", f);
    }

    // 数量格式化，不小于1000时用k表示。
    public static String formatCompactCount(int count) {
        if (count >= 1000) {
            // Example: 1500 gives 1.5 and then 1.5k, while 2000 gives 2.0, which formatTrimmed
            // shortens to 2k. Locale.ROOT keeps a dot as the separator so that Float.valueOf can
            // parse it.
            float inK = (float) count / 1000f;
            String value = String.format(Locale.ROOT, "%.1f", inK);
            return String.format("%sk", NumberFormatter.formatTrimmed(Float.valueOf(value)));
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatAmount(double d) {
        return formatGroupedAmount(d, 2);
    }

    public static String formatGroupedAmount(double d, int digit) {
        // Example: 1234567.5 with 2 digits gives 1,234,567.50, where formatPlainAmount gives
        // 1234567.50.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormatter.groupedFormat.clone();
        decimalFormat.setMinimumFractionDigits(digit);
        decimalFormat.setMaximumFractionDigits(digit);
        return decimalFormat.format(d);
    }

    public static String formatPlainAmount(double d, int digit) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormatter.plainFormat.clone();
        decimalFormat.setMinimumFractionDigits(digit);
        decimalFormat.setMaximumFractionDigits(digit);
        return decimalFormat.format(d);
    }

    public static String formatDoublePercent(double f, int digit) {
        // Example: 0.1234 with 1 digit gives 12.3%.
        return String.format("%." + digit + "f", f * 100) + "%";
    }

    public static String formatPercent(float f) {
        return String.format("%.2f", f * 100) + "%";
    }

    public static String formatPercentDigits(float f, int digit) {
        return String.format("%." + digit + "f", f * 100) + "%";
    }

    public static String formatOneDecimal(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        return decimalFormat.format(d);
    }

    public static String formatTrimmed(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        return decimalFormat.format(f);
    }

    public static double roundHalfUp(double value, int decimal) {
        return round(value, decimal, 4);//四舍五入
    }

    public static double round(double value, int decimal, int roundUp) {
        // The double's shortest decimal form is rounded, so 2.675 at 2 decimals gives 2.68.
        BigDecimal bd = BigDecimal.valueOf(value);
        // roundUp is a BigDecimal rounding-mode int, and the 4 that roundHalfUp passes is
        // ROUND_HALF_UP.
        bd = bd.setScale(decimal, roundUp);
        return bd.doubleValue();
    }

}
