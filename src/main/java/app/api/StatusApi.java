package app.api;

import com.aldator.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import app.network.HttpClient;

/**
 * Timelines: what the followed users did, and the user's own. Each page holds "timelines" and
 * the "end" cursor the next page starts from.
 */
public class StatusApi {

    public static void getFollowedStatus(int start, int limit, ResponseCallback<HashMap<String, Object>> callback) {
        HttpClient.postWithParams("/statuses/following/timeline", page(start, limit), callback);
    }

    public static void getMyTimeline(int start, int limit, ResponseCallback<HashMap<String, Object>> callback) {
        HttpClient.postWithParams("/statuses/home_timeline", page(start, limit), callback);
    }

    private static Map<String, Object> page(int start, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        return params;
    }
}
