/*
 * Supplies Fund52PlanSettingPresenter instances to Dagger. Each get() builds a new presenter, runs
 * the stored MembersInjector on it and returns it with its data sources set. create is a static
 * shortcut for the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Fund52PlanSettingPresenterFactory
  implements Factory<Fund52PlanSettingPresenter>
{
  private static final boolean assertionsDisabled;
  private final MembersInjector<Fund52PlanSettingPresenter> membersInjector;
  
  static
  {
    // Fixed to true, so the constructor's null check never throws and a null injector is stored as
    // given.
    assertionsDisabled = true;
  }
  
  @Override
  public Fund52PlanSettingPresenter get()
  {
    return createInstance();
  }
  
  public Fund52PlanSettingPresenterFactory(MembersInjector<Fund52PlanSettingPresenter> membersInjector)
  {
    if ((!assertionsDisabled) && (membersInjector == null)) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  public static Factory<Fund52PlanSettingPresenter> create(MembersInjector<Fund52PlanSettingPresenter> membersInjector)
  {
    return new Fund52PlanSettingPresenterFactory(membersInjector);
  }
  
  public Fund52PlanSettingPresenter createInstance()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new Fund52PlanSettingPresenter());
  }
}
