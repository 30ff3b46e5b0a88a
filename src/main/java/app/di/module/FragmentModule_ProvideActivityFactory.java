/*
 * Supplies the Fragment's host Activity as a Factory. get reads it through FragmentModule each
 * time, so the result follows the fragment's current attachment.
 */
package app.di.module;

import android.app.Activity;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
    public final FragmentModule module;

    public FragmentModule_ProvideActivityFactory(final FragmentModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // A fragment that is not attached yields null from getActivity, which makes this check
        // throw with the message below.
        return Preconditions.checkNotNull(
                module.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(final FragmentModule module) {
        return new FragmentModule_ProvideActivityFactory(module);
    }
}
