/*
 * Dagger factory that returns a new SavingPlanServicePresenter from its no-argument constructor on
 * each get() call.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class SavingPlanServicePresenterFactory
    implements Factory<SavingPlanServicePresenter> {
  @Override
  public SavingPlanServicePresenter get() {
    return provideInstance();
  }

  public static SavingPlanServicePresenter provideInstance() {
    return new SavingPlanServicePresenter();
  }
}
