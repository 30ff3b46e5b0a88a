/*
 * Dagger factory that builds a new UserFollowPresenter on every get call, with no dependencies.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class  PresenterFactory2 implements Factory<UserFollowPresenter> {
  @Override
  public UserFollowPresenter get() {
    return newInstance();
  }

  public static UserFollowPresenter newInstance() {
    return new UserFollowPresenter();
  }
}
