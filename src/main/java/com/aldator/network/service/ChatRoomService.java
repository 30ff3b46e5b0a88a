/*
 * Builds requests for course chat rooms: loading room data and paged messages, joining and
 * leaving, sending a message and muting a user. Rooms are addressed by course id in the path,
 * except for sending and muting, which use a separate chat id. Only message loading and sending
 * check the login flag; when logged out they return without a request or callback.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.ChatRoomExt;
import com.aldator.domain.gen.GroupChatExt;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Network service for chat rooms
 */
public class ChatRoomService {

    public static void loadChatRoom(long courseId, ResponseCallback<ChatRoomExt> callback) {
        ApiClient.get("/chatroom/" + courseId, (Map<String, Object>) null, callback);
    }

    /**
     * 客户端加载老师及助教消息
     * @param courseId
     * @param fromClient
     * @param limit
     * @param callback
     */
    public static void loadChatRoomMessages(long courseId, int fromClient, boolean isLatest, long positionId, int offset, int limit, ResponseCallback<GroupChatExt> callback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", offset);
        params.put("limit", limit);
        params.put("type", fromClient);
        // The boolean is sent as 1 or 0 rather than true or false.
        params.put("isLatest", isLatest?1:0);
        // A position id of zero or less counts as absent, so the server then receives only start,
        // limit, type and isLatest.
        if(positionId>0) {
            params.put("positionId", positionId);
        }
        ApiClient.get("/chatroom/" + courseId + "/messages", params, callback);
    }

    public static void joinChatRoom(long courseId, ResponseCallback<ChatRoomExt> callback) {
        ApiClient.post("/chatroom/" + courseId + "/join", null, callback);
    }

    public static void leaveChatRoom(long courseId, ResponseCallback<Objects> callback) {
        // Leaving sends DELETE to the same join path that joinChatRoom POSTs to.
        ApiClient.delete("/chatroom/" + courseId + "/join", null, callback);
    }

    /**
     * 老师发言或者学生提问
     * @param chatId
     * @param replyQuestionId
     * @param fromClient
     * @param message
     * @param callback
     */
    public static void sendChatRoomMessage(long courseId, long chatId, long replyQuestionId, int fromClient, String message, ResponseCallback<GroupChatExt> callback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // Only type 3 carries replyQuestionId; for any other type that argument is ignored.
        if(fromClient == 3){
            param.put("replyQuestionId",replyQuestionId);
        }
        param.put("courseId", courseId);
        param.put("body", message);
        param.put("type", fromClient);
        // The path takes chatId while the course id travels in the body next to the message text
        // and type.
        ApiClient.post("/chatroom/" + chatId + "/send", param, callback);
    }

    /**
     * 禁言群成员
     *
     * @param chatId
     * @param userId
     * @param callback
     */
    public static void gagChatRoomUser(long chatId, long userId, ResponseCallback<UserBean> callback) {
        ApiClient.post("/chatroom/" + chatId + "/user/" + userId + "/gag", null, callback);
    }
}
