/*
 * Dagger factory for TradeHistoricalChallengePresenter; each get or newInstance call builds a new
 * presenter with its no-argument constructor.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class AltPresenterFactory implements Factory<TradeHistoricalChallengePresenter> {
  @Override
  public TradeHistoricalChallengePresenter get() {
    return newInstance();
  }

  public static TradeHistoricalChallengePresenter newInstance() {
    return new TradeHistoricalChallengePresenter();
  }
}
