/*
 * Builds the HTTP stack for the Dagger graph. An OkHttpClient.Builder gets logging, a disk cache,
 * timeouts and interceptors and is built into a client, which a Retrofit.Builder then combines
 * with the versioned API path into one Retrofit. Every API service interface is created from that
 * Retrofit. All providers are Singleton-scoped, so within a Singleton component each builder, the
 * client, the Retrofit and each service are made once and shared. The client must exist before
 * Retrofit and Retrofit before any service; Dagger follows that order from the method parameters.
 */
package com.aldator.talicaiclient.di.module;

import android.os.Build;

import com.aldator.network.SignInterceptor;
import app.config.AppPaths;
import app.core.config.PrefKeys;
import com.aldator.talicaiclient.di.component.converter.GsonConverterFactory;
import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.LevelApiService;
import com.aldator.talicaiclient.model.network.api.MsgApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;
import com.aldator.talicaiclient.model.network.interceptor.BaseUrlInterceptor;
import com.aldator.talicaiclient.model.network.interceptor.HeaderInterceptor;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class NetworkModule {

    /**
     * The builder is shared and mutated by createRetrofit, which sets the base URL, client and
     * factories on it, so any other user of this builder would inherit those settings.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        // Retrofit requires a base URL ending in a slash; relative endpoint paths on the services
        // are appended after api/v1/ on whatever host PrefKeys.ApiConfig.baseUrl names.
        return createRetrofit(builder, okHttpClient, PrefKeys.ApiConfig.baseUrl + "/api/v1/");
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // Request logging is added only when AppPaths.isDebug is set; BASIC level logs the request
        // and response lines without headers or bodies.
        if (AppPaths.isDebug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
        }

        File cacheFile = new File(AppPaths.cacheDir);
        // 50 * 1024 * 1024 = 52,428,800 bytes, the maximum size of the response cache in
        // AppPaths.cacheDir.
        int cacheSize = 50 * 1024 * 1024;
        // The same 30-second limit applies separately to connect, read and write, so one request
        // can take longer than 30 seconds in total.
        int timeOut = 30;
        // Application interceptors run once per call in the order added, BaseUrlInterceptor before
        // SignInterceptor. HeaderInterceptor is a network interceptor, so it runs for each network
        // request, including redirects and retries, and is skipped when the response comes from
        // the cache.
        builder.cache(new Cache(cacheFile, cacheSize))
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(new SignInterceptor())
                .addNetworkInterceptor(new HeaderInterceptor());

        // The custom socket factory is set only below API level 19; newer devices keep OkHttp's
        // default SSL configuration.
        if (Build.VERSION.SDK_INT < 19) {
            configureSsl(builder);
        }

        return builder.build();
    }

    // Sets an SSL socket factory backed by the platform's default trust manager.
    private void configureSsl(OkHttpClient.Builder builder) {
        // Any failure while building the context is printed and swallowed, leaving the builder
        // with its default SSL settings, so building the client continues either way.
        try {
            SSLContext ctx = SSLContext.getInstance("SSL");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager tm = null;
            // Takes the first X509TrustManager found, because sslSocketFactory needs one of this
            // type alongside the socket factory.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    tm = (X509TrustManager) manager;
                    break;
                }
            }
            // If no X509TrustManager is present, the builder is left unchanged.
            if (tm != null) {
                ctx.init(null, new TrustManager[]{tm}, new SecureRandom());
                builder.sslSocketFactory(ctx.getSocketFactory(), tm);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The RxJava2 adapter lets service methods return Rx types, and bodies are converted by the
     * converter from GsonConverterFactory.create3().
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, String baseUrl) {
        return builder
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create3())
                .build();
    }

    /**
     * Each service provider turns its interface into an implementation through the shared
     * Retrofit, so all services use the same base URL, client, cache and interceptors.
     */
    @Provides
    @Singleton
    TradeApiService provideTradeApiService(Retrofit retrofit) {
        return retrofit.create(TradeApiService.class);
    }

    @Provides
    @Singleton
    AccountsApiService provideAccountsApiService(Retrofit retrofit) {
        return retrofit.create(AccountsApiService.class);
    }

    @Provides
    @Singleton
    FundApiService provideFundApiService(Retrofit retrofit) {
        return retrofit.create(FundApiService.class);
    }

    @Provides
    @Singleton
    FundAccountsApiService provideFundAccountsApiService(Retrofit retrofit) {
        return retrofit.create(FundAccountsApiService.class);
    }

    @Provides
    @Singleton
    PortfolioApiService providePortfolioApiService(Retrofit retrofit) {
        return retrofit.create(PortfolioApiService.class);
    }

    @Provides
    @Singleton
    LevelApiService provideLevelApiService(Retrofit retrofit) {
        return retrofit.create(LevelApiService.class);
    }

    @Provides
    @Singleton
    UserApiService provideUserApiService(Retrofit retrofit) {
        return retrofit.create(UserApiService.class);
    }

    @Provides
    @Singleton
    CourseApiService provideCourseApiService(Retrofit retrofit) {
        return retrofit.create(CourseApiService.class);
    }

    @Provides
    @Singleton
    TopicApiService provideTopicApiService(Retrofit retrofit) {
        return retrofit.create(TopicApiService.class);
    }

    @Provides
    @Singleton
    MsgApiService provideMsgApiService(Retrofit retrofit) {
        return retrofit.create(MsgApiService.class);
    }

    @Provides
    @Singleton
    InsuranceApiService provideInsuranceApiService(Retrofit retrofit) {
        return retrofit.create(InsuranceApiService.class);
    }
}
