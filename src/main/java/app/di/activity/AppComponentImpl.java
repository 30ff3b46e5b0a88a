/*
 * Builds the app's object graph from AppModule and NetworkModule. The constructor only turns
 * module factories into providers; nothing is created until an accessor calls get(). The network
 * providers feed each other in a chain: the OkHttp builder feeds the client, the client and the
 * Retrofit builder feed Retrofit, and Retrofit feeds each API service. The accessors that
 * implement AppComponent read from these providers. Instances come only from builder(), whose
 * build() checks the modules before running the constructor.
 */
package app.di.activity;

import com.aldator.common.util.SharedPreferencesHelper;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.di.component.AppComponent;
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

import app.cache.RealmDbHelper;
import app.di.module.AppModule;
import app.di.module.AppModule_ProvideAppFactory;
import app.di.module.AppModule_ProvidePreferencesFactory;
import app.di.module.CacheConfigFactory;
import app.di.module.NetworkModule;
import app.di.module.NetworkModule_ProvideAccountsApiFactory;
import app.di.module.NetworkModule_ProvideCourseApiFactory;
import app.di.module.NetworkModule_ProvideFundAccountsApiFactory;
import app.di.module.NetworkModule_ProvideFundApiFactory;
import app.di.module.NetworkModule_ProvideInsuranceApiFactory;
import app.di.module.NetworkModule_ProvideLevelApiFactory;
import app.di.module.NetworkModule_ProvideMsgApiFactory;
import app.di.module.NetworkModule_ProvideNoteApiFactory;
import app.di.module.NetworkModule_ProvideOkHttpBuilderFactory;
import app.di.module.NetworkModule_ProvideOkHttpClientFactory;
import app.di.module.NetworkModule_ProvidePlansApiFactory;
import app.di.module.NetworkModule_ProvidePortfolioApiFactory;
import app.di.module.ServiceRepositoryFactory;
import app.di.module.SubjectApiServiceFactory;
import app.di.module.TopicApiServiceFactory;
import app.di.module.TradeApiServiceFactory;
import app.di.module.UserApiServiceFactory;
import app.network.http.HttpHelperImpl;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-level component over app.di.module's AppModule and NetworkModule. The app, the
 * preferences, the Retrofit chain and every API service are built once; retrofitHelper() and
 * realmHelper() return a new helper on each call.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Each provider is assigned once, in the constructor, and read by the accessors below.
     */
    private Provider<TLCApp> appProvider;
    private Provider<SharedPreferencesHelper> preferencesProvider;
    private Provider<AccountsApiService> accountsApiProvider;
    private Provider<TradeApiService> tradeApiProvider;
    private Provider<FundApiService> fundApiProvider;
    private Provider<FundAccountsApiService> fundAccountsApiProvider;
    private Provider<PortfolioApiService> portfolioApiProvider;
    private Provider<LevelApiService> levelApiProvider;
    private Provider<UserApiService> userApiProvider;
    private Provider<CourseApiService> courseApiProvider;
    private Provider<TopicApiService> topicApiProvider;
    private Provider<MsgApiService> msgApiProvider;
    private Provider<InsuranceApiService> insuranceApiProvider;
    private Provider<SubjectApiService> subjectApiProvider;
    private Provider<PlansApiService> plansApiProvider;
    private Provider<NoteApiService> noteApiProvider;

    /**
     * The order of these steps matters: each later factory takes the provider variables created
     * before it. Moving a line above the providers it uses would pass an unassigned variable.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        AppModule appModule = builder.appModule;
        NetworkModule networkModule = builder.networkModule;
        // DoubleCheck memoizes the value: the first get() builds it, and every later get() returns
        // that same object, with locking so two threads cannot build two copies.
        appProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModule));
        preferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(appModule));
        // These intermediate providers are kept only as locals because only the later factories in
        // this constructor use them.
        Provider<Retrofit.Builder> retrofitBuilder = DoubleCheck.provider(CacheConfigFactory.create(networkModule));
        Provider<OkHttpClient.Builder> okHttpBuilder = DoubleCheck.provider(NetworkModule_ProvideOkHttpBuilderFactory.create(networkModule));
        Provider<OkHttpClient> okHttpClient = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, okHttpBuilder));
        // The first get() on any API service cascades through this chain: OkHttp builder, then
        // client, then Retrofit builder, then Retrofit.
        Provider<Retrofit> retrofit = DoubleCheck.provider(ServiceRepositoryFactory.create(networkModule, retrofitBuilder, okHttpClient));
        // Every service factory receives the same Retrofit provider, so all services share one
        // Retrofit and one OkHttpClient.
        accountsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAccountsApiFactory.create(networkModule, retrofit));
        tradeApiProvider = DoubleCheck.provider(TradeApiServiceFactory.create(networkModule, retrofit));
        fundApiProvider = DoubleCheck.provider(NetworkModule_ProvideFundApiFactory.create(networkModule, retrofit));
        fundAccountsApiProvider = DoubleCheck.provider(NetworkModule_ProvideFundAccountsApiFactory.create(networkModule, retrofit));
        portfolioApiProvider = DoubleCheck.provider(NetworkModule_ProvidePortfolioApiFactory.create(networkModule, retrofit));
        levelApiProvider = DoubleCheck.provider(NetworkModule_ProvideLevelApiFactory.create(networkModule, retrofit));
        userApiProvider = DoubleCheck.provider(UserApiServiceFactory.create(networkModule, retrofit));
        courseApiProvider = DoubleCheck.provider(NetworkModule_ProvideCourseApiFactory.create(networkModule, retrofit));
        topicApiProvider = DoubleCheck.provider(TopicApiServiceFactory.create(networkModule, retrofit));
        msgApiProvider = DoubleCheck.provider(NetworkModule_ProvideMsgApiFactory.create(networkModule, retrofit));
        insuranceApiProvider = DoubleCheck.provider(NetworkModule_ProvideInsuranceApiFactory.create(networkModule, retrofit));
        subjectApiProvider = DoubleCheck.provider(SubjectApiServiceFactory.create(networkModule, retrofit));
        plansApiProvider = DoubleCheck.provider(NetworkModule_ProvidePlansApiFactory.create(networkModule, retrofit));
        noteApiProvider = DoubleCheck.provider(NetworkModule_ProvideNoteApiFactory.create(networkModule, retrofit));
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @Override
    public TLCApp getContext() {
        // Returns the same app object on every call, through the memoized provider.
        return appProvider.get();
    }

    @Override
    public HttpHelperImpl retrofitHelper() {
        // Builds a new helper on each call, but the fourteen services passed in are the shared
        // memoized ones. The arguments follow the order of HttpHelperImpl's constructor
        // parameters.
        return new HttpHelperImpl(accountsApiProvider.get(), tradeApiProvider.get(), fundApiProvider.get(),
                fundAccountsApiProvider.get(), portfolioApiProvider.get(), levelApiProvider.get(),
                userApiProvider.get(), courseApiProvider.get(), topicApiProvider.get(), msgApiProvider.get(),
                insuranceApiProvider.get(), subjectApiProvider.get(), plansApiProvider.get(), noteApiProvider.get());
    }

    @Override
    public RealmDbHelper realmHelper() {
        // No provider is involved here, so this component shares no state between callers of this
        // method.
        return new RealmDbHelper();
    }

    @Override
    public SharedPreferencesHelper sharedPreferencesHelper() {
        // Returns the one memoized preferences helper from AppModule.
        return preferencesProvider.get();
    }

    /**
     * Collects the modules before the component exists. The setters may be called in any order,
     * and a repeated call replaces the earlier module.
     */
    public static final class AppComponentBuilder {
        private AppModule appModule;
        private NetworkModule networkModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = networkModule;
            return this;
        }

        /**
         * The AppModule is required; a missing NetworkModule is replaced by a new one.
         */
        public AppComponent build() {
            // Without an AppModule, the app and preferences factories would have no module to
            // call, so build fails at once and names the missing class.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // A NetworkModule built with its no-argument constructor is used when none was
            // supplied.
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            // Each build creates a separate component with its own providers, so calling build
            // twice gives two separate sets of services.
            return new AppComponentImpl(this);
        }
    }
}
