/*
 * Dagger factory whose get() and newInstance() each build a new ProductPaymentPresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class ProductPaymentPresenterFactory implements Factory<ProductPaymentPresenter> {
  public static ProductPaymentPresenter newInstance() {
    return new ProductPaymentPresenter();
  }

  @Override
  public ProductPaymentPresenter get() {
    return newInstance();
  }
}
