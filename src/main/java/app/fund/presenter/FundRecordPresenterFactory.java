/*
 * Dagger factory that returns a new FundRecordPresenter from get and from the static
 * provideInstance.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundRecordPresenterFactory implements Factory<FundRecordPresenter> {
  @Override
  public FundRecordPresenter get() {
    return provideInstance();
  }

  public static FundRecordPresenter provideInstance() {
    return new FundRecordPresenter();
  }
}
