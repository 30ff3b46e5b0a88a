/*
 * Dagger factory that builds a new ModifyPortfolioInfoPresenter on each call, with no
 * dependencies.
 */
package app.portfolio;

import dagger.internal.Factory;

public final class ModifyPortfolioInfoPresenterFactory implements Factory<ModifyPortfolioInfoPresenter> {
  @Override
  public ModifyPortfolioInfoPresenter get() {
    return provideInstance();
  }

  public static ModifyPortfolioInfoPresenter provideInstance() {
    return new ModifyPortfolioInfoPresenter();
  }
}
