/*
 * Supplies WebPagePresenter2 instances for dependency injection. Each get call builds a fresh
 * presenter with the no-argument constructor and passes it through the stored members injector
 * before returning it.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebPagePresenterFactory implements Factory<WebPagePresenter2> {
  private static final boolean assertionsDisabled;

  static {
    // Because the flag is fixed to true, the constructor's null check is skipped and a null
    // injector is stored as given.
    assertionsDisabled = true;
  }

  private final MembersInjector<WebPagePresenter2> membersInjector;

  public WebPagePresenterFactory(MembersInjector<WebPagePresenter2> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public WebPagePresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new WebPagePresenter2());
  }

  public static Factory<WebPagePresenter2> create(MembersInjector<WebPagePresenter2> membersInjector) {
    return new WebPagePresenterFactory(membersInjector);
  }
}
