/*
 * Dagger factory that returns a fresh ReinvestDetailPresenter on every get() call, built with no
 * injected arguments.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TradePresenterFactory2 implements Factory<ReinvestDetailPresenter> {
  @Override
  public ReinvestDetailPresenter get() {
    return newInstance();
  }

  public static ReinvestDetailPresenter newInstance() {
    return new ReinvestDetailPresenter();
  }
}
