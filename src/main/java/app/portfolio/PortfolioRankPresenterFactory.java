/*
 * Dagger factory whose get() and static create() each return a new PortfolioRankPresenter built
 * with no arguments.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class PortfolioRankPresenterFactory implements Factory<PortfolioRankPresenter> {
  @Override
  public PortfolioRankPresenter get() {
    return new PortfolioRankPresenter();
  }

  public static PortfolioRankPresenter create() {
    return new PortfolioRankPresenter();
  }
}
