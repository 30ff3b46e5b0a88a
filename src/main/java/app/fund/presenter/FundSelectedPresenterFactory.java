package app.fund.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() and static newInstance() each build a new FundSelectedPresenter with
 * its no-argument constructor.
 */
public final class FundSelectedPresenterFactory implements Factory<FundSelectedPresenter> {
  @Override
  public FundSelectedPresenter get() {
    return newInstance();
  }

  public static FundSelectedPresenter newInstance() {
    return new FundSelectedPresenter();
  }
}
