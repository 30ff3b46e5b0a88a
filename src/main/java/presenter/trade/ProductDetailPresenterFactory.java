/*
 * Dagger factory whose get() and newInstance() each build a new ProductDetailPresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class ProductDetailPresenterFactory implements Factory<ProductDetailPresenter> {
  public static ProductDetailPresenter newInstance() {
    return new ProductDetailPresenter();
  }

  @Override
  public ProductDetailPresenter get() {
    return newInstance();
  }
}
