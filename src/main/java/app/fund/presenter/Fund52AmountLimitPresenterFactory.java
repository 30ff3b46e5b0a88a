/*
 * Dagger factory that returns a new Fund52AmountLimitPresenter from its no-argument constructor on
 * each get() call.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class Fund52AmountLimitPresenterFactory
    implements Factory<Fund52AmountLimitPresenter> {
  @Override
  public Fund52AmountLimitPresenter get() {
    return provideInstance();
  }

  public static Fund52AmountLimitPresenter provideInstance() {
    return new Fund52AmountLimitPresenter();
  }
}
