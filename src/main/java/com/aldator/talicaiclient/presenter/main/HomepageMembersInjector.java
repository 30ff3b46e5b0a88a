/*
 * Fills a HomepagePresenter's data sources after it is built, holding a RealmDbHelper provider and
 * a NetworkServices provider and passing both to the shared presenter injection helper, local
 * before remote, on each injection.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomepageMembersInjector implements MembersInjector<HomepagePresenter> {
  private final Provider<RealmDbHelper> dbManagerProvider;

  private final Provider<NetworkServices> networkManagerProvider;

  public HomepageMembersInjector(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    // These asserts are active only with Java assertions enabled, so otherwise null providers are
    // kept without complaint.
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(HomepagePresenter instance) {
    // Both entry points do the same work, so injecting through either one behaves the same.
    injectPresenter(instance);
  }

  public static MembersInjector<HomepagePresenter> create(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    return new HomepageMembersInjector(dbManagerProvider, networkManagerProvider);
  }

  public void injectPresenter(HomepagePresenter instance) {
    // Injecting into null throws a NullPointerException before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbManagerProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkManagerProvider);
  }
}
