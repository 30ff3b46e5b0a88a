/*
 * Adapts ActivityModule to Dagger's Provider interface: each get() call asks the wrapped module
 * for its Activity and returns it after a null check.
 */
package com.aldator.talicaiclient.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvideFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final ActivityModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideActivity();
    }

    public ActivityProvideFactory(ActivityModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public Activity provideActivity() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // hands back null, so callers never receive null.
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvideFactory(module);
    }
}
