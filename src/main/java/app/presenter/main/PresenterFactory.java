/*
 * Dagger-style provider that builds a new MMPPostPresenter with no arguments on every get call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<MMPPostPresenter> {


    @Override public MMPPostPresenter get() {
        return newInstance();
    }

    public static MMPPostPresenter newInstance() {
        return new MMPPostPresenter();
    }
}
