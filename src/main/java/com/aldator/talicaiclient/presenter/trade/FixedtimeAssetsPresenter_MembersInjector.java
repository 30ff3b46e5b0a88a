/*
 * Sets the data-source members of a FixedtimeAssetsPresenter. It keeps one provider for the Realm
 * database helper and one for network services. When injecting, it forwards both providers to
 * PresenterMembersInjector, the local source first and then the remote one. The factory runs it
 * before returning the presenter, so getAssetsData can rely on remoteDataSource being set.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixedtimeAssetsPresenter_MembersInjector implements MembersInjector<FixedtimeAssetsPresenter> {
  /**
   * Always true, so the null checks on both providers are skipped and null values would be stored
   * as given.
   */
  private static final boolean assertionsOff = true;

  private final Provider<RealmDbHelper> dbDataManager;
  private final Provider<NetworkServices> networkDataManager;

  @Override
public void injectMembers(FixedtimeAssetsPresenter instance) { injectInstance(instance);  }

  public FixedtimeAssetsPresenter_MembersInjector(Provider<RealmDbHelper> dbDataManagerProvider, Provider<NetworkServices> networkDataManagerProvider) {
    if (!assertionsOff && dbDataManagerProvider == null) {
      throw new AssertionError();
    }
    this.dbDataManager = dbDataManagerProvider;
    if (!assertionsOff && networkDataManagerProvider == null) {
      throw new AssertionError();
    }
    this.networkDataManager = networkDataManagerProvider;
  }

  /**
   * Static entry point that builds an injector from the two providers.
   */
  public static MembersInjector<FixedtimeAssetsPresenter> create(Provider<RealmDbHelper> dbDataManagerProvider, Provider<NetworkServices> networkDataManagerProvider) {
    return new FixedtimeAssetsPresenter_MembersInjector(dbDataManagerProvider, networkDataManagerProvider);
  }

  public void injectInstance(FixedtimeAssetsPresenter instance) {
    // A null target is rejected with NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the providers themselves rather than values taken from them, the local source before
    // the remote one.
    PresenterMembersInjector.injectLocalDataSource(instance, dbDataManager);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkDataManager);
  }
}
