/*
 * Adds authentication, client and device headers to each request before passing it on. The token
 * values it reads are the ones IdentityAuthPresenter empties on logout.
 */
package app.network.interceptor;

import android.text.TextUtils;

import com.lanbelio.android.PackageUtils;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.app.TLCApp;

import app.config.AppPaths;
import app.core.config.PrefKeys;
import app.util.DeviceSignature;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.Interceptor;

/**
 * HttpHeader
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // When not logged in, any Authorization header is removed. When logged in, it is
        // token_type, a space and token, e.g. Bearer and abc give "Bearer abc".
        if (!AldatorApplication.isLogin()){
            requestBuilder.removeHeader("Authorization");
        }else {
            requestBuilder.header("Authorization",
                    TLCApp.mPreferencesHelper.getString("token_type")+" "+
                            TLCApp.mPreferencesHelper.getString("token"));
        }

        // Both words are matched anywhere in the full URL string, and If-None-Match is dropped
        // only when both appear.
        if (originalRequest.url().toString().contains("user") && originalRequest.url().toString().contains("posts")) {
            requestBuilder.removeHeader("If-None-Match");
        }

        // The device string is built once and cached in the static TLCApp.mDeviceInfo for all
        // later requests.
        if (TextUtils.isEmpty(TLCApp.mDeviceInfo)) {
            TLCApp.mDeviceInfo = DeviceSignature.buildUserAgent(
                    AldatorApplication.appContext, AldatorApplication.instance.getMarket());
        }
        requestBuilder.header("X-TLC-Source", TLCApp.mDeviceInfo);
        requestBuilder.header("User-Agent", String
                .format("Aldator/%s(Android)", PackageUtils.getVersionName()));
        requestBuilder.header("X-TLC-Optimize", "yes");

        // The client headers are read from PrefKeys.ApiConfig on every request.
        requestBuilder.header("X-Client-ID", PrefKeys.ApiConfig.appKey);
        requestBuilder.header("X-Client-Secret", PrefKeys.ApiConfig.appSecret);


        // URLs containing fs/upload keep their own content type; every other request is marked as
        // JSON, replacing any existing value.
        if (!originalRequest.url().toString().contains("fs/upload")){
            requestBuilder.header("Content-type","application/json");
        }

        return chain.proceed(requestBuilder.build());
    }

}
