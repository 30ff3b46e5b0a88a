/*
 * Reads the full label list and the user's labels, and sends the user's chosen labels to the
 * server, turning string ids into numbers where needed.
 */
package app.api;

import com.aldator.domain.network.LabelInfo;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelApi {

    public static void getLabels(final ResponseCallback<LabelInfo> callback) {
        HttpClient.postWithParams("/labels", null, callback);
    }

    public static void getUserLabels(final ResponseCallback<LabelInfo> callback) {
        HttpClient.postWithParams("/user/labels", null, callback);
    }

    public static void updateUserLabels(List<String> tagIdLists, final ResponseCallback<LabelInfo> callback) {

        // A null list sends nothing and never invokes the callback; an empty list still sends an
        // empty labels array.
        if(tagIdLists != null) {

            List<Long> tags = new ArrayList<>(tagIdLists.size());
            for (String tagId : tagIdLists
                    ) {
                // Each id must be a decimal long, e.g. "42" becomes 42L. A non-numeric id throws
                // NumberFormatException here, before any request is made.
                tags.add(Long.valueOf(tagId));
            }

            Map<String,Object> params = new HashMap<>();
            params.put("labels", tags);
            HttpClient.getAutoAuthWithParams("/user/labels", params, callback);
        }
    }

    public static void setUserLabels(Set<Long> labels, final ResponseCallback<LabelInfo> callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("labels", labels);

        HttpClient.put2("/user/labels",params,callback);
    }
}
