/*
 * Declares two calls to absolute URLs on a different host from the note service: one fetches a
 * subject entry by numeric id, the other lists investment channels.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.talicaiclient.model.bean.ActivitysBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface SubjectApiService {
    /**
     * The subject id is an int, unlike the long ids used elsewhere, and Retrofit writes it into
     * the path as text.
     */
    @GET("https://main.example/api/v3/subject/entry/{subject_id}")
    Flowable<HttpResponse<ActivitysBean>> getSubjectData(@Path("subject_id") int subject_id);

    // 活动聚合页
    @GET("https://main.example/api/v3/channels/")
    Flowable<HttpResponse<List<InvestmentChannelBean>>> getChannelData(@QueryMap Map<String,Object> params);

}
