/*
 * Fills the data-source members of a SearchPresenter from two providers. The constructor, or
 * create, stores the database provider and the network provider. injectMembers, or a direct call
 * to injectMainPresenter, then hands each provider to PresenterMembersInjector: the local source
 * first, the remote source second.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector2 implements MembersInjector<SearchPresenter> {
  private static final boolean assertionsDisabled;

  static {
    // Fixed to true, so both constructor null checks are skipped and null providers are kept as
    // passed.
    assertionsDisabled = true;
  }

  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public MainPresenterMembersInjector2(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!assertionsDisabled && dbProvider == null) {
      throw new AssertionError();
    }
    this.dbProvider = dbProvider;
    if (!assertionsDisabled && networkProvider == null) {
      throw new AssertionError();
    }
    this.networkProvider = networkProvider;
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    injectMainPresenter((SearchPresenter) instance);
  }

  public static MembersInjector<SearchPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new MainPresenterMembersInjector2(dbProvider, networkProvider);
  }

  public void injectMainPresenter(SearchPresenter instance) {
    // A null presenter fails here with a NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
