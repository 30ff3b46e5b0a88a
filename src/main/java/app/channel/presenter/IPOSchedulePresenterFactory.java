/*
 * Dagger factory whose get and static provideInstance both construct a new IPOSchedulePresenter.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class IPOSchedulePresenterFactory implements Factory<IPOSchedulePresenter> {
  @Override
  public IPOSchedulePresenter get() {
    return provideInstance();
  }

  public static IPOSchedulePresenter provideInstance() {
    return new IPOSchedulePresenter();
  }
}
