/*
 * Dagger Factory for Fund52AmountLimitPresenter. get builds a new presenter with its no-argument
 * constructor, runs the stored MembersInjector on it, and returns it. No instance is cached, so
 * every get call yields a separate presenter.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Fund52AmountLimitPresenterFactory
  implements Factory<Fund52AmountLimitPresenter>
{
  private static final boolean $assertionsDisabled;
  private final MembersInjector<Fund52AmountLimitPresenter> membersInjector;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public Fund52AmountLimitPresenterFactory(MembersInjector<Fund52AmountLimitPresenter> paramMembersInjector)
  {
    if (!$assertionsDisabled && paramMembersInjector == null)
      throw new AssertionError();
    this.membersInjector = paramMembersInjector;
  }

  public static Factory<Fund52AmountLimitPresenter> create(MembersInjector<Fund52AmountLimitPresenter> paramMembersInjector)
  {
    return new Fund52AmountLimitPresenterFactory(paramMembersInjector);
  }

  /**
   * MembersInjectors.injectMembers injects the fresh instance and returns that same instance, so
   * the result already has its members filled.
   */
  public Fund52AmountLimitPresenter createPresenter()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new Fund52AmountLimitPresenter());
  }

  @Override
  public Fund52AmountLimitPresenter get()
  {
    return createPresenter();
  }
}
