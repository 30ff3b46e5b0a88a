/*
 * Dagger module that holds the application object, hands it out, and wraps it in an
 * AppSharedPreferences. Both providers are marked Singleton, so a Singleton-scoped component
 * reuses one instance of each.
 */
package com.aldator.talicaiclient.di.module;

import com.aldator.common.util.SharedPreferencesHelper;
import com.aldator.common.util.AppSharedPreferences;
import com.aldator.talicaiclient.app.TLCApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final TLCApp app;

    public AppModule(TLCApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    TLCApp provideApp() {
        return app;
    }

    @Provides
    @Singleton
    SharedPreferencesHelper provideSharedPreferencesHelper() {
        return new AppSharedPreferences(app);
    }
}
