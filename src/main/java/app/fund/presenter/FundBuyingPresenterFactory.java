/*
 * Dagger factory that returns a new FundBuyingPresenter on each get; the static provideInstance
 * does the same.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundBuyingPresenterFactory implements Factory<FundBuyingPresenter> {
  @Override
  public FundBuyingPresenter get() {
    return provideInstance();
  }

  public static FundBuyingPresenter provideInstance() {
    return new FundBuyingPresenter();
  }
}
