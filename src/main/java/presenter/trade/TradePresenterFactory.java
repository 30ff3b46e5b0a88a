/*
 * Dagger factory whose get() and newInstance() each build a new TradePayingPresenter.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TradePresenterFactory implements Factory<TradePayingPresenter> {
  public static TradePayingPresenter newInstance() {
    return new TradePayingPresenter();
  }

  @Override
  public TradePayingPresenter get() {
    return newInstance();
  }
}
