/*
 * Sets the data sources of a FundDetailPresenter for Dagger. It keeps a database provider and a
 * network provider and, on each injectMembers call, hands them to PresenterMembersInjector, which
 * sets the presenter's local and remote data sources.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundDetailPresenterMembersInjector implements MembersInjector<FundDetailPresenter> {
  private static final boolean assertionsOff;
  private final Provider<RealmDbHelper> databaseProvider;
  private final Provider<NetworkServices> networkProvider;

  static {
    assertionsOff = true;
  }

  public FundDetailPresenterMembersInjector(
      Provider<RealmDbHelper> databaseProvider,
      Provider<NetworkServices> networkProvider) {
    // Because assertionsOff is always true, these checks never fire, so null providers are stored
    // unchecked.
    if (!assertionsOff && databaseProvider == null) {
      throw new AssertionError();
    }
    this.databaseProvider = databaseProvider;
    if (!assertionsOff && networkProvider == null) {
      throw new AssertionError();
    }
    this.networkProvider = networkProvider;
  }

  @Override
  public void injectMembers(FundDetailPresenter instance) {
    // Unlike the constructor checks, a null instance always throws.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is set before the remote one.
    PresenterMembersInjector.injectLocalDataSource(instance, databaseProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }

  public static MembersInjector<FundDetailPresenter> create(
      Provider<RealmDbHelper> databaseProvider,
      Provider<NetworkServices> networkProvider) {
    return new FundDetailPresenterMembersInjector(databaseProvider, networkProvider);
  }
}
