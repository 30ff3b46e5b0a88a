/*
 * Exposes AppModule's preferences helper as a Factory. Because getSharedPreferencesHelper builds a
 * fresh object on each call, every get here returns a new helper.
 */
package app.di.module;

import com.aldator.common.util.SharedPreferencesHelper;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferencesHelper> {
    public final AppModule module;

    public AppModule_ProvidePreferencesFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferencesHelper get() {
        // This null check cannot trip, since the module returns the result of a new expression.
        return Preconditions.checkNotNull(
                module.getSharedPreferencesHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferencesHelper> create(final AppModule module) {
        return new AppModule_ProvidePreferencesFactory(module);
    }
}
