/*
 * Builds a WalletBuyingPresenter by calling its no-argument constructor and then running the
 * members injector on it, which fills in its data sources. create only wraps the constructor, and
 * the null assert runs only when assertions are enabled.
 */
package com.aldator.talicaiclient.presenter.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletBuyingPresenterFactory implements Factory<WalletBuyingPresenter> {
  private final MembersInjector<WalletBuyingPresenter> membersInjector;

  public WalletBuyingPresenterFactory(MembersInjector<WalletBuyingPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WalletBuyingPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WalletBuyingPresenter());
  }

  public static Factory<WalletBuyingPresenter> create(
      MembersInjector<WalletBuyingPresenter> membersInjector) {
    return new WalletBuyingPresenterFactory(membersInjector);
  }
}
