/*
 * Supplies FundSearchPresenter objects for dependency injection: each get() or newInstance() call
 * builds a fresh presenter with its no-argument constructor, then runs the stored members injector
 * on it so injected fields are set before return. The null check is an assert and only runs with
 * assertions enabled.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundSearchPresenterFactory implements Factory<FundSearchPresenter> {
  private final MembersInjector<FundSearchPresenter> membersInjector;

  @Override
  public FundSearchPresenter get() {
    return newInstance();
  }

  public FundSearchPresenterFactory(
      MembersInjector<FundSearchPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public FundSearchPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new FundSearchPresenter());
  }

  public static Factory<FundSearchPresenter> create(
      MembersInjector<FundSearchPresenter> membersInjector) {
    return new FundSearchPresenterFactory(membersInjector);
  }
}
