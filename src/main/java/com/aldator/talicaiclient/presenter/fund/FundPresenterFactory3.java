/*
 * Dagger Factory that produces IPOSchedulePresenter instances. get makes a new presenter with its
 * no-argument constructor, runs the stored MembersInjector on it, and returns it. There is no
 * caching, so each call gives a different object.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundPresenterFactory3
  implements Factory<IPOSchedulePresenter>
{
  private static final boolean $assertionsDisabled;
  private final MembersInjector<IPOSchedulePresenter> membersInjector;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public FundPresenterFactory3(MembersInjector<IPOSchedulePresenter> paramMembersInjector)
  {
    if (!$assertionsDisabled && paramMembersInjector == null)
      throw new AssertionError();
    this.membersInjector = paramMembersInjector;
  }

  public static Factory<IPOSchedulePresenter> create(MembersInjector<IPOSchedulePresenter> paramMembersInjector)
  {
    return new FundPresenterFactory3(paramMembersInjector);
  }

  public IPOSchedulePresenter createPresenter()
  {
    // injectMembers returns the same instance it receives, now holding its injected members.
    return MembersInjectors.injectMembers(this.membersInjector, new IPOSchedulePresenter());
  }

  @Override
  public IPOSchedulePresenter get()
  {
    return createPresenter();
  }
}
