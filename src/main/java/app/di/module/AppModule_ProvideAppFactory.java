/*
 * Exposes AppModule.getApp as a Factory. Each get returns the module's stored application and
 * throws with the given message if that field is null.
 */
package app.di.module;

import com.aldator.talicaiclient.app.TLCApp;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAppFactory implements Factory<TLCApp> {
    public final AppModule module;

    public AppModule_ProvideAppFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public TLCApp get() {
        return Preconditions.checkNotNull(
                module.getApp(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Has the same effect as calling the constructor directly.
     */
    public static Factory<TLCApp> create(final AppModule module) {
        return new AppModule_ProvideAppFactory(module);
    }
}
