/*
 * Fetches system notifications for the logged-in user. Both methods return without sending a
 * request when AldatorApplication.isLogin() is false. In that case the callback is never called,
 * so the UI must not wait on it.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoticeInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class NoticeService {

    /**
     * 获取用户的系统消息,已读与未读系统消息
     * @param start(第几条)
     * @param limit（返回几条）
     * @param callback
     */
    public static void getNotices(int start, int limit, ResponseCallback<NoticeInfo> callback) {
        // When logged out, nothing is sent and no callback fires.
        if (AldatorApplication.isLogin() == false) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);

        ApiClient.get("/notifications", map,callback );
    }

    /**
     * 获取用户所有未读的系统消息数量
     * @param callback
     */
    public static void getUnreadNotices(ResponseCallback<NoticeInfo> callback) {
        if (AldatorApplication.isLogin() == false) {
            return;
        }
        // Asks only for unread notifications, with no paging parameters.
        ApiClient.get("/notifications/unread",(Map<String,Object>)null, callback);
    }
}
