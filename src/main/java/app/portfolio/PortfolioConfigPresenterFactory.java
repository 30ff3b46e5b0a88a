/*
 * Dagger factory that returns a new PortfolioConfigPresenter on each call.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class PortfolioConfigPresenterFactory implements Factory<PortfolioConfigPresenter> {
  @Override
  public PortfolioConfigPresenter get() {
    return provideInstance();
  }

  public static PortfolioConfigPresenter provideInstance() {
    return new PortfolioConfigPresenter();
  }
}
