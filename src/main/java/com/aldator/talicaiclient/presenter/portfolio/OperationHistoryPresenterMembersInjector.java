/*
 * Fills in an OperationHistoryPresenter's data sources after it is constructed. The local source
 * comes from the RealmDbHelper provider and the remote source from the NetworkServices provider,
 * and both go through PresenterMembersInjector. injectMembers delegates to injectPresenter, and
 * create is a static shortcut for the constructor.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperationHistoryPresenterMembersInjector
    implements MembersInjector<OperationHistoryPresenter> {
  private final Provider<RealmDbHelper> dbProvider;

  private final Provider<NetworkServices> networkProvider;

  public OperationHistoryPresenterMembersInjector(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public void injectMembers(OperationHistoryPresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<OperationHistoryPresenter> create(
      Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new OperationHistoryPresenterMembersInjector(dbProvider, networkProvider);
  }

  public void injectPresenter(OperationHistoryPresenter instance) {
    // A null instance fails here at once with a NullPointerException instead of inside the helper
    // calls. The local source is set before the remote one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
  }
}
