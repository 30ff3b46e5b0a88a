/*
 * Supplies SearchPresenter instances for dependency injection. Each get call builds a fresh
 * presenter with the no-argument constructor and passes it through the stored members injector
 * before returning it.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenterFactory2 implements Factory<SearchPresenter> {
  private static final boolean assertionsDisabled;

  static {
    // Because the flag is fixed to true, the constructor's null check is skipped and a null
    // injector is stored as given.
    assertionsDisabled = true;
  }

  private final MembersInjector<SearchPresenter> membersInjector;

  public MainPresenterFactory2(MembersInjector<SearchPresenter> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SearchPresenter());
  }

  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector) {
    return new MainPresenterFactory2(membersInjector);
  }
}
