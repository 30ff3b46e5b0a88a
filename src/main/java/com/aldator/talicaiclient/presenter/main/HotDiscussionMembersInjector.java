/*
 * Fills a HotDiscussionPresenter's data-source dependencies from two providers, one for the Realm
 * database helper and one for the network services. On each injection it hands both providers to
 * the shared PresenterMembersInjector helpers, local first and then remote. HotDiscussionFactory
 * calls it once for each presenter it creates.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

public final class HotDiscussionMembersInjector implements MembersInjector<HotDiscussionPresenter> {
  /**
   * True, so neither null check in the constructor runs and null providers are kept as given.
   */
  private static final boolean $assertionsOff = true;

  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  public HotDiscussionMembersInjector(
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

  public static MembersInjector<HotDiscussionPresenter> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new HotDiscussionMembersInjector(dbProvider, networkProvider);
  }

  @Override
  public void injectMembers(HotDiscussionPresenter instance) {
    injectFields(instance);
  }

  /**
   * A null presenter fails with NullPointerException before either provider is touched; otherwise
   * the local source is injected before the remote one.
   */
  public void injectFields(HotDiscussionPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
