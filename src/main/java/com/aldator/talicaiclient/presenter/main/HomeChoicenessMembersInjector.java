/*
 * Fills a HomeChoicenessPresenter's data sources after it is built: it keeps a RealmDbHelper
 * provider and a NetworkServices provider, and each injection hands both to the shared presenter
 * injection helper, local source first and remote second.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeChoicenessMembersInjector implements MembersInjector<HomeChoicenessPresenter> {
  private final Provider<RealmDbHelper> dbManagerProvider;

  private final Provider<NetworkServices> networkManagerProvider;

  public HomeChoicenessMembersInjector(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    // These asserts run only when Java assertions are enabled, so otherwise a null provider is
    // stored as is.
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(HomeChoicenessPresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<HomeChoicenessPresenter> create(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    return new HomeChoicenessMembersInjector(dbManagerProvider, networkManagerProvider);
  }

  public void injectPresenter(HomeChoicenessPresenter instance) {
    // A null presenter fails at once with a NullPointerException, before either helper call is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbManagerProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkManagerProvider);
  }
}
