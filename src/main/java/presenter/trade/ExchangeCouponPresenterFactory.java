/*
 * Dagger factory with no dependencies; get and create both build a fresh ExchangeCouponPresenter
 * on each call.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class ExchangeCouponPresenterFactory implements Factory<ExchangeCouponPresenter> {
  @Override
  public ExchangeCouponPresenter get() {
    return new ExchangeCouponPresenter();
  }

  public static ExchangeCouponPresenter create() {
    return new ExchangeCouponPresenter();
  }
}
