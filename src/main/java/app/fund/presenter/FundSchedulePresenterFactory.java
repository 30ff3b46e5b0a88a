/*
 * Dagger factory for FundSchedulePresenter; get and newInstance each construct a new presenter.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundSchedulePresenterFactory implements Factory<FundSchedulePresenter> {
  @Override
  public FundSchedulePresenter get() {  
    return new FundSchedulePresenter();
  }

  public static FundSchedulePresenter newInstance() {  
    return new FundSchedulePresenter();
  }
}
