/*
 * Dagger factory that creates a TradingRecordPresenter with its no-argument constructor. It then
 * runs the members injector on the new instance, so the inherited data sources are set before the
 * presenter is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TradingRecordPresenter_Factory implements Factory<TradingRecordPresenter> {
  private final MembersInjector<TradingRecordPresenter> membersInjector;

  public TradingRecordPresenter_Factory(
      MembersInjector<TradingRecordPresenter> membersInjector) {
    // Java asserts only run when assertions are enabled, so a null injector is not rejected here
    // by default.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradingRecordPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TradingRecordPresenter());
  }

  public static Factory<TradingRecordPresenter> create(
      MembersInjector<TradingRecordPresenter> membersInjector) {
    return new TradingRecordPresenter_Factory(membersInjector);
  }
}
