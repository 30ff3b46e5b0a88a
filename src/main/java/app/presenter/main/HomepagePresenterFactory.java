/*
 * Dagger factory whose get and newInstance each return a new HomepagePresenter from its
 * no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class HomepagePresenterFactory implements Factory<HomepagePresenter> {
    @Override
    public HomepagePresenter get() {
        return newInstance();
    }

    public static HomepagePresenter newInstance() {
        return new HomepagePresenter();
    }
}
