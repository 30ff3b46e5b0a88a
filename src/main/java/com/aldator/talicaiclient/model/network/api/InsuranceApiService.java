/*
 * Declares the Retrofit endpoints for insurance data: insurances linked to a post, family records,
 * and reading, creating, updating and deleting archives. Each call returns a Flowable of an
 * HttpResponse-wrapped bean. The archive write calls share one path and differ only in HTTP
 * method.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.model.bean.FamilyRecordBean;
import com.aldator.talicaiclient.model.bean.InsuranceArchivesResponseBean;
import com.aldator.talicaiclient.model.bean.InsuranceFamilyInfoBean;
import com.aldator.talicaiclient.model.bean.InsuranceProposerInfoBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface InsuranceApiService {

    /**
     * The long post id is written into the path as decimal text.
     */
    @GET("post/{post_id}/insurances")
    Flowable<HttpResponse<List<AssetsInfo.InsuranceBean>>> getPostInsuranceData(@Path("post_id") long postId);

    /**
     * 家庭保险
     */
    @GET("insurance/family/archives")
    Flowable<HttpResponse<List<FamilyRecordBean>>> getFamilyInsuranceData();

    /**
     * Options become query parameters; Retrofit throws on a null key or value in the map.
     */
    @GET("insurance/archives/detail")
    Flowable<HttpResponse<InsuranceProposerInfoBean>> insuranceArchivesDetail(@QueryMap Map<String, Object> options);

    @GET("insurance/archives/info")
    Flowable<HttpResponse<InsuranceFamilyInfoBean>> insuranceArchivesInfo();

    /**
     * POST, PUT and DELETE all use insurance/archives and return InsuranceArchivesResponseBean.
     */
    @POST("insurance/archives")
    Flowable<HttpResponse<InsuranceArchivesResponseBean>> insuranceArchivesPost(@Body Map<String, Object> options);

    @PUT("insurance/archives")
    Flowable<HttpResponse<InsuranceArchivesResponseBean>> insuranceArchivesPut(@Body Map<String, Object> options);

    @HTTP(method = "DELETE", path = "insurance/archives", hasBody = true)
    Flowable<HttpResponse<InsuranceArchivesResponseBean>> insuranceArchivesDelete(@Body Map<String, Object> options);

}
