/*
 * Points and reward requests: invest deals on a post, the present, the user's balance and ranking,
 * task completion, study callbacks and recommendation lists, each passed to ApiClient with the
 * caller's callback. Some paths are shared by a GET and a POST, such as the invest path and the
 * present path. claimPresent and loadMyPoints skip the request silently when the user is logged
 * out. Ranking requests go through requestPointsPage, which decides whether paging parameters are
 * sent.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.HomeBannerInfo;
import com.aldator.domain.network.ImageEventInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.PostInvestDeal;
import com.aldator.domain.network.RankingInfo;
import com.aldator.domain.network.ServiceItemInfo;
import com.aldator.domain.network.TaskInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class PointsService {

    public static void loadPostInvestDeal(long postId, ResponseCallback<PostInvestDeal> apiCallback) {
        ApiClient.get("/points/post/" + postId + "/invest", (Map) null, apiCallback);
    }

    /**
     * POST with a null body; the post id travels only in the path.
     */
    public static void submitPostInvest(long postId, ResponseCallback<HashMap<String, String>> apiCallback) {
        ApiClient.post("/points/post/" + postId + "/invest", null, apiCallback);
    }


    /**
     * Logged out means no request and no callback.
     */
    public static void claimPresent(final ResponseCallback<Map<String, Boolean>> apiCallback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        ApiClient.get("/points/present", (Map) null, apiCallback);
    }

    public static void submitPresent(ResponseCallback<Map<String, Boolean>> apiCallback) {
        ApiClient.post("/points/present", null, apiCallback);
    }

    /**
     * Same login guard as claimPresent, written as a positive check.
     */
    public static void loadMyPoints(ResponseCallback<PointInfo> apiCallback) {
        if (AldatorApplication.isLogin()) {
            ApiClient.get("/points/mine", (Map) null, apiCallback);
        }
    }

    /**
     * Pass -1 for start or limit to request the ranking with no type or paging parameters at all.
     */
    public static void loadPointsRanking(int type, int start, int limit, ResponseCallback<RankingInfo> apiCallback) {
        requestPointsPage("/points/rank", type, start, limit, apiCallback, Object.class);
    }

    // Paging parameters are only sent when both start and limit are not -1.
    private static void requestPointsPage(String url, int type, int start, int limit,
                                          ResponseCallback<?> apiCallback, Class rangeClass) {
        // The map is always created, so ApiClient.get receives an empty map rather than null when
        // paging is off, and type is dropped along with start and limit. For example (1, 0, 20)
        // sends type=1, start=0, limit=20, while (1, -1, 20) sends nothing.
        Map<String, Object> paramsMap = new HashMap<>();
        if (start != -1 && limit != -1) {
            paramsMap.put("type", type);
            paramsMap.put("start", start);
            paramsMap.put("limit", limit);
        }
        ApiClient.get(url, paramsMap, apiCallback);
    }

    public static void submitShareExam(long shareId, ResponseCallback<Map<String, String>> apiCallback) {
        ApiClient.post("/points/share/" + shareId + "/exam", null, apiCallback);
    }

    /**
     * course_id goes in the POST body, whereas the other submit calls carry their id in the path.
     */
    public static void submitCourseStudyCallback(long courseId, ResponseCallback<Map<String, String>> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("course_id", courseId);
        ApiClient.post("/points/course/study/call_back", paramsMap, apiCallback);
    }

    public static void loadPointTasks(ResponseCallback<TaskInfo> apiCallback) {
        ApiClient.get("/points/tasks", (Map) null, apiCallback);
    }

    public static void loadGuihuaEvents(ResponseCallback<ImageEventInfo> apiCallback) {
        ApiClient.get("/guihua/event", (Map) null, apiCallback);
    }

    /**
     * The task id is only in the path; the body is null.
     */
    public static void finishPointTask(int taskId, ResponseCallback<Object> apiCallback) {
        ApiClient.post("/points/task/" + taskId + "/finish", null, apiCallback);
    }

    /**
     * Two-argument get with no parameter map; the leading @ in the path is left for ApiClient to
     * handle.
     */
    public static void loadRecommendedActivities(ResponseCallback<HomeBannerInfo> apiCallback)  {
        ApiClient.get("@/recommend/activity", apiCallback);
    }

    public static void loadRecommendedServices(ResponseCallback<ServiceItemInfo> apiCallback) {
        ApiClient.get("@/recommend/service", apiCallback);
    }

}
