/*
 * Provider for FragmentModule's Activity: get() calls provideActivity, which asks the module and
 * rejects a null result.
 */
package com.aldator.talicaiclient.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProvideActivityFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final FragmentModule module;

    static {
        assertionsDisabled = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideActivity();
    }

    public FragmentProvideActivityFactory(FragmentModule module) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public Activity provideActivity() {
        // Fragment.getActivity() returns null while the fragment is not attached, so calling get()
        // before attachment or after detachment throws NullPointerException here.
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentProvideActivityFactory(module);
    }
}
