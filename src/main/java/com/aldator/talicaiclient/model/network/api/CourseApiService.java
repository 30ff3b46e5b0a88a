/*
 * Retrofit interface with a single GET on courses whose query parameters come from the caller's
 * map, returning an RxJava Flowable of CourseInfo.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.CourseInfo;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 课程
 */
public interface CourseApiService {
    @GET("courses")
    Flowable<HttpResponse<CourseInfo>> getCourseList(@QueryMap Map<String, Object> options);

}
