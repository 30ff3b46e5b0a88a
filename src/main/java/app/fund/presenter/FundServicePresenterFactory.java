package app.fund.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() and static newInstance() each build a new FundServicePresenter with
 * its no-argument constructor.
 */
public final class FundServicePresenterFactory implements Factory<FundServicePresenter> {
  @Override
  public FundServicePresenter get() {
    return newInstance();
  }

  public static FundServicePresenter newInstance() {
    return new FundServicePresenter();
  }
}
