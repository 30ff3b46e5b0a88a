/*
 * Dagger factory whose get and static provideInstance both construct a new FundModulePresenter.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class FundModulePresenterFactory implements Factory<FundModulePresenter> {
  @Override
  public FundModulePresenter get() {
    return provideInstance();
  }

  public static FundModulePresenter provideInstance() {
    return new FundModulePresenter();
  }
}
