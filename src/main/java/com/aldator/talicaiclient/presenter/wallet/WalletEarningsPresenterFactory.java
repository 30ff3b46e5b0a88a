/*
 * Builds a WalletEarningsPresenter through its no-argument constructor and then runs the members
 * injector on it, so its data sources are set before get returns. create just wraps the
 * constructor, and the assert runs only when assertions are enabled.
 */
package com.aldator.talicaiclient.presenter.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletEarningsPresenterFactory implements Factory<WalletEarningsPresenter> {
  private final MembersInjector<WalletEarningsPresenter> membersInjector;

  public WalletEarningsPresenterFactory(MembersInjector<WalletEarningsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WalletEarningsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WalletEarningsPresenter());
  }

  public static Factory<WalletEarningsPresenter> create(
      MembersInjector<WalletEarningsPresenter> membersInjector) {
    return new WalletEarningsPresenterFactory(membersInjector);
  }
}
