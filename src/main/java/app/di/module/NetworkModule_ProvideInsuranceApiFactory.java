/*
 * Supplies InsuranceApiService as a Factory. get pulls a Retrofit from retrofitProvider, has
 * NetworkModule create the proxy from it, and throws with the given message if null comes back.
 * Whether repeated gets share one Retrofit depends on the provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.InsuranceApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInsuranceApiFactory implements Factory<InsuranceApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideInsuranceApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InsuranceApiService get() {
    return Preconditions.checkNotNull(
        module.provideInsuranceApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<InsuranceApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInsuranceApiFactory(module, retrofitProvider);
  }
}
