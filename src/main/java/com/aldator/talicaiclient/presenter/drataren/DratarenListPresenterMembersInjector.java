/*
 * Fills a DratarenListPresenter's data-source fields after construction. The local data source
 * comes from the RealmDbHelper provider and the remote one from the NetworkServices provider. Both
 * writes go through PresenterMembersInjector.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DratarenListPresenterMembersInjector
    implements MembersInjector<DratarenListPresenter> {
  private final Provider<RealmDbHelper> dbModelProvider;

  private final Provider<NetworkServices> networkModelProvider;

  public DratarenListPresenterMembersInjector(
      Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    // These asserts check the providers only when assertions are enabled. Otherwise a null
    // provider is stored and reaches PresenterMembersInjector later.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert networkModelProvider != null;
    this.networkModelProvider = networkModelProvider;
  }

  public static MembersInjector<DratarenListPresenter> create(
      Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    return new DratarenListPresenterMembersInjector(dbModelProvider, networkModelProvider);
  }

  @Override
  public void injectMembers(DratarenListPresenter instance) {
    // A null instance fails here, before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is injected before the remote one. Both are set before the factory returns
    // the presenter.
    PresenterMembersInjector.injectLocalDataSource(instance, dbModelProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
  }
}
