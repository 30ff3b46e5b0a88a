/*
 * Dagger factory whose get and newInstance each return a new PostConfigPresenter from its
 * no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class PostConfigPresenterFactory implements Factory<PostConfigPresenter> {
    @Override
    public PostConfigPresenter get() {
        return newInstance();
    }

    public static PostConfigPresenter newInstance() {
        return new PostConfigPresenter();
    }
}
