/*
 * Supplies FundAddBankCardPresenter instances to Dagger. Each get() builds a new presenter, runs
 * the stored MembersInjector on it and returns it with its data sources set. create is a static
 * shortcut for the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundAddBankCardPresenterFactory
  implements Factory<FundAddBankCardPresenter>
{
  private static final boolean assertionsDisabled;
  private final MembersInjector<FundAddBankCardPresenter> membersInjector;
  
  static
  {
    // Fixed to true, so the constructor's null check never throws and a null injector is stored as
    // given.
    assertionsDisabled = true;
  }
  
  @Override
  public FundAddBankCardPresenter get()
  {
    return createInstance();
  }
  
  public FundAddBankCardPresenterFactory(MembersInjector<FundAddBankCardPresenter> membersInjector)
  {
    if ((!assertionsDisabled) && (membersInjector == null)) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  public static Factory<FundAddBankCardPresenter> create(MembersInjector<FundAddBankCardPresenter> membersInjector)
  {
    return new FundAddBankCardPresenterFactory(membersInjector);
  }
  
  public FundAddBankCardPresenter createInstance()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new FundAddBankCardPresenter());
  }
}
