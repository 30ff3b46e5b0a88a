/*
 * Dagger Factory for Fund52FinishWeekPresenter. Each get call constructs a new presenter through
 * its no-argument constructor and passes it through the stored MembersInjector before returning
 * it. Nothing is cached between calls.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Fund52FinishWeekPresenterFactory
  implements Factory<Fund52FinishWeekPresenter>
{
  private static final boolean $assertionsDisabled;
  private final MembersInjector<Fund52FinishWeekPresenter> membersInjector;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public Fund52FinishWeekPresenterFactory(MembersInjector<Fund52FinishWeekPresenter> paramMembersInjector)
  {
    if (!$assertionsDisabled && paramMembersInjector == null)
      throw new AssertionError();
    this.membersInjector = paramMembersInjector;
  }

  public static Factory<Fund52FinishWeekPresenter> create(MembersInjector<Fund52FinishWeekPresenter> paramMembersInjector)
  {
    return new Fund52FinishWeekPresenterFactory(paramMembersInjector);
  }

  /**
   * The injector call returns the same instance it was given, now with its members injected, and
   * that instance is returned from here.
   */
  public Fund52FinishWeekPresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new Fund52FinishWeekPresenter());
  }

  @Override
  public Fund52FinishWeekPresenter get()
  {
    return createPresenter();
  }
}
