/*
 * Sends and reads one-to-one chat data: posting messages to a user, paging a thread's or a user's
 * messages, listing threads, sending DELETE for threads or messages, and querying unread items and
 * image permission. Every method is guarded by the login flag and returns silently when logged
 * out, leaving the callback uncalled. Paged calls pass start and limit unchanged as query
 * parameters.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ChatMessageCount;
import com.aldator.domain.network.ChatMessageInfo;
import com.aldator.domain.network.ChatThreadInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ChatService {

    public static void sendChatMessage(long userId, int type, String message, ResponseCallback<ChatMessageInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("content", message);
        // The recipient id is in the path; type and content go in the POST body.
        ApiClient.post("/chat/user/" + userId, params, callback);
    }

    /**
     * Delegates with type 0 and inherits the login check from sendChatMessage.
     */
    public static void sendTextMessage(long userId, String message, ResponseCallback<ChatMessageInfo> callback) {
        sendChatMessage(userId, 0, message, callback);
    }

    public static void loadThreadMessages(long threadId, int start, int limit, ResponseCallback<ChatMessageInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        ApiClient.get("/chat/thread/" + threadId, params, callback);
    }

    public static void loadUserMessages(long userId, int start, int limit, ResponseCallback<ChatMessageInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("start", start);
        data.put("limit", limit);
        // Formatted with %d, so a user id of 42 gives /chat/user/42/messages.
        ApiClient.get(String.format("/chat/user/%d/messages", userId), data, callback);
    }

    public static void loadChatThreadInfo(long threadId, ResponseCallback<ChatThreadInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        // Issues a PUT with no body; the thread id in the path is the only input.
        ApiClient.put("/chat/thread/" + threadId, null, callback);
    }

    public static void loadChatThreads(int start, int limit, ResponseCallback<ChatThreadInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        ApiClient.get("/chat/threads", params, callback);
    }

    public static void updateChatThread(long threadId, ResponseCallback<ChatThreadInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        // Sends DELETE to the same thread path that loadChatThreadInfo PUTs to.
        ApiClient.delete("/chat/thread/" + threadId, null, callback);
    }

    public static void updateChatMessage(long messageId, ResponseCallback<ChatMessageInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        // Sends DELETE for a single message id, with no body.
        ApiClient.delete("/chat/message/" + messageId, null, callback);
    }

    public static void loadUnreadMessages(ResponseCallback<ChatMessageInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        // The cast on null selects the ApiClient.get overload that takes a parameter map.
        ApiClient.get("/chat/unread/messages", (Map<String, Object>) null, callback);
    }

    public static void loadUnreadCount(ResponseCallback<ChatMessageCount> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        ApiClient.get("/chat/unread/count", (Map<String, Object>) null, callback);
    }

    public static void loadCanSendImage(long userId, ResponseCallback<ChatMessageInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        // The target user id goes into the path, so 7 gives /chat/can_send_image/7.
        ApiClient.get(String.format("/chat/can_send_image/%d", userId), (Map<String, Object>) null, callback);
    }

}
