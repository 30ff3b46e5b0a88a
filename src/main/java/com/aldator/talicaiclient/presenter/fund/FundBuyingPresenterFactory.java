/*
 * Creates FundBuyingPresenter instances for Dagger: each get() calls the no-argument constructor
 * and then runs the members injector on the new object, so its injected fields are filled before
 * it is returned.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundBuyingPresenterFactory implements Factory<FundBuyingPresenter> {

  private final MembersInjector<FundBuyingPresenter> membersInjector;
  private static final boolean assertionsDisabled;

  @Override
  public FundBuyingPresenter get() {
    return newInstance();
  }

  static {
    // With this set to true, the null check in the constructor never runs.
    assertionsDisabled = true;
  }

  public FundBuyingPresenterFactory(MembersInjector<FundBuyingPresenter> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public FundBuyingPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new FundBuyingPresenter());
  }

  public static Factory<FundBuyingPresenter> create(MembersInjector<FundBuyingPresenter> membersInjector) {
    return new FundBuyingPresenterFactory(membersInjector);
  }

}
