/*
 * Supplies CourseApiService as a Factory. Each get takes a Retrofit from retrofitProvider, lets
 * NetworkModule build the proxy on it, and throws with the given message on a null result. Reuse
 * of a Retrofit across gets depends on that provider.
 */
package app.di.module;

import com.aldator.talicaiclient.model.network.api.CourseApiService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCourseApiFactory implements Factory<CourseApiService> {
  public final NetworkModule module;
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCourseApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CourseApiService get() {
    return Preconditions.checkNotNull(
        module.provideCourseApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<CourseApiService> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCourseApiFactory(module, retrofitProvider);
  }
}
