/*
 * Formatting helpers for display text: decimal rounding, money in 万/千/元 units, name and ID
 * masking, tail digits in parentheses, a character score, amount formatting and a mobile number
 * check. The methods are independent static functions; formatMoneyUnit reuses formatDecimal.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Scanner;
import java.util.regex.Pattern;

public class StringUtils {
    static {
        Pattern.compile("\\s*|\t|\r|\n");
    }

    /**
     * Rounds half up to n places; input that cannot be parsed, null included, is returned as is.
     * Example: "2.345" with n = 2 gives "2.35".
     */
    public static String formatDecimal(String str, int n) {
        String formatted = str;
        try {
            formatted = new BigDecimal(str).setScale(n,
                    BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception ex) {
        }
        return formatted;
    }

    /**
     * 金额单位
     *
     * @param money
     * @return
     */
    public static String formatMoneyUnit(double money) {
        String moneyUnit = "";
        // Example: 20000 gives "2万", 3000 gives "3千", and 1500 gives "1500.0元", since a double
        // concatenates with its fraction.
        if (money >= 10000 && money % 10000 == 0) {
            moneyUnit = formatDecimal((money / 10000) + "", 0) + "万";
        } else if (money >= 1000 && money % 1000 == 0) {
            moneyUnit = formatDecimal((money / 1000) + "", 0) + "千";
        } else {
            moneyUnit = money + "元";
        }
        return moneyUnit;
    }

    public static String maskName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Stars the first character when at least one character follows: "abc" becomes "*bc",
        // while a single character stays as is.
        name = name.replaceAll(".{1}(.{1,})", "*$1");
        return name;
    }

    public static String maskIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return null;
        }
        // Needs 3 digits, at least 10 more digits and then 4 word characters: "12345678901234567X"
        // becomes "123***********567X", and shorter values stay unchanged.
        idCard = idCard.replaceAll("(\\d{3})\\d{10,}(\\w{4})", "$1***********$2");
        return idCard;
    }

    public static String formatLast4(String last4) {
        if (TextUtils.isEmpty(last4)) {
            return "";
        }
        // A value shorter than 4 characters makes substring throw StringIndexOutOfBoundsException.
        return "(" + last4.substring(last4.length() - 4) + ")";
    }

    public static String formatMaskedNumber(String maskedNumber, String last4) {
        if (TextUtils.isEmpty(last4)) {
            return "";
        }
        return "(" + maskedNumber + last4.substring(last4.length() - 4) + ")";
    }

    /**
     * 计算分数
     */
    public static int countCharacterScore(String string) {
        Scanner scanner = new Scanner(string);
        // Only the first line is scored; an empty string makes nextLine throw
        // NoSuchElementException.
        char[] chars = scanner.nextLine().toCharArray();
        int num = 0;
        int char_num = 0;
        int spa_num = 0;
        int other_num = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {//数字
                num++;
            } else if (chars[i] >= 'a' && chars[i] <= 'z' || (chars[i] >= 'A' && chars[i] <= 'Z')) {//字母
                char_num++;
            } else if (chars[i] == ' ' || chars[i] == '(' || chars[i] == ')') {
                spa_num++;
            } else {
                other_num++;
            }

        }
        // Digits, ASCII letters, spaces and parentheses count half, rounded down over their total,
        // and every other character counts 1. Example: "ab中文" gives 2/2 + 2 = 3.
        return (num + char_num + spa_num) / 2 + other_num;
    }

    public static String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("######0.00");
        String result = df.format(amount);
        // Example: 12.5 gives "12.50", and 3.0 gives "3".
        if (result.endsWith(".00")) {
            result = result.replace(".00", "");
        }
        return result;
    }

    public static String trimText(String c) {
        return c.trim();
    }

    public static Boolean isMobileNumber(String mobileNumber) {
        Boolean isMobileNum = false;

        // True only for exactly 11 digits starting with 1.
        isMobileNum = mobileNumber.matches("^[1]\\d{10}");

        return isMobileNum;
    }
}
