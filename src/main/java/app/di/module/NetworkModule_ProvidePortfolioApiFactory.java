/*
 * Supplies PortfolioApiService as a Factory. Each get takes a Retrofit from retrofitProvider, lets
 * NetworkModule build the proxy on it, and throws with the given message on a null result. Reuse
 * of a Retrofit across gets depends on that provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.PortfolioApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePortfolioApiFactory implements Factory<PortfolioApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePortfolioApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PortfolioApiService get() {
    return Preconditions.checkNotNull(
        module.providePortfolioApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<PortfolioApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePortfolioApiFactory(module, retrofitProvider);
  }
}
