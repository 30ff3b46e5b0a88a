/*
 * getHttpIServiceForLogin reads the host's configuration, then builds one Retrofit service on an
 * OkHttp client from buildClient, with GsonFactory to parse bodies and SyncCallAdapterFactory to
 * run calls. That service is reused until the configured URL changes. The disk cache is made on
 * the first build and kept across later rebuilds, and clearCache empties it. The token is not
 * baked into the service: the interceptor reads it from the configuration on each request, so
 * signing in or out needs no rebuild.
 */
package com.lanbelio.guihua.webservice.http;

import com.google.gson.Gson;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.http.GHRequestInterceptor;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.constants.GHHttpGlobalVariable;
import com.lanbelio.guihua.webservice.impl.GHHttpConfigureImpl;
import com.lanbelio.guihua.webservice.utlis.GHHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.apache.commons.lang.StringUtils;

/**
 * The module's connection to its server, at the base URL of the host's GHHttpConfigureImpl. The
 * service's methods are synchronous: each returns the parsed answer or throws a GHError, so they
 * are called from @Background presenter methods. Every request carries the module's headers and,
 * while signed in, the Authorization header; a 401 answer tells the host through tokenFailure.
 */
public class GHHttpHepler {

    /**
     * 10 MiB, that is 10,485,760 bytes of disk for stored answers.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * helper.
     */
    private static volatile GHHttpHepler instance;

    /**
     * Gson instances are thread-safe, so this one serves every converter and request.
     */
    private final Gson gson = new Gson();
    /**
     * Made at most once, on the first build that finds GHHelper, and handed to every later client.
     */
    private Cache cache;
    private GHHttpIService service;
    /**
     * The base URL the current service was built for, slash included; compared on each call to
     * spot a change.
     */
    private String serviceUrl;

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static GHHttpHepler getInstance() {
        if (instance == null) {
            synchronized (GHHttpHepler.class) {
                if (instance == null) {
                    instance = new GHHttpHepler();
                }
            }
        }
        return instance;
    }

    /**
     * The service for the signed-in user, built again when the configured base URL changes.
     */
    public synchronized GHHttpIService getHttpIServiceForLogin() {
        GHHttpConfigureImpl configure = GHHttpGlobalVariable.getInstance().getHttpConfigure();
        String url = configure == null ? null : configure.getHttpUrl();
        // A missing configuration or an empty URL fails here with an unexpected GHError, before
        // any request is made.
        if (StringUtils.isEmpty(url)) {
            throw GHError.unexpectedError(new IllegalStateException("no server configured"));
        }
        // Retrofit requires a base URL that ends in '/'; without it, a base ending in /api plus
        // "sxb/asset" would resolve beside api instead of under it.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Rebuilds only when no service exists yet or the URL differs; calls with the same URL get
        // the same instance.
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(buildClient())
                    .addConverterFactory(new GsonFactory())
                    .addCallAdapterFactory(new SyncCallAdapterFactory())
                    .build()
                    .create(GHHttpIService.class);
            // Recorded only after create succeeds, so a failed build leaves the old pair in place.
            serviceUrl = url;
        }
        return service;
    }

    /**
     * Drops the stored answers, so the next requests read fresh data from the server.
     */
    public synchronized void clearCache() {
        // With no cache (GHHelper was absent at build time) there is nothing to clear.
        if (cache != null) {
            try {
                cache.evictAll();
            } catch (IOException e) {
                // the next request finds whatever is left
            }
        }
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cache lives in GHHelper's cache directory; while GHHelper has no instance, the
        // client is built without one, and a later rebuild can still add it.
        if (cache == null && GHHelper.getInstance() != null) {
            cache = new Cache(new File(GHHelper.getInstance().getCacheDir(), "gh_http"), CACHE_SIZE);
        }
        if (cache != null) {
            builder.cache(cache);
        }
        // Runs for every request of the service, including retries of the same call.
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                final Request.Builder request = chain.request().newBuilder();
                // The module's own headers are added first, through a facade over this request
                // builder.
                GHHttpUtils.setRequeestHeader(new GHRequestInterceptor.RequestFacade() {
                    @Override
                    public void addHeader(String name, String value) {
                        request.addHeader(name, value);
                    }
                });
                GHHttpConfigureImpl configure = GHHttpGlobalVariable.getInstance().getHttpConfigure();
                // Authorization is set only when both parts are non-empty; header() replaces any
                // Authorization already added above. Example: type "Bearer" and token "abc" send
                // "Bearer abc".
                if (configure != null && StringUtils.isNotEmpty(configure.getTokenType())
                        && StringUtils.isNotEmpty(configure.getAccessToken())) {
                    request.header("Authorization", configure.getTokenType() + " " + configure.getAccessToken());
                }
                okhttp3.Response response = chain.proceed(request.build());
                // The host is told about a 401, but the response is still returned, so the call
                // adapter then throws an HTTP GHError for it.
                if (response.code() == 401) {
                    GHHttpUtils.tokenFailure();
                }
                return response;
            }
        });
        return builder.build();
    }

    /**
     * Reads each answer's JSON body into the method's declared type.
     */
    private final class GsonFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // Parses straight into the method's declared type, such as
                        // AssetSxbApiBean; the finally block closes the body even when parsing
                        // throws.
                        return gson.fromJson(value.charStream(), type);
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }

    /**
     * Lets a service method return its body type directly: the call runs on the calling thread.
     */
    private static final class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null leaves methods declared as Call to Retrofit's built-in adapter.
            if (getRawType(returnType) == Call.class) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The body type equals the declared return type, so the converter reads the
                    // JSON straight into it.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Response<Object> response;
                    try {
                        // execute blocks the calling thread; on Android's main thread the platform
                        // throws NetworkOnMainThreadException, a RuntimeException that the next
                        // catch wraps as an unexpected error.
                        response = call.execute();
                    } catch (IOException e) {
                        throw GHError.networkError(e);
                    } catch (RuntimeException e) {
                        throw GHError.unexpectedError(e);
                    }
                    // Any non-2xx status, such as 401 or 500, becomes an HTTP GHError carrying the
                    // raw response and the error body as text.
                    if (!response.isSuccessful()) {
                        String body = null;
                        try {
                            // string() reads the error body to its end and closes it.
                            body = response.errorBody() == null ? null : response.errorBody().string();
                        } catch (IOException e) {
                            // the error is reported without its body
                        }
                        throw GHError.httpError(response.raw(), body);
                    }
                    // The parsed body of a 2xx answer; Retrofit gives null for 204 and 205.
                    return response.body();
                }
            };
        }
    }
}
