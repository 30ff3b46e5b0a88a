/*
 * Dagger members injector for TopicNormalPresenter. It stores providers for the Realm database
 * helper and the network services, and each injectMembers call passes them to
 * PresenterMembersInjector to set the presenter's local and remote data sources. Both load methods
 * read remoteDataSource, so injection must come first.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicNormalPresenterMembersInjector
    implements MembersInjector<TopicNormalPresenter> {
  private final Provider<RealmDbHelper> dbManagerProvider;
  private final Provider<NetworkServices> networkManagerProvider;

  public TopicNormalPresenterMembersInjector(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(TopicNormalPresenter instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbManagerProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkManagerProvider);
  }

  public static MembersInjector<TopicNormalPresenter> create(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    return new TopicNormalPresenterMembersInjector(dbManagerProvider, networkManagerProvider);
  }
}
