/*
 * Builds the group requests and hands each one to ApiClient, which returns the parsed result
 * through the caller's ResponseCallback. No state is kept between calls. Paging calls put start
 * and limit, and sometimes a type, into a parameter map. Membership and admin calls carry the
 * group id only in the path. Joining and leaving share the "/group/{id}/join" path and differ only
 * by POST versus DELETE.
 */
package com.aldator.network.service;

import com.alibaba.fastjson.JSONArray;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.Products;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class GroupService {

//    推荐小组
    public static void getRecommendedGroups(ResponseCallback<GroupInfo> callback) {
        // The null map is cast so that Java picks the get overload that takes a parameter map, and
        // no query parameters are sent.
        ApiClient.get("/group/recommended", (Map<String,Object>)null, callback);
    }

    public static void getGroups(ResponseCallback<HashMap<String,JSONArray>> callback){
        // Each string key maps to a JSON array of groups. SyncService.syncGroups turns every key
        // into one cached category, so changing this shape also changes the local group cache.
        ApiClient.get("/groups", (Map<String,Object>)null, callback);
    }

    public static void getGroup(long group, ResponseCallback<GroupInfo> callback){
        Map map = new HashMap<>();
        // summaryType is always sent as 1 for a single-group fetch.
        map.put("summaryType", 1);
        ApiClient.get("/group/"+group,map,callback);
    }

    /**
     * 获取指定小组成员
     * @param group
     * @param start
     * @param limit
     * @param callback
     */
    public static void getGroupMembers(long group, int start, int limit, ResponseCallback<UserBean> callback){
        Map map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        // start and limit are passed on unchecked, so zero or negative values reach the server
        // exactly as given.
        ApiClient.get("/group/"+group+"/members",map, callback);
    }

    /**
     * 加入小组
     * @param group
     * @param callback
     */
    public static void joinGroup(long group, ResponseCallback<GroupInfo> callback) {
        ApiClient.post("/group/"+group+"/join", null, callback);
    }



    /**
     * 退出小组
     * @param group
     * @param callback
     */
    public static void quitGroup(long group, ResponseCallback<GroupInfo> callback) {
        // Uses the same path as joinGroup, so if the route changes both methods must change
        // together.
        ApiClient.delete("/group/"+group+"/join", null, callback);
    }

    /**
     * 查看改小组中我是否为管理员
     * @param group
     * @param callback
     */
    public static void checkGroupAdmin(long group, ResponseCallback<Map<String, Boolean>> callback){
        // A zero or negative id returns before any request is made, and the callback is never
        // invoked. A caller waiting on it gets no answer.
        if (group <= 0) {
            return;
        }
        ApiClient.get("/group/"+group+"/is_admin", (Map<String,Object>)null, callback);
    }

    /**
     * 获取指定Group内Post
     * @param group
     * @param start
     * @param limit
     * @param faqType
     * @param callback
     */
    public static void getGroupPosts(long group, int start, int limit, int faqType, ResponseCallback<PostInfo> callback){
        Map map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        // faqType goes out under the key "type", next to the usual paging keys.
        map.put("type",faqType);
        ApiClient.get("/group/"+group+"/posts",map, callback);
    }

    /**
     * 获取小组下算一算
     * @param group
     * @param start
     * @param limit
     * @param type
     * @param callback
     */
    public static void getGroupProducts(long group,int start,int limit,int type,ResponseCallback<Products> callback){
        Map map = new HashMap<>();
        map.put("start",start);
        map.put("limit",limit);
        map.put("type",type);
        ApiClient.get("/group/"+group+"/products",map,callback);
    }

    /**
     * 获取指定社区内话题下的Posts
     * @param group
     * @param start
     * @param limit
     * @param callback
     */
    public static void getGroupTopicPosts(long group, int start, int limit,ResponseCallback<TopicInfo> callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        // Unlike getGroupPosts and getGroupProducts, this call sends no type filter, only start
        // and limit.
        ApiClient.get("/group/"+group+"/topic_posts",map, callback);
    }

    /**
     *   预测小组
     * @param title
     * @param content
     * @param callback
     */
    public static void predictGroup(String title, String content, ResponseCallback<GroupInfo> callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        // title and content are posted in the body exactly as given, including null values.
        ApiClient.post("/group/predict", map, callback);
    }
}
