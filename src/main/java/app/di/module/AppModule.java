/*
 * Keeps the application instance and exposes it, along with a preferences helper built on that
 * application.
 */
package app.di.module;

import com.aldator.common.util.SharedPreferencesHelper;
import com.aldator.talicaiclient.app.TLCApp;

import com.aldator.common.util.AppSharedPreferences;

public class AppModule {
    public final TLCApp mApplication;

    public AppModule(TLCApp app) {
        mApplication = app;
    }

    public TLCApp getApp() {
        return mApplication;
    }

    /**
     * Builds a new AppSharedPreferences on every call, so callers don't share one helper instance
     * through this method.
     */
    public SharedPreferencesHelper getSharedPreferencesHelper() {
        return new AppSharedPreferences(mApplication);
    }


}
