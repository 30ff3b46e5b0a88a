/*
 * Declares the Retrofit endpoints for updates, each returned as an RxJava Observable of the full
 * HTTP Response so callers can read the status code as well as the parsed body.
 */
package com.lanbelio.update;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IUpdate {
    /**
     * Both update calls send package, version and channel as query parameters, added after the
     * fixed platform parameter in the path.
     */
    @GET("v2/check?platform=android")
    Observable<Response<ResponseCheckUpdate>> checkUpdate(@Query("package") String packageName, @Query("version") String versionName, @Query("channel") String channel);

    @GET("v2/install?platform=android")
    Observable<Response<ResponseCheckUpdate>> installed(@Query("package") String packageName, @Query("version") String versionName, @Query("channel") String channel);

    @GET("v2/page/gray")
    Observable<Response<UpdateUtils.GrayStatus>> grayStatus(@Query("app") String app);
}
