package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies. Each get() builds a new DratarenImageTextEditPresenter.
 */
public final class DratarenImageTextEditPresenterFactory implements Factory<DratarenImageTextEditPresenter> {
  @Override
  public DratarenImageTextEditPresenter get() {
    return provideInstance();
  }

  public static DratarenImageTextEditPresenter provideInstance() {
    return new DratarenImageTextEditPresenter();
  }

}
