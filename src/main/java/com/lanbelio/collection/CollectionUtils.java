package com.lanbelio.collection;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection helpers.
 */
public class CollectionUtils {

    /**
     * A map of the given pairs, in order: newHashMap("type", 1, "mobile", "138...") holds
     * type=1 and mobile="138...". An odd number of arguments is refused.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> newHashMap(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
