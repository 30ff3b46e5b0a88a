/*
 * Declares Retrofit endpoints for notifications and push-switch settings, all on absolute URLs, so
 * they ignore the configured base URL. Reads return HttpResponse-wrapped lists, while the switch
 * update uses the separate HttpResponse2 envelope.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.NoticeInfo;
import com.aldator.talicaiclient.model.bean.PushSettingsBean;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MsgApiService {

    /**
     * The v1 and v3 notification calls both return NoticeInfo lists; v3 adds an int tab segment
     * that is always sent.
     */
    @GET("https://www.app.example/api/v1/notifications")
    Flowable<HttpResponse<List<NoticeInfo>>> getNoticeList(@QueryMap Map<String, Object> params);

    /**
     * e.g. tab 2 gives messages/notification/2, with params as query parameters.
     */
    @GET("https://www.app.example/api/v3/messages/notification/{tab}")
    Flowable<HttpResponse<List<NoticeInfo>>> getNoticeListV3(@Path("tab") int tab, @QueryMap Map<String, Object> params);

    //修改推送消息开关
    @PUT("https://www.app.example/api/v1/accounts/settings/push")
    Flowable<HttpResponse2<Object>> changePushSwitchState(@Body Map<String, Object> options);

    //获取推送消息开关
    @GET("https://www.app.example/api/v1/accounts/settings/push")
    Flowable<HttpResponse<List<PushSettingsBean>>> getPushSettingsList();
}
