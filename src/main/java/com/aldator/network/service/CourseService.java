/*
 * Wraps course, lesson, audio-course, member, rating and question endpoints as static calls. Each
 * builds a path from ids, fills a query or body map where needed, and hands it to ApiClient with
 * the caller's callback. None of these methods checks the login flag, so requests are sent either
 * way. Paging is passed as start and limit; only loadPagedCourses drops both when either one is
 * -1.
 */
package com.aldator.network.service;

import com.aldator.domain.network.AudioMemberInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.LessonInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class CourseService {
    /**
     * The status argument is sent under the key type.
     */
    public static void loadCourses(int status, int start, int limit, ResponseCallback<CourseInfo> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("type", status);
        ApiClient.get("/courses", params, callback);
    }

    public static void loadCourse(long courseId, ResponseCallback<CourseInfo> callback) {
        ApiClient.get("/course/" + courseId, (Map<String, Object>) null, callback);
    }

    public static void loadLesson(long courseId, long lessonId, ResponseCallback<LessonInfo> callback) {
        ApiClient.get("/course/" + courseId + "/lesson/" + lessonId, (Map<String, Object>) null, callback);
    }

    public static void loadCourseLessons(long courseId, ResponseCallback<LessonInfo> callback) {
        ApiClient.get("/course/" + courseId + "/lessons", (Map<String, Object>) null, callback);
    }

    public static void updateLesson(long courseId, long lessonId, ResponseCallback<CourseInfo> callback) {
        // Posts with no body to the lesson path, the same path loadLesson reads with GET.
        ApiClient.post("/course/" + courseId + "/lesson/" + lessonId, null, callback);
    }

    public static void joinCourse(long courseId, ResponseCallback<Object> callback) {
        ApiClient.post("/course/" + courseId + "/join", null, callback);
    }

    public static void leaveCourse(long courseId, ResponseCallback<Object> callback) {
        // Leaving is a DELETE on the join path that joinCourse POSTs to.
        ApiClient.delete("/course/" + courseId + "/join", null, callback);
    }

    public static void loadCourseTopics(ResponseCallback<CourseTopic> callback) {
        ApiClient.get("/courses/topics", (Map<String, Object>) null, callback);
    }

    public static void loadAudioCourse(long courseId, ResponseCallback<CourseInfo> callback) {
        ApiClient.get("/audio/course/" + courseId, (Map<String, Object>) null, callback);
    }

    public static void loadAudioCourses(int start, int limit, ResponseCallback<CourseInfo> callback) {
        // Passing -1 for start or limit asks for the list without paging parameters.
        loadPagedCourses("/audio/courses", start, limit, callback, CourseInfo.class);
    }

    /**
     * Sends an empty map rather than null when paging is left out; for example, offset 0 with
     * limit -1 adds neither start nor limit.
     */
    private static void loadPagedCourses(String url, int offset, int limit, ResponseCallback<?> callback, Class<?> clazz) {
        Map<String, Object> params = new HashMap<String, Object>();
        if(offset != -1 && limit != -1){
            params.put("start", offset);
            params.put("limit", limit);
        }
        ApiClient.get(url, params, callback);
    }

    public static void loadAudioMembers(long courseId, ResponseCallback<AudioMemberInfo> callback) {
        ApiClient.get("/audio/course/" + courseId + "/members", (Map<String, Object>) null, callback);
    }

    public static void loadAllAudioMembers(long courseId, int start, int limit, ResponseCallback<UserBean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        // Unlike loadAudioMembers, this pages through the full member list under /members/all.
        ApiClient.get("/audio/course/" + courseId + "/members/all", params, callback);
    }

    public static void joinAudioCourse(long courseId, ResponseCallback<Object> callback) {
        ApiClient.post("/audio/course/" + courseId + "/join", null, callback);
    }

    public static void rateCourse(long courseId, int rating, ResponseCallback<Object> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The rating integer is posted as given, with no range check here.
        params.put("rating", rating);
        ApiClient.post("/course/" + courseId + "/rate", params, callback);
    }

    public static void loadCourseTopic(long topicId, ResponseCallback<CourseTopic> callback) {
        ApiClient.get("/courses/topic/" + topicId, (Map<String, Object>) null, callback);
    }

    public static void loadQuestions(long courseId, long lessonId, int start, int limit, ResponseCallback<QuestionInfo> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("limit", limit);
        // Only the lesson id forms the path, and start and limit page the questions.
        ApiClient.get("/lesson/" + lessonId + "/questions", params, callback);
    }

    public static void askQuestion(long courseId, long lessonId, String content, ResponseCallback<QuestionInfo> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        // The content is posted to the same questions path that loadQuestions reads.
        ApiClient.post("/lesson/" + lessonId + "/questions", params, callback);
    }

    public static void voteQuestion(long courseId, long lessonId, long questionId, boolean vote, ResponseCallback<QuestionInfo> callback) {
        // Built once and shared by both branches, so POST and DELETE hit the same vote path.
        String url = "/lesson/" + lessonId + "/question/" + questionId + "/vote";
        // A false vote sends POST directly, and true goes through submitVote, which sends DELETE.
        if (!vote) {
            ApiClient.post(url, null, callback);
        } else {
            submitVote(url, callback);
        }
    }

    public static void submitVote(String url, ResponseCallback<QuestionInfo> callback) {
        // Public, so any caller can send DELETE to any url it passes, with a QuestionInfo
        // callback.
        ApiClient.delete(url, null, callback);
    }
}
