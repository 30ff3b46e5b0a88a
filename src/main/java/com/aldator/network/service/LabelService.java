/*
 * Reads and changes a user's labels through ApiClient: two GETs fetch all labels and the user's
 * own, a POST adds labels and a PUT replaces them. Each call keeps no state and reports only
 * through its callback.
 */
package com.aldator.network.service;

import com.aldator.domain.network.LabelInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelService {

    public static void loadAllLabels(ResponseCallback<LabelInfo> apiCallback) {
        ApiClient.get("/labels", (Map) null, apiCallback);
    }

    public static void loadUserLabels(ResponseCallback<LabelInfo> apiCallback) {
        ApiClient.get("/user/labels", (Map) null, apiCallback);
    }

    /**
     * A null list sends nothing and never calls back. Each id is parsed with Long.valueOf, so a
     * non-numeric id throws NumberFormatException before any request is made; ["3","12"] goes out
     * as labels [3, 12], with duplicates kept.
     */
    public static void addUserLabels(List<String> labelIds, ResponseCallback<LabelInfo> apiCallback) {
        if (labelIds != null) {
            List<Long> idLong = new ArrayList<Long>(labelIds.size());
            for (String id : labelIds) {
                idLong.add(Long.valueOf(id));
            }
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("labels", idLong);
            ApiClient.post("/user/labels", paramsMap, apiCallback);
        }
    }

    /**
     * Uses PUT with the whole set, unlike the POST in addUserLabels; a null set goes into the map
     * as a null labels value.
     */
    public static void replaceUserLabels(Set<Long> labelIds, ResponseCallback<LabelInfo> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("labels", labelIds);
        ApiClient.put("/user/labels", paramsMap, apiCallback);
    }

}
