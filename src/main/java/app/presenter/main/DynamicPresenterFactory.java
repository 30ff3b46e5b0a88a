package app.presenter.main;

import dagger.internal.Factory;

/**
 * Dagger factory; get() and newInstance() each return a new DynamicPresenter.
 */
public final class DynamicPresenterFactory implements Factory<DynamicPresenter> {
  @Override
  public DynamicPresenter get() {
    return new DynamicPresenter();
  }

  public static DynamicPresenter newInstance() {
    return new DynamicPresenter();
  }
}
