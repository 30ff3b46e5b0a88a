/*
 * Maps each trade type code, a String constant, to its Chinese display label through one shared
 * static map. The map is filled once when the class loads. getValue looks labels up, for example
 * "REDEEM_2" gives "提现".
 */
package com.aldator.talicaiclient.model.bean;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * 交易类型
 */

public class TradeType {
    public static final String PURCHASE = "PURCHASE";
    public static final String REDEEM = "REDEEM";
    public static final String SCHEDULE = "SCHEDULE";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String PURCHASE_1 = "PURCHASE_1";
    public static final String PURCHASE_2 = "PURCHASE_2";
    public static final String REDEEM_1 = "REDEEM_1";
    public static final String REDEEM_2 = "REDEEM_2";

    /**
     * The map is public and mutable, so entries put here from elsewhere change what getValue
     * returns for every caller.
     */
    public static Map<String,String> keyValue = new ArrayMap<>();
    static {
        keyValue.put(PURCHASE,"申购");
        keyValue.put(REDEEM,"赎回");
        keyValue.put(SCHEDULE,"定投");
        keyValue.put(SUBSCRIBE,"认购");
        keyValue.put(PURCHASE_1,"转入");
        keyValue.put(PURCHASE_2,"充值");
        keyValue.put(REDEEM_1,"转出");
        keyValue.put(REDEEM_2,"提现");
    }

    /**
     * An unknown code returns null, so callers that display the label must handle that case.
     */
    public static String getValue(String key){
        return keyValue.get(key);
    }

}
