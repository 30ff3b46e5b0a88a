/*
 * Builds a WalletPresenter with its no-argument constructor and then runs the members injector on
 * it, so its data sources are set before get returns. The assert runs only when assertions are
 * enabled.
 */
package com.aldator.talicaiclient.presenter.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletPresenterFactory implements Factory<WalletPresenter> {
  private final MembersInjector<WalletPresenter> membersInjector;

  public WalletPresenterFactory(MembersInjector<WalletPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WalletPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WalletPresenter());
  }

  public static Factory<WalletPresenter> create(MembersInjector<WalletPresenter> membersInjector) {
    return new WalletPresenterFactory(membersInjector);
  }
}
