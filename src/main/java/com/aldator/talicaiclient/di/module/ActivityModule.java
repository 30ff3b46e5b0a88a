/*
 * Supplies the Activity passed to the constructor to the Dagger graph, returning that same
 * instance for the activity scope.
 */
package com.aldator.talicaiclient.di.module;

import android.app.Activity;

import com.aldator.talicaiclient.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
