/*
 * Supplies NoteApiService as a Factory. Each get fetches a Retrofit from retrofitProvider, has
 * NetworkModule create the proxy, and throws with the given message when the result is null.
 * Sharing of Retrofit between gets follows the provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.NoteApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNoteApiFactory implements Factory<NoteApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNoteApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoteApiService get() {
    return Preconditions.checkNotNull(
        module.provideNoteApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<NoteApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNoteApiFactory(module, retrofitProvider);
  }
}
