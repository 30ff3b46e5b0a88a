/*
 * Dagger factory whose get() and static newInstance() each build a new Fund52PlanSettingPresenter
 * with its no-argument constructor.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class Fund52PlanSettingPresenterFactory implements Factory<Fund52PlanSettingPresenter> {
  @Override
  public Fund52PlanSettingPresenter get() {
    return newInstance();
  }

  public static Fund52PlanSettingPresenter newInstance() {
    return new Fund52PlanSettingPresenter();
  }
}
