/*
 * Maps order confirmation codes to Chinese display labels through a static map filled once when
 * the class loads. getValue returns null for any code not in the map. REALTIME and SUCCESSFUL
 * share one label, as do EXAMINING and UNPROCESSED.
 */
package com.aldator.talicaiclient.model.bean;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class ConfirmFlag {
    public static final String SUCCESSFUL = "SUCCESSFUL";
    public static final String REALTIME = "REALTIME";
    public static final String FAILED = "FAILED";
    public static final String PARTIAL = "PARTIAL";
    public static final String PAY_FAILED = "PAY_FAILED";

    public static Map<String, String> keyValue = new ArrayMap<>();

    static {
        keyValue.put("CANCELLED", "已撤单");
        keyValue.put("CANCELLING", "撤单中");
        keyValue.put(FAILED, "确认失败");
        keyValue.put(PARTIAL, "部分确认");
        keyValue.put("PAYING", "扣款中");
        keyValue.put(PAY_FAILED, "扣款失败");
        keyValue.put(REALTIME, "确认成功");
        keyValue.put(SUCCESSFUL, "确认成功");
        keyValue.put("EXAMINING", "确认中");
        keyValue.put("UNPROCESSED", "确认中");
    }

    public static String getValue(String key) {
        return keyValue.get(key);
    }

}
