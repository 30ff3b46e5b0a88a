/*
 * Exposes AppModule's preferences helper as a Dagger Provider: get() forwards to
 * providePreferencesHelper, which calls provideSharedPreferencesHelper on the module.
 */
package com.aldator.talicaiclient.di.module;

import com.aldator.common.util.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvidePreferencesFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final AppModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return providePreferencesHelper();
    }

    public AppProvidePreferencesFactory(AppModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public SharedPreferencesHelper providePreferencesHelper() {
        // The module method constructs a new AppSharedPreferences on every call, so without a
        // scoping wrapper each get() yields a distinct helper; a null result raises
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideSharedPreferencesHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferencesHelper> create(AppModule module) {
        return new AppProvidePreferencesFactory(module);
    }
}
