/*
 * Declares two GET calls, for plans and for plan types, both keyed by a mobile number sent as a
 * query parameter to an absolute URL.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.talicaiclient.model.bean.PlanDataBean;
import com.aldator.talicaiclient.model.bean.PlanType;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface PlansApiService {

    @GET("https://staging.example/s/splan/api/v2/splan/list")
    Flowable<HttpResponse<PlanDataBean>> getPlans(@Query("mobile") String mobile);

    @GET("https://staging.example/s/splan/api/v2/splan/type/list")
    Flowable<HttpResponse<List<PlanType>>> getPlanTypes(@Query("mobile") String mobile);
}
