/*
 * Builds and holds the app's dependency graph, handing out the application object, a
 * NetworkServices bundle of API services, a RealmDbHelper and a SharedPreferencesHelper through
 * the AppComponent methods. A Builder collects an AppModule and a NetworkModule, and the private
 * constructor passes it to initialize, which creates every provider field once. The network chain
 * runs from two builder providers to a client provider, then to the Retrofit-typed provider, which
 * every API service factory receives. The AppComponent methods only read these fields, so they
 * rely on initialize having finished first.
 */
package com.aldator.talicaiclient.di.component;

import com.aldator.common.util.SharedPreferencesHelper;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.di.module.AppModule;
import com.aldator.talicaiclient.di.module.AppProvideAppFactory;
import com.aldator.talicaiclient.di.module.AppProvidePreferencesFactory;
import com.aldator.talicaiclient.di.module.NetworkAccountsApiFactory;
import com.aldator.talicaiclient.di.module.NetworkCourseApiFactory;
import com.aldator.talicaiclient.di.module.NetworkFundAccountsApiFactory;
import com.aldator.talicaiclient.di.module.NetworkFundApiFactory;
import com.aldator.talicaiclient.di.module.NetworkInsuranceApiFactory;
import com.aldator.talicaiclient.di.module.NetworkLevelApiFactory;
import com.aldator.talicaiclient.di.module.NetworkModule;
import com.aldator.talicaiclient.di.module.NetworkMsgApiFactory;
import com.aldator.talicaiclient.di.module.NetworkOkHttpBuilderFactory;
import com.aldator.talicaiclient.di.module.NetworkOkHttpClientFactory;
import com.aldator.talicaiclient.di.module.NetworkPortfolioApiFactory;
import com.aldator.talicaiclient.di.module.NetworkRetrofitBuilderFactory;
import com.aldator.talicaiclient.di.module.NetworkRetrofitFactory;
import com.aldator.talicaiclient.di.module.NetworkTopicApiFactory;
import com.aldator.talicaiclient.di.module.NetworkTradeApiFactory;
import com.aldator.talicaiclient.di.module.ProvideUserApiServiceFactory;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;
import com.aldator.talicaiclient.model.network.NetworkServicesFactory;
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

import javax.inject.Provider;

import okhttp3.q;

