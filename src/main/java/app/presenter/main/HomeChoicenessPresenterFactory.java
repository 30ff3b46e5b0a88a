/*
 * Dagger factory for HomeChoicenessPresenter; get and the static provideInstance both build a new
 * instance with no arguments on every call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class HomeChoicenessPresenterFactory implements Factory<HomeChoicenessPresenter> {
    @Override
    public HomeChoicenessPresenter get() {
        return provideInstance();
    }

    public static HomeChoicenessPresenter provideInstance() {
        return new HomeChoicenessPresenter();
    }
}
