/*
 * Builds a new FundDetailPresenter on each get() call for Dagger and fills its injected members
 * through the MembersInjector given to the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundDetailPresenterFactory implements Factory<FundDetailPresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<FundDetailPresenter> membersInjector;

  static {
    assertionsOff = true;
  }

  public FundDetailPresenterFactory(MembersInjector<FundDetailPresenter> membersInjector) {
    // assertionsOff is set true in the static block, so this null check never throws and a null
    // injector is stored as is.
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public FundDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FundDetailPresenter());
  }

  public static Factory<FundDetailPresenter> create(
      MembersInjector<FundDetailPresenter> membersInjector) {
    return new FundDetailPresenterFactory(membersInjector);
  }
}
