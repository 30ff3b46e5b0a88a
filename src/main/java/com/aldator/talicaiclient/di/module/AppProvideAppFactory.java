/*
 * Provider wrapper around AppModule.provideApp: get() delegates to provideApp, which returns the
 * module's TLCApp or throws if it is null.
 */
package com.aldator.talicaiclient.di.module;

import com.aldator.talicaiclient.app.TLCApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvideAppFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final AppModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideApp();
    }

    public AppProvideAppFactory(AppModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public TLCApp provideApp() {
        return Preconditions.checkNotNull(this.module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory that does no caching of its own, so each get() reaches
     * AppModule.provideApp again.
     */
    public static Factory<TLCApp> create(AppModule module) {
        return new AppProvideAppFactory(module);
    }
}
