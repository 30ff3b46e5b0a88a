/*
 * Dagger factory that returns a new FundDetailPresenter on every get call, with no dependencies
 * passed in.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundDetailPresenterFactory implements Factory<FundDetailPresenter> {
  @Override
  public FundDetailPresenter get() {  
    return newInstance();
  }

  public static FundDetailPresenter newInstance() {
    return new FundDetailPresenter();
  }
}
