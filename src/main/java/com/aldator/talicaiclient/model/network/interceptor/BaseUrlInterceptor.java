package com.aldator.talicaiclient.model.network.interceptor;

import app.core.config.PrefKeys;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = rewriteRequest(request);
        return chain.proceed(newRequest);
    }

    /**
     * PrefKeys.ApiConfig.baseUrl is read on every request, so a change to it applies from the next call
     * onward.
     */
    private Request rewriteRequest(Request request) {
        return request.newBuilder()
                .url(rewriteBaseUrl(PrefKeys.ApiConfig.baseUrl, request.url()))
                .build();
    }

    // Takes scheme, host and port from the base address; an unparsable base leaves the url unchanged
    public HttpUrl rewriteBaseUrl(String base, HttpUrl url) {
        HttpUrl newUrl = HttpUrl.parse(base);
        if (newUrl == null) {
            return url;
        }

        return url.newBuilder().scheme(newUrl.scheme())
                .host(newUrl.host())
                .port(newUrl.port())
                .build();
    }
}
