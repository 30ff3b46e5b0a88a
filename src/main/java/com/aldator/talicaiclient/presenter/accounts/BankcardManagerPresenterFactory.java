/*
 * Supplies BankcardManagerPresenter instances for dependency injection. Each get call constructs a
 * new presenter with its no-argument constructor, then runs the members injector on it, so its
 * local and remote data sources are set before the caller receives it.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BankcardManagerPresenterFactory implements Factory<BankcardManagerPresenter> {
  private final MembersInjector<BankcardManagerPresenter> membersInjector;

  public BankcardManagerPresenterFactory(MembersInjector<BankcardManagerPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BankcardManagerPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BankcardManagerPresenter());
  }

  public static Factory<BankcardManagerPresenter> create(MembersInjector<BankcardManagerPresenter> membersInjector) {
    return new BankcardManagerPresenterFactory(membersInjector);
  }
}
