/*
 * Sends every request to the host configured in PrefKeys.ApiConfig.baseUrl. intercept rebuilds
 * each request with rewriteUrl, which replaces the scheme, host and port and keeps the path and
 * query of the original URL.
 */
package app.network.interceptor;

import java.io.IOException;

import app.core.config.PrefKeys;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.Interceptor;

/**
 * 将请求地址改写为配置的主机
 */
public class DomainInterceptor implements Interceptor {

    public HttpUrl rewriteUrl(String conHost, HttpUrl url) {
        HttpUrl newUrl = HttpUrl.parse(conHost);

        // An unparsable configured host leaves the request URL unchanged.
        if (newUrl == null){
            return url;
        }
        int scheme;
        if (url.port()!=443) {
            scheme = url.port();
        }
        // 这里应该是默认的https链接
        else if (newUrl.port() != 443) {
            scheme = newUrl.port();
        }else{
            scheme = 443;
        }

        HttpUrl.Builder newBuilder = url.newBuilder();
        newBuilder.scheme(newUrl.scheme());
        newBuilder.host(newUrl.host());
        newBuilder.port(scheme);
        return newBuilder.build();
    }

    public final Request rewriteRequest(Request request) {
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.url(rewriteUrl(PrefKeys.ApiConfig.baseUrl,request.url()));

        return newBuilder.build();
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(rewriteRequest(chain.request()));
    }
}
