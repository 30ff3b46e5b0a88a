package app.network;

import android.text.TextUtils;

import com.aldator.app.AldatorApplication;

import java.io.IOException;

import o.a0;
import o.y;

import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {
    @Override
    public a0 intercept(Chain chain) throws IOException {
        y request = chain.request();
        y.a_2 requestBuilder = null;
        if (!AldatorApplication.isLogin()) {
            requestBuilder = request.h();
            requestBuilder.h("Cookie");
            request = requestBuilder.a();
        }
        // Both steps run only when logged out and share one builder, created at most once.
        // Logged-in requests pass through unchanged.
        if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds) && !AldatorApplication.isLogin()) {
            if (requestBuilder == null) {
                requestBuilder = request.h();
            }
            requestBuilder.c("X-TLC-Labels", AldatorApplication.selectedTagIds);
            request = requestBuilder.a();
        }
        return chain.proceed(request);
    }
}
