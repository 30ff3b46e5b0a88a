/*
 * Retrofit interface for account and trading-account calls, each returning an RxJava Flowable of
 * HttpResponse, so no request is sent until the Flowable is subscribed. Relative paths resolve
 * against the Retrofit base URL. Login, SNS login, WeChat binding, quick login, SMS and profile
 * settings use absolute URLs, which Retrofit uses as given, so changing the base URL does not move
 * them.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.bean.SecurityGuideBean;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface AccountsApiService {

    /**
     * 用户登陆退出
     */
    @DELETE("accounts/logout")
    Flowable<HttpResponse<UserBean>> logout();

    /** 登陆 */
    @POST("https://www.app.example/oauth/token")
    Flowable<HttpResponse<TokenInfo>> login(@Body Map<String, Object> data);

    @POST("https://www.app.example/api/v1/accounts/login/sns")
    Flowable<HttpResponse<UserBean>> loginSNS(@Body Map<String, Object> data);

    @POST("https://www.app.example/api/v3/third_party/wechat/authorization")
    Flowable<HttpResponse<Object>> bindThird(@Body Map<String, Object> data);

    @POST("https://www.app.example/api/v1/accounts/quick/login")
    Flowable<HttpResponse<QuickLogin>> quickLogin(@Body Map<String, Object> data);

    @POST("https://www.app.example/api/v1/accounts/sms")
    Flowable<HttpResponse<UserBean>> verify(@Body Map<String, Object> data);

    @PUT("https://www.app.example/api/v1/accounts/settings/profile")
    Flowable<HttpResponse<UserBean>> accountsSettings(@Body Map<String, Object> params);

    /**
     * The body values are strings only, unlike most calls here, which take Map<String, Object>.
     */
    @POST("trade/account/mobile_bind")
    Flowable<HttpResponse<Map>> bindPhone(@Body Map<String, String> params);

    @POST("trade/account/identity_verify")
    Flowable<HttpResponse<UserBean>> getVerifyUser(@Body Map<String, Object> params);

    /**
     * Same path as FundAccountsApiService.getGHToken; the response is a raw Map, so callers read
     * its keys themselves.
     */
    @GET("trade/account/register")
    Flowable<HttpResponse<Map>> getGHToken();

    @GET("trade/account/verify")
    Flowable<HttpResponse<UserBean>> verifyAccount();

    /**
     * Same GET endpoint as verifyAccount, but the response body is parsed as AccountBean instead
     * of UserBean; each call makes its own request.
     */
    @GET("trade/account/verify")
    Flowable<HttpResponse<AccountBean>> verifyAccount2();

    @POST("trade/account/mobile_verify")
    Flowable<HttpResponse<Map>> getVerifyCode(@Body Map<String, Object> params);

    @GET("trade/account/guangfa/check")
    Flowable<HttpResponse<CGBBean>> checkCGBAccount(@QueryMap Map<String, Object> params);

    @POST("fund/trade/deal/resource")
    Flowable<HttpResponse<BankCardBeanWrapper>> getBankCards(@Body Map<String, Object> params);

    @POST("fund/trade/deal/redeemable_list")
    Flowable<HttpResponse<BankCardBeanWrapper>> getRedeemableBankCards(@Body Map<String, Object> params);

    @GET("security/traders")
    Flowable<HttpResponse<SecurityGuideBean>> getSecurityCompony();

    @POST("trade/accounts/mobile/unbind/apply")
    Flowable<HttpResponse<UserBean>> unbundlePhone(@Body Map<Object, Object> params);
}
