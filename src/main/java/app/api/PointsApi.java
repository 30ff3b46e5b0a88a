/*
 * Builds the request path and any parameters for points, tasks, rankings, events and
 * recommendation calls, then passes them with the caller's callback to one of HttpClient's request
 * methods. Some calls run only when the user is logged in and otherwise return without touching
 * the callback. Some paths are reached through two different HttpClient methods that expect
 * different result types.
 */
package app.api;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.HomeBannerInfo;
import com.aldator.domain.network.ImageEventInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.PostInvestDeal;
import com.aldator.domain.network.RankingInfo;
import com.aldator.domain.network.ServiceItemInfo;
import com.aldator.domain.network.TaskInfo;

import java.util.HashMap;
import java.util.Map;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;

public class PointsApi {

    // 获取积分
    public static void getMyPoints(ResponseCallback<PointInfo> callback) {
        // When logged out nothing is sent and the callback is never invoked, so callers get no
        // failure either.
        if (AldatorApplication.isLogin()) {
            String url = "/points/mine";
            HttpClient.postWithParams(url, null, callback);
        }
    }

    // 领取积分
    public static void claimPresentIfLogin(ResponseCallback<Map<String, Boolean>> callback) {
        // Same login guard as getMyPoints; claimPresent below sends to the same path through
        // getAutoAuthWithParams with no guard.
        if (AldatorApplication.isLogin()) {
            String url = "/points/present";
            HttpClient.postWithParams(url, null, callback);
        }
    }

    // 领取积分
    public static void claimPresent(ResponseCallback<Map<String, Boolean>> callback) {
        String url = "/points/present";
        HttpClient.getAutoAuthWithParams(url, null, callback);
    }

    /**
     * Shares its path with investPost but goes through getAutoAuthWithParams and expects a string
     * map instead of a PostInvestDeal.
     */
    public static void submitInvest(long postId, ResponseCallback<HashMap<String, String>> callback) {
        String url = "/points/post/" + postId + "/invest";
        HttpClient.getAutoAuthWithParams(url, null, callback);
    }

    public static void investPost(long postId, ResponseCallback<PostInvestDeal> callback) {
        String url = "/points/post/" + postId + "/invest";
        HttpClient.postWithParams(url, null, callback);
    }

    public static void getShareExam(long type, ResponseCallback<Map<String, String>> callback) {
        String url = "/points/share/" + type + "/exam";
        HttpClient.getAutoAuthWithParams(url, null, callback);
    }


    // 完成任务
    public static void finishTask(int taskId, ResponseCallback<Object> callback) {
        // The path is concatenated like the other paths, so the id is written in ASCII digits
        // whatever the device locale.
        String url = "/points/task/" + taskId + "/finish";
        HttpClient.getAutoAuthWithParams(url, null, callback);
    }

    public static void reportStudyCallback(long taskId, ResponseCallback<Map<String, String>> callback){
        String url = "/points/course/study/call_back";
        Map<String, Object> params = new HashMap<>();
        // The value passed as taskId is sent under the course_id key, not in the path.
        params.put("course_id",taskId);
        HttpClient.getAutoAuthWithParams(url,params,callback);
    }

    public static void getPointsRanking(int type, int start, int limit, ResponseCallback<RankingInfo> callback) {
        // Because this goes through getPagedList, passing -1 for start or limit also drops the
        // type, and the request carries an empty map.
        getPagedList("/points/rank", type, start, limit, callback, Object.class);
    }

    public static void getPointTasks(ResponseCallback<TaskInfo> callback) {
        HttpClient.postWithParams("/points/tasks", null, callback);
    }

    public static void getGuihuaEvents(ResponseCallback<ImageEventInfo> callback) {
        HttpClient.postWithParams("/guihua/event", null, callback);
    }

    public static void getRecommendServices(ResponseCallback<ServiceItemInfo> callback) {
        // Unlike most paths here this one starts with @ and goes through HttpClient.post, which
        // takes no parameter map.
        HttpClient.post("@/recommend/service", callback);
    }

    public static void getActivityBanners(ResponseCallback<HomeBannerInfo> callback) {
        HttpClient.post("@/recommend/activity", callback);
    }

    public static void getPagedList(String url, int type, int start, int limit, ResponseCallback<?> callback, Class clazz) {
        Map<String, Object> params = new HashMap<>();
        // The three fields are sent only when both start and limit differ from -1; otherwise the
        // map stays empty rather than null. For example, start=-1 and limit=20 sends no type,
        // start or limit.
        if (start != -1 && limit != -1) {
            params.put("type", type);
            params.put("start", start);
            params.put("limit", limit);
        }
        HttpClient.postWithParams(url, params, callback);
    }
}
