/*
 * Supplies BankCardPresenter instances for dependency injection. Each get call builds a new
 * presenter with its no-argument constructor and runs it through the members injector, so its data
 * sources are set before the caller receives it.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BankCardPresenterFactory implements Factory<BankCardPresenter> {
  private final MembersInjector<BankCardPresenter> membersInjector;

  public BankCardPresenterFactory(MembersInjector<BankCardPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BankCardPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BankCardPresenter());
  }

  public static Factory<BankCardPresenter> create(MembersInjector<BankCardPresenter> membersInjector) {
    return new BankCardPresenterFactory(membersInjector);
  }
}
