/*
 * Builds a WalletChannelPresenter through its no-argument constructor and then runs the members
 * injector on it, so the presenter's data sources are set before it is returned. The null assert
 * runs only when assertions are enabled.
 */
package com.aldator.talicaiclient.presenter.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletChannelPresenterFactory implements Factory<WalletChannelPresenter> {
  private final MembersInjector<WalletChannelPresenter> membersInjector;

  public WalletChannelPresenterFactory(MembersInjector<WalletChannelPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WalletChannelPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WalletChannelPresenter());
  }

  public static Factory<WalletChannelPresenter> create(
      MembersInjector<WalletChannelPresenter> membersInjector) {
    return new WalletChannelPresenterFactory(membersInjector);
  }
}
