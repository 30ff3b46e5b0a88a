/*
 * Sets a WalletChannelPresenter's local and remote data sources through PresenterMembersInjector,
 * taking them from the database helper and network services providers. The providers are stored,
 * and each injection reads them again. A null instance is rejected with an explicit message before
 * either source is set, and the remote source is what getWalletData requests go through.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletChannelPresenterMembersInjector
    implements MembersInjector<WalletChannelPresenter> {
  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public WalletChannelPresenterMembersInjector(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<WalletChannelPresenter> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new WalletChannelPresenterMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(WalletChannelPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
