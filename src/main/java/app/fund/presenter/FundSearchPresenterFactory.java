package app.fund.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() and static newInstance() each build a new FundSearchPresenter with
 * its no-argument constructor.
 */
public final class FundSearchPresenterFactory implements Factory<FundSearchPresenter> {
  @Override
  public FundSearchPresenter get() {
    return newInstance();
  }

  public static FundSearchPresenter newInstance() {
    return new FundSearchPresenter();
  }
}
