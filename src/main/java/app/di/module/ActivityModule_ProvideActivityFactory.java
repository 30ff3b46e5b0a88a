/*
 * Supplies the ActivityModule's Activity as a Factory. Each get asks the module again and throws
 * with the given message when the module returns null.
 */
package app.di.module;

import android.app.Activity;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
    public final ActivityModule module;

    public ActivityModule_ProvideActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(
                module.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Has the same effect as calling the constructor.
     */
    public static Factory<Activity> create(final ActivityModule module) {
        return new ActivityModule_ProvideActivityFactory(module);
    }
}
