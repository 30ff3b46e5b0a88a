/*
 * Supplies LevelApiService as a Factory. Each get takes a Retrofit from retrofitProvider, lets
 * NetworkModule build the proxy on it, and throws with the given message on a null result. Reuse
 * of a Retrofit across gets depends on that provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.LevelApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLevelApiFactory implements Factory<LevelApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLevelApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LevelApiService get() {
    return Preconditions.checkNotNull(
        module.provideLevelApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<LevelApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLevelApiFactory(module, retrofitProvider);
  }
}
