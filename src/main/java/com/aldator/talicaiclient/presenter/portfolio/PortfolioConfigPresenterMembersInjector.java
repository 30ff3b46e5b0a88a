/*
 * Injects the local and remote data sources into an existing PortfolioConfigPresenter. One
 * provider is kept for the Realm database helper and one for the network services. injectMembers
 * passes the instance and each provider to the shared PresenterMembersInjector helpers, local
 * source first and remote second.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioConfigPresenterMembersInjector implements MembersInjector<PortfolioConfigPresenter> {
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public PortfolioConfigPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    // These asserts run only with assertions enabled, so without them a null provider is stored
    // and fails only when injection uses it.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<PortfolioConfigPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new PortfolioConfigPresenterMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(PortfolioConfigPresenter instance) {
    // A null instance is rejected with an explicit NullPointerException before either provider is
    // touched, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both helpers receive the provider itself rather than a value taken from it, so the helpers
    // decide when get is called.
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }

}
