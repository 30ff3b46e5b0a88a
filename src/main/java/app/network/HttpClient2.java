/*
 * Holds one OkHttp client for the app and turns each response into a callback on the main thread.
 * send enqueues the call. A transport failure or a 4xx/5xx status goes to handleCallResponse and
 * then handleErrorResponse. Any other status goes to handleResponseBody and handleSuccessBody,
 * which parse the body into the callback's type. Results reported to the callback go through
 * notifySuccess or notifyError, which post to the main-looper handler and end with onFinish,
 * except that a 401 carrying a token error logs the user out without calling the callback.
 */
package app.network;

import com.aldator.network.ResponseCallback;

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

import de.greenrobot.event.EventBus;

import app.api.SyncHelper;
import app.api.UserApi;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;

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

/**
 * @description: 封装OKhttp请求
 */
public class HttpClient2 {

    public OkHttpClient okHttpClient;
    public Handler mainHandler;

    /**
     * getInstance reads this without a lock; volatile makes the fully constructed client visible
     * to other threads once it is assigned.
     */
    public static volatile HttpClient2 instance;

    public HttpClient2() {
        // Sets up a 5 MiB HTTP cache in the app's cache directory. Cookies persist in shared
        // preferences, so sessions outlive the process.
        Cache cache = new Cache(AldatorApplication.appContext.getCacheDir(), 5 * 1024 * 1024);
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache()
                , new SharedPrefsCookiePersistor(AldatorApplication.appContext));
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // SignInterceptor is an application interceptor, so it runs once per call, before any
        // retry, redirect or cache lookup. HeaderInterceptor is a network interceptor and runs for
        // each request that actually reaches the network.
        builder.addInterceptor(new SignInterceptor());
        builder.addNetworkInterceptor(new HeaderInterceptor());
        builder.cookieJar(cookieJar);
        builder.cache(cache);
        mainHandler = new Handler(Looper.getMainLooper());
        // Only devices older than KitKat get an explicitly built TLS socket factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            initSslSocketFactory(builder);
        }

        okHttpClient = builder.build();
    }

    public static HttpClient2 getInstance() {
        // Double-checked locking: the second null check inside the lock keeps two racing threads
        // from both constructing a client.
        if (instance == null) {
            synchronized (HttpClient2.class) {
                if (instance == null) {
                    instance = new HttpClient2();
                }
            }
        }
        return instance;
    }

    public void send(final Request request, final ResponseCallback callback) {

        // Substitutes a non-null callback so that the code below, such as the callback.type access
        // in handleSuccessBody, always has one.
        final ResponseCallback finalCallback = callback != null ? callback : ResponseCallback.emptyCallback;
        // Called on the thread that invoked send, before the call is enqueued.
        finalCallback.onResponse(request);

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network or I/O failure is reported as status 0 with an empty ErrorInfo.
                onRequestStart(call.request());
                handleCallResponse(null, finalCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                onRequestStart(call.request());
                // Example: 404 or 503 take the error path. 200 or 304 go to handleResponseBody,
                // where any status other than OK, CREATED or NO_ENTITY still ends in
                // handleErrorResponse.
                if (response.code() >= 400 && response.code() <= 599) {
                    handleCallResponse(response, finalCallback);
                } else {
                    handleResponseBody(response, finalCallback);
                }
                // Runs after the callback has been scheduled, for both success and error statuses,
                // but not after a transport failure.
                saveServerTime(response, request);
            }
        });
    }

    public final void onRequestStart(Request request) {

    }

    public final void initSslSocketFactory(OkHttpClient.Builder builder) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                // With no X509 trust manager the builder keeps OkHttp's default socket factory. An
                // exception below has the same outcome and is only printed.
                return;
            }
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

    public Handler getHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

    public final void handleCallResponse(Response response, ResponseCallback callback) {
        if (response == null) {
            if (callback != null) {
                // Status 0 marks that no HTTP response exists.
                notifyError(0, new ErrorInfo(), callback);
            }
            return;
        }
        try {
            // Reading the body consumes it. An I/O failure while reading is reported with the real
            // status code and an empty ErrorInfo.
            handleErrorResponse(response.code(), response.body().string(), callback);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(response.code(), new ErrorInfo(), callback);
        }
    }

    public final void handleResponseBody(Response response, ResponseCallback callback) {
        // With a null callback the body is never read and nothing is reported.
        if (callback != null && response != null) {
            try {
                handleSuccessBody(response.code(), response.body().string(), callback);
            } catch (IOException e) {
                e.printStackTrace();
                notifyError(response.code(), new ErrorInfo(), callback);
            }
        }
    }

    public final void handleErrorResponse(int statusCode, String body, final ResponseCallback callback) {
        // On a 401, an empty or unparseable body is reported with an empty ErrorInfo.
        if (statusCode == StatusCode.UNAUTHORIZED.getValue()) {
            if (!TextUtils.isEmpty(body)) {
                ErrorInfo errorInfo = null;

                try {
                    errorInfo = JSON.parseObject(
                            body,
                            ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == errorInfo) {
                    notifyError(statusCode, new ErrorInfo(), callback);
                    return;
                }

                // A wrong username or password is passed to the callback. A token error, or an
                // error code equal to the 401 value, posts a logout event, clears login data and
                // completes logout without calling the callback, so neither onFailure nor onFinish
                // runs. Any other code is reported and a token refresh is started.
                if (errorInfo.getError_code() == ErrorCode.USERNAME_OR_PWD.getValue()) {
                    notifyError(statusCode, errorInfo, callback);
                } else if (errorInfo.getError_code() == ErrorCode.TOKEN_ERROR.getValue()
                        || errorInfo.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {
                    EventBus.getDefault().post(EventType.logout_action);
                    UserApi.clearLoginInfo();
                    UserApi.onLogoutSuccess();
                } else {
                    notifyError(statusCode, errorInfo, callback);
                    SyncHelper.refreshToken();
                }
            } else {
                notifyError(statusCode, new ErrorInfo(), callback);
            }
        } else {
            if (!TextUtils.isEmpty(body)) {
                ErrorInfo errorInfo;
                StatusCode.FORBIDDEN.getValue();
                try {
                    errorInfo = JSON.parseObject(
                            body,
                            ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo();
                }
                // Outside the 401 status, an error code equal to the 401 value only clears login
                // data; the error is still reported.
                if (errorInfo.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {
                    UserApi.clearLoginInfo();
                }
                notifyError(statusCode, errorInfo, callback);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                notifyError(statusCode, errorInfo, callback);
            }
        }
    }

    public void notifyError(final int statusCode, final ErrorInfo errorInfo, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        // Posted to the main looper so callbacks may touch the UI. onFinish runs in finally, so it
        // follows onFailure even if onFailure throws.
        getHandler().post(new Runnable() {
            public void run() {
                try {
                    callback.onFailure(statusCode, errorInfo);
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

    public void notifySuccess(final int statusCode, final Object data, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        // Same delivery as notifyError: onSuccess and then onFinish on the main thread, with
        // exceptions printed and not rethrown.
        getHandler().post(new Runnable() {
            public void run() {
                try {
                    callback.onSuccess(statusCode, data);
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

    public final void handleSuccessBody(int statusCode, String body, ResponseCallback callback) {
        if (statusCode == StatusCode.CREATED.getValue() || statusCode == StatusCode.OK.getValue() || statusCode == StatusCode.NO_ENTITY.getValue()) {
            // Thrown on OkHttp's callback thread, so the callback receives neither onSuccess nor
            // onFinish.
            if (callback.type == null && callback.typeReference == null) {
                throw new RuntimeException("HttpResponseHandler is null!");
            }
            Object data = null;

            try {
                // An empty body, as with NO_ENTITY, still counts as success with null data; type
                // takes precedence over typeReference.
                if (!TextUtils.isEmpty(body)) {
                    if (callback.type != null) {
                        data = JSON.parseObject(body, callback.type);
                    } else if (callback.typeReference != null) {
                        data = JSON.parseObject(body, callback.typeReference);
                    }
                }
                notifySuccess(statusCode, data, callback);
            } catch (Exception e) {
                e.printStackTrace();
                String exception = e.toString();
                AppLogger.logForClass(HttpClient2.class, "Exception:-->" + exception);
                // A body that does not parse into the expected type is reported as a failure that
                // keeps the success status, for example 200 with an empty ErrorInfo.
                notifyError(statusCode, new ErrorInfo(), callback);
            }
        } else {
            handleErrorResponse(statusCode, body, callback);
        }
    }

    public final void saveServerTime(Response response, Request request) {
        if (null == request) {
            return;
        }
        String dateString = response.header("Date");
        // Stores the server's Date header, as parsed by ClipboardHelper.parseHttpDate, under
        // network_time in shared preferences.
        long timeStamp = ClipboardHelper.parseHttpDate(dateString);
        AldatorApplication.setSharedPreferencesLong("network_time", timeStamp);
    }
}
