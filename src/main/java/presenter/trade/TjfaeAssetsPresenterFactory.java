/*
 * Dagger factory without dependencies; get and create both return a new TjfaeAssetsPresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TjfaeAssetsPresenterFactory implements Factory<TjfaeAssetsPresenter> {
  @Override
  public TjfaeAssetsPresenter get() {
    return new TjfaeAssetsPresenter();
  }

  public static TjfaeAssetsPresenter create() {
    return new TjfaeAssetsPresenter();
  }
}
