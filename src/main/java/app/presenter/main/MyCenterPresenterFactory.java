/*
 * Builds a new MyCenterPresenter for Dagger on each get() and each newInstance() call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class MyCenterPresenterFactory implements Factory<MyCenterPresenter> {
  @Override
  public MyCenterPresenter get() {
    return new MyCenterPresenter();
  }

  public static MyCenterPresenter newInstance() {
    return new MyCenterPresenter();
  }
}
