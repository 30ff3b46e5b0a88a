/*
 * Sets a MyAttentionTopicPresenter's data sources from a Realm database helper provider and a
 * network services provider. injectMembers simply forwards to injectTarget, which uses
 * PresenterMembersInjector to set the local data source and then the remote one. Since the
 * presenter's load, push and unfollow calls all read remoteDataSource, this has to run before any
 * of them.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAttentionTopicPresenterMembersInjector implements MembersInjector<MyAttentionTopicPresenter> {
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public MyAttentionTopicPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null) {
      throw new AssertionError();
    }

    this.dbProvider = dbProvider;

    if (!$assertionsDisabled && networkProvider == null) {
      throw new AssertionError();
    }

    this.networkProvider = networkProvider;
  }

  public void injectMembers(MyAttentionTopicPresenter instance) {
    injectTarget(instance);
  }

  public static MembersInjector<MyAttentionTopicPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new MyAttentionTopicPresenterMembersInjector(dbProvider, networkProvider);
  }

  public void injectTarget(MyAttentionTopicPresenter target) {
    // A null target throws NullPointerException before either data source is set.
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
