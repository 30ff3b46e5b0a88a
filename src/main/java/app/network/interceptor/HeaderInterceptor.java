package app.network.interceptor;

import android.text.TextUtils;

import com.lanbelio.android.PackageUtils;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.app.TLCApp;

import app.config.AppPaths;
import app.util.DeviceSignature;

import java.io.IOException;

import o.a0;
import o.y;

import okhttp3.Interceptor;

/**
 * HttpHeader
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public a0 intercept(Chain chain) throws IOException {
        y originalRequest = chain.request();
        y.a_2 requestBuilder = originalRequest.h();
        // When not logged in, Authorization goes through h; when logged in, its value is
        // token_type, a space, then token, e.g. T and X give "T X".
        if (!AldatorApplication.isLogin()){
            requestBuilder.h("Authorization");
        }else {
            requestBuilder.c("Authorization",
                    TLCApp.mPreferencesHelper.getString("token_type")+" "+
                            TLCApp.mPreferencesHelper.getString("token"));
        }

        // Both substrings may appear anywhere in the full URL text, query included, and need not
        // be adjacent.
        if (originalRequest.k().toString().contains("user") && originalRequest.k().toString().contains("posts")) {
            requestBuilder.h("If-None-Match");
        }

        // The source value is built once and cached in TLCApp.mDeviceInfo, so later requests reuse
        // it until it is emptied.
        if (TextUtils.isEmpty(TLCApp.mDeviceInfo)) {
            TLCApp.mDeviceInfo = DeviceSignature.buildUserAgent(
                    AldatorApplication.appContext, AldatorApplication.instance.getMarket());
        }
        requestBuilder.c("X-TLC-Source", TLCApp.mDeviceInfo);
        requestBuilder.c("User-Agent", String
                .format("Aldator/%s(Android)", PackageUtils.getVersionName()));
        requestBuilder.c("X-TLC-Optimize", "yes");

        requestBuilder.c("X-Client-ID", AppPaths.ApiUrls.appKey);
        requestBuilder.c("X-Client-Secret", AppPaths.ApiUrls.appSecret);


        // Any URL containing fs/upload gets no application/json Content-type from this
        // interceptor.
        if (!originalRequest.k().toString().contains("fs/upload")){
            requestBuilder.c("Content-type","application/json");
        }

        return chain.proceed(requestBuilder.a());
    }

}
