/*
 * Dagger members injector that sets a ChannelPostPresenter's data sources once it is built. The
 * database helper provider goes to the local data source and the network services provider to the
 * remote one. Both providers are kept for the injector's lifetime and reused on every
 * injectMembers call.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelPostPresenterMembersInjector implements MembersInjector<ChannelPostPresenter> {
  private final Provider<RealmDbHelper> dbModelProvider;

  private final Provider<NetworkServices> networkModelProvider;

  public ChannelPostPresenterMembersInjector(
      Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert networkModelProvider != null;
    this.networkModelProvider = networkModelProvider;
  }

  public static MembersInjector<ChannelPostPresenter> create(
      Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    return new ChannelPostPresenterMembersInjector(dbModelProvider, networkModelProvider);
  }

  @Override
  public void injectMembers(ChannelPostPresenter instance) {
    // A null instance fails with NullPointerException before either data source is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is injected first, then the remote one, through the shared
    // PresenterMembersInjector helpers.
    PresenterMembersInjector.injectLocalDataSource(instance, dbModelProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
  }
}
