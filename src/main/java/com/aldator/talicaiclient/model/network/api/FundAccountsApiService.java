/*
 * Retrofit interface for fund-account calls: registration token, account verification, phone
 * binding, SMS codes, saving user info, identity checks and detail options, each returned as an
 * RxJava Flowable of HttpResponse.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.OptionBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FundAccountsApiService {

    /**
     * Shares its trade/account path with AccountsApiService.getGHToken rather than using a fund/
     * path.
     */
    @GET("trade/account/register")
    Flowable<HttpResponse<Map>> getGHToken();

    @GET("fund/account/verify")
    Flowable<HttpResponse<AccountBean>> verifyAccount();

    @POST("fund/account/mobile_bind")
    Flowable<HttpResponse<Map>> bindPhone(@Body Map<String, String> params);


    @POST("fund/account/user_info")
    Flowable<HttpResponse<Object>> saveUserInfo(@Body Map<String, Object> params);

    @POST("fund/account/identity_verify")
    Flowable<HttpResponse<AccountBean>> verifyIDard(@Body Map<String, Object> params);

    @POST("fund/account/mobile_verify")
    Flowable<HttpResponse<Map>> sendVerificationCode(@Body Map<String, Object> params);

    /**
     * tab goes into the query string; Retrofit omits the parameter entirely when tab is null.
     */
    @GET("fund/account/detail/list")
    Flowable<HttpResponse<List<OptionBean>>> getOptionList(@Query("tab") String tab);


}
