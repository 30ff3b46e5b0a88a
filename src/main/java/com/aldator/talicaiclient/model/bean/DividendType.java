/*
 * Maps the keys CASH and REINVEST to Chinese display labels in a static ArrayMap filled once at
 * class load; getValue returns null for any other key.
 */
package com.aldator.talicaiclient.model.bean;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class DividendType {
    public static final String CASH = "CASH";

    public static final String REINVEST = "REINVEST";
    public static Map<String, String> keyValue = new ArrayMap<>();

    static {

        keyValue.put(CASH, "现金分红");
        keyValue.put(REINVEST, "红利再投");

    }

    public static String getValue(String key) {
        return keyValue.get(key);
    }
}
