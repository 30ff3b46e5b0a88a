package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Dagger factory for Retrofit.Builder. Each get() calls provideRetrofitBuilder again, so nothing is kept
 * between calls.
 */
public final class CacheConfigFactory implements Factory<Retrofit.Builder> {
    public final NetworkModule module;

    public CacheConfigFactory(NetworkModule module) {
        this.module = module;
    }

    public static Factory<Retrofit.Builder> create(NetworkModule module) {
        return new CacheConfigFactory(module);
    }

    @Override
    public Retrofit.Builder get() {
        Retrofit.Builder builder = module.provideRetrofitBuilder();
        // Fails when the module returns null
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