import retrofit2.i;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Because this is always true, the null check in the constructor never throws.
   */
  private static final boolean assertionsOff = true;

  /**
   * Each provider field is assigned once in initialize and read afterwards by the AppComponent
   * methods.
   */
  private Provider<TLCApp> provideAppProvider;
  private Provider<i.a_2> provideRetrofitBuilderProvider;
  private Provider<q.a_2> provideOkHttpBuilderProvider;
  private Provider<q> provideOkHttpClientProvider;
  private Provider<i> provideRetrofitProvider;
  private Provider<AccountsApiService> provideAccountsApiProvider;
  private Provider<TradeApiService> provideTradeApiProvider;
  private Provider<FundApiService> provideFundApiProvider;
  private Provider<FundAccountsApiService> provideFundAccountsApiProvider;
  private Provider<PortfolioApiService> providePortfolioApiProvider;
  private Provider<LevelApiService> provideLevelApiProvider;
  private Provider<UserApiService> provideUserApiProvider;
  private Provider<CourseApiService> provideCourseApiProvider;
  private Provider<TopicApiService> provideTopicApiProvider;
  private Provider<MsgApiService> provideMsgApiProvider;
  private Provider<InsuranceApiService> provideInsuranceApiProvider;
  private Provider<NetworkServices> networkServicesProvider;
  private Provider<SharedPreferencesHelper> provideSharedPreferencesProvider;

  /**
   * Only reachable from Builder.build, which has already checked appModule and filled in a default
   * apiModule.
   */
  private DaggerAppComponent(Builder builder) {  
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to start building the component.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters: each provider passed into a later factory must already be assigned,
   * or the factory would receive null. For example, the OkHttp builder provider is set before the
   * client provider, and the client provider is set before the Retrofit provider.
   */
  private void initialize(final Builder builder) {  
    this.provideAppProvider = dagger.internal.a_2.a(AppProvideAppFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider = dagger.internal.a_2.a(NetworkRetrofitBuilderFactory.create(builder.apiModule));

    this.provideOkHttpBuilderProvider = dagger.internal.a_2.a(NetworkOkHttpBuilderFactory.create(builder.apiModule));

    // The client provider depends on the OkHttp builder provider assigned just above.
    this.provideOkHttpClientProvider = dagger.internal.a_2.a(NetworkOkHttpClientFactory.create(builder.apiModule, provideOkHttpBuilderProvider));

    // Combines the Retrofit builder provider and the client provider, so both must be set first.
    this.provideRetrofitProvider = dagger.internal.a_2.a(NetworkRetrofitFactory.create(builder.apiModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    // This and the ten API providers after it share the same Retrofit-typed provider from the line
    // above, plus the network module.
    this.provideAccountsApiProvider = dagger.internal.a_2.a(NetworkAccountsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideTradeApiProvider = dagger.internal.a_2.a(NetworkTradeApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideFundApiProvider = dagger.internal.a_2.a(NetworkFundApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideFundAccountsApiProvider = dagger.internal.a_2.a(NetworkFundAccountsApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.providePortfolioApiProvider = dagger.internal.a_2.a(NetworkPortfolioApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideLevelApiProvider = dagger.internal.a_2.a(NetworkLevelApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideUserApiProvider = dagger.internal.a_2.a(ProvideUserApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideCourseApiProvider = dagger.internal.a_2.a(NetworkCourseApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideTopicApiProvider = dagger.internal.a_2.a(NetworkTopicApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideMsgApiProvider = dagger.internal.a_2.a(NetworkMsgApiFactory.create(builder.apiModule, provideRetrofitProvider));

    this.provideInsuranceApiProvider = dagger.internal.a_2.a(NetworkInsuranceApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // Takes the eleven API providers in the same order as the NetworkServices constructor call in
    // retrofitHelper. Unlike the other fields, it is not passed through dagger.internal.a_2.a.
    this.networkServicesProvider = NetworkServicesFactory.create(provideAccountsApiProvider, provideTradeApiProvider, provideFundApiProvider, provideFundAccountsApiProvider, providePortfolioApiProvider, provideLevelApiProvider, provideUserApiProvider, provideCourseApiProvider, provideTopicApiProvider, provideMsgApiProvider, provideInsuranceApiProvider);

    // Comes from the app module, like the application provider, so it depends on nothing in the
    // network chain.
    this.provideSharedPreferencesProvider = dagger.internal.a_2.a(AppProvidePreferencesFactory.create(builder.appModule));
  }

  @Override
  public TLCApp getContext() {  
    // Reads the provider built from AppProvideAppFactory and the builder's app module.
    return provideAppProvider.get();
  }

  @Override
  public NetworkServices retrofitHelper() {  
    // Builds a new NetworkServices on each call from the current values of the eleven API
    // providers; it does not go through networkServicesProvider.
    return new NetworkServices(provideAccountsApiProvider.get(), provideTradeApiProvider.get(), provideFundApiProvider.get(), provideFundAccountsApiProvider.get(), providePortfolioApiProvider.get(), provideLevelApiProvider.get(), provideUserApiProvider.get(), provideCourseApiProvider.get(), provideTopicApiProvider.get(), provideMsgApiProvider.get(), provideInsuranceApiProvider.get());
  }

  @Override
  public RealmDbHelper realmHelper() {  
    // Builds a new RealmDbHelper on every call, with no provider or module involved.
    return new RealmDbHelper();
  }

  @Override
  public SharedPreferencesHelper sharedPreferencesHelper() {  
    return provideSharedPreferencesProvider.get();
  }

  /**
   * Holds the two modules until build; a module left unset keeps its null default until build
   * checks it.
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule apiModule;
    
    private Builder() {  
    }
    
    /**
     * The app module is required, while the network module gets a default. For example, calling
     * builder().appModule(m).build() without apiModule still works and uses a fresh NetworkModule.
     */
    public AppComponent build() {  
      // The message names the module's class so the missing setter is easy to find.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Only filled in when no network module was supplied, so one passed in by the caller is
      // kept.
      if (apiModule == null) {
        this.apiModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }
    
    public Builder appModule(AppModule appModule) {  
      // The value goes through dagger.internal.b.a before being stored, and the builder is
      // returned so calls can be chained.
      this.appModule = dagger.internal.b.a(appModule);
      return this;
    }
    
    /**
     * Optional: if this is never called, build supplies a new NetworkModule.
     */
    public Builder apiModule(NetworkModule apiModule) {  
      this.apiModule = dagger.internal.b.a(apiModule);
      return this;
    }
  }
}
