/*
 * Independent string helpers for display. They round or trim amounts, check and mask phone numbers
 * and names, and show the last four characters of a card number.
 */
package com.aldator.talicaiclient.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TextFormatter {

    public static String roundString(String value, int length) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(length, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString();
        } catch (Exception e) {
        }
        return value;
    }

    //最多保留两位小数
    public static String formatAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String result = decimalFormat.format(amount);
        // 12.5 gives "12.50" and stays as is, while 100 gives "100.00" and becomes "100".
        if (result.endsWith(".00")) {
            result = result.replace(".00", "");
        }
        return result;
    }

    //整万和整千展示带单位的，四舍五入不保留小数
    public static String formatAmountWithUnit(double amount) {
        String result = amount + "元";
        // Multiples of 10000 are tested before multiples of 1000, so 20000 gives "2万" and 3000
        // gives "3千". roundString turns the "2.0" into "2".
        if (amount >= 10000 && amount%10000 == 0) {
            result = roundString(amount/10000 + "", 0)+"万";
        } else {
            if (amount >= 1000 && amount%1000 == 0) {
                result = roundString(amount/1000 + "", 0)+"千"; }
        }
        return result;
    }

    public static Boolean isValidPhone(String phone) {
        //  ^ 匹配行的开始位置
        return phone.matches("^[1]\\d{10}");
    }

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return phone.replaceAll("(\\d{3})\\d{10,}(\\w{4})", "$1***********$2");
    }

    public static String maskName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Only the first character becomes an asterisk, so "abc" gives "*bc". A one-character name
        // does not match and is returned unchanged.
        return name.replaceAll(".{1}(.{1,})", "*$1");
    }

    public static String formatCardSuffix(String bankcard_number) {
        if (TextUtils.isEmpty(bankcard_number)) {
            return "";
        }
        // Needs at least four characters. A shorter non-empty value makes substring throw
        // StringIndexOutOfBoundsException.
        return "(" + bankcard_number.substring(bankcard_number.length() - 4) + ")";
    }

    public static String formatMaskedSuffix(String mask, String bankcard_number) {
        if (TextUtils.isEmpty(bankcard_number)) {
            return "";
        }

        return "(" + mask + bankcard_number.substring(bankcard_number.length() - 4) + ")";
    }

}
