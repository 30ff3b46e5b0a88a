/*
 * Topic requests: reading topic posts and lists, create, edit and delete checks and changes,
 * invitations, follow and push toggles, ordering and share data, each sent through ApiClient with
 * the caller's callback. Several can_* GETs report permissions as a map of booleans and are
 * separate calls from the ones that act, such as checkCanDelete beside deleteTopic; nothing here
 * ties them together. checkCanCreateTopic and loadInviteRecommends do nothing when logged out.
 * toggleFollowTopic also records an analytics event.
 */
package com.aldator.network.service;

import android.text.TextUtils;

import app.core.analytics.Analytics;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.TopicInfoBean;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.MiniProgramBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class TopicService {

    /**
     * Uses a raw Map, and category is sent under "type": topic 7, start 0, limit 20, category 1
     * gives GET /topic/7/posts with start=0, limit=20, type=1.
     */
    public static void loadTopicPosts(long topicId, int start, int limit, int category, ResponseCallback<PostInfo> apiCallback) {
        Map paramsMap = new HashMap();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        paramsMap.put("type", category);
        ApiClient.get("/topic/" + topicId + "/posts", paramsMap, apiCallback);
    }

    public static void loadTopic(long topicId, ResponseCallback<TopicInfo> apiCallback) {
        ApiClient.get("/topic/" + topicId, (Map) null, apiCallback);
    }

    public static void loadStickyTopics(ResponseCallback<TopicInfo> apiCallback) {
        ApiClient.get("/topics/sticky", (Map) null, apiCallback);
    }

    /**
     * Only paging goes in the map; the group id is in the path.
     */
    public static void loadGroupTopics(long groupId, int start, int limit, ResponseCallback<TopicInfo> apiCallback) {
        Map paramsMap = new HashMap();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        ApiClient.get("/group/" + groupId + "/topics", paramsMap, apiCallback);
    }

    /**
     * When logged out there is no request and the callback never runs.
     */
    public static void checkCanCreateTopic(ResponseCallback<CreateTopicNew> apiCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        ApiClient.get("/topic/check_create", (Map) null, apiCallback);
    }

    public static void loadTopicGroups(ResponseCallback<GroupInfo> apiCallback) {
        ApiClient.get("/topic/groups", (Map) null, apiCallback);
    }

    /**
     * Uses ApiClient.delete with a null body; the id in the path alone picks the topic.
     */
    public static void deleteTopic(long id, ResponseCallback<TopicInfo> apiCallback) {
        ApiClient.delete("/topic/" + id, null, apiCallback);
    }

    public static void checkCanDelete(long topicId, ResponseCallback<HashMap<String, Boolean>> apiCallback) {
        ApiClient.get("/topic/" + topicId + "/can_delete", (Map) null, apiCallback);
    }

    /**
     * Only non-empty strings are added, and TextUtils.isEmpty treats null and "" alike, so either
     * leaves that field out of the POST. With all three empty the body is an empty map; name
     * "Funds" with an empty description sends only name.
     */
    public static void updateTopic(long topicId, String name, String description, String avatarKey, ResponseCallback<TopicInfo> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            paramsMap.put("name", name);
        }
        if (!TextUtils.isEmpty(description)) {
            paramsMap.put("description", description);
        }
        if (!TextUtils.isEmpty(avatarKey)) {
            paramsMap.put("avatarKey", avatarKey);
        }
        ApiClient.post("/topic/" + topicId, paramsMap, apiCallback);
    }

    /**
     * Unlike updateTopic, every field is put even when null or empty, and publicType is sent as
     * "type".
     */
    public static void createGroupTopic(long groupId, String name, String description, int publicType,
                                        ResponseCallback<TopicInfo> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", name);
        paramsMap.put("description", description);
        paramsMap.put("type", publicType);
        ApiClient.post("/group/" + groupId + "/topics", paramsMap, apiCallback);
    }

    public static void checkCanEditName(long topicId, ResponseCallback<HashMap<String, Boolean>> apiCallback) {
        ApiClient.get("/topic/" + topicId + "/can_edit_name", (Map) null, apiCallback);
    }

    public static void checkCanEdit(long topicId, ResponseCallback<HashMap<String, Boolean>> apiCallback) {
        ApiClient.get("/topic/" + topicId + "/can_edit", (Map) null, apiCallback);
    }

    /**
     * Guarded by login in the same way as checkCanCreateTopic.
     */
    public static void loadInviteRecommends(long topicId, ResponseCallback<InviteApiBean> apiCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        ApiClient.get("/topic/" + topicId + "/invite/recommends", (Map) null, apiCallback);
    }

    public static void loadInvitedIds(long topicId, ResponseCallback<InviteApiBean> apiCallback) {
        ApiClient.get("/topic/" + topicId + "/invite/invited_ids", (Map) null, apiCallback);
    }

    /**
     * receiver_id and source go in the body; the topic id is in the path.
     */
    public static void inviteUser(long topicId, long receiverId, int source, ResponseCallback<UserBean> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receiver_id", receiverId);
        paramsMap.put("source", source);
        ApiClient.post("/topic/" + topicId + "/invite", paramsMap, apiCallback);
    }

    /**
     * type becomes a path segment rather than a parameter, so user 5 with type 2 requests
     * /user/5/topic/2; only start and limit are query parameters.
     */
    public static void loadUserTopics(long userId, int start, int limit, int type, ResponseCallback<TopicInfo> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", start);
        paramsMap.put("limit", limit);
        ApiClient.get("/user/" + userId + "/topic/" + type, paramsMap, apiCallback);
    }

    /**
     * The event is recorded on every call, with the caller's source, the topic id and fixed
     * labels, whatever the request's outcome, since tracking does not depend on the callback.
     */
    public static void toggleFollowTopic(String source, long topicId, ResponseCallback<UserBean> apiCallback) {
        ApiClient.post("/topic/" + topicId + "/toggle/follow", apiCallback);
        Analytics.track("FollowClick",
                "source", source,
                "target_id_follow", topicId,
                "op_action", "关注",
                "follow_target", "话题");
    }

    /**
     * Two-argument post with no parameter map.
     */
    public static void togglePushTopic(long topicId, ResponseCallback<UserBean> apiCallback) {
        ApiClient.post("/topic/" + topicId + "/toggle/push", apiCallback);
    }

    /**
     * The order value goes in the POST body.
     */
    public static void setTopicOrder(long topicId, int order, ResponseCallback<UserBean> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("order", order);
        ApiClient.post("/topic/" + topicId + "/order", paramsMap, apiCallback);
    }

    /**
     * Both @-prefixed paths use the two-argument get with no parameters.
     */
    public static void loadRecommendedTopics(long topicId, ResponseCallback<TopicInfoBean> apiCallback) {
        ApiClient.get("@/topic/" + topicId + "/recommend-topics", apiCallback);
    }

    public static void loadTopicSharePic(long topicId, ResponseCallback<MiniProgramBean> apiCallback) {
        ApiClient.get("@/xtjx/" + topicId + "/topic_share_pic", apiCallback);
    }
}
