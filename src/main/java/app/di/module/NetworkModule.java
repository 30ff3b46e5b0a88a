/*
 * Builds the networking stack: an OkHttp client with cache, timeouts and interceptors, a Retrofit
 * over that client, and one service proxy per API interface. The intended order is
 * provideOkHttpBuilder, then provideOkHttpClient, then provideRetrofitBuilder and provideRetrofit,
 * and last the provide…ApiService methods, which all take that Retrofit. The class keeps no state,
 * and AppPaths and PrefKeys values are read when each method runs, so they must be set beforehand.
 */
package app.di.module;

import android.os.Build;

import app.config.AppPaths;
import app.core.config.PrefKeys;
import app.network.SignInterceptor;
import app.network.interceptor.DomainInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.net.converter.GsonConverterFactory;

import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.LevelApiService;
import com.aldator.talicaiclient.model.network.api.MsgApiService;
import com.aldator.talicaiclient.model.network.api.NoteApiService;
import com.aldator.talicaiclient.model.network.api.PlansApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.SubjectApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkModule {

    /**
     * The base URL is read at call time and fixed into this Retrofit; a later change to
     * PrefKeys.ApiConfig.baseUrl doesn't alter a Retrofit already built.
     */
    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // All services share the single base URL from PrefKeys.ApiConfig; their relative paths
        // sit under /api/v1/, as the paths HttpClient resolves do.
        return buildRetrofit(builder, client, PrefKeys.ApiConfig.baseUrl + "/api/v1/");
    }

    /**
     * Configures the caller's builder in place and builds it. Retrofit's baseUrl rejects a URL
     * whose path doesn't end in '/', which the "/api/v1/" suffix from provideRetrofit satisfies.
     */
    public final Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        builder.baseUrl(baseUrl);
        builder.client(client);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // This is the only converter added, so request and response bodies, apart from Retrofit's
        // built-in types, go through the lenient-boolean Gson from create2.
        builder.addConverterFactory(GsonConverterFactory.create2());
        return builder.build();
    }

    /**
     * Each provide…ApiService method below asks the same Retrofit for a proxy of its interface, so
     * all services share one base URL, client, converter and call adapter.
     */
    public LevelApiService provideLevelApiService(Retrofit retrofit) {
        return retrofit.create(LevelApiService.class);
    }

    public UserApiService provideUserApiService(Retrofit retrofit) {
        return retrofit.create(UserApiService.class);
    }

    public AccountsApiService provideAccountsApiService(Retrofit retrofit) {
        return retrofit.create(AccountsApiService.class);
    }

    public PlansApiService providePlansApiService(Retrofit retrofit) {
        return retrofit.create(PlansApiService.class);
    }

    public MsgApiService provideMsgApiService(Retrofit retrofit) {
        return retrofit.create(MsgApiService.class);
    }

    public TradeApiService provideTradeApiService(Retrofit retrofit) {
        return retrofit.create(TradeApiService.class);
    }

    public FundApiService provideFundApiService(Retrofit retrofit) {
        return retrofit.create(FundApiService.class);
    }

    public InsuranceApiService provideInsuranceApiService(Retrofit retrofit) {
        return retrofit.create(InsuranceApiService.class);
    }

    public PortfolioApiService providePortfolioApiService(Retrofit retrofit) {
        return retrofit.create(PortfolioApiService.class);
    }

    public FundAccountsApiService provideFundAccountsApiService(Retrofit retrofit) {
        return retrofit.create(FundAccountsApiService.class);
    }

    public NoteApiService provideNoteApiService(Retrofit retrofit) {
        return retrofit.create(NoteApiService.class);
    }

    public TopicApiService provideTopicApiService(Retrofit retrofit) {
        return retrofit.create(TopicApiService.class);
    }

    public SubjectApiService provideSubjectApiService(Retrofit retrofit) {
        return retrofit.create(SubjectApiService.class);
    }

    public CourseApiService provideCourseApiService(Retrofit retrofit) {
        return retrofit.create(CourseApiService.class);
    }

    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // Logging is added only when AppPaths.isDebug is set. The BASIC level logs request and
        // response lines, but no headers or bodies.
        if (AppPaths.isDebug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
        }
        File cacheDirectory = new File(AppPaths.cacheDir);
        // The cap is 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB); past that, OkHttp evicts cached
        // entries.
        Cache cache = new Cache(cacheDirectory, 50 * 1024 * 1024);
        builder.cache(cache);
        // A single connect, read or write that stalls for more than 30 seconds fails the call with
        // a timeout.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Application interceptors run in the order they were added: logging (if present), then
        // DomainInterceptor, then SignInterceptor.
        builder.addInterceptor(new DomainInterceptor());
        builder.addInterceptor(new SignInterceptor());
        // A network interceptor runs only for requests that reach the network, not for cache hits,
        // and sees each redirect hop.
        builder.addNetworkInterceptor(new HeaderInterceptor());
        // The socket factory is replaced only below API 19 (KITKAT); newer platforms keep OkHttp's
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            trustAllCertificates(builder);
        }
        return builder.build();
    }

    /**
     * Returns a new builder on each call, so clients built from separate calls share no
     * configuration.
     */
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * Finds the platform's default X509 trust manager and installs it, with a new SSLContext, as
     * the builder's socket factory. If no X509 manager exists or any step throws, the builder is
     * left unchanged.
     */
    public final void trustAllCertificates(OkHttpClient.Builder builder) {
        try {
            // Use the platform's default trust manager to validate certificate chains
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is taken, since OkHttp's sslSocketFactory overload
            // requires that type.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }
            // Install the default trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // Create an ssl socket factory with the default trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // OkHttp uses this trust manager to clean certificate chains, so it must be the one
            // given to the SSLContext.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (NoSuchAlgorithmException e) {
            // Exceptions are only printed, and the client then keeps OkHttp's default socket
            // factory.
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
