package com.lanbelio.guihua.account.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user types while opening an account or adding a card.
 */
public class GHOpenAccountUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** An 11-digit mainland mobile number, e.g. 13800138000. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
