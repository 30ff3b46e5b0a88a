/*
 * Builds a new FollowedPresenter for Dagger on each get() call or newInstance() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class FollowedPresenterFactory implements Factory<FollowedPresenter> {
  @Override
  public FollowedPresenter get() {
    return new FollowedPresenter();
  }

  public static FollowedPresenter newInstance() {
    return new FollowedPresenter();
  }
}
