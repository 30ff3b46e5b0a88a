/*
 * Supplies FundSchedulePresenter objects for dependency injection: each get() or newInstance()
 * call builds a fresh presenter with its no-argument constructor, then runs the stored members
 * injector on it so its injected fields are set before return. The null check is an assert and
 * only runs with assertions enabled.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundSchedulePresenterFactory implements Factory<FundSchedulePresenter> {
  private final MembersInjector<FundSchedulePresenter> membersInjector;

  @Override
  public FundSchedulePresenter get() {
    return newInstance();
  }

  public FundSchedulePresenterFactory(
      MembersInjector<FundSchedulePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public FundSchedulePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new FundSchedulePresenter());
  }

  public static Factory<FundSchedulePresenter> create(
      MembersInjector<FundSchedulePresenter> membersInjector) {
    return new FundSchedulePresenterFactory(membersInjector);
  }
}
