/*
 * Dagger factory whose get and provideInstance both create a new TradingRecordPresenter on every
 * call.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class TradingRecordPresenterFactory implements Factory<TradingRecordPresenter> {
  @Override
  public TradingRecordPresenter get() {
    return provideInstance();
  }

  public static TradingRecordPresenter provideInstance() {
    return new TradingRecordPresenter();
  }
}
