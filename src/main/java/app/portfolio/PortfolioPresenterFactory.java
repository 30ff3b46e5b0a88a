/*
 * Dagger factory whose get() and static create() each return a new PortfolioPresenter built with
 * no arguments.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class PortfolioPresenterFactory implements Factory<PortfolioPresenter> {
  @Override
  public PortfolioPresenter get() {
    return new PortfolioPresenter();
  }

  public static PortfolioPresenter create() {
    return new PortfolioPresenter();
  }
}
