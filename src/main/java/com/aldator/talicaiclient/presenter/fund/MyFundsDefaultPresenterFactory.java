/*
 * Dagger Factory for MyFundsDefaultPresenter. Each get call creates a new presenter through its
 * no-argument constructor and runs the stored MembersInjector on it before returning it. Nothing
 * is reused across calls.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyFundsDefaultPresenterFactory
  implements Factory<MyFundsDefaultPresenter>
{
  private static final boolean $assertionsDisabled;
  private final MembersInjector<MyFundsDefaultPresenter> membersInjector;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public MyFundsDefaultPresenterFactory(MembersInjector<MyFundsDefaultPresenter> paramMembersInjector)
  {
    if (!$assertionsDisabled && paramMembersInjector == null)
      throw new AssertionError();
    this.membersInjector = paramMembersInjector;
  }

  public static Factory<MyFundsDefaultPresenter> create(MembersInjector<MyFundsDefaultPresenter> paramMembersInjector)
  {
    return new MyFundsDefaultPresenterFactory(paramMembersInjector);
  }

  public MyFundsDefaultPresenter createPresenter()
  {
    // The injector call hands back the same instance, already injected, so no further setup is
    // needed.
    return MembersInjectors.injectMembers(this.membersInjector, new MyFundsDefaultPresenter());
  }

  @Override
  public MyFundsDefaultPresenter get()
  {
    return createPresenter();
  }
}
