/*
 * Dagger Factory that builds a fresh RoundTradingRecordPresenter on each get call; the static
 * method does the same without needing a factory.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class RoundTradingRecordPresenterFactory
    implements Factory<RoundTradingRecordPresenter> {
  @Override
  public RoundTradingRecordPresenter get() {
    return new RoundTradingRecordPresenter();
  }

  public static RoundTradingRecordPresenter newRoundTradingRecordPresenter() {
    return new RoundTradingRecordPresenter();
  }
}
