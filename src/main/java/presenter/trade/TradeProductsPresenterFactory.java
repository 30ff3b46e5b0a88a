/*
 * Dagger factory whose get() and newInstance() each build a new TradeProductsPresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TradeProductsPresenterFactory implements Factory<TradeProductsPresenter> {
  public static TradeProductsPresenter newInstance() {
    return new TradeProductsPresenter();
  }

  @Override
  public TradeProductsPresenter get() {
    return newInstance();
  }
}
