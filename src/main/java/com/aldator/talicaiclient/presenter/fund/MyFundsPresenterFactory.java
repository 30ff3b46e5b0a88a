/*
 * Dagger Factory for MyFundsPresenter. get constructs a new presenter with the no-argument
 * constructor and runs the stored MembersInjector on it before returning it. Every call returns a
 * distinct instance.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyFundsPresenterFactory
  implements Factory<MyFundsPresenter>
{
  private static final boolean $assertionsDisabled;
  private final MembersInjector<MyFundsPresenter> membersInjector;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public MyFundsPresenterFactory(MembersInjector<MyFundsPresenter> paramMembersInjector)
  {
    if (!$assertionsDisabled && paramMembersInjector == null)
      throw new AssertionError();
    this.membersInjector = paramMembersInjector;
  }

  public static Factory<MyFundsPresenter> create(MembersInjector<MyFundsPresenter> paramMembersInjector)
  {
    return new MyFundsPresenterFactory(paramMembersInjector);
  }

  public MyFundsPresenter createPresenter()
  {
    // injectMembers gives back the same instance it was passed, now holding its dependencies.
    return MembersInjectors.injectMembers(this.membersInjector, new MyFundsPresenter());
  }

  @Override
  public MyFundsPresenter get()
  {
    return createPresenter();
  }
}
