/*
 * Dagger members injector that sets a PayingDetailPresenter's local Realm data source and its
 * remote network services from two providers. It passes them to the shared
 * PresenterMembersInjector helpers.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayingDetailPresenterMembersInjector implements MembersInjector<PayingDetailPresenter> {
  private final Provider<RealmDbHelper> localDataSourceProvider;
  private final Provider<NetworkServices> remoteDataSourceProvider;

  public PayingDetailPresenterMembersInjector(
      Provider<RealmDbHelper> localDataSourceProvider,
      Provider<NetworkServices> remoteDataSourceProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as it is.
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public void injectMembers(PayingDetailPresenter instance) {
    // A null instance fails at once with an explicit message, before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, localDataSourceProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, remoteDataSourceProvider);
  }

  public static MembersInjector<PayingDetailPresenter> create(
      Provider<RealmDbHelper> localDataSourceProvider,
      Provider<NetworkServices> remoteDataSourceProvider) {
    return new PayingDetailPresenterMembersInjector(
        localDataSourceProvider, remoteDataSourceProvider);
  }

}
