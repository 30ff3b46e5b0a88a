/*
 * Fills a BrilaZoPresenter's data sources after it has been constructed. injectMembers hands the
 * database provider to the local data source setter and the network provider to the remote one,
 * both through PresenterMembersInjector.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrilaZoPresenter_MembersInjector implements MembersInjector<BrilaZoPresenter> {
  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public BrilaZoPresenter_MembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {  
    // These asserts check for null only when assertions are enabled; otherwise a null provider is
    // stored as it is.
    assert dbProvider != null;
    this.dbProvider = dbProvider;  
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<BrilaZoPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {  
      return new BrilaZoPresenter_MembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(BrilaZoPresenter instance) {  
    // A null presenter is refused before either data source is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is set first, then the remote one.
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
