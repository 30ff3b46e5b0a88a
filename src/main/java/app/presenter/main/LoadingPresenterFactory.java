/*
 * Dagger factory whose get() and static newInstance() each build a new LoadingPresenter.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class LoadingPresenterFactory implements Factory<LoadingPresenter> {
  @Override
  public LoadingPresenter get() {
    return new LoadingPresenter();
  }

  public static LoadingPresenter newInstance() {
    return new LoadingPresenter();
  }
}
