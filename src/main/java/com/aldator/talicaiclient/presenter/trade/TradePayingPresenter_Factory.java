/*
 * Dagger factory that creates a TradePayingPresenter with its no-argument constructor. It then
 * runs the members injector on the new instance, so the inherited data sources are set before the
 * presenter is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TradePayingPresenter_Factory implements Factory<TradePayingPresenter> {
  private final MembersInjector<TradePayingPresenter> membersInjector;

  public TradePayingPresenter_Factory(MembersInjector<TradePayingPresenter> membersInjector) {
    // Java asserts only run when assertions are enabled, so a null injector is not rejected here
    // by default.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradePayingPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TradePayingPresenter());
  }

  public static Factory<TradePayingPresenter> create(
      MembersInjector<TradePayingPresenter> membersInjector) {
    return new TradePayingPresenter_Factory(membersInjector);
  }
}
