/*
 * Sets the local and remote data sources on a SearchTopicPresenter through the shared
 * PresenterMembersInjector helpers, using the providers captured at construction; create only
 * wraps the constructor.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTopicPresenterMembersInjector
    implements MembersInjector<SearchTopicPresenter> {
  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public SearchTopicPresenterMembersInjector(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    // These asserts check only when Java assertions are enabled; otherwise nulls are stored as
    // given.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<SearchTopicPresenter> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new SearchTopicPresenterMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(SearchTopicPresenter instance) {
    // A null instance throws NullPointerException before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is set first, then the remote one, each from its provider.
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
