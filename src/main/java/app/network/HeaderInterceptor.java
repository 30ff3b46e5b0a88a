/*
 * Adjusts each outgoing OkHttp request for logged-out users: it strips the Cookie header and, when
 * tag ids are selected, adds them as an X-TLC-Labels header; logged-in requests pass through
 * unchanged.
 */
package app.network;

import android.text.TextUtils;

import com.aldator.app.AldatorApplication;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = null;
        if (!AldatorApplication.isLogin()) {
            requestBuilder = request.newBuilder();
            requestBuilder.removeHeader("Cookie");
            request = requestBuilder.build();
        }
        if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds) && !AldatorApplication.isLogin()) {
            // Reuses the builder from the cookie step so the label header is added on top of the
            // stripped request.
            if (requestBuilder == null) {
                requestBuilder = request.newBuilder();
            }
            requestBuilder.header("X-TLC-Labels", AldatorApplication.selectedTagIds);
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }
}
