package app.di.module;

import dagger.internal.Factory;
import s.p_2;

/**
 * Dagger factory for p_2.b. Each get() calls provideRetrofitBuilder again, so nothing is kept
 * between calls.
 */
public final class CacheConfigFactory implements Factory<p_2.b> {
    public final NetworkModule module;

    public CacheConfigFactory(NetworkModule module) {
        this.module = module;
    }

    public static Factory<p_2.b> create(NetworkModule module) {
        return new CacheConfigFactory(module);
    }

    @Override
    public p_2.b get() {
        p_2.b builder = module.provideRetrofitBuilder();
        // Fails when the module returns null
        h.a.b.b(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
