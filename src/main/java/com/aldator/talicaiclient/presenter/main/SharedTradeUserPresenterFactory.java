/*
 * Dagger provider for SharedTradeUserPresenter: each call to get() makes a new presenter and
 * applies the members injector to it before returning it. create is a static wrapper around the
 * constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SharedTradeUserPresenterFactory implements Factory<SharedTradeUserPresenter> {
  private final MembersInjector<SharedTradeUserPresenter> membersInjector;

  public SharedTradeUserPresenterFactory(MembersInjector<SharedTradeUserPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SharedTradeUserPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SharedTradeUserPresenter());
  }

  public static Factory<SharedTradeUserPresenter> create(MembersInjector<SharedTradeUserPresenter> membersInjector) {
    return new SharedTradeUserPresenterFactory(membersInjector);
  }
}
