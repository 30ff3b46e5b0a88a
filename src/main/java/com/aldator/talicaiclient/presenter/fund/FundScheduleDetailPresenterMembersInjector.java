/*
 * Gives a FundScheduleDetailPresenter its local and remote data sources from a database-helper
 * provider and a network-services provider. The field writes are handed to
 * PresenterMembersInjector. The package's factory runs it right after constructing each presenter,
 * so the plan requests come after injection.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundScheduleDetailPresenterMembersInjector implements MembersInjector<FundScheduleDetailPresenter> {
  private static final boolean $assertionsDisabled;
  
  private final Provider<RealmDbHelper> dbProvider;
  
  private final Provider<NetworkServices> networkProvider;
  
  static {
    // Fixed to true, so neither null check in the constructor ever throws.
    $assertionsDisabled = true;
  }
  
  public FundScheduleDetailPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null)
      throw new AssertionError(); 
    this.dbProvider = dbProvider;
    if (!$assertionsDisabled && networkProvider == null)
      throw new AssertionError();  
    this.networkProvider = networkProvider;
  }
  
  public static MembersInjector<FundScheduleDetailPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new FundScheduleDetailPresenterMembersInjector(dbProvider, networkProvider);
  }
  
  @Override
  public void injectMembers(FundScheduleDetailPresenter presenter) {
    // Forwards to injectPresenter, which holds the null check.
    injectPresenter(presenter);
  }
  
  public void injectPresenter(FundScheduleDetailPresenter presenter) {
    if (presenter != null) {
      // The providers themselves are handed over, local source first, then remote.
      PresenterMembersInjector.injectLocalDataSource(presenter, this.dbProvider);
      PresenterMembersInjector.injectRemoteDataSource(presenter, this.networkProvider);
      return;
    } 
    // A null presenter raises NullPointerException with a message instead of being skipped.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
