/*
 * Dagger factory that creates a TradeSharedPresenter with its no-argument constructor. It then
 * runs the members injector on the new instance, so the inherited data sources are set before the
 * presenter is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TradeSharedPresenter_Factory implements Factory<TradeSharedPresenter> {
  private final MembersInjector<TradeSharedPresenter> membersInjector;

  public TradeSharedPresenter_Factory(MembersInjector<TradeSharedPresenter> membersInjector) {
    // Java asserts only run when assertions are enabled, so a null injector is not rejected here
    // by default.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeSharedPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TradeSharedPresenter());
  }

  public static Factory<TradeSharedPresenter> create(
      MembersInjector<TradeSharedPresenter> membersInjector) {
    return new TradeSharedPresenter_Factory(membersInjector);
  }
}
