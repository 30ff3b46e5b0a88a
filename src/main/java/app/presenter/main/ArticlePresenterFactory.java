/*
 * Builds a fresh MainTabServicePresenter for Dagger, with no arguments, on each get() and
 * newInstance() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class ArticlePresenterFactory implements Factory<MainTabServicePresenter> {
  @Override
  public MainTabServicePresenter get() {
    return new MainTabServicePresenter();
  }

  public static MainTabServicePresenter newInstance() {
    return new MainTabServicePresenter();
  }
}
