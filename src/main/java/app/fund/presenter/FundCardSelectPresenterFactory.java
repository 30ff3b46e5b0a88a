/*
 * Dagger factory that creates a new FundCardSelectPresenter on each get; the static
 * provideInstance can also be called directly.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundCardSelectPresenterFactory implements Factory<FundCardSelectPresenter> {
  @Override
  public FundCardSelectPresenter get() {
    return provideInstance();
  }

  public static FundCardSelectPresenter provideInstance() {
    return new FundCardSelectPresenter();
  }
}
