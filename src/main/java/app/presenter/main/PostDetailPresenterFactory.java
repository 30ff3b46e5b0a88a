/*
 * Dagger factory whose get and newInstance each return a new PostDetailPresenter from its
 * no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class PostDetailPresenterFactory implements Factory<PostDetailPresenter> {
    @Override
    public PostDetailPresenter get() {
        return newInstance();
    }

    public static PostDetailPresenter newInstance() {
        return new PostDetailPresenter();
    }
}
