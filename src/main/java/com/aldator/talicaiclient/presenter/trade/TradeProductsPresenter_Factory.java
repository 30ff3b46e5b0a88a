/*
 * Dagger factory that creates a TradeProductsPresenter with its no-argument constructor. It then
 * runs the members injector on the new instance, so the inherited data sources are set before the
 * presenter is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TradeProductsPresenter_Factory implements Factory<TradeProductsPresenter> {
  private final MembersInjector<TradeProductsPresenter> membersInjector;

  public TradeProductsPresenter_Factory(
      MembersInjector<TradeProductsPresenter> membersInjector) {
    // Java asserts only run when assertions are enabled, so a null injector is not rejected here
    // by default.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeProductsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TradeProductsPresenter());
  }

  public static Factory<TradeProductsPresenter> create(
      MembersInjector<TradeProductsPresenter> membersInjector) {
    return new TradeProductsPresenter_Factory(membersInjector);
  }
}
