/*
 * Supplies Fund52HistoryRoundPresenter instances to Dagger. Each get() call builds a new presenter
 * with its no-argument constructor, runs the stored MembersInjector on it and returns it with its
 * data sources set. create is a static shortcut for the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Fund52HistoryRoundPresenterFactory
  implements Factory<Fund52HistoryRoundPresenter>
{
  private static final boolean assertionsDisabled;
  private final MembersInjector<Fund52HistoryRoundPresenter> membersInjector;
  
  static
  {
    // Fixed to true, so the constructor's null check never throws and a null injector is stored as
    // given.
    assertionsDisabled = true;
  }
  
  @Override
  public Fund52HistoryRoundPresenter get()
  {
    return createInstance();
  }
  
  public Fund52HistoryRoundPresenterFactory(MembersInjector<Fund52HistoryRoundPresenter> membersInjector)
  {
    if ((!assertionsDisabled) && (membersInjector == null)) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  public static Factory<Fund52HistoryRoundPresenter> create(MembersInjector<Fund52HistoryRoundPresenter> membersInjector)
  {
    return new Fund52HistoryRoundPresenterFactory(membersInjector);
  }
  
  public Fund52HistoryRoundPresenter createInstance()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new Fund52HistoryRoundPresenter());
  }
}
