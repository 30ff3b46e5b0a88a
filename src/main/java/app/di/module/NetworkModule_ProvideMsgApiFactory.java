/*
 * Supplies MsgApiService as a Factory. get obtains a Retrofit from retrofitProvider, passes it to
 * NetworkModule to create the proxy, and throws with the given message if null is returned.
 * Whether one Retrofit is shared across gets is up to the provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.MsgApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMsgApiFactory implements Factory<MsgApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMsgApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MsgApiService get() {
    return Preconditions.checkNotNull(
        module.provideMsgApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<MsgApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMsgApiFactory(module, retrofitProvider);
  }
}
