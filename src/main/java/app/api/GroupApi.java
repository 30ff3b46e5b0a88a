/*
 * Wraps the group endpoints: listing and recommending groups, reading one group with its members,
 * posts, products and topic posts, checking admin rights, and joining or leaving. Paged lists send
 * start and limit through postWithParams, some with a type value as well. Join and predict use
 * getAutoAuthWithParams, and leaving reuses the join path with getWithParams. Only checkGroupAdmin
 * checks its input.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.alibaba.fastjson.JSONArray;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.Products;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;

import java.util.HashMap;
import java.util.Map;

public class GroupApi {
    /**
     * 判断用户是否是社群管理员
     */
    public static void checkGroupAdmin(long group_id, ResponseCallback<Map<String, Boolean>> handler) {
        // A group_id of zero or less returns at once without any request, so the handler is never
        // called.
        if (group_id <= 0)
            return;
        HttpClient.postWithParams("/group/" + group_id + "/is_admin", null, handler);
    }

    /**
     * 获取社群列表
     */
    public static void getGroups(ResponseCallback<HashMap<String, JSONArray>> handler) {
        HttpClient.postWithParams("/groups", null, handler);
    }

    /**
     * 获取社群详情
     */
    public static void getGroup(long group_id, ResponseCallback<GroupInfo> handler) {
        Map<String, Object> params = new HashMap<>();
        // summaryType is always 1 here, and callers cannot choose another value.
        params.put("summaryType", 1);
        HttpClient.postWithParams("/group/" + group_id, params, handler);
    }

    /**
     * 获取社群的成员列表
     */
    public static void getGroupMembers(long group_id, int start, int limit, ResponseCallback<UserBean> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        HttpClient.postWithParams("/group/" + group_id + "/members", param, handler);
    }

    /**
     * 获取社群的帖子列表
     */
    public static void getGroupPosts(long group_id, int start, int limit, int type, ResponseCallback<PostInfo> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        // type is sent beside the paging values without local checks; getGroupProducts builds the
        // same three parameters.
        param.put("type", type);
        HttpClient.postWithParams("/group/" + group_id + "/posts", param, handler);
    }

    /**
     * 获取社群下的产品
     */
    public static void getGroupProducts(long group_id, int start, int limit, int type, ResponseCallback<Products> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        param.put("type", type);
        HttpClient.postWithParams("/group/" + group_id + "/products", param, handler);
    }

    /**
     * 获取社群下的话题列表
     */
    public static void getGroupTopicPosts(long group_id, int start, int limit, ResponseCallback<TopicInfo> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        // Topic posts are paged like members, with no type parameter.
        HttpClient.postWithParams("/group/" + group_id + "/topic_posts", param, handler);
    }

    /**
     * 为用户推荐社群
     */
    public static void predictGroup(String social, String financial, ResponseCallback<GroupInfo> handler) {
        Map<String, Object> param = new HashMap<>();
        // The social text is sent as "title" and the financial text as "content".
        param.put("title", social);
        param.put("content", financial);
        HttpClient.getAutoAuthWithParams("/group/predict", param, handler);
    }

    /**
     * 获取推荐的社群
     */
    public static void getRecommendedGroups(ResponseCallback<GroupInfo> handler) {
        HttpClient.postWithParams("/group/recommended", null, handler);
    }

    /**
     * 加入社群
     */
    public static void joinGroup(long group_id, ResponseCallback<GroupInfo> handler) {
        // Join and leave both target "/group/{id}/join"; joining uses getAutoAuthWithParams.
        HttpClient.getAutoAuthWithParams("/group/" + group_id + "/join", null, handler);
    }

    /**
     * 从社群中退出
     */
    public static void leaveGroup(long group_id, ResponseCallback<GroupInfo> handler) {
        // getWithParams on the join path makes this the leave request. No group_id check happens
        // here, unlike in checkGroupAdmin.
        HttpClient.getWithParams("/group/" + group_id + "/join", null, handler);
    }
}
