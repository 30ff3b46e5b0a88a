/*
 * Wraps the live chat room endpoints: joining, leaving, reading the room, paging its messages,
 * sending a message and gagging a user. Only getRoomMessages and sendRoomMessage check the login
 * state; the other calls go to HttpClient unconditionally.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.ChatRoomExt;
import com.aldator.domain.gen.GroupChatExt;
import com.aldator.domain.network.UserBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ChatRoomApi {
    //禁言, 为用户增加禁言标签
    public static void gagUser(long chat_room_id, long user_id, ResponseCallback<UserBean> responseCallback) {
        HttpClient.getAutoAuthWithParams("/chatroom/"+chat_room_id+"/user/"+user_id+"/gag", null, responseCallback);
    }

    //获取直播间的 IM 消息
    public static void getRoomMessages(long chat_room_id, int type, boolean isLatest, long positionId, int start, int limit, ResponseCallback<GroupChatExt> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        param.put("type", type);
        // The boolean goes over as 1 or 0, not as true or false.
        param.put("isLatest", isLatest ? 1 : 0);
        // A positionId of zero or less is left out of the request entirely rather than sent as 0.
        if (positionId > 0) {
            param.put("positionId", positionId);
        }
        HttpClient.postWithParams("/chatroom/"+chat_room_id+"/messages", param, responseCallback);
    }

    //获取直播间
    public static void getChatRoom(long room_id, ResponseCallback<ChatRoomExt> responseCallback) {
        HttpClient.postWithParams("/chatroom/"+room_id, null, responseCallback);
    }

    //加入到直播间
    public static void joinChatRoom(long chat_room_id, ResponseCallback<ChatRoomExt> responseCallback) {
        HttpClient.getAutoAuthWithParams("/chatroom/"+chat_room_id+"/join", null, responseCallback);
    }

    //用户离开直播间
    public static void leaveChatRoom(long chat_room_id, ResponseCallback<Objects> responseCallback) {
        // Leaving hits the same "/join" path as joinChatRoom; only getWithParams in place of
        // getAutoAuthWithParams tells the two apart.
        HttpClient.getWithParams("/chatroom/"+chat_room_id+"/join", null, responseCallback);
    }

    //直播间发送一则消息
    public static void sendRoomMessage(long course_id, long chat_room_id, long replyQuestionId, int type, String body, ResponseCallback<GroupChatExt> responseCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // type 为 3 时带上回复的问题编号
        if (type  == 3) {
            // For any other type, replyQuestionId is ignored, so callers may pass any value.
            param.put("replyQuestionId", replyQuestionId);
        }
        param.put("courseId",course_id);
        param.put("body", body);
        param.put("type", type);
        // course_id travels as the "courseId" parameter, while the room id appears only in the
        // path.
        HttpClient.getAutoAuthWithParams("/chatroom/"+chat_room_id+"/send", param, responseCallback);
    }

}
