/*
 * Dagger factory with no dependencies; get and create both return a new FixedtimeAssetsPresenter
 * on each call.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class FixedtimeAssetsPresenterFactory implements Factory<FixedtimeAssetsPresenter> {
  @Override
  public FixedtimeAssetsPresenter get() {
    return new FixedtimeAssetsPresenter();
  }

  public static FixedtimeAssetsPresenter create() {
    return new FixedtimeAssetsPresenter();
  }
}
