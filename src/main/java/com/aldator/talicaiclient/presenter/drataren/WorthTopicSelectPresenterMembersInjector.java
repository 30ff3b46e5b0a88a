/*
 * Sets the local and remote data sources on a WorthTopicSelectPresenter by passing the two
 * providers kept from construction to the shared PresenterMembersInjector helpers; create only
 * wraps the constructor.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorthTopicSelectPresenterMembersInjector
    implements MembersInjector<WorthTopicSelectPresenter> {
  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public WorthTopicSelectPresenterMembersInjector(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    // These asserts check only when Java assertions are enabled; otherwise nulls are stored as
    // given.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<WorthTopicSelectPresenter> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new WorthTopicSelectPresenterMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(WorthTopicSelectPresenter instance) {
    // Null input throws NullPointerException before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is injected first, then the remote one, each from its provider.
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
