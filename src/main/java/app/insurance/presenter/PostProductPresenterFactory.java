/*
 * Creates a new PostProductPresenter on each get() or newInstance() call; the presenter has no
 * constructor arguments, so this factory holds no state.
 */
package app.insurance.presenter;

import dagger.internal.Factory;

@SuppressWarnings("NullableProblems")
public final class PostProductPresenterFactory implements Factory<PostProductPresenter> {

    public PostProductPresenterFactory() {
    }

    @Override
    public PostProductPresenter get() {
        return new PostProductPresenter();
    }

    public static PostProductPresenter newInstance() {
        return new PostProductPresenter();
    }


}
