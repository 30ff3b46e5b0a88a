/*
 * Fills the data-source fields of an already constructed BankCardPresenter. The two providers are
 * held from construction, and each injectMembers call hands them to PresenterMembersInjector,
 * which sets the local database source first and then the remote network source.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import javax.inject.Provider;

public final class BankCardPresenterMembersInjector implements MembersInjector<BankCardPresenter> {
  private final Provider<RealmDbHelper> dbDataSourceProvider;
  private final Provider<NetworkServices> networkDataSourceProvider;

  public BankCardPresenterMembersInjector(
      Provider<RealmDbHelper> dbDataSourceProvider,
      Provider<NetworkServices> networkDataSourceProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are stored as
    // given and fail later, at injection.
    assert dbDataSourceProvider != null;
    this.dbDataSourceProvider = dbDataSourceProvider;
    assert networkDataSourceProvider != null;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public void injectMembers(BankCardPresenter instance) {
    // A null instance fails fast here instead of being passed on to the shared injection helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbDataSourceProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkDataSourceProvider);
  }

  public static MembersInjector<BankCardPresenter> create(
      Provider<RealmDbHelper> dbDataSourceProvider,
      Provider<NetworkServices> networkDataSourceProvider) {
    return new BankCardPresenterMembersInjector(dbDataSourceProvider, networkDataSourceProvider);
  }
}
