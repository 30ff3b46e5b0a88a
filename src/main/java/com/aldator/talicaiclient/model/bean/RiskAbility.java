/*
 * Maps the risk codes R1 to R5 onto a label, a level from 1 to 5 and a second label. Lookups
 * return an empty string or 0 for unknown keys. Two methods compare product and user codes to
 * decide whether an evaluation step applies.
 */
package com.aldator.talicaiclient.model.bean;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class RiskAbility extends Entity {
    public static Map<String, String> keyValue;
    public static Map<String, Integer> keyLevel;
    public static Map<String, String> keySensorValue;

    static {
        keyValue = new ArrayMap<>();
        keyValue.put("R1", "低风险");
        keyValue.put("R2", "较低风险");
        keyValue.put("R3", "中风险");
        keyValue.put("R4", "较高风险");
        keyValue.put("R5", "高风险");


        keyLevel = new ArrayMap<>();
        keyLevel.put("R1", 1);
        keyLevel.put("R2", 2);
        keyLevel.put("R3", 3);
        keyLevel.put("R4", 4);
        keyLevel.put("R5", 5);

        keySensorValue = new ArrayMap<>();
        keySensorValue.put("R1", "安全型");
        keySensorValue.put("R2", "保守型");
        keySensorValue.put("R3", "稳健型");
        keySensorValue.put("R4", "积极型");
        keySensorValue.put("R5", "进取型");
    }

    public static boolean contains(String key) {
        return keyValue.containsKey(key);
    }

    public static String getValue(String key) {
        String value = keyValue.get(key);
        return value != null ? value : "";
    }

    public static int getValueLevel(String key) {
        Integer value = keyLevel.get(key);
        return value != null ? value : 0;
    }

    public static String getSensorValue(String key){
        String value = keySensorValue.get(key);
        return value != null ? value : "";
    }


    /**
     * 判断等级差
     */
    public static boolean isNeedEvaluationAndCanBuy(String productLevel, String userLevel) {
        // Returns false when no evaluation is needed. Otherwise it is true only if the user code
        // sorts above R1: product R4 with user R2 gives true, and user R1 gives false.
        if (isNotNeedEvaluation(productLevel, userLevel)) {
            return false;
        }
        return "R1".compareToIgnoreCase(userLevel) < 0;
    }

    /**
     * True when the user code sorts at or above the product code, ignoring case, and the product
     * is not R5. For product R3 and user R4 the compare gives 1, so the result is true. A null
     * userLevel throws NullPointerException.
     */
    public static boolean isNotNeedEvaluation(String productLevel, String userLevel) {
        return userLevel.compareToIgnoreCase(productLevel) >= 0 && !"R5".equalsIgnoreCase(productLevel);
    }
}
