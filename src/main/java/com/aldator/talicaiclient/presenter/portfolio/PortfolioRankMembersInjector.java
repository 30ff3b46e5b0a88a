/*
 * Dagger members injector for PortfolioRankPresenter: it keeps providers for the Realm database
 * helper and the network services, and on injection passes them to PresenterMembersInjector to set
 * the presenter's local and remote data sources.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} implementation for {@link PortfolioRankPresenter}.
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PortfolioRankMembersInjector implements MembersInjector<PortfolioRankPresenter> {
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public PortfolioRankMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<PortfolioRankPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices>networkProvider) {
    return new PortfolioRankMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(PortfolioRankPresenter instance) {
    // A null presenter throws a NullPointerException before either data source is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
