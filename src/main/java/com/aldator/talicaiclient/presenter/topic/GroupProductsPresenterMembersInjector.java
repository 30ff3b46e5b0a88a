/*
 * Fills in a GroupProductsPresenter's data sources from two providers, one for the Realm database
 * helper and one for network services. injectMembers delegates to injectTarget, which sets the
 * local data source first and then the remote one through PresenterMembersInjector. The
 * presenter's load methods read remoteDataSource, so injection has to happen before any of them is
 * called.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupProductsPresenterMembersInjector implements MembersInjector<GroupProductsPresenter> {
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public GroupProductsPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null) {
      throw new AssertionError();
    }

    this.dbProvider = dbProvider;

    if (!$assertionsDisabled && networkProvider == null) {
      throw new AssertionError();
    }

    this.networkProvider = networkProvider;
  }

  public void injectMembers(GroupProductsPresenter instance) {
    injectTarget(instance);
  }

  public static MembersInjector<GroupProductsPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new GroupProductsPresenterMembersInjector(dbProvider, networkProvider);
  }

  public void injectTarget(GroupProductsPresenter target) {
    // A null target fails at once with NullPointerException, before either provider is used.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(target, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(target, networkProvider);
  }

  static {
    $assertionsDisabled = true;
  }
}
