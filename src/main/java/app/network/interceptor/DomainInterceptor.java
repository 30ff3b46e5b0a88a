package app.network.interceptor;

import java.io.IOException;

import app.core.PrefKeys;

import o.a0;
import o.t_2;
import o.y;

import okhttp3.Interceptor;

/**
 * 将请求地址改写为配置的主机
 */
public class DomainInterceptor implements Interceptor {

    /**
     * When r yields null for conHost, url is returned unchanged.
     */
    public t_2 rewriteUrl(String conHost, t_2 url) {
        t_2 newUrl = t_2.r(conHost);

        if (newUrl == null){
            return url;
        }
        // url's own value wins unless it is 443, then newUrl's, else 443; e.g. url 8080 keeps
        // 8080, url 443 with host 8443 gives 8443.
        int scheme;
        if (url.z()!=443) {
            scheme = url.z();
        }
        // 这里应该是默认的https链接
        else if (newUrl.z() != 443) {
            scheme = newUrl.z();
        }else{
            scheme = 443;
        }

        t_2.a_2 newBuilder = url.p();
        newBuilder.s(newUrl.E());
        newBuilder.g(newUrl.m());
        newBuilder.n(scheme);
        return newBuilder.c();
    }

    public final y rewriteRequest(y request) {
        y.a_2 newBuilder = request.h();
        newBuilder.l(rewriteUrl(PrefKeys.ApiConfig.host,request.k()));

        return newBuilder.a();
    }
    @Override
    public a0 intercept(Chain chain) throws IOException {
        return chain.proceed(rewriteRequest(chain.request()));
    }
}
