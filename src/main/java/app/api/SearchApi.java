/*
 * Builds paged search requests for courses, funds, users, topics and posts. Each one sends start,
 * limit and the search text to its own endpoint through HttpClient.
 */
package app.api;

import com.aldator.domain.network.SearchResult;
import com.aldator.domain.temporary.CourseBean;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class SearchApi {

    public static void searchCourses(int start, int limit, String key, ResponseCallback<CourseBean> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // Courses, users, topics and posts send the text as q, while searchFunds sends it as
        // keyword.
        params.put("q", key);

        HttpClient.postWithParams("#/api/v3/search/course", params, callback);
    }

    public static void searchFunds(int start, int limit, String key, ResponseCallback<SearchResult> callback){
        Map<String,Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("keyword", key);
        // start and limit are sent unchanged; unlike getComments in PostApi, negative values are
        // not clamped.
        HttpClient.postWithParams("@/fund/search",params,callback);
    }
    public static void searchUsers(int start, int limit, String key, ResponseCallback<SearchResult> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("q", key);

        HttpClient.postWithParams("/search/user", params, callback);
    }

    public static void searchTopics(int start, int limit, String key, int groupId, ResponseCallback<SearchResult> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // A groupId of -1 means no filter and leaves the key out. Any other value, including 0, is
        // sent under the key type, e.g. groupId 3 gives type=3.
        if(groupId != -1) {
            params.put("type", groupId);
        }
        params.put("q", key);

        HttpClient.postWithParams("/search/topic", params, callback);
    }

    public static void searchPosts(int start, int limit, String key, ResponseCallback<SearchResult> callback) {

        Map<String,Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("q", key);

        HttpClient.postWithParams("/search/post", params, callback);
    }

}
