/*
 * Builds a new FundOptionalPresenter on each get() call for Dagger and fills its injected members
 * through the MembersInjector given to the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundOptionalPresenterFactory implements Factory<FundOptionalPresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<FundOptionalPresenter> membersInjector;

  static {
    assertionsOff = true;
  }

  public FundOptionalPresenterFactory(
      MembersInjector<FundOptionalPresenter> membersInjector) {
    // assertionsOff is set true in the static block, so this null check never throws and a null
    // injector is stored as is.
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public FundOptionalPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FundOptionalPresenter());
  }

  public static Factory<FundOptionalPresenter> create(
      MembersInjector<FundOptionalPresenter> membersInjector) {
    return new FundOptionalPresenterFactory(membersInjector);
  }
}
