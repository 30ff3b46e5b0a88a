/*
 * Wraps home-feed and discover endpoints as static calls that build a query map and hand it, with
 * the caller's callback, straight to ApiClient.get; results arrive only through that callback. No
 * state is kept between calls. loadUnreadStatuses returns early, sending no request, when the user
 * is not logged in. The two popular-gather methods write their paging keys into the map the caller
 * passes in.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AttentionListInfo;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.ApiClient;
import com.aldator.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class IndexService {

    /**
     * Sends no query parameters; the cast lets the null match the Map parameter of get.
     */
    public static void loadBanners(ResponseCallback<BannerInfo> apiCallback) {
        ApiClient.get("/index/banners", (Map) null, apiCallback);
    }

    public static void loadAttentionList(int start, int limit, String pos, ResponseCallback<AttentionListInfo> responseCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("pos", pos);
        ApiClient.get("@/statuses/", paramsMap, responseCallback);
    }

    /**
     * When logged out this returns at once, so the callback is never invoked; pos is always
     * "index" and peek is always 1.
     */
    public static void loadUnreadStatuses(ResponseCallback<AttentionListInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pos", "index");
        paramsMap.put("peek", 1);
        ApiClient.get("@/statuses/following/timeline/unread", paramsMap, responseCallback);
    }

    /**
     * Writes page and limit into the caller's own map, replacing any values under those keys, so
     * the caller sees the change; a null map is swapped for a new one. For example {"tag":"x"}
     * with page 2, limit 10 becomes {"tag":"x","page":2,"limit":10}.
     */
    public static void loadNewPopularGather(Map<String, Object> requestParams, int page, int limit,
                                            ResponseCallback<HashMap<String, Object>> apiCallback) {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        requestParams.put("page", page);
        requestParams.put("limit", limit);
        ApiClient.get("/index/popular/gather/new", requestParams, apiCallback);
    }

    /**
     * Same parameter handling as loadNewPopularGather; only the endpoint differs.
     */
    public static void loadNewPopularGather2(Map<String, Object> requestParams, int page, int limit,
                                            ResponseCallback<HashMap<String, Object>> apiCallback) {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        requestParams.put("page", page);
        requestParams.put("limit", limit);
        ApiClient.get("/index/popular/gather/new_2", requestParams, apiCallback);
    }

    /**
     * Uses the two-argument get, so no parameter map is passed at all.
     */
    public static void loadPopularTopics(ResponseCallback<TopicInfo> apiCallback) {
        ApiClient.get("/index/discover/popular/topic", apiCallback);
    }

    public static void loadLatestTopics(ResponseCallback<TopicInfo> apiCallback) {
        ApiClient.get("/index/discover/latest/topics", apiCallback);
    }

    public static void loadRecommendedGroups(ResponseCallback<GroupInfo> apiCallback) {
        ApiClient.get("/index/discover/recommend/groups", apiCallback);
    }

}
