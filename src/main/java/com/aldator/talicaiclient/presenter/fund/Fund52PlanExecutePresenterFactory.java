/*
 * Supplies Fund52PlanExecutePresenter instances to Dagger. Each get() builds a new presenter, runs
 * the stored MembersInjector on it and returns it with its data sources set. create is a static
 * shortcut for the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Fund52PlanExecutePresenterFactory
  implements Factory<Fund52PlanExecutePresenter>
{
  private static final boolean assertionsDisabled;
  private final MembersInjector<Fund52PlanExecutePresenter> membersInjector;
  
  static
  {
    // Fixed to true, so the constructor's null check never throws and a null injector is stored as
    // given.
    assertionsDisabled = true;
  }
  
  @Override
  public Fund52PlanExecutePresenter get()
  {
    return createInstance();
  }
  
  public Fund52PlanExecutePresenterFactory(MembersInjector<Fund52PlanExecutePresenter> membersInjector)
  {
    if ((!assertionsDisabled) && (membersInjector == null)) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  public static Factory<Fund52PlanExecutePresenter> create(MembersInjector<Fund52PlanExecutePresenter> membersInjector)
  {
    return new Fund52PlanExecutePresenterFactory(membersInjector);
  }
  
  public Fund52PlanExecutePresenter createInstance()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new Fund52PlanExecutePresenter());
  }
}
