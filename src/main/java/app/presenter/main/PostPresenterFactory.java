/*
 * Dagger `Factory` that builds a new `PostPresenter` on every `get()` or static call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class PostPresenterFactory implements Factory<PostPresenter> {
  @Override
  public PostPresenter get() {
    return new PostPresenter();
  }

  public static PostPresenter newPostPresenter() {
    return new PostPresenter();
  }
}
