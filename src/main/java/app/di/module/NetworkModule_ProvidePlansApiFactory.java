/*
 * Supplies PlansApiService as a Factory. get pulls a Retrofit from retrofitProvider, has
 * NetworkModule create the proxy from it, and throws with the given message if null comes back.
 * Whether repeated gets share one Retrofit depends on the provider passed in.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.PlansApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePlansApiFactory implements Factory<PlansApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePlansApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlansApiService get() {
    return Preconditions.checkNotNull(
        module.providePlansApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<PlansApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePlansApiFactory(module, retrofitProvider);
  }
}
