/*
 * Sets a TopicFragment's data sources from a Realm database helper provider and a network services
 * provider. injectMembers forwards to injectTarget, which calls PresenterMembersInjector to set
 * the local data source and then the remote one, the same steps used for the presenters in this
 * package.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicMembersInjector implements MembersInjector<TopicFragment> {
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public TopicMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null) {
      throw new AssertionError();
    }

    this.dbProvider = dbProvider;

    if (!$assertionsDisabled && networkProvider == null) {
      throw new AssertionError();
    }

    this.networkProvider = networkProvider;
  }

  public void injectMembers(TopicFragment instance) {
    injectTarget(instance);
  }

  public static MembersInjector<TopicFragment> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new TopicMembersInjector(dbProvider, networkProvider);
  }

  public void injectTarget(TopicFragment target) {
    // A null target throws NullPointerException before either provider is used.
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
