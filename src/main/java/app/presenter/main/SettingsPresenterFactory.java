/*
 * Supplies SettingsPresenter instances to Dagger, creating a new presenter on each get() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    @Override
    public SettingsPresenter get() {
        return provideInstance();
    }

    public static SettingsPresenter provideInstance() {
        return new SettingsPresenter();
    }

}
