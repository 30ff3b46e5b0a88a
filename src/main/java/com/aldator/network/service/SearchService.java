/*
 * Runs paged searches over users, posts, topics, courses and funds; each builds a fresh map of
 * start, limit and the query and issues one GET through ApiClient. The first four share one
 * parameter shape and differ only in path. Fund search sends the query under another key on an
 * @-prefixed path. No state is shared between calls.
 */
package com.aldator.network.service;

import com.aldator.domain.network.SearchResult;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class SearchService {

    /**
     * For start 20, limit 10 and query "abc" the request carries start=20, limit=10, q=abc; a null
     * query goes into the map as a null value.
     */
    public static void searchUsers(int start, int limit, String query, ResponseCallback<SearchResult> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("q", query);
        ApiClient.get("/search/user", paramsMap, apiCallback);
    }

    public static void searchPosts(int start, int limit, String query, ResponseCallback<SearchResult> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("q", query);
        ApiClient.get("/search/post", paramsMap, apiCallback);
    }

    public static void searchTopics(int start, int limit, String query, ResponseCallback<SearchResult> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("q", query);
        ApiClient.get("/search/topic", paramsMap, apiCallback);
    }

    public static void searchCourses(int start, int limit, String query, ResponseCallback<SearchResult> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("q", query);
        ApiClient.get("/search/course", paramsMap, apiCallback);
    }

    /**
     * The query goes under "keyword" rather than "q", so this map shape differs from the other
     * four searches.
     */
    public static void searchFunds(int start, int limit, String query, ResponseCallback<SearchResult> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("keyword", query);
        ApiClient.get("@/fund/search", paramsMap, apiCallback);
    }
}
