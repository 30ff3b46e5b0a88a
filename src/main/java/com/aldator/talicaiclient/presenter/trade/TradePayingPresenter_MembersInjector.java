/*
 * Sets the two data sources that TradePayingPresenter inherits, taking them from Dagger providers.
 * The database helper provider goes to the local data source and the network services provider to
 * the remote one, both through PresenterMembersInjector. The factory calls this on each new
 * instance before returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradePayingPresenter_MembersInjector
    implements MembersInjector<TradePayingPresenter> {
  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public TradePayingPresenter_MembersInjector(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider is stored as
    // is.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<TradePayingPresenter> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new TradePayingPresenter_MembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(TradePayingPresenter instance) {
    // A null instance fails before either data source is touched, so injection is never partial
    // for that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is injected before the remote one.
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
