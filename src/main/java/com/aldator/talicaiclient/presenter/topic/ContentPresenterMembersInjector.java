/*
 * Dagger members injector for PostRecommendPresenter. It holds a database provider and a network
 * provider and hands each to PresenterMembersInjector, which sets the presenter's local and remote
 * data sources. create is the static entry point that Dagger-style factories use to obtain it.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentPresenterMembersInjector
    implements MembersInjector<PostRecommendPresenter> {
  private final Provider<RealmDbHelper> dbModelProvider;
  private final Provider<NetworkServices> networkModelProvider;

  public ContentPresenterMembersInjector(
      Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored
    // without any error.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert networkModelProvider != null;
    this.networkModelProvider = networkModelProvider;
  }

  public static MembersInjector<PostRecommendPresenter> create(
      Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
    return new ContentPresenterMembersInjector(dbModelProvider, networkModelProvider);
  }

  @Override
  public void injectMembers(PostRecommendPresenter instance) {
    // A null instance fails at once with a clear message instead of failing later inside the
    // helper calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Local data source first, then remote; each comes from its own provider.
    PresenterMembersInjector.injectLocalDataSource(instance, dbModelProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
  }
}
