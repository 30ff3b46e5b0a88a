/*
 * Reads and changes gift data: the caller's own total for a gift, buying a count of it, presenting
 * it inside an audio course, and the course's gift flow. Gift ids are ints while course ids are
 * longs, and none of the calls checks the login flag.
 */
package com.aldator.network.service;

import com.aldator.domain.network.BarrageUserInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class GiftService {

    public static void loadGiftTotal(int giftId, ResponseCallback<BarrageUserInfo> callback) {
        ApiClient.get("/gifts/" + giftId + "/mine/total", (Map<String, Object>) null, callback);
    }

    public static void buyGift(int giftId, int count, ResponseCallback<BarrageUserInfo> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("count", count);
        ApiClient.post("/gifts/" + giftId + "/buy", params, callback);
    }

    public static void presentGift(long courseId, int giftId, int count, ResponseCallback<BarrageUserInfo> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("count", count);
        // Uses the same count key as buyGift, but the path nests the gift under the course.
        ApiClient.post("/audio/course/" + courseId + "/gift/" + giftId + "/present", params, callback);
    }

    public static void loadGiftFlow(long courseId, int giftId, ResponseCallback<BarrageUserInfo> callback) {
        ApiClient.get("/audio/course/" + courseId + "/gift/" + giftId + "/flow", (Map<String, Object>) null, callback);
    }

}
