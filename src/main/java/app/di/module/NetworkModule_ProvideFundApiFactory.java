/*
 * Supplies FundApiService as a Factory. Each get fetches a Retrofit from retrofitProvider, has
 * NetworkModule create the proxy, and throws with the given message when the result is null.
 * Sharing of Retrofit between gets follows the provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.FundApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFundApiFactory implements Factory<FundApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFundApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FundApiService get() {
    return Preconditions.checkNotNull(
        module.provideFundApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<FundApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFundApiFactory(module, retrofitProvider);
  }
}
