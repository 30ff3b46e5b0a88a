package app.fund.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() and static newInstance() each build a new Fund52WeekPresenter with
 * its no-argument constructor.
 */
public final class Fund52WeekPresenterFactory implements Factory<Fund52WeekPresenter> {
  @Override
  public Fund52WeekPresenter get() {
    return newInstance();
  }

  public static Fund52WeekPresenter newInstance() {
    return new Fund52WeekPresenter();
  }
}
