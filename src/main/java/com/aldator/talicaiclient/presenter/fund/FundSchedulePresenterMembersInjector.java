/*
 * Fills the injected fields of a FundSchedulePresenter. The constructor keeps one provider for the
 * Realm database helper and one for the network services. injectMembers delegates to
 * injectInstance, which gives each provider to PresenterMembersInjector to set the presenter's
 * local and remote data sources. Both providers must be given at creation; the null checks are
 * asserts and only run with assertions enabled.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundSchedulePresenterMembersInjector implements MembersInjector<FundSchedulePresenter> {
  private final Provider<RealmDbHelper> dbRepositoryProvider;
  private final Provider<NetworkServices> networkRepositoryProvider;

  @Override
  public void injectMembers(FundSchedulePresenter instance) {
    injectInstance(instance);
  }

  public FundSchedulePresenterMembersInjector(
      Provider<RealmDbHelper> dbRepositoryProvider,
      Provider<NetworkServices> networkRepositoryProvider) {
    assert dbRepositoryProvider != null;
    this.dbRepositoryProvider = dbRepositoryProvider;
    assert networkRepositoryProvider != null;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  public static MembersInjector<FundSchedulePresenter> create(
      Provider<RealmDbHelper> dbRepositoryProvider,
      Provider<NetworkServices> networkRepositoryProvider) {
    return new FundSchedulePresenterMembersInjector(
        dbRepositoryProvider, networkRepositoryProvider);
  }

  public void injectInstance(FundSchedulePresenter instance) {
    // A null instance is rejected with a NullPointerException before either provider is used, so
    // nothing is half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The local source is set before the remote one, and each call receives the provider object
    // itself.
    PresenterMembersInjector.injectLocalDataSource(instance, dbRepositoryProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkRepositoryProvider);
  }
}
