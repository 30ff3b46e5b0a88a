/*
 * Builds a Retrofit for dependency injection. On each get() it takes one Retrofit.Builder and one
 * OkHttpClient from its two providers and hands both to the module's provideRetrofit.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Factory for Retrofit, built from the module plus one Retrofit.Builder and one w taken from the providers.
 */
public final class ServiceRepositoryFactory implements Factory<Retrofit> {
    public final NetworkModule module;
    /**
     * Supplies the Retrofit.Builder; configProvider supplies the OkHttpClient.
     */
    public final Provider<Retrofit.Builder> cacheProvider;
    public final Provider<OkHttpClient> configProvider;

    public ServiceRepositoryFactory(NetworkModule module, Provider<Retrofit.Builder> cacheProvider, Provider<OkHttpClient> configProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static Factory<Retrofit> create(NetworkModule module, Provider<Retrofit.Builder> cacheProvider, Provider<OkHttpClient> configProvider) {
        return new ServiceRepositoryFactory(module, cacheProvider, configProvider);
    }

    @Override
    public Retrofit get() {
        // Java evaluates the arguments left to right, so the builder is fetched before the client.
        // If the builder provider throws, the client provider is never asked.
        Retrofit retrofit = module.provideRetrofit(cacheProvider.get(), configProvider.get());
        // Fails when the module returns null
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
