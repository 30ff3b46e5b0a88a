/*
 * Supplies HotSevenPresenterImpl with its data sources from two providers, one for the Realm
 * database helper and one for the network services. injectMembers delegates to injectFields, which
 * passes each provider to PresenterMembersInjector, local before remote.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

public final class HotSevenMembersInjector implements MembersInjector<HotSevenPresenterImpl> {
  /**
   * True, so neither constructor null check runs and null providers are kept as given.
   */
  private static final boolean $assertionsOff = true;

  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public HotSevenMembersInjector(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsOff && dbProvider == null) {
      throw new AssertionError();
    }
    this.dbProvider = dbProvider;
    if (!$assertionsOff && networkProvider == null) {
      throw new AssertionError();
    }
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<HotSevenPresenterImpl> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new HotSevenMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(HotSevenPresenterImpl instance) {
    injectFields(instance);
  }

  /**
   * Rejects a null target with NullPointerException before either injection step runs, so no
   * provider is handed over for a null argument.
   */
  public void injectFields(HotSevenPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
