package app.util2;

import java.text.DecimalFormat;

public class NumberFormatter {

    public static final DecimalFormat groupedFormat = new DecimalFormat("###,###,###,###,##0.00"); // 每三个用逗号分隔
    public static final DecimalFormat plainFormat = new DecimalFormat("######0.00"); // 无逗号分隔

    /**
     * Always two decimals with grouping, e.g. 1234567.891 gives "1,234,567.89".
     */
    public static String formatMoney(double money) {

        return formatGrouped(money, 2);
    }

    public static String formatGrouped(double value, int digitAfterPoint) {

        // A copy of the shared static instance, so the fraction digits set here do not affect
        // other users of groupedFormat.
        DecimalFormat decimalFormat = (DecimalFormat) groupedFormat.clone();
        decimalFormat.setMinimumFractionDigits(digitAfterPoint); // 小数点后最小位数
        decimalFormat.setMaximumFractionDigits(digitAfterPoint); // 小数点后最大位数

        return decimalFormat.format(value);
    }

    public static String formatPlain(double value, int digitAfterPoint) {

        DecimalFormat decimalFormat = (DecimalFormat) plainFormat.clone();
        decimalFormat.setMinimumFractionDigits(digitAfterPoint); // 小数点后最小位数
        decimalFormat.setMaximumFractionDigits(digitAfterPoint); // 小数点后最大位数

        return decimalFormat.format(value);
    }

    public static String formatOneDecimal(float value) {

        // "#" drops trailing zeros: 3.14f gives "3.1", 2.0f gives "2".
        DecimalFormat decimalFormat = new DecimalFormat("###.#");

        return decimalFormat.format(value);
    }
}
