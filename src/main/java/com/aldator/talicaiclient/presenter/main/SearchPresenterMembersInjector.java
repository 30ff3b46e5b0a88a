/*
 * Sets up a SearchPresenter2's inherited local and remote data sources. A null instance makes
 * injectMembers throw a NullPointerException. Otherwise the RealmDbHelper provider goes to the
 * local-data-source helper, then the NetworkServices provider to the remote one. The constructor
 * keeps both providers, and its null asserts run only when Java assertions are enabled. create
 * just calls the constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter2> {
  private final Provider<RealmDbHelper> userDbProvider;
  private final Provider<NetworkServices> userNetworkProvider;

  public SearchPresenterMembersInjector(
      Provider<RealmDbHelper> userDbProvider,
      Provider<NetworkServices> userNetworkProvider) {
    assert userDbProvider != null;
    this.userDbProvider = userDbProvider;
    assert userNetworkProvider != null;
    this.userNetworkProvider = userNetworkProvider;
  }

  public static MembersInjector<SearchPresenter2> create(
      Provider<RealmDbHelper> userDbProvider,
      Provider<NetworkServices> userNetworkProvider) {
    return new SearchPresenterMembersInjector(userDbProvider, userNetworkProvider);
  }

  @Override
  public void injectMembers(SearchPresenter2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, userDbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, userNetworkProvider);
  }
}
