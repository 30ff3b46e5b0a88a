/*
 * Gives a FundRecordDetailPresenter its local and remote data sources, taken from a
 * database-helper provider and a network-services provider. The field writes are handed to
 * PresenterMembersInjector. The factory in this package calls it right after constructing each
 * presenter, so injection follows construction.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundRecordDetailPresenterMembersInjector implements MembersInjector<FundRecordDetailPresenter> {
  private static final boolean $assertionsDisabled;
  
  private final Provider<RealmDbHelper> dbProvider;
  
  private final Provider<NetworkServices> networkProvider;
  
  static {
    // Fixed to true, so neither constructor null check ever throws.
    $assertionsDisabled = true;
  }
  
  public FundRecordDetailPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    if (!$assertionsDisabled && dbProvider == null)
      throw new AssertionError(); 
    this.dbProvider = dbProvider;
    if (!$assertionsDisabled && networkProvider == null)
      throw new AssertionError();  
    this.networkProvider = networkProvider;
  }
  
  public static MembersInjector<FundRecordDetailPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
    return new FundRecordDetailPresenterMembersInjector(dbProvider, networkProvider);
  }
  
  @Override
  public void injectMembers(FundRecordDetailPresenter presenter) {
    // The interface entry point only forwards to injectPresenter, which holds the null check.
    injectPresenter(presenter);
  }
  
  public void injectPresenter(FundRecordDetailPresenter presenter) {
    if (presenter != null) {
      // The providers themselves are passed on, not values taken from them. The local source is
      // set before the remote one.
      PresenterMembersInjector.injectLocalDataSource(presenter, this.dbProvider);
      PresenterMembersInjector.injectRemoteDataSource(presenter, this.networkProvider);
      return;
    } 
    // A null presenter fails loudly with a message rather than being skipped.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
