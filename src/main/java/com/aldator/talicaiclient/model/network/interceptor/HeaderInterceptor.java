/*
 * Rewrites the headers of every request passing through the HTTP chain. It sets or removes
 * Authorization depending on login state and strips If-None-Match on certain URLs. It then stamps
 * fixed client headers and forces a JSON content type on everything except upload URLs.
 */
package com.aldator.talicaiclient.model.network.interceptor;

import com.lanbelio.android.PackageUtils;
import app.core.config.PrefKeys;
import com.aldator.talicaiclient.app.TLCApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        if (!TLCApp.isLogin()) {
            builder.removeHeader("Authorization");
        } else {
            // The value is token_type, a space, then token. For example, type "Bearer" and token
            // "abc" give "Bearer abc".
            builder.header("Authorization", TLCApp.mPreferencesHelper.getString("token_type")
                                          + " "
                                          +TLCApp.mPreferencesHelper.getString("token"));
        }

        // The match is a plain substring test on the full URL string, so any URL containing both
        // words anywhere qualifies.
        if (request.url().toString().contains("user")
                && request.url().toString().contains("posts")) {
            builder.removeHeader("If-None-Match");
        }

        // header() replaces any header of the same name already on the request instead of adding a
        // second one.
        builder.header("X-TLC-Source", TLCApp.mDeviceInfo)
               .header("User-Agent", String.format("Aldator/%s(Android)", PackageUtils.getVersionName()))
               .header("X-TLC-Optimize", "yes")
               .header("X-Client-ID", PrefKeys.ApiConfig.appKey)
               .header("X-Client-Secret", PrefKeys.ApiConfig.appSecret);
        // uploads keep their own content type
        if (!request.url().toString().contains("fs/upload")){
            builder.header("Content-type", "application/json");
        }
        return chain.proceed(builder.build());
    }
}
