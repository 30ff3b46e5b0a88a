/*
 * Dagger factory for TradeResultPresenter: each get() builds a new presenter with the no-argument
 * constructor and runs the stored members injector on it, so every call returns a separate,
 * injected instance.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This is used to help inject dependencies of {@link TradeResultPresenter}.
 */
@SuppressWarnings("unchecked")
public final class TradeResultPresenterFactory implements Factory<TradeResultPresenter> {
  private final MembersInjector<TradeResultPresenter> membersInjector;

  public TradeResultPresenterFactory(MembersInjector<TradeResultPresenter> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeResultPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TradeResultPresenter());
  }

  public static Factory<TradeResultPresenter> create(MembersInjector<TradeResultPresenter> membersInjector) {
    return new TradeResultPresenterFactory(membersInjector);
  }
}
