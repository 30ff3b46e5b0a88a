/*
 * Declares Retrofit endpoints for trade welfare: reading welfare info, generating a coupon,
 * listing pop-up coupons and fetching an ad by activity id. Coupon calls reuse the nested
 * WelfareBean.CouponsBean type for single and list responses.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.talicaiclient.model.bean.AdvertisingBean;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LevelApiService {

    @GET("trade/welfare")
    Flowable<HttpResponse<WelfareBean>> getWelfareInfo();

    @POST("trade/welfare/coupon/generate")
    Flowable<HttpResponse<WelfareBean.CouponsBean>> getWelfareCoupon(@Body Map<String, Object> options);

    @GET("trade/welfare/pop")
    Flowable<HttpResponse<List<WelfareBean.CouponsBean>>> getUpgradeGiftBag();

    /**
     * The String activity_id is URL-encoded into its path segment.
     */
    @GET("trade/{activity_id}/ad")
    Flowable<HttpResponse<AdvertisingBean>> getAdvertising(@Path("activity_id") String activity_id);
}
