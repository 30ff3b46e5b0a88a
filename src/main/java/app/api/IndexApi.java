/*
 * Builds request parameters for the home feed, banners, discovery lists, the unread timeline and
 * gathered popular content, then hands each request to HttpClient together with the caller's
 * callback. No method returns a value, so results arrive only through the callback. The methods
 * that check login return silently when the user is logged out, and the callback is then never
 * called.
 */
package app.api;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AttentionListInfo;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import app.network.TypedCallback;

import java.util.HashMap;
import java.util.Map;

public class IndexApi {

    /**
     * pageNo is sent under the key start and key under pos; neither is changed before sending.
     */
    public static void getAttentionList(int pageNo, int limit, String key,
                                        TypedCallback<AttentionListInfo> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("start", pageNo);
        params.put("limit", limit);
        params.put("pos", key);

        HttpClient.postWithParams("@/statuses/", params, callback);
    }

    public static void getBanners(ResponseCallback<BannerInfo> callback) {
        HttpClient.postWithParams("/index/banners", null, callback);
    }

    public static void getRecommendGroups(ResponseCallback<GroupInfo> callback) {
        HttpClient.post("/index/discover/recommend/groups", callback);
    }

    public static void getPopularTopics(ResponseCallback<TopicInfo> callback) {
        HttpClient.post("/index/discover/popular/topic", callback);
    }

    public static void getLatestTopics(ResponseCallback<TopicInfo> callback) {
        HttpClient.post("/index/discover/latest/topics", callback);
    }

    public static void getUnreadTimeline(TypedCallback<AttentionListInfo> callback) {
        // When the user is logged out the method returns before any request, so the callback gets
        // neither success nor failure.
        if(!AldatorApplication.isLogin()) {
            return;
        }

        Map<String,Object> params = new HashMap<>();
        params.put("pos", "index");
        params.put("peek", 1);

        HttpClient.postWithParams("@/statuses/following/timeline/unread", params, callback);
    }

    public static void getGatherNew(Map<String, Object> params, int page, int limit, ResponseCallback<HashMap<String, Object>> callback) {
        // A null map is replaced by a new one. A non-null map belongs to the caller and has page
        // and limit written into it, overwriting any earlier values under those keys.
        if(params == null) {
            params = new HashMap<>();
        }
        params.put("page", page);
        params.put("limit", limit);
        HttpClient.postWithParams("/index/popular/gather/new", params, callback);
    }

    /**
     * Handles parameters the same way as getGatherNew, including writing into the caller's map,
     * but posts to the new_2 path.
     */
    public static void getGatherNew2(Map<String, Object> params, int page, int limit, ResponseCallback<HashMap<String, Object>> callback) {
        if(params == null) {
            params = new HashMap<>();
        }
        params.put("page", page);
        params.put("limit", limit);
        HttpClient.postWithParams("/index/popular/gather/new_2", params, callback);
    }

}
