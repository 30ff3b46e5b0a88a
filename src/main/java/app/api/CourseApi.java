/*
 * Wraps the course, audio-course, lesson and lesson-question endpoints as static calls that pass a
 * path, an optional parameter map and the caller's handler to HttpClient. No method here checks
 * the login state. Joining and leaving share one "/join" path and differ only in the HttpClient
 * method, and voting and cancelling a vote work the same way. Paged lists send start and limit,
 * and requestPaged lets callers skip paging by passing -1.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.domain.network.AudioMemberInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.LessonInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.domain.network.UserBean;

import java.util.HashMap;
import java.util.Map;

public class CourseApi {
    /**
     * 提交课程问题
     *
     * @param courseId  课程编号
     * @param lessonId  章节编号
     * @param content   问题内容
     */
    public static void postLessonQuestion(long courseId, long lessonId, String content, ResponseCallback<QuestionInfo> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", content);
        // The question is posted to "/lesson/{lessonId}/questions" through getAutoAuthWithParams;
        // getLessonQuestions pages the same path through postWithParams.
        HttpClient.getAutoAuthWithParams("/lesson/" + lessonId + "/questions", param, handler);
    }

    /**
     * 获取课程详情
     */
    public static void getCourse(long courseId, ResponseCallback<CourseInfo> handler) {
        HttpClient.postWithParams("/course/" + courseId, null, handler);
    }

    /**
     * 获取课程成员列表
     */
    public static void getCourseMembers(long courseId, int start, int limit, ResponseCallback<UserBean> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        // Goes under the "/audio/course" prefix with a "/members/all" suffix, unlike
        // getAudioCourseMembers, which takes no paging.
        HttpClient.postWithParams("/audio/course/" + courseId + "/members/all", param, handler);
    }

    /**
     * 获取语音课详情
     */
    public static void getAudioCourse(long courseId, ResponseCallback<CourseInfo> handler) {
        HttpClient.postWithParams("/audio/course/" + courseId, null, handler);
    }

    /**
     * 获取语音课的群成员
     */
    public static void getAudioCourseMembers(long courseId, ResponseCallback<AudioMemberInfo> handler) {
        HttpClient.postWithParams("/audio/course/" + courseId + "/members", null, handler);
    }

    /**
     * 获取课程主题详情
     */
    public static void getCourseTopic(long topicId, ResponseCallback<CourseTopic> handler) {
        HttpClient.postWithParams("/courses/topic/" + topicId, null, handler);
    }

    /**
     * 获取课程列表
     */
    public static void getCourses(int type, int start, int limit, ResponseCallback<CourseInfo> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        param.put("type", type);
        // type is sent beside the paging values with no local validation.
        HttpClient.postWithParams("/courses", param, handler);
    }

    /**
     * 获取课程章节详情
     */
    public static void getLesson(long courseId, long lessonId, ResponseCallback<LessonInfo> handler) {
        HttpClient.postWithParams("/course/" + courseId + "/lesson/" + lessonId, null, handler);
    }

    /**
     * 获取课程章节列表
     */
    public static void getLessons(long courseId, ResponseCallback<LessonInfo> handler) {
        HttpClient.postWithParams("/course/" + courseId + "/lessons", null, handler);
    }

    /**
     * 获取语音课列表
     */
    public static void getAudioCourses(int start, int limit, ResponseCallback<CourseInfo> handler) {
        // Delegates to requestPaged, so passing -1 for start or for limit drops both paging
        // parameters.
        requestPaged("/audio/courses", start, limit, handler, CourseInfo.class);
    }

    /**
     * 加入语音课
     */
    public static void joinAudioCourse(long courseId, ResponseCallback<Object> handler) {
        HttpClient.getAutoAuthWithParams("/audio/course/" + courseId + "/join", null, handler);
    }

    /**
     * 加入课程
     */
    public static void joinCourse(long courseId, ResponseCallback<Object> handler) {
        HttpClient.getAutoAuthWithParams("/course/" + courseId + "/join", null, handler);
    }

    /**
     * Posts to any url with optional paging. The parameter map is sent even when empty and is
     * never null.
     */
    public static void requestPaged(String url, int start, int limit, ResponseCallback<?> handler, Class clazz) {
        Map<String, Object> param = new HashMap<>();

//        分页
        if (start != -1 && limit != -1) {
            param.put("start", start);
            param.put("limit", limit);
        }

        HttpClient.postWithParams(url, param, handler);
    }

    /**
     * 给该问题投票，已投票时取消投票
     */
    public static void voteQuestion(long courseId, long lessonId, long questionId, boolean postive, ResponseCallback<QuestionInfo> handler) {
        String url = "/lesson/" + lessonId + "/question/" + questionId + "/vote";

        // When postive is false, the vote goes out through getAutoAuthWithParams; when true, the
        // call routes to cancelVote, which calls getWithParams on the same URL.
        if (!postive) {
            HttpClient.getAutoAuthWithParams(url, null, handler);
        } else {
            cancelVote(url, handler);
        }
    }

    /**
     * 获取章节问题列表
     */
    public static void getLessonQuestions(long courseId, long lessonId, int start, int limit, ResponseCallback<QuestionInfo> handler) {
        Map<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("limit", limit);
        HttpClient.postWithParams("/lesson/" + lessonId + "/questions", param, handler);
    }

    /**
     * 退出课程
     */
    public static void leaveCourse(long courseId, ResponseCallback<Object> handler) {
        // Uses the same "/join" path as joinCourse; the only difference is getWithParams in place
        // of getAutoAuthWithParams.
        HttpClient.getWithParams("/course/" + courseId + "/join", null, handler);
    }

    /**
     * 给课程评分
     */
    public static void rateCourse(long course_id, int rating, ResponseCallback<Object> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("rating", rating);
        // The rating is sent without any range check.
        HttpClient.getAutoAuthWithParams("/course/" + course_id + "/rate", param, responseCallback);
    }

    public static void getCourseTopics(ResponseCallback<CourseTopic> responseCallback) {
        HttpClient.postWithParams("/courses/topics", null, responseCallback);
    }

    /**
     * This method is public, so it accepts any URL; voteQuestion passes it the ".../vote" path.
     */
    public static void cancelVote(String url, ResponseCallback<QuestionInfo> handler) {
        HttpClient.getWithParams(url, null, handler);
    }

    public static void buyLesson(long courseId, long course_id, ResponseCallback<CourseInfo> responseCallback) {
        // The second argument fills the lesson segment. buyLesson(5, 12) requests
        // "/course/5/lesson/12", the same path that getLesson reads with postWithParams.
        HttpClient.getAutoAuthWithParams("/course/" + courseId + "/lesson/" + course_id, null, responseCallback);
    }
}
