package app.portfolio;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() and static create() each return a new TradeResultPresenter built with
 * no arguments.
 */
public final class TradeResultPresenterFactory implements Factory<TradeResultPresenter> {
  @Override
  public TradeResultPresenter get() {
    return new TradeResultPresenter();
  }

  public static TradeResultPresenter create() {
    return new TradeResultPresenter();
  }
}
