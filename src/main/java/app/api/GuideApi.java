/*
 * Wraps the guide endpoints with TypedCallback handlers. Most calls use HttpClient.post, the map
 * variant uses getAutoAuth, and the portal call uses postWithParams.
 */
package app.api;

import app.network.HttpClient;
import app.network.TypedCallback;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.GuideHotContent;

import java.util.HashMap;

public class GuideApi {
    //获取引导内容
    public static void getGuideChoice(
            int channel,
            TypedCallback<GuideHotContent> handler
    ) {
        // No channel check happens here, unlike in getGuideChoiceMap.
        HttpClient.post("/guide/choose/" + channel, handler);
    }

    public static void getGuideChoiceMap(
            int channel,
            TypedCallback<HashMap<String, Object>> handler
    ) {
        // A channel of zero or less sends nothing and leaves the handler uncalled. This variant
        // uses getAutoAuth on the same path that getGuideChoice posts to.
        if (channel > 0) {
            HttpClient.getAutoAuth("/guide/choose/" + channel, handler);
        }
    }

    //获取引导下的课程
    public static void getGuideCourse(
            int group_id,
            TypedCallback<CourseInfo> handler
    ) {
        // The same guard applies: a group id of zero or less makes no request.
        if (group_id > 0) {
            HttpClient.post("/guide/course/" + group_id, handler);
        }
    }

    //获取引导的社群
    public static void getGuideGroup(
            int channel,
            TypedCallback<GroupInfo> handler
    ) {
        HttpClient.post("/guide/group/" + channel, handler);
    }

    // 获取首页导读
    public static void getGuidePortal(TypedCallback<HashMap<String, Object>> typedCallback) {
        HttpClient.postWithParams("/guide/portal", null, typedCallback);
    }

}
