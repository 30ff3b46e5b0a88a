/*
 * Dagger factory that creates a new FundTradeVerifyPresenter on each get or provideInstance call.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundPresenterFactory implements Factory<FundTradeVerifyPresenter> {
  @Override
  public FundTradeVerifyPresenter get() {
    return provideInstance();
  }

  public static FundTradeVerifyPresenter provideInstance() {
    return new FundTradeVerifyPresenter();
  }
}
