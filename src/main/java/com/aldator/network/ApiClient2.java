/*
 * Holds one shared OkHttpClient for the app and runs each request asynchronously, turning the
 * outcome into ResponseCallback calls on the main thread. send queues the call. OkHttp's
 * background callback sends HTTP 400–599 replies and transport failures to handleFailure, and
 * everything else to handleResponse and parseBody. parseBody parses success bodies with fastjson
 * or falls through to handleErrorBody. Results and errors reach the callback through
 * dispatchResult or dispatchError, which post to mainHandler and follow with onFinish, except
 * where some UNAUTHORIZED replies trigger a logout instead. The Date header of each received
 * response is saved as the network time.
 */
package com.aldator.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorCode;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.network.service.SyncService;
import com.aldator.network.service.UserService;
import com.aldator.utils.AppLogger;
import com.aldator.utils.TextHelper2;

import app.network.HeaderInterceptor;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient2 {
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed client, not a partly built one.
     */
    private static volatile ApiClient2 instance;
    private Handler mainHandler;
    private OkHttpClient client;

    private ApiClient2() {
        // 5 * 1024 * 1024 = 5,242,880 bytes of HTTP response cache in the app cache directory;
        // AldatorApplication.appContext must already be set before the first getInstance call.
        Cache cache = new Cache(AldatorApplication.appContext.getCacheDir(), 5 * 1024 * 1024);
        // Cookies are persisted in SharedPreferences, so they survive app restarts and are shared
        // by every request made through this client.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AldatorApplication.appContext));
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // SignInterceptor is an application interceptor, so it sees each call once with the
        // request as built; HeaderInterceptor is a network interceptor, so it runs for every
        // network attempt, including redirects, but not for cache hits.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor())
                .addNetworkInterceptor(new HeaderInterceptor())
                .cookieJar(cookieJar)
                .cache(cache);
        mainHandler = new Handler(Looper.getMainLooper());
        // Only below KitKat (API 19) is the TLS socket factory set explicitly; it must happen
        // before build(), since the built client copies the builder's settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            configureTls(builder);
        }
        // Built once, so all requests share one connection pool, dispatcher, cache and cookie jar.
        client = builder.build();
    }

    private void configureTls(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initialises the factory with the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used; if there is none the method returns and
            // the builder keeps OkHttp's default socket factory.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No client key managers (first null) and the default SecureRandom (third null); only
            // the system trust manager is supplied.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the second check
     * stops two threads that both saw null from building two clients.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * A null callback is replaced by ResponseCallback.emptyCallback, so later steps can assume one.
     * onStart runs on the calling thread before the call is queued; onSuccess or onError and then
     * onFinish run later on the main thread.
     */
    public void send(final Request request, ResponseCallback callback) {
        if (callback == null) {
            callback = ResponseCallback.emptyCallback;
        }
        callback.onResponse(request);
        final ResponseCallback finalCallback = callback;
        // enqueue returns at once; the two methods below run later on an OkHttp dispatcher thread,
        // not on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as timeouts, lost connections or cancelled calls have no
                // response, so they are reported as status 0 with an empty ErrorInfo.
                prepareRequest(call.request());
                handleFailure(null, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                prepareRequest(call.request());
                // For example, 404 and 503 go to handleFailure, while 200 and 302 go to
                // handleResponse, where parseBody still treats any non-success code as an error.
                if (response.code() >= 400 && response.code() <= 599) {
                    handleFailure(response, finalCallback);
                } else {
                    handleResponse(response, finalCallback);
                }
                // Saved for both successful and HTTP error responses, but never for transport
                // failures, which have no response.
                saveServerTime(response, request);
            }
        });
    }

    /**
     * Hook called with the request of each finished call; currently does nothing.
     */
    private void prepareRequest(Request request) {

    }

    /**
     * Stores the server's Date header as the network time.
     */
    private void saveServerTime(Response response, Request request) {
        if (request != null) {
            // Each received response overwrites the "network_time" preference with its parsed Date
            // header.
            AldatorApplication.setSharedPreferencesLong("network_time", TextHelper2.parseHttpDate(response.header("Date")));
        }
    }

    private void handleResponse(Response response, ResponseCallback callback) {
        // With no response or callback nothing is dispatched, so onFinish is not called either.
        if (callback == null || response == null) {
            return;
        }
        try {
            int statusCode = response.code();
            // string() reads the whole body, so it can be read only once.
            String body = response.body().string();
            parseBody(statusCode, body, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // If reading the body fails, the error carries the response's status code and an empty
            // ErrorInfo.
            dispatchError(response.code(), new ErrorInfo(), callback);
        }
    }

    private void handleFailure(Response response, ResponseCallback callback) {
        // A null response here only comes from onFailure, meaning the request never got an HTTP
        // reply.
        if (response == null) {
            if (callback != null) {
                dispatchError(0, new ErrorInfo(), callback);
            }
            return;
        }
        try {
            int statusCode = response.code();
            String body = response.body().string();
            // Goes straight to handleErrorBody, skipping parseBody, because the code is already
            // known to be 4xx or 5xx.
            handleErrorBody(statusCode, body, callback);
        } catch (IOException e) {
            e.printStackTrace();
            dispatchError(response.code(), new ErrorInfo(), callback);
        }
    }

    public void dispatchError(final int statusCode, final ErrorInfo error, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        // Posting moves the callback onto the main thread; an exception in onFailure is printed,
        // and the finally block still runs onFinish.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailure(statusCode, error);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        callback.onFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same posting rule as dispatchError, but calls onSuccess before onFinish.
     */
    public void dispatchResult(final int statusCode, final Object result, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(statusCode, result);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        callback.onFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void parseBody(int statusCode, String responseBody, ResponseCallback callback) {
        // Only CREATED, OK and NO_ENTITY count as success; any other code below 400 is handled as
        // an error body.
        if (statusCode == StatusCode.CREATED.getValue() || statusCode == StatusCode.OK.getValue() || statusCode == StatusCode.NO_ENTITY.getValue()) {
            // A success needs the callback to name a target class or type; otherwise this
            // exception escapes on the OkHttp thread and neither onSuccess nor onFinish runs.
            if (callback.clazz == null && callback.type == null) {
                throw new RuntimeException("HttpResponseHandler is null!");
            }
            try {
                Object data = null;
                // An empty body, as with NO_ENTITY, is dispatched as success with null data; clazz
                // is preferred over type when both are set.
                if (!TextUtils.isEmpty(responseBody)) {
                    if (callback.clazz != null) {
                        data = JSON.parseObject(responseBody, callback.clazz);
                    } else if (callback.type != null) {
                        data = JSON.parseObject(responseBody, callback.type);
                    }
                }
                dispatchResult(statusCode, data, callback);
            } catch (Exception e) {
                e.printStackTrace();
                String stringBuilder = "Exception:-->" + e.toString();
                AppLogger.logWithClassTag(ApiClient2.class, stringBuilder);
                dispatchError(statusCode, new ErrorInfo(), callback);
            }
        } else {
            handleErrorBody(statusCode, responseBody, callback);
        }
    }

    private void handleErrorBody(int statusCode, String responseBody, ResponseCallback callback) {
        if (statusCode == StatusCode.UNAUTHORIZED.getValue()) {
            // An UNAUTHORIZED response with an empty or unparsable body is reported with an empty
            // ErrorInfo.
            if (!TextUtils.isEmpty(responseBody)) {
                ErrorInfo mErrorInfo = null;
                try {
                    mErrorInfo = JSON.parseObject(responseBody, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mErrorInfo != null) {
                    // A wrong username or password is reported to the callback, and the session is
                    // kept.
                    if (mErrorInfo.getError_code() == ErrorCode.USERNAME_OR_PWD.getValue()) {
                        dispatchError(statusCode, mErrorInfo, callback);
                    } else {
                        // A token error, or an error_code equal to the UNAUTHORIZED status value,
                        // posts a logout event, clears the session and redirects to login; the
                        // callback gets nothing, not even onFinish.
                        if (mErrorInfo.getError_code() == ErrorCode.TOKEN_ERROR.getValue()
                                || mErrorInfo.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {
                            EventBus.getDefault().post(EventType.logout_action);
                            UserService.clearSession();
                            UserService.redirectToLogin();
                        } else {
                            // Any other 401 error code is reported to the callback and also starts
                            // a token refresh.
                            dispatchError(statusCode, mErrorInfo, callback);
                            SyncService.refreshToken();
                        }
                    }
                } else {
                    dispatchError(statusCode, new ErrorInfo(), callback);
                }
            } else {
                dispatchError(statusCode, new ErrorInfo(), callback);
            }
        } else {
            if (!TextUtils.isEmpty(responseBody)) {
                StatusCode.FORBIDDEN.getValue();
                ErrorInfo errorInfo;
                try {
                    // Non-401 bodies are parsed into ErrorInfo; if parsing throws, an empty
                    // ErrorInfo is used instead.
                    errorInfo = JSON.parseObject(responseBody, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo();
                }
                // Even when the HTTP status is not 401, an error_code equal to the UNAUTHORIZED
                // value clears the session, but the error still reaches the callback.
                if (errorInfo.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {
                    UserService.clearSession();
                }
                dispatchError(statusCode, errorInfo, callback);
            } else {
                // http 错误
                dispatchError(statusCode, new ErrorInfo(), callback);
            }
        }
    }

    /**
     * tag must be non-null, because tag.equals is called; cancelled calls end in onFailure and are
     * reported as status 0 errors.
     */
    public void cancelRequests(Object tag) {
        // Queued calls are cancelled before running ones, and calls whose request tag equals this
        // tag are matched in both lists.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
