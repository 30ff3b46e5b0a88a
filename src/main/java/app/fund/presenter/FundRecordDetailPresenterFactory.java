/*
 * Dagger factory that returns a new FundRecordDetailPresenter from its no-argument constructor on
 * each get() call.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundRecordDetailPresenterFactory implements Factory<FundRecordDetailPresenter> {
  @Override
  public FundRecordDetailPresenter get() {
    return provideInstance();
  }

  public static FundRecordDetailPresenter provideInstance() {
    return new FundRecordDetailPresenter();
  }
}
