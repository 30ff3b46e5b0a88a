/*
 * Builds a new FundNetValuePresenter on each get() call for Dagger and fills its injected members
 * through the MembersInjector given to the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundNetValuePresenterFactory implements Factory<FundNetValuePresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<FundNetValuePresenter> membersInjector;

  static {
    assertionsOff = true;
  }

  public FundNetValuePresenterFactory(
      MembersInjector<FundNetValuePresenter> membersInjector) {
    // assertionsOff is set true in the static block, so this null check never throws and a null
    // injector is stored as is.
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public FundNetValuePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FundNetValuePresenter());
  }

  public static Factory<FundNetValuePresenter> create(
      MembersInjector<FundNetValuePresenter> membersInjector) {
    return new FundNetValuePresenterFactory(membersInjector);
  }
}
