/*
 * Dagger factory that creates a fresh PortfolioBuyingPresenter on each call.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class PortfolioBuyingPresenterFactory implements Factory<PortfolioBuyingPresenter> {
  @Override
  public PortfolioBuyingPresenter get() {
    return provideInstance();
  }

  public static PortfolioBuyingPresenter provideInstance() {
    return new PortfolioBuyingPresenter();
  }
}
