/*
 * Supplies Fund52WeekPresenter instances to Dagger. Each get() builds a new presenter, runs the
 * stored MembersInjector on it and returns it ready to use. create is a static shortcut for the
 * constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Fund52WeekPresenterFactory
  implements Factory<Fund52WeekPresenter>
{
  private static final boolean assertionsDisabled;
  private final MembersInjector<Fund52WeekPresenter> membersInjector;
  
  static
  {
    // Fixed to true, so the constructor's null check never throws and a null injector is stored as
    // given.
    assertionsDisabled = true;
  }
  
  @Override
  public Fund52WeekPresenter get()
  {
    return createInstance();
  }
  
  public Fund52WeekPresenterFactory(MembersInjector<Fund52WeekPresenter> membersInjector)
  {
    if ((!assertionsDisabled) && (membersInjector == null)) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  public static Factory<Fund52WeekPresenter> create(MembersInjector<Fund52WeekPresenter> membersInjector)
  {
    return new Fund52WeekPresenterFactory(membersInjector);
  }
  
  public Fund52WeekPresenter createInstance()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new Fund52WeekPresenter());
  }
}
