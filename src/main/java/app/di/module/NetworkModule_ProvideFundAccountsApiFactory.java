/*
 * Supplies FundAccountsApiService as a Factory. get obtains a Retrofit from retrofitProvider,
 * passes it to NetworkModule to create the proxy, and throws with the given message if null is
 * returned. Whether one Retrofit is shared across gets is up to the provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFundAccountsApiFactory implements Factory<FundAccountsApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFundAccountsApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FundAccountsApiService get() {
    return Preconditions.checkNotNull(
        module.provideFundAccountsApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<FundAccountsApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFundAccountsApiFactory(module, retrofitProvider);
  }
}
