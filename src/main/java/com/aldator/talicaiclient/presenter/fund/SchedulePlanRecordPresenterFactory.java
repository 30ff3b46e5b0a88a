/*
 * Dagger Factory for SchedulePlanRecordPresenter. Each get call builds a new presenter through its
 * no-argument constructor, runs the stored MembersInjector on it, and returns the result. No
 * presenter is cached, so separate calls never share an instance.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SchedulePlanRecordPresenterFactory
  implements Factory<SchedulePlanRecordPresenter>
{
  private static final boolean $assertionsDisabled;
  private final MembersInjector<SchedulePlanRecordPresenter> membersInjector;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public SchedulePlanRecordPresenterFactory(MembersInjector<SchedulePlanRecordPresenter> paramMembersInjector)
  {
    if (!$assertionsDisabled && paramMembersInjector == null)
      throw new AssertionError();
    this.membersInjector = paramMembersInjector;
  }

  public static Factory<SchedulePlanRecordPresenter> create(MembersInjector<SchedulePlanRecordPresenter> paramMembersInjector)
  {
    return new SchedulePlanRecordPresenterFactory(paramMembersInjector);
  }

  public SchedulePlanRecordPresenter createPresenter()
  {
    // MembersInjectors.injectMembers injects the fresh instance and returns that same object.
    return MembersInjectors.injectMembers(this.membersInjector, new SchedulePlanRecordPresenter());
  }

  @Override
  public SchedulePlanRecordPresenter get()
  {
    return createPresenter();
  }
}
