/*
 * Fetches the notification list and the unread message counts for the logged-in user through
 * HttpClient.
 */
package app.api;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoticeInfo;
import com.aldator.domain.network.NoticeTabInfo;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class NoticeApi {

    public static void getNotices(int start, int limit, ResponseCallback<NoticeInfo> callback) {
        // Both methods return silently when the user is logged out, leaving the callback uncalled;
        // start and limit are sent unchanged.
        if(!AldatorApplication.isLogin()) {
            return;
        }

        Map<String,Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        HttpClient.postWithParams("/notifications", params, callback);
    }

    public static void getUnread(ResponseCallback<NoticeTabInfo> callback) {
        if(!AldatorApplication.isLogin()) {
            return;
        }

        HttpClient.postWithParams("#/api/v3/messages/unread", null, callback);
    }
}
