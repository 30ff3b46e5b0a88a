/*
 * Dagger factory whose get and newInstance each return a new HotContentPresenter from its
 * no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class HotContentPresenterFactory implements Factory<HotContentPresenter> {
    @Override
    public HotContentPresenter get() {
        return newInstance();
    }

    public static HotContentPresenter newInstance() {
        return new HotContentPresenter();
    }
}
