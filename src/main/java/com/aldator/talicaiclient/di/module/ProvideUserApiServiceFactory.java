/*
 * Builds a UserApiService on demand by getting a Retrofit instance from the injected provider and
 * passing it to the NetworkModule's provideUserApiService method. Each get call repeats both
 * steps, so this factory keeps no instance of its own.
 */
package com.aldator.talicaiclient.di.module;

import com.aldator.talicaiclient.model.network.api.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideUserApiServiceFactory implements Factory<UserApiService> {
  private static final boolean assertionsDisabled;

  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  static {
    assertionsDisabled = true;
  }

  public ProvideUserApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && retrofitProvider == null) {
      throw new AssertionError();
    }
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    // Retrofit is fetched before the module method runs. checkNotNull throws NullPointerException
    // with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideUserApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the constructor and returns the result typed as the Factory interface.
   */
  public static Factory<UserApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideUserApiServiceFactory(module, retrofitProvider);
  }
}
