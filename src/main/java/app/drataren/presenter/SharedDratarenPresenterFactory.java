package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * Returns a new SharedDratarenPresenter on every get(), so no instance is shared.
 */
public final class SharedDratarenPresenterFactory implements Factory<SharedDratarenPresenter> {

  @Override
  public SharedDratarenPresenter get() {
    return newSharedDratarenPresenter();
  }

  public static SharedDratarenPresenter newSharedDratarenPresenter() {
    return new SharedDratarenPresenter();
  }
}
