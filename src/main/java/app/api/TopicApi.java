/*
 * Wraps the topic and group-topic endpoints. Each method builds a path from a topic, group or user
 * id, fills an optional parameter map, and passes both with the caller's callback to one of
 * HttpClient's request methods. Empty strings are left out of the maps, and two calls skip the
 * request entirely when logged out. toggleFollow also records an analytics event.
 */
package app.api;

import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.TopicInfoBean;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.MiniProgramBean;

import java.util.HashMap;
import java.util.Map;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import app.core.analytics.Analytics;

public class TopicApi {
    public static void createGroupTopic(long groupId, String name, String description, int type, String category_id, ResponseCallback<TopicInfo> callback) {
        // Same path as getGroupTopics; this one sends the new topic's fields through
        // getAutoAuthWithParams, while that one posts paging fields.
        String url = "/group/" + groupId + "/topics";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("name", name);
        params.put("description", description);
        params.put("type", type);
        // TextUtils.isEmpty treats null and "" alike, so a missing category is left out, while
        // name and description are always put, even when null.
        if (!TextUtils.isEmpty(category_id)) {
            params.put("category_id", category_id);
        }

        HttpClient.getAutoAuthWithParams(url, params, callback);
    }

    public static void getTopic(long topic_id, ResponseCallback<TopicInfo> callback) {
        // getTopicInfo reaches the same path with postWithParams; this variant uses getWithParams.
        String url = "/topic/" + topic_id;
        HttpClient.getWithParams(url, null, callback);
    }

    public static void checkCreateTopic(ResponseCallback<CreateTopicNew> callback) {
        // Returns silently when logged out, so the callback is never called and callers must not
        // wait on a response.
        if(!AldatorApplication.isLogin()) return;
        String url = "/topic/check_create";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void getTopicGroups(ResponseCallback<GroupInfo> callback) {
        String url = "/topic/groups";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void checkCanEditName(long topicId, ResponseCallback<HashMap<String, Boolean>> callback) {
        String url = "/topic/" + topicId + "/can_edit_name";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void checkCanEdit(long topicId, ResponseCallback<HashMap<String, Boolean>> callback) {
        String url = "/topic/" + topicId + "/can_edit";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void getUserTopics(long userId, int start, int limit, int type, ResponseCallback<TopicInfo> callback) {
        // The type goes into the path rather than the map. For example, userId 7 and type 2 give
        // /user/7/topic/2 with only start and limit as parameters.
        String url = "/user/" + userId + "/topic/" + type;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        HttpClient.postWithParams(url, params, callback);
    }

    public static void getStickyTopics(ResponseCallback<TopicInfo> callback) {
        HttpClient.postWithParams("/topics/sticky", null, callback);
    }

    public static void getGroupTopics(long groupId, int start, int limit, ResponseCallback<TopicInfo> callback) {
        String url = "/group/" + groupId + "/topics";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        HttpClient.postWithParams(url, params, callback);
    }

    public static void getTopicInfo(long topicId, ResponseCallback<TopicInfo> callback) {
        String url = "/topic/" + topicId;
        HttpClient.postWithParams(url, null, callback);
    }

    public static void getInviteRecommends(long topicId, ResponseCallback<InviteApiBean> callback) {
        // Same silent logged-out return as checkCreateTopic; getInvitedIds below has no such
        // guard.
        if (!AldatorApplication.isLogin()) return;
        String url = "/topic/" + topicId + "/invite/recommends";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void getInvitedIds(long topicId, ResponseCallback<InviteApiBean> callback) {
        String url = "/topic/" + topicId + "/invite/invited_ids";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void getTopicPosts(long topic_id, int start, int limit, int label_id, ResponseCallback<PostInfo> callback) {

        String url = "/topic/" + topic_id + "/posts";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        // label_id is sent under the type key.
        params.put("type", label_id);
        HttpClient.postWithParams(url, params, callback);
    }

    public static void inviteUser(long topicId, long receiverId, int source, ResponseCallback<UserBean> callback) {
        String url = "/topic/" + topicId + "/invite";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("receiver_id", receiverId);
        params.put("source", source);
        HttpClient.getAutoAuthWithParams(url, params, callback);
    }

    public static void getTopicSharePic(long topicId, ResponseCallback<MiniProgramBean> callback) {
        // An @ path sent through HttpClient.post with no parameter map, as with the other @ paths
        // in these APIs.
        String url = "@/xtjx/" + topicId + "/topic_share_pic";
        HttpClient.post(url, callback);
    }


    public static void updateTopic(long topicId, String name, String description, String avatarKey, ResponseCallback<TopicInfo> callback) {
        String url = "/topic/" + topicId;
        Map<String, Object> params = new HashMap<String, Object>();
        // Each field is sent only when non-empty, so null or "" leaves that key out. With all
        // three empty, the request carries an empty map.
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        if(!TextUtils.isEmpty(description)){
            params.put("description", description);
        }
        if(!TextUtils.isEmpty(avatarKey)){
            params.put("avatarKey", avatarKey);
        }
        HttpClient.getAutoAuthWithParams(url, params, callback);
    }

    public static void togglePush(long topicId, ResponseCallback<UserBean> callback) {
        String url = "/topic/" + topicId + "/toggle/push";
        HttpClient.getAutoAuth(url, callback);
    }

    public static void toggleFollow(String source, long topicId, ResponseCallback<UserBean> callback) {
        String url = "/topic/" + topicId + "/toggle/follow";
        HttpClient.getAutoAuth(url, callback);
        // The event is tracked as soon as the request is handed off, before and regardless of its
        // outcome. Its action and target values are fixed literals, not taken from the current
        // follow state, and the arguments after the event name pair each property name with its
        // value.
        Analytics.track("FollowClick", "source", source, "target_id_follow", topicId, "op_action", "关注", "follow_target", "话题");
    }

    // 推荐话题
    public static void getRecommendTopics(long topicId, ResponseCallback<TopicInfoBean> callback) {
        String url = "@/topic/" + topicId + "/recommend-topics";
        HttpClient.post(url, callback);
    }

    // 设置话题排序
    public static void setTopicOrder(long topicId, int order, ResponseCallback<UserBean> callback) {
        String url = "/topic/" + topicId + "/order";
        Map<String, Object> params = new HashMap<String, Object>();
        // order is the only parameter; the topic id travels in the path.
        params.put("order", order);
        HttpClient.getAutoAuthWithParams(url, params, callback);
    }

    public static void checkCanDelete(long topicId, ResponseCallback<HashMap<String, Boolean>> callback) {
        String url = "/topic/" + topicId + "/can_delete";
        HttpClient.postWithParams(url, null, callback);
    }
}
