/*
 * Wraps the newcomer-guide endpoints for ApiClient, with the category or course id built into the
 * path. submitGuideChoose and getGuideCourse drop out silently for ids of zero or below, and in
 * that case they never call the callback.
 */
package com.aldator.network.service;

import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.GuideHotContent;
import com.aldator.network.ApiClient;
import com.aldator.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class GuideService {
    /**
     *  获取新手引导全景页
     * @param callback
     */
    public static void getGuidePortal(ResponseCallback<HashMap<String,Object>> callback) {
        ApiClient.get("/guide/portal", (Map<String,Object>) null,callback);
    }

    /**
     *  获取新手问完卷
     * @param categoryType
     * @param callback
     */
    public static void getGuideChoose(int categoryType, ResponseCallback<GuideHotContent> callback) {
        // Uses the two-argument get overload, so no parameter map is sent.
        ApiClient.get("/guide/choose/"+categoryType, callback);
    }

    /**
     *  提交新手问完卷
     * @param categoryType
     * @param callback
     */

    public static void submitGuideChoose(int categoryType,  ResponseCallback<HashMap<String, Object>> callback) {
        // With categoryType 0 or less nothing is sent and the callback stays silent.
        if (categoryType <= 0) {
            return;
        }
        // Posts with no body to the same path that getGuideChoose reads with GET.
        ApiClient.post("/guide/choose/"+categoryType, callback);
    }

    /**
     * 获取新手引导的课程页
     * @param courseId
     * @param callback
     */
    public static void getGuideCourse(int courseId, ResponseCallback<CourseInfo> callback) {
        if (courseId <= 0) {
            return;
        }
        ApiClient.get("/guide/course/"+courseId, callback);
    }

    /**
     * 获取新手组建议群组
     * @param categoryId
     * @param callback
     */
    public static void getGuideGroup(int categoryId, ResponseCallback<GroupInfo> callback) {

        // There is no id check here, so a categoryId of 0 still requests "/guide/group/0".
        ApiClient.get("/guide/group/"+categoryId, callback);
    }

}
