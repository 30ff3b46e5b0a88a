/*
 * Dagger factory whose get and newInstance each return a new HotCommentPresenter from its
 * no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class HotCommentPresenterFactory implements Factory<HotCommentPresenter> {
    @Override
    public HotCommentPresenter get() {
        return newInstance();
    }

    public static HotCommentPresenter newInstance() {
        return new HotCommentPresenter();
    }
}
