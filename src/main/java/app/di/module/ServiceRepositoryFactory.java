package app.di.module;

import dagger.internal.Factory;
import o.w;
import s.p_2;

import javax.inject.Provider;

/**
 * Factory for p_2, built from the module plus one p_2.b and one w taken from the providers.
 */
public final class ServiceRepositoryFactory implements Factory<p_2> {
    public final NetworkModule module;
    public final Provider<p_2.b> cacheProvider;
    public final Provider<w> configProvider;

    public ServiceRepositoryFactory(NetworkModule module, Provider<p_2.b> cacheProvider, Provider<w> configProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static Factory<p_2> create(NetworkModule module, Provider<p_2.b> cacheProvider, Provider<w> configProvider) {
        return new ServiceRepositoryFactory(module, cacheProvider, configProvider);
    }

    @Override
    public p_2 get() {
        // Both providers are resolved on every get() before the module runs. If either throws,
        // provideRetrofit is never called.
        p_2 retrofit = module.provideRetrofit(cacheProvider.get(), configProvider.get());
        // Fails when the module returns null
        h.a.b.b(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
