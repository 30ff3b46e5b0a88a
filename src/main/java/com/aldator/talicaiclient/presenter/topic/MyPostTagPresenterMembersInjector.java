/*
 * Gives a MyPostTagPresenter its data sources from two providers, one for the Realm database
 * helper and one for network services. injectMembers forwards to injectTarget, which sets the
 * local data source and then the remote one through PresenterMembersInjector. Every request method
 * in the presenter reads remoteDataSource, so injection must come first.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPostTagPresenterMembersInjector implements MembersInjector<MyPostTagPresenter> {
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public MyPostTagPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null) {
      throw new AssertionError();
    }

    this.dbProvider = dbProvider;

    if (!$assertionsDisabled && networkProvider == null) {
      throw new AssertionError();
    }

    this.networkProvider = networkProvider;
  }

  public void injectMembers(MyPostTagPresenter instance) {
    injectTarget(instance);
  }

  public static MembersInjector<MyPostTagPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new MyPostTagPresenterMembersInjector(dbProvider, networkProvider);
  }

  public void injectTarget(MyPostTagPresenter target) {
    // A null target is rejected with NullPointerException before any injection.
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
