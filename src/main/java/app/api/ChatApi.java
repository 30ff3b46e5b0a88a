/*
 * Wraps the one-to-one chat endpoints: reading single messages and threads, paging thread and
 * per-user message lists, listing unread messages, and sending. Every method checks the login
 * state, directly or through sendMessage, and returns silently when logged out, leaving the
 * callback uncalled. Paged calls put start and limit into a parameter map, and ids are
 * concatenated or formatted into the path. The "/chat/thread/{id}" path is reached through three
 * different HttpClient methods, so the method called decides which request is made.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ChatMessageInfo;
import com.aldator.domain.network.ChatThreadInfo;

import java.util.HashMap;
import java.util.Map;

public class ChatApi {
    /**
     * 根据编号，获取消息
     */
    public static void getMessage(long message_id, ResponseCallback<ChatMessageInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        HttpClient.getWithParams("/chat/message/" + message_id, null, responseCallback);
    }

    /**
     * 根据会话编号，获取会话详情
     */
    public static void getThread(long thread_id, ResponseCallback<ChatThreadInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        // getWithParams on this path returns the thread. getThreadMessages posts to the same path
        // with paging, and getThreadSummary uses put2 on it.
        HttpClient.getWithParams("/chat/thread/" + thread_id, null, responseCallback);
    }

    /**
     * 分页获取会话的消息列表
     */
    public static void getThreadMessages(long thread_id, int start, int limit, ResponseCallback<ChatMessageInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // Both paging values are always sent, with no local check, even when they are zero or
        // negative.
        HttpClient.postWithParams("/chat/thread/" + thread_id, params, responseCallback);
    }

    /**
     * 根据 user_id 获取与该用户对应的会话的消息列表
     */
    public static void getUserMessages(long user_id, int start, int limit, ResponseCallback<ChatMessageInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // %d formats the long id in decimal, so user 42 gives "/chat/user/42/messages".
        HttpClient.postWithParams(String.format("/chat/user/%d/messages", user_id), params, responseCallback);
    }

    /**
     * 获取用户的会话列表
     */
    public static void getThreads(int start, int limit, ResponseCallback<ChatThreadInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        HttpClient.postWithParams("/chat/threads", params, responseCallback);
    }

    /**
     * 获取用户未读消息
     */
    public static void getUnreadMessages(ResponseCallback<ChatMessageInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        HttpClient.postWithParams("/chat/unread/messages", null, responseCallback);
    }

    /**
     * 给用户发送消息
     */
    public static void sendMessage(long user_id, int type, String content, ResponseCallback<ChatMessageInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        // Sent through getAutoAuthWithParams with type and content as parameters; a HashMap
        // accepts a null content, so null is still put into the map.
        HttpClient.getAutoAuthWithParams("/chat/user/" + user_id, params, responseCallback);
    }

    public static void sendTextMessage(long user_id, String content, ResponseCallback<ChatMessageInfo> responseCallback) {
        // Fixes the message type at 0 for text, so the login check in sendMessage still applies.
        sendMessage(user_id, 0, content, responseCallback);
    }

    public static void getThreadSummary(long thread_id, ResponseCallback<ChatThreadInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        // Sends no parameters; only the put2 method sets this call apart from getThread on the
        // same path.
        HttpClient.put2("/chat/thread/" + thread_id, null, responseCallback);
    }

    /**
     * 判断该用户是否可以发送图片
     */
    public static void canSendImage(long user_id, ResponseCallback<ChatMessageInfo> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        HttpClient.postWithParams(String.format("/chat/can_send_image/%d", user_id), null, responseCallback);
    }
}
